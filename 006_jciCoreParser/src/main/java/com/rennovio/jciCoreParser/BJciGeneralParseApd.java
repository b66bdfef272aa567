/*
 * Turns an FX application description (APD) file and an optional system library file into import
 * settings on FXAppPoint objects. verifySysLibFile and verifyConfigFile run first. The first loads
 * syslibRoot and records libraryIssues. The second checks apdRoot's device and tool version and
 * sets parseVersion, which later chooses between the older Profile/CPs lookups and the newer
 * ApplicationProfile lookups. checkPointWithLibraryRetry then copies library overrides and
 * extension flags onto a point and gates it on up to three conditions, each resolved through
 * matchCondition's per-instance cache and testCondition. The static lonstructinfo and
 * niagaraptinfo maps, filled by the two populate methods, are shared by every instance and let
 * dotted names such as parent.field be read field by field.
 */
package com.rennovio.jciCoreParser;

import com.rennovio.jciCoreParser.util.FXAppPoint;
import com.rennovio.jciCoreParser.util.LonPointInfo;
import com.rennovio.jciCoreParser.util.LonStructInfo;
import com.rennovio.jciCoreParser.util.PtTrendInfo;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Abstract, so a subclass supplies the rest of the import. sysLibFilePath, logError,
 * determineLibraryType, setGraphicFileName and setAppGroup are used here unqualified and are not
 * declared in this class.
 */
