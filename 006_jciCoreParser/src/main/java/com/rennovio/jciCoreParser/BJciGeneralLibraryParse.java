/*
 * Builds the alarm, totalizer and history extensions that an import adds to Niagara control
 * points, and wraps tag dictionary calls for subclasses. setupProtos reads the extensions under
 * the station's fxApp/pointExtensionDefaults component into ptExts, each keyed by its name, a
 * point-type letter and an extension-kind letter. findExtPrototype runs that scan the first time
 * the list is empty. addExtensions then copies a matching prototype for each requested feature, or
 * builds a default extension when none is found. The tag methods resolve the tag dictionary
 * service into tds once and pass work to support when it is set.
 */
package com.rennovio.jciCoreParser;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciCoreParser.util.GeneralAppPoint;
import com.rennovio.jciCoreParser.util.PointExtensionPrototype;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BFaultAlgorithm;
import javax.baja.alarm.ext.fault.BEnumFaultAlgorithm;
import javax.baja.alarm.ext.fault.BOutOfRangeFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BControlPoint;
import javax.baja.control.BPointExtension;
import javax.baja.control.ext.BDiscreteTotalizerExt;
import javax.baja.control.ext.BNumericTotalizerExt;
import javax.baja.history.ext.BBooleanCovHistoryExt;
import javax.baja.history.ext.BBooleanIntervalHistoryExt;
import javax.baja.history.ext.BEnumCovHistoryExt;
import javax.baja.history.ext.BEnumIntervalHistoryExt;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.history.ext.BIntervalHistoryExt;
import javax.baja.history.ext.BNumericCovHistoryExt;
import javax.baja.history.ext.BNumericIntervalHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.TagDictionaryService;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;
import javax.baja.tagdictionary.BTagDictionaryService;
import javax.baja.util.BFormat;
import javax.baja.xml.XElem;

/**
 * The generic General library Parse functions.
 * 
 */
@NiagaraType
public abstract class BJciGeneralLibraryParse extends BJciAbstractParseImportFile
{

  @Override
  public Type getType() { return TYPE; }

  /**
   * Registers the class with the Niagara type system; getType returns this Type for every
   * instance.
   */
  public static final Type TYPE = Sys.loadType(BJciGeneralLibraryParse.class);

  /**
   * Climbs the parent chain recursively until it reaches a BStation. It returns null when the
   * chain runs out first, because the last parent is null. Each step prints a trace line to
   * standard output.
   */
  public BObject getStation(BComplex node)
  {
    if (node == null)
    {
      System.out.println("node is null " + node);
      return null;
    }
    else if (node instanceof BStation)
    {
      System.out.println("node is station " + node);
      return (BObject) node;
    }
    else
    {
      System.out.println("call getstaion on parent " + node.getParent());
      return getStation(node.getParent());
    }
  }



  /**
   * Starts the climb from localNetwork, so the result is null when localNetwork is null or does
   * not sit under a station.
   */
  public BObject getStation()
  {
    System.out.println("calling getStation in general using localnetwork " + localNetwork);
    return getStation(localNetwork);
  }

  /**
   * Returns UNKNOWN_LIBRARY (-1) for a null root. Otherwise PCTVersion decides first: when both
   * attributes are present the result is FX_FEC_LIBRARY, not FX_WT4000_LIBRARY. When neither is
   * present the result is FX_ORIG_LIBRARY.
   */
  public int determineLibraryType(XElem rt)
  {
    int libraryType = UNKNOWN_LIBRARY;
    String PCTVersion;
    String WT4000Version;

    if (rt != null)
    {
      // The literal "null" is the default, so a missing attribute is told apart by comparing with
      // that string. An attribute whose trimmed value is the text null is treated as missing too.
      PCTVersion = getAttribute(rt, "PCTVersion", "null");
      WT4000Version = getAttribute(rt, "WT4000Version", "null");
      if (PCTVersion.equals("null"))
      {
        if (WT4000Version.equals("null"))
        {
          libraryType = FX_ORIG_LIBRARY;
        }
        else
        {
          libraryType = FX_WT4000_LIBRARY;
        }
      }
      else
      {
        libraryType = FX_FEC_LIBRARY;
      }
    }
    return libraryType;
  }

  /**
   * Returns the attribute's value with surrounding whitespace trimmed, or def when the element
   * lacks the attribute.
   */
  private String getAttribute(XElem libPt, String attrName, String def)
  {
    String attrValue;
    String ele = libPt.get(attrName, def);
    if (ele == null)
    {
      ele = "";
    }
    attrValue = libPt.get(attrName, def).trim();
    return attrValue;
  }

  /**
   * Gives each prototype the first character of its owning point's type name as the point letter.
   * A name starting with N gives 'N', so a numeric point's history extensions are stored as ('N',
   * 'H'). Points whose type name starts with any letter other than B, E or N add nothing.
   */
  public void setupProtos()
  {
    BOrd ord = BOrd.make("station:|slot:/fxApp/pointExtensionDefaults");
    System.out.println("the proto orig ord is " + ord);
    BObject base = getStation();
    System.out.println("the station is " + base);
    try
    {
      // Any exception from here on is logged. The scan then stops, and ptExts keeps whatever
      // prototypes were already added.
      BComponent proto = ord.get(base).asComponent();
      // Slots are loaded before getChildren so that the children of a component not yet loaded are
      // seen.
      proto.loadSlots();
      BControlPoint[] pts = proto.getChildren(BControlPoint.class);
      char ptTypeChar;

      for (int i = 0; i < pts.length; i++)
      {
        BControlPoint x = pts[i];
        String ptType = x.getType().getTypeName();
        x.loadSlots();
        // For each point, the scan adds history, then alarm, then discrete totalizer, then numeric
        // totalizer extensions. Because findExtPrototype stops at the first match, an earlier
        // entry wins when two prototypes share a name, point letter and kind.
        BHistoryExt[] hisext = x.getChildren(BHistoryExt.class);
        for (int j = 0; j < hisext.length; j++)
        {
          ptTypeChar = '?';
          if (ptType.charAt(0) == 'B')
          {
            ptTypeChar = 'B';
            ptExts.add(new PointExtensionPrototype(hisext[j].getName(), hisext[j], ptTypeChar, 'H'));
          }
          else if (ptType.charAt(0) == 'E')
          {
            ptTypeChar = 'E';
            ptExts.add(new PointExtensionPrototype(hisext[j].getName(), hisext[j], ptTypeChar, 'H'));
          }
          else if (ptType.charAt(0) == 'N')
          {
            ptTypeChar = 'N';
            ptExts.add(new PointExtensionPrototype(hisext[j].getName(), hisext[j], ptTypeChar, 'H'));
          }
        }
        BAlarmSourceExt[] alarmext = x.getChildren(BAlarmSourceExt.class);
        for (int j = 0; j < alarmext.length; j++)
        {
          ptTypeChar = '?';
          if (ptType.charAt(0) == 'B')
          {
            ptTypeChar = 'B';
            ptExts.add(new PointExtensionPrototype(alarmext[j].getName(), alarmext[j], ptTypeChar, 'A'));
          }
          else if (ptType.charAt(0) == 'E')
          {
            ptTypeChar = 'E';
            ptExts.add(new PointExtensionPrototype(alarmext[j].getName(), alarmext[j], ptTypeChar, 'A'));
          }
          else if (ptType.charAt(0) == 'N')
          {
            ptTypeChar = 'N';
            ptExts.add(new PointExtensionPrototype(alarmext[j].getName(), alarmext[j], ptTypeChar, 'A'));
          }
        }
        BDiscreteTotalizerExt[] distotext = x.getChildren(BDiscreteTotalizerExt.class);
        for (int j = 0; j < distotext.length; j++)
        {
          ptTypeChar = '?';
          if (ptType.charAt(0) == 'B')
          {
            ptTypeChar = 'B';
            ptExts.add(new PointExtensionPrototype(distotext[j].getName(), distotext[j], ptTypeChar, 'T'));
          }
          else if (ptType.charAt(0) == 'E')
          {
            ptTypeChar = 'E';
            ptExts.add(new PointExtensionPrototype(distotext[j].getName(), distotext[j], ptTypeChar, 'T'));
          }
          else if (ptType.charAt(0) == 'N')
          {
            ptTypeChar = 'N';
            ptExts.add(new PointExtensionPrototype(distotext[j].getName(), distotext[j], ptTypeChar, 'T'));
          }
        }
        // Numeric totalizers are stored with the same 'T' kind as discrete ones; addExtensions
        // tells the two apart later with instanceof.
        BNumericTotalizerExt[] numtotext = x.getChildren(BNumericTotalizerExt.class);
        for (int j = 0; j < numtotext.length; j++)
        {
          ptTypeChar = '?';
          if (ptType.charAt(0) == 'B')
          {
            ptTypeChar = 'B';
            ptExts.add(new PointExtensionPrototype(numtotext[j].getName(), numtotext[j], ptTypeChar, 'T'));
          }
          else if (ptType.charAt(0) == 'E')
          {
            ptTypeChar = 'E';
            ptExts.add(new PointExtensionPrototype(numtotext[j].getName(), numtotext[j], ptTypeChar, 'T'));
          }
          else if (ptType.charAt(0) == 'N')
          {
            ptTypeChar = 'N';
            ptExts.add(new PointExtensionPrototype(numtotext[j].getName(), numtotext[j], ptTypeChar, 'T'));
          }
        }
      }


    }
    catch (Exception e)
    {
      // Prototypes read before the failure stay in ptExts. findExtPrototype only rescans when the
      // list is empty, so a partial list is never refilled, while an empty one is retried on the
      // next lookup.
      System.out.println("could not set up point extension prototypes from " + ord + ": " + e);
      e.printStackTrace();
    }
  }