@NiagaraType
public abstract class BJciGeneralParseApd extends BJciGeneralLibraryParse
{
  /**
   * Returns the static TYPE so the Niagara type system resolves instances to this class.
   */
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BJciGeneralParseApd.class);

  /**
   * Every user-facing error text below is looked up by key from this lexicon, such as
   * parseAPD.badLibraryFile, with the path or version appended after a single space.
   */
  static Lexicon lex = Lexicon.make(BJciGeneralParseApd.class);
  /**
   * Cache filled by matchCondition: one FXAppPoint per condition name holding its resolved value,
   * null included, so each name is read from the APD at most once while the list lives. It must be
   * non-null before matchCondition runs.
   */
  protected Array conditionList;
  /**
   * Parsed APD root. verifyConfigFile and every getValue and getSNVTType lookup read from it, so
   * it must be set before any of them.
   */
  protected XElem apdRoot;
  /**
   * Parsed system library root, set by verifySysLibFile. Its child elements are matched to points
   * by element name in checkPointWithLibraryRetry.
   */
  protected XElem syslibRoot;
  protected XParser xparSysLibFile = null;
  protected XParser xparAPDFile = null;
  /**
   * True only after verifySysLibFile parsed the library and determineLibraryType accepted it.
   */
  protected boolean useSysLibFile;
  /**
   * Orders version strings. verifyConfigFile relies on it placing tool versions relative to 3.0.0
   * and 4.0.0, and it must be assigned before that call.
   */
  protected Comparator<Object> verComp;
  protected boolean apdFileOk;
  protected int UnitsOfMeasure;
  /**
   * Stays -1 until verifyConfigFile accepts a file and stores one of the two format constants.
   * matchCondition treats any value other than UpdatedFXBuilderFormatVer4, -1 included, as the
   * older format.
   */
  protected int parseVersion = -1;
  /**
   * Stays 0 unless verifySysLibFile records 1 for an empty library path or 2 for a library that
   * failed to parse or was rejected.
   */
  protected int libraryIssues;

  /**
   * Kind codes used by determineNiagaraType's switch: 0 Enum, 1 Numeric, 2 Boolean.
   */
  public static final int Enum = 0;

  public static final int Numeric = 1;

  public static final int Boolean = 2;

  /**
   * Values stored in parseVersion by verifyConfigFile. They select the Profile/CPs readers (0) or
   * the ApplicationProfile readers (1).
   */
  public static final int InitialFXBuilderFormat = 0;

  public static final int UpdatedFXBuilderFormatVer4 = 1;

  /**
   * verifyConfigFile accepts tool versions from this bound up to, but not including,
   * validInitialFXToolVersion2 as the initial format.
   */
  public static final String validInitialFXToolVersion1 = "3.0.0";

  public static final String validInitialFXToolVersion2 = "4.0.0";

  public static final String validInitialFXToolVersion3 = "4.0.0";

  /**
   * Direction words: Input/Output for the initial format and In/Out for the Ver4 format.
   * determineNiagaraType accepts both spellings, turning inputs into Writable and outputs into
   * Point.
   */
  public static final String nvrwDirection = "Input";

  public static final String nvrDirection = "Output";

  public static final String nvrwDirectionVer4 = "In";

  public static final String nvrDirectionVer4 = "Out";
  /**
   * Static, so shared by every instance. It maps a struct SNVT code to its field layout, is filled
   * by populateLonStructInfo and is read by determineIsStruct. Neither method creates the map, so
   * it must already exist.
   */
  public static HashMap<Integer, LonStructInfo> lonstructinfo;

  /**
   * Static and shared like lonstructinfo. It maps an SNVT code to point kind, units and enum tags,
   * is filled by populateNiagaraptInfo and must already exist when that runs.
   */
  public static HashMap<Integer, LonPointInfo> niagaraptinfo;

  /**
   * Decides whether the system library file can be used and returns that decision. An empty path,
   * a parse failure and a rejected library each leave a different mark in libraryIssues and
   * sysLibFilePath.
   */
  public boolean verifySysLibFile()
  {
    // Reset first so that a skipped or failed check never leaves a true from an earlier call in
    // place.
    useSysLibFile = false;

    // sysLibFilePath must be non-null because length() is read. An empty path means no library and
    // is recorded as libraryIssues 1.
    if (sysLibFilePath.length() != 0)
      try {
        File sysLibFile = new File(sysLibFilePath);
        // A path naming a missing file falls through: the result stays false, libraryIssues is
        // untouched and the path is kept.
        if (sysLibFile.exists()) {
          xparSysLibFile = XParser.make(sysLibFile);
          syslibRoot = xparSysLibFile.parse();
          // A result of 0 from determineLibraryType is the only accepted one. Any other value
          // treats the file as the wrong kind of library.
          if (determineLibraryType(syslibRoot) == 0) {
            useSysLibFile = true;
          } else {
            libraryIssues = 2;

            logError(lex.getText("parseAPD.badLibraryFile") + " " + sysLibFilePath);
            // Clearing the path means a later call takes the empty-path branch and records
            // libraryIssues 1.
            sysLibFilePath = "";
          }
        }
      }
      catch (Exception e) {
        // Any parse or I/O failure is handled like a rejected library: issue 2, the error logged
        // and the path cleared.
        libraryIssues = 2;

        System.out.println("lib issue in verify is " + libraryIssues);
        logError(lex.getText("parseAPD.badLibraryFile") + " " + sysLibFilePath);
        sysLibFilePath = "";
        e.printStackTrace();
      }
    else {
      libraryIssues = 1;
      sysLibFilePath = "";
    }

    return useSysLibFile;
  }

  /**
   * Reads apdRoot's Device and Tool elements and sets parseVersion. It returns false, after
   * logging, when the device text contains no "fx" in any letter case or when the tool version is
   * below 3.0.0.
   */
  @Override
  public boolean verifyConfigFile()
  {
    XElem device = apdRoot.elem("Device");
    XElem tool = apdRoot.elem("Tool");
    String toolversion = tool.text().toString();
    // Keeps only what follows the first space, so tool text "Tool 3.5.0" is compared as "3.5.0".
    toolversion = removeText(toolversion);
    boolean result = false;
    // The test is a substring match on lowercased text, so any device text containing fx, FX or Fx
    // anywhere passes.
    if (device.text().toString().toLowerCase().indexOf("fx") >= 0)
      result = true;
    else {
      logError(lex.getText("parseAPD.badDeviceType"));
      return false;
    }

    // Versions in the range from 3.0.0 up to, but not including, 4.0.0 use the initial format. For
    // example, "3.5.0" is at or above 3.0.0 and below 4.0.0.
    if ((verComp.compare(toolversion, validInitialFXToolVersion1) >= 0) && (verComp.compare(toolversion, validInitialFXToolVersion2) < 0))
    {
      parseVersion = InitialFXBuilderFormat;
      result = true;
    }
    else {
      // Only versions below 3.0.0 reach this rejection. Every version at or above 4.0.0, with no
      // upper limit, is read in the Ver4 format.
      if (verComp.compare(toolversion, validInitialFXToolVersion2) < 0) {
        logError(lex.getText("parseAPD.illegalAPDFileVersion") + " " + toolversion + " " + lex.getText("parseAPD.cannotImport"));

        return false;
      }
      parseVersion = UpdatedFXBuilderFormatVer4;
      result = true;
    }

    return result;
  }

  /**
   * Trims the text and then drops everything up to and including the first space. " Tool 3.5.0 "
   * gives "3.5.0" and "A B 4.0" gives "B 4.0". Text with no space comes back whole, because
   * indexOf returns -1 and substring(0) is taken.
   */
  protected String removeText(String v) {
    v = v.trim();
    int spaceLoc = v.indexOf(' ');
    String res = v.substring(spaceLoc + 1);
    return res;
  }

  /**
   * Uses the library root's GraphicFile attribute and falls back to Graphic1File. When neither is
   * present the graphic file name is left unchanged. syslibRoot must be set.
   */
  protected void setGraphicFilesFromLibrary()
  {
    String gfName = syslibRoot.get("GraphicFile", null);

    if (gfName == null) {
      gfName = syslibRoot.get("Graphic1File", null);
    }
    if (gfName != null)
      setGraphicFileName(gfName.trim());
  }

  /**
   * Uses the library root's Description attribute, trimmed, as the app group. When the attribute
   * is missing the app group is left unchanged.
   */
  protected void setAppGroupFromLibrary()
  {
    String desc = syslibRoot.get("Description", null);

    if (desc != null) {
      String appGroup = desc.trim();

      setAppGroup(appGroup);
    }
  }

  /**
   * Looks for an imported library entry named after pt.originalname and copies its overrides onto
   * the point. It then accepts the point only if the entry's condition chain passes, and stores
   * the outcome with setValidAdd. syslibRoot must be set.
   */
  protected boolean checkPointWithLibraryRetry(FXAppPoint pt)
  {
    boolean result = false;
    // The scan covers every child of the library root, so several entries may share one original
    // name. The first imported entry whose conditions pass wins and ends the loop.
    int ptscount = syslibRoot.elems().length;
    for (int i = 0; i < ptscount; i++) {
      XElem sysLibelem = syslibRoot.elems()[i];
      if (pt.originalname.equals(sysLibelem.name())) {
        // Import is compared after lowercasing and trimming, and a missing attribute defaults to
        // false. Entries not marked true are skipped without touching the point.
        String importflag = sysLibelem.get("Import", "false").toLowerCase().trim();

        if (importflag.equals("true")) {
          // Overrides are applied before the conditions are checked. An entry whose conditions
          // fail still leaves its name, description, units, order and extensions on the point
          // unless a later matching entry overwrites them.
          String libdesc = sysLibelem.get("Description", pt.description).trim();

          String libcurname = sysLibelem.get("Name", pt.currentname).trim();

          // Blank library text keeps the point's own description or current name.
          if ((libdesc == null) || (libdesc.length() == 0))
            libdesc = pt.description;
          if ((libcurname == null) || (libcurname.length() == 0)) {
            libcurname = pt.currentname;
          }
          pt.description = libdesc;
          pt.currentname = libcurname;
          pt.isGlobal = false;

          String libMetricUnits = sysLibelem.get("Alternate_SI_Units", null);

          String libUSUnits = sysLibelem.get("Alternate_US_Units", null);

          // A unit override needs both the SI and the US text. If either is missing or empty, null
          // is passed, which replaces any override set by an earlier entry.
          if ((libMetricUnits != null) && (libMetricUnits.length() > 0) && (libUSUnits != null) && (libUSUnits.length() > 0))
          {
            LonPointInfo l = new LonPointInfo(libMetricUnits.trim(), libUSUnits.trim());

            pt.setUnitOverride(l);
          } else {
            pt.setUnitOverride(null);
          }
          String ptOrder = sysLibelem.get("PointOrder", null);

          // A PointOrder that does not parse as an int is ignored and the point keeps its previous
          // order.
          if ((ptOrder != null) && (ptOrder.length() > 0)) {
            try {
              pt.setPointOrder(Integer.parseInt(ptOrder.trim()));
            }
            catch (Exception e)
            {
            }
          }
          // Extension flags and prototype names come from this library entry, replacing whatever
          // an earlier entry set.
          setupExtensions(sysLibelem, pt);

          // Up to three name/test pairs gate the point. Each value is trimmed, and empty text
          // becomes null, so a blank attribute counts as absent.
          String cond1name = sysLibelem.get("Condition_Name1", null);

          String cond1 = sysLibelem.get("Condition1", null);

          String cond2name = sysLibelem.get("Condition_Name2", null);

          String cond2 = sysLibelem.get("Condition2", null);

          String cond3 = sysLibelem.get("Condition3", null);

          String cond3name = sysLibelem.get("Condition_Name3", null);

          if (cond1name != null) {
            cond1name = cond1name.trim();
          }
          if (cond1 != null) {
            cond1 = cond1.trim();
          }
          if (cond2name != null) {
            cond2name = cond2name.trim();
          }
          if (cond2 != null) {
            cond2 = cond2.trim();
          }
          if (cond3name != null) {
            cond3name = cond3name.trim();
          }
          if (cond3 != null) {
            cond3 = cond3.trim();
          }
          if ((cond1name != null) && (cond1name.length() == 0)) {
            cond1name = null;
          }
          if ((cond1 != null) && (cond1.length() == 0)) {
            cond1 = null;
          }
          if ((cond2name != null) && (cond2name.length() == 0)) {
            cond2name = null;
          }
          if ((cond2 != null) && (cond2.length() == 0)) {
            cond2 = null;
          }
          if ((cond3name != null) && (cond3name.length() == 0)) {
            cond3name = null;
          }
          if ((cond3 != null) && (cond3.length() == 0)) {
            cond3 = null;
          }
          // The first absent pair ends the chain with success, so an entry with no pairs passes
          // and a pair after an absent one is never read. For example, if pair 1 is present and
          // matches and pair 2 is absent, the result is true. If pair 1 fails, result stays false
          // and the scan moves on.
          if ((cond1name == null) || (cond1 == null)) {
            result = true;
            break;
          }
          boolean cond1ok = matchCondition(cond1name, cond1);

          if (cond1ok) {
            if ((cond2name == null) || (cond2 == null)) {
              result = true;
              break;
            }
            boolean cond2ok = matchCondition(cond2name, cond2);
            if (cond2ok) {
              if ((cond3name == null) || (cond3 == null)) {
                result = true;
                break;
              }
              boolean cond3ok = matchCondition(cond3name, cond3);
              if (cond3ok) {
                result = true;
                break;
              }
            }
          }
        }
      }
    }
    // Stored on the point as well as returned. It is false when no imported entry with this name
    // passed its conditions.
    pt.setValidAdd(result);
    return result;
  }

  /**
   * Resolves the current value of the named condition point, once per name, and tests it against
   * condTest. A value that cannot be found never matches.
   */
  protected boolean matchCondition(String condName, String condTest)
  {
    FXAppPoint tester = new FXAppPoint(condName, null);

    // The lookup uses indexOf, which relies on FXAppPoint's equality between this tester and the
    // cached entries.
    int location = conditionList.indexOf(tester);
    String value;
    if (location > -1) {
      FXAppPoint p = (FXAppPoint)(FXAppPoint)conditionList.get(location);

      value = p.value;
    }
    else {
      // Character 46 is the period, so a dotted name is read as a struct field path. A period at
      // index 0 does not count, and that name goes to the plain lookup.
      if (condName.indexOf(46) > 0) {
        if (parseVersion == UpdatedFXBuilderFormatVer4)
        {
          value = getValueFromStructInApdVer4New(condName);
        }
        else value = getValueFromStructInApd(condName);
      }
      else if (parseVersion == UpdatedFXBuilderFormatVer4) {
        value = getValueFromApdVer4(condName);
      }
      else value = getValueFromApd(condName);

      // Cached even when value is null, so an absent condition point is not searched again and
      // keeps failing.
      FXAppPoint temp = new FXAppPoint(condName, value);

      conditionList.add(temp);
    }

    // A null value fails without calling testCondition.
    if (value != null) {
      boolean res = testCondition(condTest, value);
      return res;
    }
    return false;
  }

  /**
   * Older-format lookup of the Value child of Profile/CPs/<name>. A missing point, a missing Value
   * and a literal "none" all give null. Profile and CPs must exist because their elem results are
   * not checked.
   */
  protected String getValueFromApd(String elemName)
  {
    XElem condpoint = apdRoot.elem("Profile").elem("CPs").elem(elemName);

    if (condpoint != null) {
      String val = getElementText(condpoint, "Value");

      if (val.equals("none"))
        return null;
      return val;
    }
    return null;
  }

  /**
   * Older-format struct lookup that walks nested elements one name segment at a time: "a.b.c"
   * reads Profile/CPs/a/b/c/Value. A missing segment stops the walk with null, and "none" also
   * maps to null.
   */
  protected String getValueFromStructInApd(String condName)
  {
    String result = null;
    String[] descendents = TextUtil.split(condName, '.');

    String parentName = descendents[0];
    XElem pt = apdRoot.elem("Profile").elem("CPs").elem(parentName);
    for (int j = 1; (j < descendents.length) && (pt != null); j++) {
      pt = pt.elem(descendents[j]);
    }
    if (pt != null) {
      result = getElementText(pt, "Value");
      if (result.equals("none")) {
        result = null;
      }
    }
    return result;
  }

  /**
   * Treats cond as a comma-separated list of allowed values and reports whether val equals one of
   * them exactly. For example, with cond "1, 3,5" and val "3", "1" fails, the rest is trimmed to
   * "3,5", and "3" then matches, so the loop stops with true.
   */
  protected boolean testCondition(String cond, String val) {
    boolean result = false;

    String test = cond.trim();
    String comma = ",";
    int commaIndex = test.indexOf(comma);
    int lastCommaIndex = 0;
    // The loop only cuts at commas after the first character, so a comma at index 0 ends it and
    // the rest is compared whole. The text before each comma is not trimmed on its right, so in "1
    // ,2" the piece "1 " never matches "1".
    while ((commaIndex > 0) && (!result)) {
      result = val.equals(test.substring(lastCommaIndex, commaIndex));
      test = test.substring(commaIndex + 1).trim();
      commaIndex = test.indexOf(comma);
    }
    // The last piece after the final comma, or the whole test when it has no comma, is compared
    // exactly.
    if (!result) {
      result = test.equals(val);
    }

    return result;
  }

  /**
   * Ver4 struct lookup for a dotted name. It takes the parent's value and SNVT code from
   * ApplicationProfile, then uses the lonstructinfo layouts to pull out one field per segment,
   * descending into nested structs.
   */
  protected String getValueFromStructInApdVer4New(String condName)
  {
    String result = null;
    String[] descendents = TextUtil.split(condName, '.');

    String parentName = descendents[0];
    String[] fieldVals = new String[descendents.length];
    for (int j = 0; j < fieldVals.length; j++) {
      fieldVals[j] = null;
    }
    // fieldVals[0] holds the parent's whole value text. Each later slot holds the field cut from
    // the slot before it, so fieldVals[i] is the value of the first i+1 segments.
    fieldVals[0] = getValueFromApdVer4(parentName);
    String parSnvt = getSNVTTypeFromApdVer4(parentName);

    // A parent whose SNVT code has no struct entry gives null at once. The SNVT text must be
    // decimal because determineIsStruct builds an Integer from it.
    LonStructInfo parentLsi = determineIsStruct(parSnvt);
    if (parentLsi != null) {
      for (int i = 1; i < descendents.length; i++) {
        // findLibField gives the field's position in the current layout, with a negative value
        // meaning not found. maxFieldCount sizes the split array in getFieldValueFromStruct.
        int index = parentLsi.findLibField(descendents[i]);

        int maxFieldCount = parentLsi.maxFieldCount();

        if (index > -1) {
          String parentVal = fieldVals[(i - 1)];
          String val = null;
          if ((parentVal != null) && (parentVal.length() > 0))
            val = getFieldValueFromStruct(parentVal, index, maxFieldCount);

          // A field written as "(value,...)" is cut to the text between the parenthesis and the
          // first comma, the same rule as getValueFromApdVer4.
          if ((val != null) && (val.length() > 0) && (val.charAt(0) == '(')) {
            int commaindex = val.indexOf(',');
            val = val.substring(1, commaindex);
          }

          fieldVals[i] = val;

          // The field's own SNVT code decides whether the walk can go deeper. A field that is not
          // a struct ends the loop, leaving later slots null, so a longer path gives null. For
          // example, under key 40020 each field is typed 10184, which is itself a struct key, so a
          // next segment is looked up in that layout.
          int fldSnvt = parentLsi.fieldSnvtTypes[index];
          LonStructInfo childLsi = determineIsStruct(new Integer(fldSnvt).toString());

          if (childLsi == null)
            break;
          parentLsi = childLsi;
        }
        else {
          // An unknown field name leaves its slot null but keeps the same layout. Every later
          // segment then sees a null parent value, so the result is null.
          System.out.println("field not found " + parentName + "." + descendents[i]);
        }
      }

      result = fieldVals[(fieldVals.length - 1)];
      return result;
    }

    return result;
  }

  /**
   * Ver4 lookup of the Value attribute on the ApplicationProfile child whose Name attribute equals
   * elemName. A missing profile or an unmatched name gives null.
   */
  protected String getValueFromApdVer4(String elemName) {
    String val = null;

    XElem approfile = apdRoot.elem("ApplicationProfile");
    if (approfile != null) {
      XElem[] pts = approfile.elems();
      for (int i = 0; i < pts.length; i++) {
        String name = pts[i].get("Name");
        if (elemName.equals(name)) {
          val = pts[i].get("Value");
          // An empty or missing Value gives null rather than empty text.
          if ((val == null) || (val.length() == 0))
          {
            return null;
          }

          // A parenthesised value keeps only its first part: "(21.5,1)" becomes "21.5".
          if (val.charAt(0) == '(') {
            int commaindex = val.indexOf(',');
            val = val.substring(1, commaindex);
          }
          else
          {
            // Otherwise every comma becomes a period, so "21,5" becomes "21.5".
            int commaind = val.indexOf(',');
            if (commaind >= 0) {
              String newval = val.replace(',', '.');
              val = newval;
            }
          }
          return val;
        }
      }
    }
    return val;
  }

  /**
   * Returns the Type attribute of the ApplicationProfile child with this Name. It gives "-1" when
   * the profile or the name is absent and null when Type is empty.
   */
  protected String getSNVTTypeFromApdVer4(String elemName) {
    String res = "-1";

    XElem approfile = apdRoot.elem("ApplicationProfile");
    if (approfile != null) {
      XElem[] pts = approfile.elems();
      for (int i = 0; i < pts.length; i++) {
        String name = pts[i].get("Name");
        if (elemName.equals(name)) {
          res = pts[i].get("Type");
          if ((res == null) || (res.length() == 0))
          {
            return null;
          }

          return res;
        }
      }
    }
    return res;
  }

  /**
   * Older-format SNVT code from the SNVTType child of Profile/CPs/<name>. It gives "-1" when the
   * point is missing or its SNVTType is absent or "none".
   */
  protected String getSNVTTypeFromApd(String elemName) {
    String res = "-1";

    XElem condpoint = apdRoot.elem("Profile").elem("CPs").elem(elemName);

    if (condpoint != null) {
      String snvttype = getElementText(condpoint, "SNVTType");

      if (snvttype.equals("none"))
        res = "-1";
      else
        res = snvttype;
    }
    return res;
  }

  /**
   * Sets the point's alarm, totalization and trend flags from a library entry and returns whether
   * the entry had an Extensions child. Flags come from that child when it exists, and from the
   * entry's own attributes otherwise.
   */
  protected boolean setupExtensions(XElem libPt, FXAppPoint pt)
  {
    boolean flag = false;
    // Cleared first so that extensions from an earlier library entry do not carry over when this
    // entry leaves them out.
    pt.clearLibraryExtensions();

    XElem extensionElem = libPt.elem("Extensions");

    if (extensionElem != null) {
      flag = true;

      pt.shouldAlarm = needExtension(extensionElem, "Alarm", pt);

      pt.shouldTot = needExtension(extensionElem, "Totalization", pt);

      // A Trend child element switches to per-kind trending. shouldTrend is forced false, and
      // interval and COV trends each get their own PtTrendInfo, tagged 'i' or 'c', with
      // Interval_Time or COV_Tolerence passed as given, possibly null.
      XElem trendElem = extensionElem.elem("Trend");
      if (trendElem != null) {
        pt.shouldTrend = false;
        boolean intTrend = needExtension(trendElem, "Interval", pt);

        boolean covTrend = needExtension(trendElem, "COV", pt);

        String intervalTime = trendElem.get("Interval_Time", null);

        String covTol = trendElem.get("COV_Tolerence", null);

        if (intTrend) {
          pt.trendIntervalInfo = new PtTrendInfo('i', intervalTime);
        }
        if (covTrend) {
          pt.trendCOVInfo = new PtTrendInfo('c', covTol);
        }
      }
      else {
        // Without a Trend element, the Extensions element's Trend attribute sets a single trend
        // flag.
        pt.shouldTrend = needExtension(extensionElem, "Trend", pt);
      }

    }
    else
    {
      // With no Extensions element the flags are attributes of the library entry itself. Here the
      // totalization attribute is named Total, which needExtension does not store as a prototype
      // name.
      pt.shouldTrend = needExtension(libPt, "Trend", pt);

      pt.shouldAlarm = needExtension(libPt, "Alarm", pt);

      pt.shouldTot = needExtension(libPt, "Total", pt);
    }

    return flag;
  }

  /**
   * Reads the attribute, defaulting to "False", and treats blank text as "False". Any value other
   * than "false" in any case turns the extension on. For example, "AlarmProto1" gives true and,
   * for Alarm, Totalization or Trend, is stored as the point's prototype name.
   */
  protected boolean needExtension(XElem libPt, String extName, FXAppPoint pt)
  {
    String extensionNeeded = libPt.get(extName, "False");

    if (extensionNeeded.trim().length() == 0) {
      extensionNeeded = "False";
    }
    if (extName.equals("Alarm")) {
      pt.alarmPrototypeName = extensionNeeded;
    }
    if (extName.equals("Totalization")) {
      pt.totPrototypeName = extensionNeeded;
    }
    if (extName.equals("Trend")) {
      pt.trendPrototypeName = extensionNeeded;
    }
    return !extensionNeeded.toLowerCase().trim().equals("false");
  }

  /**
   * Parses the SNVT code text as an Integer and looks it up in lonstructinfo, where null means the
   * type is not a known struct. Non-numeric text throws NumberFormatException. The "-1" from the
   * SNVT getters finds nothing, because populateLonStructInfo puts no key -1.
   */
  protected LonStructInfo determineIsStruct(String currentSNVTTYPE)
  {
    Integer snvtKey = new Integer(currentSNVTTYPE);
    LonStructInfo lsi = lonstructinfo.get(snvtKey);
    return lsi;
  }

  /**
   * A struct value is one whose first character is '{'. The value must be non-empty because
   * charAt(0) is read.
   */
  protected boolean isValueStruct(String value)
  {
    if (value.charAt(0) == '{') {
      return true;
    }
    return false;
  }

  // Splits a brace-wrapped struct value into its fields and returns the requested one
  protected String getFieldValueFromStruct(String fieldVal, int fieldIndex, int maxFields) {
    // The array size comes from maxFields, so fieldIndex must be below it. Text that is not a
    // struct leaves every slot null, and null is returned.
    String[] valueArray = new String[maxFields];

    int j = 0; int i = 0;
    if (isValueStruct(fieldVal)) {
      // Drops two characters at each end, the braces and their padding spaces. For example, "{
      // 21.5 22.0 23.0 }" becomes "21.5 22.0 23.0", which splits into 21.5, 22.0 and 23.0, so
      // index 1 returns "22.0".
      String newValue = fieldVal.substring(2, fieldVal.length() - 2);
      while (i < newValue.length()) {
        String temp;
        // A nested struct is copied whole, braces included, and then three characters are skipped:
        // the closing brace and a two-character separator. For example, "{1 2}  5" yields "{1 2}"
        // and "5".
        if (newValue.charAt(i) == '{') {
          temp = "{";
          i++;
          while (newValue.charAt(i) != '}') {
            temp = temp + newValue.charAt(i);
            i++;
          }
          temp = temp + "}";
          valueArray[j] = temp;
          j++;
          i++;
          i++;
          i++;
        }
        else if ((newValue.charAt(i) == ' ') && (newValue.charAt(i + 1) == ' ')) {
          temp = "";
          i++;
          i++;
          while ((i < newValue.length()) && (newValue.charAt(i) != ' ')) {
            temp = temp + newValue.charAt(i);
            i++;
          }
          valueArray[j] = temp;
          j++;
          i++;
        }
        else {
          temp = "";
          while ((i < newValue.length()) && (newValue.charAt(i) != ' ')) {
            temp = temp + newValue.charAt(i);
            i++;
          }
          valueArray[j] = temp;
          j++;
          // After a plain token, a double space is consumed as one separator so that the next
          // token starts on a non-space character.
          if ((i < newValue.length() - 1) && (newValue.charAt(i + 1) == ' '))
            i++;
          i++;
        }
      }
    }
    return valueArray[fieldIndex];
  }

  /**
   * Returns the trimmed text of the named child, or "none" when the child or its text is missing.
   * Callers treat "none" as no value, which also catches a literal none written in the file.
   */
  protected String getElementText(XElem pt, String ele)
  {
    String result = "none";
    XElem element = pt.elem(ele);
    if ((element != null) && (element.text() != null)) {
      result = element.text().toString();
    }

    return result.trim();
  }

  /**
   * Appends Point for read-only and Writable otherwise. ("Numeric", true) gives "NumericPoint",
   * and ("Enum", false) gives "EnumWritable".
   */
  public String determineNiagaraTypeAsString(String updatedPointType, boolean readonly)
  {
    String result = null;

    if (readonly) {
      result = updatedPointType + "Point";
    } else {
      result = updatedPointType + "Writable";
    }
    return result;
  }

  /**
   * Builds a type name from a kind constant and a direction. (1, "In") gives "NumericWritable" and
   * (2, "Output") gives "BooleanPoint". A kind outside 0 to 2 adds no prefix and an unknown
   * direction adds no suffix, so (1, "Both") gives just "Numeric".
   */
  protected String determineNiagaraType(int niagaratype, String dir)
  {
    String result = "";
    switch (niagaratype) {
    case 0:
      result = result + "Enum";
      break;
    case 1:
      result = result + "Numeric";

      break;
    case 2:
      result = result + "Boolean";
      break;
    }

    if ((dir.equals("Input")) || (dir.equals("In")))
    {
      result = result + "Writable";
    }
    else if ((dir.equals("Output")) || (dir.equals("Out")))
    {
      result = result + "Point";
    }

    return result;
  }

  /**
   * Acts only when typeinfo's Type attribute is Enum. Each State child, in document order, gives a
   * tag, made friendly and then escaped for slot names, and an int ordinal from its Value
   * attribute. The two parallel arrays replace the point's enum data only when at least one State
   * exists; otherwise the point keeps what it had.
   */
  protected void addEnumTypeInfo(FXAppPoint curr, XElem typeinfo)
  {
    String isEnum = "Enum";
    if (isEnum.equals(typeinfo.get("Type"))) {
      XElem allStates = typeinfo.elem("States");
      if (allStates != null) {
        XElem[] states = allStates.elems("State");
        if (states.length > 0) {
          String[] enumString = new String[states.length];
          int[] enumOrdinals = new int[states.length];
          for (int i = 0; i < states.length; i++) {
            XElem state = states[i];
            if (state != null) {
              enumString[i] = SlotPath.escape(TextUtil.toFriendly(state.get("Name")));

              enumOrdinals[i] = state.geti("Value");
            }
          }
          curr.enumOrdinals = enumOrdinals;
          curr.enumStrings = enumString;
        }
      }
    }
  }

  /**
   * Fills the shared niagaraptinfo map with point descriptions keyed by SNVT code, with the key
   * repeated as text in the seventh argument. The first argument is 0 or 1, the values of the Enum
   * and Numeric constants, and every 0 entry has empty unit text. put replaces existing keys, so
   * running this again overwrites the same entries.
   */
  protected void populateNiagaraptInfo()
  {
    // Used by entries with no named states: a single null tag paired with ordinal 0. The same two
    // arrays are shared by every such entry.
    String[] noenumtags = new String[1];
    int[] noenumordinals = new int[1];

    // Generic byte range: tags Enum_0 through Enum_255, each with an ordinal equal to its index,
    // so Enum_7 has ordinal 7. All entries given these share the same two arrays.
    String[] allenumtags = new String[256];
    int[] allenumordinals = new int[256];
    String defenum = "Enum_";
    for (int i = 0; i < 256; i++) {
      allenumtags[i] = (defenum + i);
      allenumordinals[i] = i;
    }

    // Keys are SNVT codes that the struct layouts in populateLonStructInfo use for their fields.
    // For example, every field of the struct keyed 106 is typed 105.
    niagaraptinfo.put(new Integer(22), new LonPointInfo(0, "SNVT_lev_disc", "", "", noenumtags, noenumordinals, "22", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(29), new LonPointInfo(1, "SNVT_ppm", "ppm", "ppm", noenumtags, noenumordinals, "29", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(81), new LonPointInfo(1, "SNVT_lev_precent", "%", "%", noenumtags, noenumordinals, "81", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(103), new LonPointInfo(0, "SNVT_hvac_emerg", "", "", noenumtags, noenumordinals, "103", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(108), new LonPointInfo(0, "SNVT_hvac_mode", "", "", noenumtags, noenumordinals, "108", lonElementTypePlaceholder));

    // Throughout the table the first unit text is metric and the second is US, as "deg C" and "deg
    // F" here.
    niagaraptinfo.put(new Integer(105), new LonPointInfo(1, "SNVT_temp_p", "deg C", "deg F", noenumtags, noenumordinals, "105", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(107), new LonPointInfo(1, "SNVT_time_sec", "s", "s", noenumtags, noenumordinals, "107", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(109), new LonPointInfo(0, "SNVT_occupancy", "", "", noenumtags, noenumordinals, "109", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(114), new LonPointInfo(1, "SNVT_address", "Addr", "Addr", noenumtags, noenumordinals, "114", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(123), new LonPointInfo(1, "SNVT_time_min", "min", "min", noenumtags, noenumordinals, "123", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(124), new LonPointInfo(1, "SNVT_time_hours", "h", "h", noenumtags, noenumordinals, "124", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(147), new LonPointInfo(1, "SNVT_temp_diff_p", "deg C", "deg F", noenumtags, noenumordinals, "147", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(153), new LonPointInfo(1, "SNVT_enthalphy", "kJ/kg", "BTU/Lb", noenumtags, noenumordinals, "153", lonElementTypePlaceholder));

    // Named states use parallel arrays of equal length, and ordinals may skip values: LOG_NUL
    // takes 255 after 0 and 1.
    niagaraptinfo.put(new Integer(10149), new LonPointInfo(0, "UNVT_Logic", "", "", new String[] { "LOG_OFF", "LOG_ON", "LOG_NUL" }, new int[] { 0, 1, 255 }, "10149", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10160), new LonPointInfo(0, "UNVT_pilot_status", "", "", noenumtags, noenumordinals, "10160", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(1000), new LonPointInfo(1, "MT_8_Percent", "%", "%", noenumtags, noenumordinals, "1000", lonElementTypePlaceholder));

    // U16 and U8, like the dummy entries at 140 to 142, carry null units rather than empty text.
    niagaraptinfo.put(new Integer(1001), new LonPointInfo(1, "U16", null, null, noenumtags, noenumordinals, "1001", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(1003), new LonPointInfo(1, "U8", null, null, noenumtags, noenumordinals, "1003", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(1004), new LonPointInfo(0, "Enum_object_request", "", "", new String[] { "Normal", "Disable", "Update_Status", "Self_Test", "Update_Alarm", "Report_Mask", "Override", "Enable", "Remove_Override", "Clear_Status", "Clear_Alarm", "Alarm_Notify_Enable", "Alarm_Notify_Disable", "Manual_Control", "Remote_Control", "Program", "Clear_Reset", "Reset", "Invalid" }, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 255 }, "1004", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(15), new LonPointInfo(1, "SNVT_Flow", "l/s", "CFM", noenumtags, noenumordinals, "15", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(51), new LonPointInfo(1, "SNVT_Count_f", "kPa", "in wg", noenumtags, noenumordinals, "51", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(5000), new LonPointInfo(0, "SNVT_overid_t", "", "", noenumtags, noenumordinals, "5000", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10175), new LonPointInfo(0, "UNVT_enumeration", "", "", allenumtags, allenumordinals, "10175", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(7), new LonPointInfo(0, "SNVT_char_ascii", "", "", allenumtags, allenumordinals, "7", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(11), new LonPointInfo(0, "SNVT_date_day", "", "", allenumtags, allenumordinals, "11", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(38), new LonPointInfo(0, "SNVT_telcom", "", "", allenumtags, allenumordinals, "38", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(69), new LonPointInfo(0, "SNVT_config_src", "", "", allenumtags, allenumordinals, "69", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(97), new LonPointInfo(0, "SNVT_override", "", "", allenumtags, allenumordinals, "97", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(118), new LonPointInfo(0, "SNVT_evap_state", "", "", allenumtags, allenumordinals, "118", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(119), new LonPointInfo(0, "SNVT_therm_mode", "", "", allenumtags, allenumordinals, "119", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(120), new LonPointInfo(0, "SNVT_defr_mode", "", "", allenumtags, allenumordinals, "120", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(121), new LonPointInfo(0, "SNVT_defr_term", "", "", allenumtags, allenumordinals, "121", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(122), new LonPointInfo(0, "SNVT_defr_state", "", "", allenumtags, allenumordinals, "122", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(132), new LonPointInfo(0, "SNVT_fire_init", "", "", allenumtags, allenumordinals, "132", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(133), new LonPointInfo(0, "SNVT_fire_indcte", "", "", allenumtags, allenumordinals, "133", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(145), new LonPointInfo(0, "SNVT_hvac_type", "", "", allenumtags, allenumordinals, "145", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(1), new LonPointInfo(1, "SNVT_amp", "A", "A", noenumtags, noenumordinals, "1", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(2), new LonPointInfo(1, "SNVT_amp_mil", "mA", "mA", noenumtags, noenumordinals, "2", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(3), new LonPointInfo(1, "SNVT_angle", "radian", "deg", noenumtags, noenumordinals, "3", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(4), new LonPointInfo(1, "SNVT_angle_vel", "radians/s", "rpm", noenumtags, noenumordinals, "4", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(5), new LonPointInfo(1, "SNVT_btu_kilo", "kBTU", "kBTU", noenumtags, noenumordinals, "5", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(6), new LonPointInfo(1, "SNVT_btu_mega", "MBTU", "MBTU", noenumtags, noenumordinals, "6", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(8), new LonPointInfo(1, "SNVT_count", "count", "count", noenumtags, noenumordinals, "8", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(9), new LonPointInfo(1, "SNVT_count_inc", "count", "count", noenumtags, noenumordinals, "9", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(13), new LonPointInfo(1, "SNVT_elec_kwh", "kWH", "kWH", noenumtags, noenumordinals, "13", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(14), new LonPointInfo(1, "SNVT_elec_whr", "Wh", "Wh", noenumtags, noenumordinals, "14", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(16), new LonPointInfo(1, "SNVT_flow_mil", "ml/s", "CFM", noenumtags, noenumordinals, "16", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(17), new LonPointInfo(1, "SNVT_length", "m", "in", noenumtags, noenumordinals, "17", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(18), new LonPointInfo(1, "SNVT_length_kilo", "km", "miles", noenumtags, noenumordinals, "18", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(19), new LonPointInfo(1, "SNVT_length_micr", "um", "in", noenumtags, noenumordinals, "19", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(20), new LonPointInfo(1, "SNVT_length_mil", "mm", "in", noenumtags, noenumordinals, "20", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(21), new LonPointInfo(1, "SNVT_lev_cont", "%", "%", noenumtags, noenumordinals, "21", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(23), new LonPointInfo(1, "SNVT_mass", "kg", "lbm", noenumtags, noenumordinals, "23", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(24), new LonPointInfo(1, "SNVT_mass_kilo", "kg", "lbm", noenumtags, noenumordinals, "24", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(25), new LonPointInfo(1, "SNVT_mass_mega", "kg", "lbm", noenumtags, noenumordinals, "25", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(26), new LonPointInfo(1, "SNVT_mass_mil", "kg", "lbm", noenumtags, noenumordinals, "26", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(27), new LonPointInfo(1, "SNVT_power", "W", "W", noenumtags, noenumordinals, "27", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(28), new LonPointInfo(1, "SNVT_power_kilo", "kW", "kW", noenumtags, noenumordinals, "28", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(30), new LonPointInfo(1, "SNVT_press", "kPa", "PSI", noenumtags, noenumordinals, "30", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(31), new LonPointInfo(1, "SNVT_res", "Ohms", "Ohms", noenumtags, noenumordinals, "31", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(32), new LonPointInfo(1, "SNVT_res_kilo", "kOhms", "kOhms", noenumtags, noenumordinals, "32", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(33), new LonPointInfo(1, "SNVT_sound_db", "dB", "dB", noenumtags, noenumordinals, "33", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(34), new LonPointInfo(1, "SNVT_speed", "m/s", "ft/s", noenumtags, noenumordinals, "34", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(35), new LonPointInfo(1, "SNVT_speed_mil", "m/s", "ft/s", noenumtags, noenumordinals, "35", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(39), new LonPointInfo(1, "SNVT_temp", "deg C", "deg F", noenumtags, noenumordinals, "39", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(41), new LonPointInfo(1, "SNVT_vol", "l", "gal", noenumtags, noenumordinals, "41", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(42), new LonPointInfo(1, "SNVT_vol_kilo", "kl", "gal", noenumtags, noenumordinals, "42", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(43), new LonPointInfo(1, "SNVT_vol_mil", "ml", "cu in", noenumtags, noenumordinals, "43", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(44), new LonPointInfo(1, "SNVT_volt", "V", "V", noenumtags, noenumordinals, "44", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(45), new LonPointInfo(1, "SNVT_volt_dbmv", "V", "V", noenumtags, noenumordinals, "45", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(46), new LonPointInfo(1, "SNVT_volt_kilo", "kV", "kV", noenumtags, noenumordinals, "46", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(47), new LonPointInfo(1, "SNVT_volt_mil", "mV", "mV", noenumtags, noenumordinals, "47", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(48), new LonPointInfo(1, "SNVT_amp_f", "A", "A", noenumtags, noenumordinals, "48", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(49), new LonPointInfo(1, "SNVT_angle_f", "radian", "deg", noenumtags, noenumordinals, "49", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(50), new LonPointInfo(1, "SNVT_angle_vel_f", "radians/s", "rpm", noenumtags, noenumordinals, "50", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(52), new LonPointInfo(1, "SNVT_count_inc_f", "count", "count", noenumtags, noenumordinals, "52", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(53), new LonPointInfo(1, "SNVT_flow_f", "l/s", "CFM", noenumtags, noenumordinals, "53", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(54), new LonPointInfo(1, "SNVT_length_f", "m", "in", noenumtags, noenumordinals, "54", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(55), new LonPointInfo(1, "SNVT_lev_cont_f", "%", "%", noenumtags, noenumordinals, "55", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(56), new LonPointInfo(1, "SNVT_mass_f", "kg", "lbm", noenumtags, noenumordinals, "56", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(57), new LonPointInfo(1, "SNVT_power_f", "W", "W", noenumtags, noenumordinals, "57", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(58), new LonPointInfo(1, "SNVT_ppm_f", "ppm", "ppm", noenumtags, noenumordinals, "58", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(59), new LonPointInfo(1, "SNVT_press_f", "Pa", "PSI", noenumtags, noenumordinals, "59", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(60), new LonPointInfo(1, "SNVT_res_f", "Ohms", "Ohms", noenumtags, noenumordinals, "60", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(61), new LonPointInfo(1, "SNVT_sound_db_f", "dB", "dB", noenumtags, noenumordinals, "61", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(62), new LonPointInfo(1, "SNVT_speed_f", "m/s", "ft/s", noenumtags, noenumordinals, "62", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(63), new LonPointInfo(1, "SNVT_temp_f", "deg C", "deg F", noenumtags, noenumordinals, "63", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(64), new LonPointInfo(1, "SNVT_time_f", "s", "s", noenumtags, noenumordinals, "64", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(65), new LonPointInfo(1, "SNVT_vol_f", "l", "gal", noenumtags, noenumordinals, "65", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(66), new LonPointInfo(1, "SNVT_volt_f", "V", "V", noenumtags, noenumordinals, "66", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(67), new LonPointInfo(1, "SNVT_btu_f", "BTU", "BTU", noenumtags, noenumordinals, "67", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(68), new LonPointInfo(1, "SNVT_elec_whr_f", "Wh", "Wh", noenumtags, noenumordinals, "68", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(71), new LonPointInfo(1, "SNVT_grammage", "g/sq m", "g/sq m", noenumtags, noenumordinals, "71", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(72), new LonPointInfo(1, "SNVT_grammage_f", "g/sq m", "g/sq m", noenumtags, noenumordinals, "72", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(75), new LonPointInfo(1, "SNVT_freq_f", "Hz", "Hz", noenumtags, noenumordinals, "75", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(76), new LonPointInfo(1, "SNVT_freq_hz", "Hz", "Hz", noenumtags, noenumordinals, "76", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(77), new LonPointInfo(1, "SNVT_freq_kilohz", "kHz", "kHz", noenumtags, noenumordinals, "77", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(78), new LonPointInfo(1, "SNVT_freq_milhz", "Hz", "Hz", noenumtags, noenumordinals, "78", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(79), new LonPointInfo(1, "SNVT_lux", "Lux", "Lux", noenumtags, noenumordinals, "79", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(82), new LonPointInfo(1, "SNVT_multiplier", "Mult", "Mult", noenumtags, noenumordinals, "82", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(98), new LonPointInfo(1, "SNVT_pwr_fact", "PF", "PF", noenumtags, noenumordinals, "98", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(99), new LonPointInfo(1, "SNVT_pwr_fact_f", "PF", "PF", noenumtags, noenumordinals, "99", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(100), new LonPointInfo(1, "SNVT_density", "kg/cu", "kg/cu", noenumtags, noenumordinals, "100", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(101), new LonPointInfo(1, "SNVT_density_f", "kg/cu", "kg/cu", noenumtags, noenumordinals, "101", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(102), new LonPointInfo(1, "SNVT_rpm", "radians/s", "RPM", noenumtags, noenumordinals, "102", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(104), new LonPointInfo(1, "SNVT_angle_deg", "radian", "deg", noenumtags, noenumordinals, "104", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(110), new LonPointInfo(1, "SNVT_area", "m2", "sq ft", noenumtags, noenumordinals, "110", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(113), new LonPointInfo(1, "SNVT_press_p", "Pa", "PSI", noenumtags, noenumordinals, "113", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(125), new LonPointInfo(1, "SNVT_ph", "pH", "pH", noenumtags, noenumordinals, "125", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(126), new LonPointInfo(1, "SNVT_ph_f", "pH", "pH", noenumtags, noenumordinals, "126", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(129), new LonPointInfo(1, "SNVT_smo_obscur", "%", "%", noenumtags, noenumordinals, "129", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(131), new LonPointInfo(1, "SNVT_temp_ror", "deg C/m", "deg F/m", noenumtags, noenumordinals, "131", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(138), new LonPointInfo(1, "SNVT_volt_ac", "V AC", "V AC", noenumtags, noenumordinals, "138", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(139), new LonPointInfo(1, "SNVT_amp_ac", "A AC", "A AC", noenumtags, noenumordinals, "139", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(140), new LonPointInfo(1, "SNVT_dummy_140", null, null, noenumtags, noenumordinals, "140", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(141), new LonPointInfo(1, "SNVT_dummy_141", null, null, noenumtags, noenumordinals, "141", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(142), new LonPointInfo(1, "SNVT_dummy_142", null, null, noenumtags, noenumordinals, "142", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(143), new LonPointInfo(1, "SNVT_turbidity", "ntu", "ntu", noenumtags, noenumordinals, "143", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(144), new LonPointInfo(1, "SNVT_turbidity_f", "ntu", "ntu", noenumtags, noenumordinals, "144", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10224), new LonPointInfo(0, "UNVT_byte", "", "", allenumtags, allenumordinals, "10224", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10157), new LonPointInfo(0, "UNVT_exception_date", "", "", new String[] { "Exdate_normal", "Exdate_holiday", "Exdate_alternate", "Exdate_nul" }, new int[] { 0, 1, 2, 255 }, "10157", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(5028), new LonPointInfo(0, "SetPointConfig", "", "", new String[] { "Absolute", "Normal" }, new int[] { 0, 1 }, "5028", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(5203), new LonPointInfo(0, "UnitSystem", "", "", new String[] { "SI", "US" }, new int[] { 0, 1 }, "5203", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10200), new LonPointInfo(0, "UNVT_balov_duct", "", "", new String[] { "SingleDuct", "SingleDuctExh", "DualDuct", "DualDuctExh" }, new int[] { 0, 1, 2, 3 }, "10200", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10201), new LonPointInfo(0, "UNVT_balov_fo", "", "", new String[] { "Normal", "Closed", "MinFlow1", "MaxFlow1", "MinFlow2", "MaxFlow2", "Invalid" }, new int[] { 0, 1, 2, 3, 4, 5, 255 }, "10201", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10202), new LonPointInfo(0, "UNVT_balov_autocal", "", "", new String[] { "Waiting", "InProcess", "Completed", "TimeOut" }, new int[] { 0, 1, 2, 3 }, "10202", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10204), new LonPointInfo(0, "UNVT_Cmd_Fdbk", "", "", new String[] { "ACalOk", "ACalInProgress", "AlreadyStarted", "NoBalancerOvr", "InvalidFlowHood", "InvalidFlowGain", "FlowUnreliable", "Invalid" }, new int[] { 0, 1, 2, 3, 4, 5, 6, 255 }, "10204", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10205), new LonPointInfo(0, "UNVT_RecGainSt", "", "", new String[] { "NoCommand", "CmdSuccess", "NoBalancerOvr", "NoFlowUpdate", "FlowUnreliable", "GainOutOfRange", "InProgress", "Invalid" }, new int[] { 0, 1, 2, 3, 4, 5, 6, 255 }, "10205", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10206), new LonPointInfo(0, "UNVT_AutocalState", "", "", new String[] { "NonePerformed", "InProcess", "Completed", "TimedOut", "FalseEffAC", "TrueEffAC", "ClosingDamper" }, new int[] { 0, 1, 2, 3, 4, 5, 6 }, "10206", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10207), new LonPointInfo(0, "UNVT_boxft_st", "", "", new String[] { "NoTestData", "DriveToStartPos", "AverageFlowRead", "DriveAwayFromStart", "DriveBackToStart", "CompleteNormal", "CompleteErrors", "TestCancelled" }, new int[] { 0, 1, 2, 3, 4, 5, 6, 7 }, "10207", lonElementTypePlaceholder));

    // These ordinals are not in order (1, 33, 65, 2, ...). Each tag pairs with the ordinal at the
    // same position, so Linear2-10Volts has ordinal 65.
    niagaraptinfo.put(new Integer(5201), new LonPointInfo(0, "DeviceSensorType", "", "", new String[] { "Linear0-10Volts", "SquareRoot0-10Volts", "Linear2-10Volts", "Linear0-2Volts", "SquareRoot0-2Volts", "Linear0.4-2Volts", "Linear0-20mA", "SquareRoot0-20mA", "Linear4-20mA", "Resistance_EUR_2k", "Resistance_US_1k6", "A99", "NTC_2252_Ohms", "NTC_10_kOhms", "Ni1000_JC", "Ni1000_JC_Extended", "Ni1000_Landis", "Ni1000_DIN", "Pt1000", "RadioMetric" }, new int[] { 1, 33, 65, 2, 34, 66, 3, 35, 67, 5, 37, 6, 7, 39, 8, 40, 72, 104, 9, 10 }, "5201", lonElementTypePlaceholder));

    niagaraptinfo.put(new Integer(10164), new LonPointInfo(0, "UNVT_timezone", "", "", new String[] { "GMT", "CET_Central_Europe", "EET_Central_Europe", "AST_Atlantic_Standard", "EST_Eastern_Standard", "CST_Central_Standard", "MST_Mountain_Standard", "PAST_Pacific_Standard", "AKST_Alaska_Standard", "AEST_Eastern_Standard", "ACST_Central_Standard", "New_Zeland", "East_Brazil", "West_Brazil", "DST_Disabled" }, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 255 }, "10164", lonElementTypePlaceholder));
  }

  /**
   * Passed as the last LonPointInfo argument of every table entry. Its value is -1 when
   * populateNiagaraptInfo runs, because instance field initializers finish during construction.
   */
  private int lonElementTypePlaceholder = -1;
  protected int[] tempordinals = { 0, 1 };

  protected String[] temptags = { "enum0", "enum1" };

  /**
   * Fills the shared lonstructinfo map with struct layouts keyed by SNVT code. The five-argument
   * form gives field names, a second name list and each field's SNVT code; the four-argument form
   * gives one name list and the codes. Field codes point either to niagaraptinfo entries or back
   * into this map, which lets getValueFromStructInApdVer4New descend through nested structs.
   */
  protected void populateLonStructInfo()
  {
    // Generated layouts for the last three schedule-style entries: tags event1 to event21, all
    // typed 10193, and 25 tags each, typed 10194 or 10192.
    String[] eventtags21 = new String[21];
    int[] eventtype21 = new int[21];

    String[] eventtags25 = new String[25];
    int[] eventtype25 = new int[25];

    String[] occeventtags25 = new String[25];
    int[] occeventtype25 = new int[25];

    String defenum = "event";
    int plusone;
    for (int i = 0; i < 21; i++) {
      plusone = i + 1;
      eventtags21[i] = (defenum + plusone);
      eventtype21[i] = 10193;
    }

    for (int i = 0; i < 25; i++) {
      plusone = i + 1;
      eventtags25[i] = (defenum + plusone);
      occeventtags25[i] = (defenum + plusone);
      eventtype25[i] = 10194;
      occeventtype25[i] = 10192;
    }

    // Key 92 has two fields typed 1001 and 1004, both niagaraptinfo keys with no struct entry, so
    // a path through them stops there.
    lonstructinfo.put(new Integer(92), new LonStructInfo("92", "SNVT_obj_request", new String[] { "objectId", "objectRequest" }, new String[] { "Id", "Request" }, new int[] { 1001, 1004 }));

    lonstructinfo.put(new Integer(93), new LonStructInfo("93", "SNVT_obj_status", new String[] { "objectId", "invalidId", "invalidRequest", "disabled", "outOfLimits", "openCircuit", "outOfService", "mechanicalFault", "feedbackFailure", "overRange", "underRange", "electricalFault", "unableToMeasure", "commFailure", "failSelfTest", "selfTestInProgress", "lockedOut", "manualControl", "inAlarm", "inOverride", "reportMask", "programmingMode", "programmingFail", "alarmNotifyDisabled", "resetComplete", "reserved2" }, new String[] { "Id", "Invalid_Id", "Invalid_Request", "Disabled", "Out_Of_Limits", "Open_Circuit", "Out_Of_Service", "Mechanical_Fault", "Feedback_Failure", "Over_Range", "Under_Range", "Electrical_Fault", "Unable_To_Measure", "Comm_Failure", "Fail_SelfTest", "Self_Test_In_Progress", "Locked_Out", "Manual_Control", "In_Alarm", "In_Override", "Report_Mask", "Programming_Mode", "Programming_Fail", "Alarm_Notify_Disabled", "Reset_Complete", "Reserved2" }, new int[] { 1001, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224, 10224 }));

    lonstructinfo.put(new Integer(95), new LonStructInfo("95", "SNVT_switch", new String[] { "value", "state" }, new String[] { "Value", "State" }, new int[] { 1000, 10149 }));

    lonstructinfo.put(new Integer(106), new LonStructInfo("106", "SNVT_temp_setpt", new String[] { "occupiedCool", "standbyCool", "unoccupiedCool", "occupiedHeat", "standbyHeat", "unoccupiedHeat" }, new String[] { "Occupied_Cool", "StandBy_Cool", "Unoccupied_Cool", "Occupied_Heat", "StandBy_Heat", "Unoccupied_Heat" }, new int[] { 105, 105, 105, 105, 105, 105 }));

    lonstructinfo.put(new Integer(111), new LonStructInfo("111", "SNVT_hvac_overid", new String[] { "state", "percent", "flow" }, new String[] { "State", "Percent", "Flow" }, new int[] { 5000, 81, 15 }));

    lonstructinfo.put(new Integer(112), new LonStructInfo("112", "SNVT_hvac_status", new String[] { "mode", "heatOutputPrimary", "heatOutputSecondary", "coolOutput", "economizerOutput", "fanOutput", "inAlarm" }, new String[] { "Mode", "Heat_Output_Primary", "Heat_Output_Secondary", "Cool_Output", "Economizer_Output", "Fan_Output", "In_Alarm" }, new int[] { 108, 81, 81, 81, 81, 81, 10224 }));

    lonstructinfo.put(new Integer(128), new LonStructInfo("128", "SNVT_tod_event", new String[] { "currentState", "nextState", "timeToNextState" }, new String[] { "Current_state", "Next_state", "Time_to_next_state" }, new int[] { 109, 109, 123 }));

    lonstructinfo.put(new Integer(10184), new LonStructInfo("10184", "UNVT_event_schedule", new String[] { "hour", "minute", "status", "alternateDays", "normalDays" }, new String[] { "Hour", "Minute", "Status", "AlternateDays", "NormalDays" }, new int[] { 1003, 1003, 10149, 10175, 10175 }));

    // Key 40020 has four fields typed 10184, itself a key here, which gives a two-level path such
    // as a field of an event inside this struct.
    lonstructinfo.put(new Integer(40020), new LonStructInfo("40020", "UNVT_event_schedule_array4", new String[] { "event1", "event2", "event3", "event4" }, new String[] { "Event1", "Event2", "Event3", "Event4" }, new int[] { 10184, 10184, 10184, 10184 }));

    lonstructinfo.put(new Integer(10193), new LonStructInfo("10193", "UNVT_evtsched_ext", new String[] { "startHour", "startMinute", "stopHour", "stopMinute", "status", "dayMask" }, new String[] { "StartHour", "StartMinute", "StopHour", "StopMinute", "Status", "DayMask" }, new int[] { 1003, 1003, 1003, 1003, 10149, 10175 }));

    lonstructinfo.put(new Integer(10194), new LonStructInfo("10194", "UNVT_exceptevt", new String[] { "startMonth", "startDay", "endMonth", "endDay", "exceptionDate" }, new String[] { "Start_month", "Start_day", "End_month", "End_day", "Exception_date" }, new int[] { 10224, 10224, 10224, 10224, 10157 }));

    lonstructinfo.put(new Integer(40060), new LonStructInfo("40060", "UNVT_OnOffSched", eventtags21, eventtype21));

    lonstructinfo.put(new Integer(40070), new LonStructInfo("40070", "UNVT_ExcepDayCalendar", eventtags25, eventtype25));

    lonstructinfo.put(new Integer(10192), new LonStructInfo("10192", "UNVT_occsched_ext", new String[] { "GroupID", "Hour", "Minute", "Occstatus", "DayMask" }, new int[] { 1003, 1003, 1003, 109, 10175 }));

    lonstructinfo.put(new Integer(40050), new LonStructInfo("40050", "UNVT_OccSched", occeventtags25, occeventtype25));

    // Both fields use code 8, the niagaraptinfo key for SNVT_count.
    lonstructinfo.put(new Integer(10195), new LonStructInfo("10195", "UNVT_scalefactor", new String[] { "Multipler", "ModuloDiv" }, new int[] { 8, 8 }));
  }
}