  /**
   * The point letter comes from substrings checked in the order Enum, Boolean, Numeric; a name
   * containing none leaves 'U'. With 'U', a default alarm extension is still added without
   * algorithms, and the default totalizer and trend builders add nothing.
   */
  protected void addExtensions(BControlPoint point, GeneralAppPoint pt, String niagarapttype, String name)
  {
    char ptTypeChar = 'U';
    BPointExtension ext = null;
    if (niagarapttype.indexOf("Enum") > -1)
    {
      ptTypeChar = 'E';
    }
    else if (niagarapttype.indexOf("Boolean") > -1)
    {
      ptTypeChar = 'B';
    }
    else if (niagarapttype.indexOf("Numeric") > -1)
    {
      ptTypeChar = 'N';
    }
    if (pt.shouldAlarm)
    {
      ext = findExtPrototype(pt.alarmPrototypeName, 'A', ptTypeChar);
      if (ext == null)
      {
        addDefaultAlarmExt(point, ptTypeChar);
      }
      else
      {
        copyAlarmFromPrototype(ext, point);
      }
    }
    if (pt.shouldTot)
    {

      ext = this.findExtPrototype(pt.totPrototypeName, 'T', ptTypeChar);
      if (ext == null)
      {
        addDefaultTotExt(point, ptTypeChar);
      }
      else
      {
        if (ext instanceof BDiscreteTotalizerExt)
        {
          this.copyTotFromPrototype(ext, "D", point);
        }
        else if (ext instanceof BNumericTotalizerExt)
        {
          this.copyTotFromPrototype(ext, "N", point);
        }
      }
    }

    // The COV and interval trend paths, and the shouldTrend path below, are independent. One point
    // can end up with up to three history extensions.
    if (pt.trendCOVInfo != null)
    {
      addDefaultCOVTrendExt(point, pt, ptTypeChar);
    }

    if (pt.trendIntervalInfo != null)
    {
      addDefaultIntervalTrendExt(point, pt, ptTypeChar);
    }

    if (pt.shouldTrend)
    {
      ext = this.findExtPrototype(pt.trendPrototypeName, 'H', ptTypeChar);
      if (ext == null)
      {
        addDefaultTrendExt(point, ptTypeChar);
      }
      else
      {
        copyTrendFromPrototype(ext, point);
      }
    }
  }

  /**
   * Loads the prototype's slots, then copies each of its properties onto ptExt using
   * newCopy(true), so the two extensions share no values. A property ptExt lacks is added as a new
   * slot, and one it already has is overwritten. The same ptExt is returned so callers can cast
   * it.
   */
  public static BPointExtension copyFromProto(BPointExtension ptExt, BPointExtension proto)
  {
    proto.loadSlots();
    SlotCursor<Property> c = proto.getProperties();
    while (c.next())
    {
      String name = c.property().getName();
      BValue value = ((BValue) proto.get(name)).newCopy(true);
      Property prop = ptExt.getProperty(name);

      if (prop == null)
      {
        ptExt.add(name, value);
      }
      else
      {
        ptExt.set(name, value);
      }
    }

    return ptExt;
  }

  /**
   * A null or empty name returns null without touching ptExts, so no scan is triggered. Otherwise
   * the search is linear and ends at the first prototype whose matchExt gives a non-null result.
   */
  public BPointExtension findExtPrototype(String prototypeName, char extType, char ptTypeChar)
  {
    PointExtensionPrototype pep;
    BPointExtension ext = null;
    if ((prototypeName == null) || (prototypeName.length() == 0))
    {
      return ext;
    }
    if (ptExts.size() == 0) setupProtos();

    for (int i = 0; i < ptExts.size(); i++)
    {
      pep = (PointExtensionPrototype) ptExts.get(i);

      // ext is replaced on every pass, so after the loop it is either the first match or null.
      ext = (BPointExtension) pep.matchExt(prototypeName, ptTypeChar, extType);

      if (ext != null)
      {
        break;
      }
    }

    return ext;
  }

  /**
   * A null slot name lets the point choose a unique name, so repeated calls add more alarm
   * extensions instead of failing.
   */
  public void copyAlarmFromPrototype(BPointExtension proto, BControlPoint point)
  {
    BAlarmSourceExt newAlarmExt = new BAlarmSourceExt();
    newAlarmExt = (BAlarmSourceExt) copyFromProto(newAlarmExt, proto);
    point.add((String) null, newAlarmExt);
  }

  public void copyTrendFromPrototype(BPointExtension proto, BControlPoint point)
  { // create a history extension of the prototype's type and copy its slots
    // The new extension gets the prototype's concrete class so the copied properties fit its
    // slots. It is then enabled whatever the prototype's enabled value was. A history class not
    // listed here is only logged, and nothing is added.
    if (proto instanceof BNumericIntervalHistoryExt)
    {
      BNumericIntervalHistoryExt newHistExt = new BNumericIntervalHistoryExt();
      newHistExt = (BNumericIntervalHistoryExt) copyFromProto(newHistExt, proto);
      newHistExt.setEnabled(true);
      point.add((String) null, newHistExt);
    }
    else if (proto instanceof BNumericCovHistoryExt)
    {
      BNumericCovHistoryExt newHistExt = new BNumericCovHistoryExt();
      newHistExt = (BNumericCovHistoryExt) copyFromProto(newHistExt, proto);
      newHistExt.setEnabled(true);
      point.add((String) null, newHistExt);
    }
    else if (proto instanceof BBooleanIntervalHistoryExt)
    {
      BBooleanIntervalHistoryExt newHistExt = new BBooleanIntervalHistoryExt();
      newHistExt = (BBooleanIntervalHistoryExt) copyFromProto(newHistExt, proto);
      newHistExt.setEnabled(true);
      point.add((String) null, newHistExt);
    }
    else if (proto instanceof BBooleanCovHistoryExt)
    {
      BBooleanCovHistoryExt newHistExt = new BBooleanCovHistoryExt();
      newHistExt = (BBooleanCovHistoryExt) copyFromProto(newHistExt, proto);
      newHistExt.setEnabled(true);
      point.add((String) null, newHistExt);
    }
    else if (proto instanceof BEnumIntervalHistoryExt)
    {
      BEnumIntervalHistoryExt newHistExt = new BEnumIntervalHistoryExt();
      newHistExt = (BEnumIntervalHistoryExt) copyFromProto(newHistExt, proto);
      newHistExt.setEnabled(true);
      point.add((String) null, newHistExt);
    }
    else if (proto instanceof BEnumCovHistoryExt)
    {
      BEnumCovHistoryExt newHistExt = new BEnumCovHistoryExt();
      newHistExt = (BEnumCovHistoryExt) copyFromProto(newHistExt, proto);
      newHistExt.setEnabled(true);
      point.add((String) null, newHistExt);
    }
    else
    {
      System.out.println("Error in type of history extension " + proto.getType().getTypeInfo().getTypeClassName());
    }
  }

  /**
   * The totalizer is added under a fixed slot name, so a point holds at most one of each kind.
   * Adding a second one throws because the name is taken; the catch logs the prototype's name, and
   * the point keeps its existing totalizer.
   */
  public void copyTotFromPrototype(BPointExtension proto, String kind, BControlPoint point)
  {
    if (kind.equals("N"))
    {
      try
      {
        BNumericTotalizerExt newTotExt = new BNumericTotalizerExt();
        newTotExt = (BNumericTotalizerExt) copyFromProto(newTotExt, proto);
        point.add("NumericTotalization", newTotExt);
      }
      catch (Exception e)
      {
        System.out.println("could not add numeric totalizer " + proto.getName());
      }
    }
    else if (kind.equals("D"))
    {
      try
      {
        BDiscreteTotalizerExt newTotExt = new BDiscreteTotalizerExt();
        newTotExt = (BDiscreteTotalizerExt) copyFromProto(newTotExt, proto);
        point.add("DiscreteTotalization", newTotExt);
      }
      catch (Exception e)
      {
        System.out.println("could not add discrete totalizer " + proto.getName());
      }
    }
    else
    {
      System.out.println("Error in type of totalization extension " + proto.getType().getTypeInfo().getTypeClassName());
    }
  }

  /**
   * The point letter picks matching fault and offnormal algorithms. For any other letter the
   * extension keeps the algorithms it was built with.
   */
  public void addDefaultAlarmExt(BControlPoint point, char ptTypeChar)
  {
    BAlarmSourceExt alarmExt = new BAlarmSourceExt();

    switch (ptTypeChar)
    {
      case 'B':
        alarmExt.setFaultAlgorithm(new BFaultAlgorithm());
        alarmExt.setOffnormalAlgorithm(new BBooleanChangeOfStateAlgorithm());
        break;
      case 'E':
        alarmExt.setFaultAlgorithm(new BEnumFaultAlgorithm());
        alarmExt.setOffnormalAlgorithm(new BEnumChangeOfStateAlgorithm());
        break;
      case 'N':
        alarmExt.setFaultAlgorithm(new BOutOfRangeFaultAlgorithm());
        alarmExt.setOffnormalAlgorithm(new BOutOfRangeAlgorithm());
        break;
      default:
        break;
    }

    // The source name is resolved from the alarm extension. Its parent is the point, and three
    // levels up is the point's container's parent. For a point ZN-T in a folder whose parent shows
    // AHU1, the source becomes AHU1/ZN-T.
    alarmExt.setSourceName(BFormat.make("%parent.parent.parent.displayName%/%parent.displayName%"));

    point.add((String) null, alarmExt);
  }

  /**
   * Boolean and enum points both get a discrete totalizer; any other letter adds none. The slot
   * names match copyTotFromPrototype, so both paths collide on the same point.
   */
  public void addDefaultTotExt(BControlPoint point, char ptTypeChar)
  {
    switch (ptTypeChar)
    {
      case 'B':
        point.add("DiscreteTotalization", new BDiscreteTotalizerExt());
        break;
      case 'E':
        point.add("DiscreteTotalization", new BDiscreteTotalizerExt());
        break;
      case 'N':
        point.add("NumericTotalization", new BNumericTotalizerExt());
        break;
      default:
        break;
    }
  }

  /**
   * Only numeric points take a change tolerance. A tolerance of "0.5" becomes 0.5, while text that
   * does not parse is ignored and the extension keeps its default tolerance.
   */
  public void addDefaultCOVTrendExt(BControlPoint point, GeneralAppPoint pt, char ptTypeChar)
  {
    BPointExtension extension;
    String tol;
    Double FloatTol;

    switch (ptTypeChar)
    {
      case 'B':
        extension = new BBooleanCovHistoryExt();
        break;
      case 'E':
        extension = new BEnumCovHistoryExt();
        break;
      case 'N':
        extension = new BNumericCovHistoryExt();
        tol = pt.trendTol();
        if (tol != null)
        {
          try
          {
            FloatTol = new Double(tol);
            ((BNumericCovHistoryExt) extension).setChangeTolerance(FloatTol);

          }
          catch (Exception e)
          {
          }
        }
        break;
      default:
        extension = null;
    }
    if (extension != null)
    {
      ((BHistoryExt) extension).setHistoryName(BFormat.make("%parent.parent.parent.displayName%/%parent.displayName%"));
      ((BHistoryExt) extension).setEnabled(true);
      point.add((String) null, extension);
    }
  }

  /**
   * The trend interval is read as whole minutes, so "15" gives a 15-minute interval. Text such as
   * "7.5" fails Integer parsing, and the default interval stays.
   */
  public void addDefaultIntervalTrendExt(BControlPoint point, GeneralAppPoint pt, char ptTypeChar)
  {
    BPointExtension extension;
    String interval;
    Integer intInterval;
    switch (ptTypeChar)
    {
      case 'B':
        extension = new BBooleanIntervalHistoryExt();
        break;
      case 'E':
        extension = new BEnumIntervalHistoryExt();
        break;
      case 'N':
        extension = new BNumericIntervalHistoryExt();
        break;
      default:
        extension = null;
    }
    if (extension != null)
    {
      ((BIntervalHistoryExt) extension).setHistoryName(BFormat.make("%parent.parent.parent.displayName%/%parent.displayName%"));
      interval = pt.trendInterval();
      if (interval != null)
      {
        try
        {
          intInterval = new Integer(interval);
          ((BIntervalHistoryExt) extension).setInterval(BRelTime.makeMinutes(intInterval));

        }
        catch (Exception e)
        {


        }
      }
      ((BHistoryExt) extension).setEnabled(true);
      point.add((String) null, extension);
      // Slots are reloaded after the add so the point's new child can be seen at once.
      point.loadSlots();
    }
  }

  /**
   * Used when shouldTrend is set but no prototype matched. Boolean and enum points get a
   * change-of-value history, and numeric points get an interval history with its default interval.
   */
  public void addDefaultTrendExt(BControlPoint point, char ptTypeChar)
  {
    BPointExtension extension;

    switch (ptTypeChar)
    {
      case 'B':
        extension = new BBooleanCovHistoryExt();
        break;
      case 'E':
        extension = new BEnumCovHistoryExt();
        break;
      case 'N':
        extension = new BNumericIntervalHistoryExt();
        break;
      default:
        extension = null;
    }
    if (extension != null)
    {
      ((BHistoryExt) extension).setHistoryName(BFormat.make("%parent.parent.parent.displayName%/%parent.displayName%"));
      ((BHistoryExt) extension).setEnabled(true);
      point.add((String) null, extension);
    }
  }

  /**
   * With a shell, the service is resolved relative to the shell's active ord; without one, it is
   * looked up in the local station. The service component is leased before use. Any exception,
   * including a failed cast, is printed, and false is returned while tds keeps whatever was
   * assigned.
   */
  public boolean findTagDictionaryService()
  {
    boolean foundit = false;

    try
    {
      Sys.getStation();
      if (shell != null)
      {
        BOrd target = BOrd.make(shell.getActiveOrd(), "service:tagdictionary:TagDictionaryService");
        if (target != null)
        {
          tds = (TagDictionaryService) target.get();
        }
        else
        {
          tds = (BTagDictionaryService) Sys.getService(BTagDictionaryService.TYPE);
        }

        ((BComponent) tds).lease(Integer.MAX_VALUE);
        foundit = true;
      }
      else
      {
        BTagDictionaryService tagServ = (BTagDictionaryService) Sys.getService(BTagDictionaryService.TYPE);
        tds = tagServ;
        if (tds != null)
        {
          ((BComponent) tds).lease(Integer.MAX_VALUE);
          foundit = true;
        }
      }

    }

    catch (Exception e)
    {
      e.printStackTrace();
    }
    return foundit;
  }

  /**
   * The service lookup runs only while tds is null, so a failed lookup is retried on the next
   * call. Without support the result is null, and when the lookup failed, tds is passed on as
   * null.
   */
  public TagInfo findTagInDictionary(String tagid)
  {
    boolean foundTDS = false;

    if (tds == null)
    {
      foundTDS = findTagDictionaryService();
    }
    TagInfo res = null;
    if (support != null)
      res = support.findTagInDictionary(tagid, tds, null);

    return res;
  }


  /**
   * Follows the same lazy lookup and support check as findTagInDictionary, but for tag groups.
   */
  public TagGroupInfo findTagGroupInDictionary(String tagid)
  {
    boolean foundTDS = false;

    if (tds == null)
    {
      foundTDS = findTagDictionaryService();
    }
    TagGroupInfo res = null;
    if (support != null)
    {
      res = support.findTagGroupInDictionary(tagid, tds, null);
    }
    return res;
  }

  /**
   * Does nothing when support is unset; the next three helpers follow the same rule.
   */
  public void addMarkerTagToEntity(TagInfo tag, Entity entity)
  {
    if (support != null)
    {
      support.addMarkerTagToEntity(tag, entity);
    }
  }

  public void addTagGroupToEntity(TagGroupInfo tag, Entity entity)
  {
    if (support != null)
    {
      support.addTagGroupToEntity(tag, entity);
    }
  }

  public void addValueTagToEntity(TagInfo tag, Entity entity, String value)
  {
    if (support != null)
    {
      support.addValueTagToEntity(tag, entity, value);
    }
  }

  /**
   * Returns false when support is unset, so callers skip tagging instead of failing.
   */
  public boolean isTaggable(TagInfo tag, Entity entity)
  {
    boolean res = false;
    if (support != null)
    {
      res = support.isTaggable(tag, entity);
    }
    return res;
  }

  /**
   * This overload checks tag groups instead of single tags, under the same support rule.
   */
  public boolean isTaggable(TagGroupInfo tag, Entity entity)
  {
    boolean res = false;
    if (support != null)
    {
      res = support.isTaggable(tag, entity);
    }
    return res;
  }

  //////////////////////////////////////////////
  // Protected Methods
  //////////////////////////////////////////////

  protected String getSystemTagsFromLibrary()
  {
    // Returns the trimmed Tags attribute of syslibRoot. The result is empty when syslibRoot is
    // unset or the attribute is absent.
    String result = "";

    if (syslibRoot != null)
    {
      result = syslibRoot.get("Tags", "").trim();
    }

    return result;
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////


  public Array ptExts = new Array(PointExtensionPrototype.class);
  /**
   * Cached tag dictionary service, filled by findTagDictionaryService on first need and reused
   * afterwards.
   */
  protected TagDictionaryService tds;
  /**
   * Tagging helper. While it is null, every tag method here returns null or false, or does
   * nothing.
   */
  protected BJciLibraryTaggingSupport support;
  protected XElem syslibRoot;

  /**
   * Codes returned by determineLibraryType.
   */
  public static final int FX_ORIG_LIBRARY = 0;
  public static final int FX_FEC_LIBRARY = 1;
  public static final int FX_WT4000_LIBRARY = 2;
  public static final int UNKNOWN_LIBRARY = -1;
}
