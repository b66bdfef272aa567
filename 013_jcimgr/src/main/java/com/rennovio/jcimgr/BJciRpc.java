/*
 * Exposes box-transport RPC methods that let a client list and change a control point's alarm,
 * history and totalizer extensions, its proxy tuning policy, its poll frequency and its
 * statusFlags facet. buildPointExtArray fills nine static lists from prototype points under
 * /fxApp/pointExtensionDefaults, or from built-in fallback points when that folder cannot be read.
 * getAvailableExtensions turns those lists into JSON arrays of displayName/defaultOrd pairs, so it
 * returns empty arrays until a build has run. The make*Commits methods take a chosen defaultOrd
 * back and then copy the matching prototype onto the point, create a built-in default, or remove
 * every extension of that kind. Every point lookup goes through resolveFor, which checks read or
 * write permission first.
 */
package com.rennovio.jcimgr;

import com.rennovio.jciFxDriver.BFxService;
import com.rennovio.jciSupport.ReflectUtils;
import com.tridium.json.JSONWriter;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BFaultAlgorithm;
import javax.baja.alarm.ext.fault.BEnumFaultAlgorithm;
import javax.baja.alarm.ext.fault.BOutOfRangeFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BPointExtension;
import javax.baja.control.ext.BDiscreteTotalizerExt;
import javax.baja.control.ext.BNumericTotalizerExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.history.ext.BBooleanCovHistoryExt;
import javax.baja.history.ext.BBooleanIntervalHistoryExt;
import javax.baja.history.ext.BEnumCovHistoryExt;
import javax.baja.history.ext.BEnumIntervalHistoryExt;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.history.ext.BNumericCovHistoryExt;
import javax.baja.history.ext.BNumericIntervalHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.util.TextUtil;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.PermissionException;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * All state is static and shared by every caller. Only getAvailableExtensions and
 * buildPointExtArray are synchronized, both on the class, so those two never interleave a list
 * rebuild with a list read.
 */
public class BJciRpc extends BSingleton {

    /**
     * The one shared instance of this singleton type; the private constructor keeps other code
     * from creating more.
     */
    public static final BJciRpc INSTANCE = new BJciRpc();

    public Type getType() { return TYPE; }

    /**
     * Registers the class with the Niagara type system; getType returns this value.
     */
    public static final Type TYPE = Sys.loadType(BJciRpc.class);

    private BJciRpc() {
    }
    
    /**
     * Fallback prototype points, indexed by DEFAULT_NUMERIC_PT, DEFAULT_BOOLEAN_PT and
     * DEFAULT_ENUM_PT. buildPointExtArray recreates them on every call and reads them only when
     * the station prototype folder cannot be loaded.
     */
    private static BControlPoint[] defaults = new BControlPoint[3];

    /**
     * Each entry has the form "displayName,defaultOrd", for example "High
     * Limit,NumericPoint/highLimit". getAvailableExtensions splits it on the comma and returns the
     * second part to the client, which later passes it back to a commit method.
     */
    private static List<String> booleanAlarmNames = new ArrayList<String>();
    private static List<String> enumAlarmNames = new ArrayList<String>();
    private static List<String> numericAlarmNames = new ArrayList<String>();

    /**
     * History extension choices per point kind; interval and COV histories share these lists.
     */
    private static List<String> booleanTrendNames = new ArrayList<String>();
    private static List<String> enumTrendNames = new ArrayList<String>();
    private static List<String> numericTrendNames = new ArrayList<String>();

    /**
     * Totalizer choices per point kind; discrete and numeric totalizers are both filed here, by
     * the kind of the prototype point that carries them.
     */
    private static List<String> booleanTotalNames = new ArrayList<String>();
    private static List<String> enumTotalNames = new ArrayList<String>();
    private static List<String> numericTotalNames = new ArrayList<String>();

    /**
     * Appended to new slot names. Niagara's add treats a trailing "?" as a request for a unique
     * name, so adding "Cos?" to a point that already has "Cos" creates a second slot instead of
     * failing on a name clash.
     */
    static final String QUESTIONMARK = "?";

    /**
     * Positions in the defaults array.
     */
    static final int DEFAULT_NUMERIC_PT = 0;
    static final int DEFAULT_BOOLEAN_PT = 1;
    static final int DEFAULT_ENUM_PT = 2;

    /**
     * Point-kind codes passed to the addDefault* helpers; any other character falls through to
     * their default case.
     */
    static final char NUMERIC = 'N';
    static final char BOOLEAN = 'B';
    static final char ENUM = 'E';

    /**
     * Reports whether the brand check for the given ORD passes, as a one-element JSON array such
     * as [{"FXBranded":"true"}]. Both branches write the flag as a string rather than a JSON
     * boolean.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static String isFxBrandLicensed(String currentOrd, Context cx)
    {
        BOrd activeOrd = BOrd.make(currentOrd);
        StringWriter sw = new StringWriter();
        JSONWriter w = new JSONWriter(sw);

        if(BFxService.isFacExpBrand(activeOrd))
        {
            w.array().
                    object().
                    key("FXBranded").value("true").
                    endObject().
                    endArray();
        }
        else
        {
            // Only the negative result is logged to standard output.
            System.out.println("JciRpc DID NOT find FacExp Brand!");
            w.array().
                    object().
                    key("FXBranded").value("false").
                    endObject().
                    endArray();
        }
        return sw.toString();
    }


    /**
     * Lists the extension choices for one column ("alarm", "trend" or "total") that fit the
     * point's kind, as a JSON array of {displayName, defaultOrd}. It reads the lists that
     * buildPointExtArray fills, so that method must run first; before then every list is empty and
     * the result is "[]". An unknown column, or a point type that names none of Boolean, Enum or
     * Numeric, writes nothing and returns an empty string.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static synchronized String getAvailableExtensions(String pointOrd, String columnName, Context cx)
    {
        // Read permission is enough because nothing is changed; a target that is not a control
        // point is rejected before any output is written.
        BObject obj = resolveFor(BOrd.make(pointOrd), false, cx);
        if (!(obj instanceof BControlPoint))
            throw new IllegalArgumentException("ORD did not point to a control point");

        BControlPoint point = (BControlPoint)obj;

        // toString includes the module prefix, for example "control:NumericWritable", and the kind
        // is found by substring. Boolean is tested first, then Enum, then Numeric.
        String inPointType = point.getType().toString();

        StringWriter sw = new StringWriter();
        JSONWriter w = new JSONWriter(sw);

        switch(columnName)
        {
            case "alarm":
                if(inPointType.contains("Boolean"))
                {
                    w.array();
                    for (int i = 0; i < booleanAlarmNames.size(); i++) {
                        // The split gives [displayName, defaultOrd]; makeAlarmCommits receives the
                        // defaultOrd back as its alarmOrd argument.
                        String[] alarmNames = booleanAlarmNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(alarmNames[0]);
                        w.key("defaultOrd").value(alarmNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                else if(inPointType.contains("Enum"))
                {
                    w.array();
                    for (int i = 0; i < enumAlarmNames.size(); i++) {
                        String[] alarmNames = enumAlarmNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(alarmNames[0]);
                        w.key("defaultOrd").value(alarmNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                else if(inPointType.contains("Numeric"))
                {
                    w.array();
                    for (int i = 0; i < numericAlarmNames.size(); i++) {
                        String[] alarmNames = numericAlarmNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(alarmNames[0]);
                        w.key("defaultOrd").value(alarmNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                break;

            case "trend":
                if(inPointType.contains("Boolean"))
                {
                    w.array();
                    for (int i = 0; i < booleanTrendNames.size(); i++) {
                        // The defaultOrd written here is what makeTrendCommits later receives as
                        // trendOrd.
                        String[] trendNames = booleanTrendNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(trendNames[0]);
                        w.key("defaultOrd").value(trendNames[1]);
                        w.endObject();
                    }

                    w.endArray();
                }
                else if(inPointType.contains("Enum"))
                {
                    w.array();
                    for (int i = 0; i < enumTrendNames.size(); i++) {
                        String[] trendNames = enumTrendNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(trendNames[0]);
                        w.key("defaultOrd").value(trendNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                else if(inPointType.contains("Numeric"))
                {
                    w.array();
                    for (int i = 0; i < numericTrendNames.size(); i++) {
                        String[] trendNames = numericTrendNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(trendNames[0]);
                        w.key("defaultOrd").value(trendNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                break;
            case "total":
                if(inPointType.contains("Boolean"))
                {
                    w.array();
                    for (int i = 0; i < booleanTotalNames.size(); i++) {
                        // The defaultOrd written here is what makeTotalCommits later receives as
                        // totalOrd.
                        String[] totalNames = booleanTotalNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(totalNames[0]);
                        w.key("defaultOrd").value(totalNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                else if(inPointType.contains("Enum"))
                {
                    w.array();
                    for (int i = 0; i < enumTotalNames.size(); i++) {
                        String[] totalNames = enumTotalNames.get(i).split(",");
                        w.object();
                        w.key("displayName").value(totalNames[0]);
                        w.key("defaultOrd").value(totalNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                else if(inPointType.contains("Numeric"))
                {
                    w.array();
                    for (int i = 0; i < numericTotalNames.size(); i++) {
                        String[] totalNames = numericTotalNames.get(i).split(",");                        w.object();
                        w.key("displayName").value(totalNames[0]);
                        w.key("defaultOrd").value(totalNames[1]);
                        w.endObject();
                    }
                    w.endArray();
                }
                break;
        }
        return sw.toString();
    }

    /**
     * Lists every policy in the "tuningPolicies" map of the point's device network. The policy
     * name serves as both displayName and defaultOrd, because that name is the value
     * makeTuningPolicyCommits writes to the proxy extension.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static String getAvailableTuningPolicies(String pointOrd, Context cx)
    {
        StringWriter sw = new StringWriter();
        JSONWriter w = new JSONWriter(sw);

        BObject obj = resolveFor(BOrd.make(pointOrd), false, cx);
        if (!(obj instanceof BControlPoint))
            throw new IllegalArgumentException("ORD did not point to a control point");

        BControlPoint point = (BControlPoint)obj;

        // Walks up from the point to its device network, then reads the policy map by property
        // name through ReflectUtils.
        BDeviceNetwork network = getNetwork(point);
        BTuningPolicyMap tpm = (BTuningPolicyMap)ReflectUtils.getPropertyValue(network,"tuningPolicies");
        // Loads the map's child slots so that getPolicies sees every policy.
        tpm.loadSlots();

        BTuningPolicy[] alltps = tpm.getPolicies();
        w.array();
        for(int i = 0; i < alltps.length; i++)
        {
            if(alltps[i] instanceof BTuningPolicy)
            {
                BTuningPolicy tp = alltps[i];
                String name = tp.getName();
                w.object();
                w.key("displayName").value(name);
                w.key("defaultOrd").value(name);
                w.endObject();
            }
        }
        w.endArray();
        return sw.toString();

    }

    /**
     * Offers Fast, Normal and Slow only when the point's device matches the N2 or Modbus type
     * lists; the lowercase defaultOrd values are the words makePollFrequencyCommits recognizes.
     * For any other device nothing is written and the result is an empty string rather than "[]".
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static String getAvailablePollFrequency(String pointOrd, Context cx)
    {
        StringWriter sw = new StringWriter();
        JSONWriter w = new JSONWriter(sw);
        BObject obj = resolveFor(BOrd.make(pointOrd), false, cx);
        if (!(obj instanceof BControlPoint))
            throw new IllegalArgumentException("ORD did not point to a control point");

        BControlPoint point = (BControlPoint)obj;

        BDevice device = getDevice(point);

        if(isN2Device(device) || isModbusDevice(device))
        {
            w.array().object().key("displayName").value("Fast").key("defaultOrd").value("fast").endObject().object().key("displayName").value("Normal").key("defaultOrd").value("normal").endObject().object().key("displayName").value("Slow").key("defaultOrd").value("slow").endObject().endArray();
        }
        return sw.toString();

    }

    /**
     * Rebuilds all nine choice lists from scratch. It clears the lists, makes three fallback
     * points and gives each one a default alarm, trend and totalizer extension. It then tries to
     * load the control-point children of /fxApp/pointExtensionDefaults. Every alarm, history and
     * totalizer extension found on those points is filed by the point's type name, and every list
     * ends with a "Remove All" entry.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static synchronized void buildPointExtArray( String pointType, Context cx)
    {
        booleanAlarmNames.clear();
        enumAlarmNames.clear();
        numericAlarmNames.clear();

        booleanTrendNames.clear();
        enumTrendNames.clear();
        numericTrendNames.clear();

        booleanTotalNames.clear();
        enumTotalNames.clear();
        numericTotalNames.clear();

        BComponent proto = null;

        // The fallback points are created fresh on every call, so extensions added by earlier
        // calls never pile up on them.
        defaults[DEFAULT_NUMERIC_PT] = new BNumericPoint();
        defaults[DEFAULT_BOOLEAN_PT] = new BBooleanPoint();
        defaults[DEFAULT_ENUM_PT] = new BEnumPoint();

        addDefaultAlarmExt(defaults[DEFAULT_NUMERIC_PT], NUMERIC);
        addDefaultAlarmExt(defaults[DEFAULT_BOOLEAN_PT],BOOLEAN) ;
        addDefaultAlarmExt(defaults[DEFAULT_ENUM_PT],ENUM) ;
        addDefaultTrendExt(defaults[DEFAULT_NUMERIC_PT],NUMERIC);
        addDefaultTrendExt(defaults[DEFAULT_BOOLEAN_PT],BOOLEAN);
        addDefaultTrendExt(defaults[DEFAULT_ENUM_PT],ENUM);
        addDefaultTotExt(defaults[DEFAULT_NUMERIC_PT],NUMERIC);
        addDefaultTotExt(defaults[DEFAULT_BOOLEAN_PT],BOOLEAN);
        addDefaultTotExt(defaults[DEFAULT_ENUM_PT],ENUM);

        BOrd ord = BOrd.make("station:|slot:/fxApp/pointExtensionDefaults");
        BControlPoint[] allExts;

        try
        {
            // Any failure here, such as a missing folder, an unresolvable ORD or a target that is
            // not a component, falls to the catch and switches to the fallback points.
            proto = ord.get().asComponent();
            proto.loadSlots();
            // Only direct control-point children act as prototypes, so extensions must sit
            // directly on those points to be listed.
            allExts = proto.getChildren(BControlPoint.class);
        }
        catch(Exception e)
        {
            allExts = defaults;
        }

        for(int i = 0; i < allExts.length; i++)
        {
            BControlPoint x = allExts[i];
            // getTypeName has no module prefix, for example "BooleanWritable". The same substring
            // tests used elsewhere pick the list, and a type that names none of the three kinds
            // adds nothing.
            String ptType = x.getType().getTypeName();
            x.loadSlots();
            BAlarmSourceExt[] alarmext = x.getChildren(BAlarmSourceExt.class);

            for (int j = 0; j < alarmext.length; j++)
            {
                if(ptType.indexOf("Boolean") > -1)
                {
                    // Builds "friendly name,pointName/extName". The fallback points have no
                    // parent, so their getName() is null and an entry reads, for example, "Out Of
                    // Range,null/OutOfRange". The commit methods treat a first path part of "null"
                    // as a request to create the built-in default instead of copying a prototype.
                    booleanAlarmNames.add(TextUtil.toFriendly(alarmext[j].getName()) + "," + x.getName() + "/" + alarmext[j].getName());
                }
                else if(ptType.indexOf("Enum") > -1)
                {
                    enumAlarmNames.add(TextUtil.toFriendly(alarmext[j].getName()) + "," + x.getName() + "/" + alarmext[j].getName());
                }
                else if(ptType.indexOf("Numeric") > -1)
                {
                    numericAlarmNames.add(TextUtil.toFriendly(alarmext[j].getName()) + "," + x.getName() + "/" + alarmext[j].getName());
                }
            }
            // BHistoryExt is the common base, so interval and COV histories of every kind are
            // collected here.
            BHistoryExt[] hisext = x.getChildren(BHistoryExt.class);

            for(int j = 0; j < hisext.length; j++)
            {
                if(ptType.indexOf("Boolean") > -1)
                {
                    booleanTrendNames.add(TextUtil.toFriendly(hisext[j].getName()) + "," + x.getName() + "/" + hisext[j].getName());
                }
                else if(ptType.indexOf("Enum") > -1)
                {
                    enumTrendNames.add(TextUtil.toFriendly(hisext[j].getName()) + "," + x.getName() + "/" + hisext[j].getName());
                }
                else if(ptType.indexOf("Numeric") > -1) {
                    numericTrendNames.add(TextUtil.toFriendly(hisext[j].getName()) + "," + x.getName() + "/" + hisext[j].getName());
                }
            }

            // Discrete and numeric totalizers both go into the total lists, so a Boolean prototype
            // that carries a numeric totalizer is listed as a Boolean choice.
            BDiscreteTotalizerExt[] distotext = x.getChildren(BDiscreteTotalizerExt.class);

            for(int j = 0; j < distotext.length; j++){
                if(ptType.indexOf("Boolean") > -1){
                    booleanTotalNames.add(TextUtil.toFriendly(distotext[j].getName()) + "," + x.getName() + "/" + distotext[j].getName());
                }
                else if(ptType.indexOf("Enum") > -1){
                    enumTotalNames.add(TextUtil.toFriendly(distotext[j].getName()) + "," + x.getName() + "/" + distotext[j].getName());
                }
                else if(ptType.indexOf("Numeric") > -1){
                    numericTotalNames.add(TextUtil.toFriendly(distotext[j].getName()) + "," + x.getName() + "/" + distotext[j].getName());
                }
            }

            BNumericTotalizerExt[] numtotext = x.getChildren(BNumericTotalizerExt.class);

            for(int j = 0; j < numtotext.length; j++)
            {
                if(ptType.indexOf("Boolean") > -1)
                {
                    booleanTotalNames.add(TextUtil.toFriendly(numtotext[j].getName()) + "," + x.getName() + "/" + numtotext[j].getName());
                }
                else if(ptType.indexOf("Enum") > -1)
                {
                    enumTotalNames.add(TextUtil.toFriendly(numtotext[j].getName()) + "," + x.getName() + "/" + numtotext[j].getName());
                }
                else if(ptType.indexOf("Numeric") > -1)
                {
                    numericTotalNames.add(TextUtil.toFriendly(numtotext[j].getName()) + "," + x.getName() + "/" + numtotext[j].getName());
                }
            }
        }

        // Added last, so "Remove All" is the final choice in every list. Its defaultOrd
        // "RemoveAll" is the exact string the commit methods test for.
        booleanAlarmNames.add("Remove All" + "," + "RemoveAll" );
        enumAlarmNames.add("Remove All" + "," + "RemoveAll" );
        numericAlarmNames.add("Remove All" + "," + "RemoveAll" );

        booleanTrendNames.add("Remove All" + "," + "RemoveAll" );
        enumTrendNames.add("Remove All" + "," + "RemoveAll" );
        numericTrendNames.add("Remove All" + "," + "RemoveAll" );

        booleanTotalNames.add("Remove All" + "," + "RemoveAll" );
        enumTotalNames.add("Remove All" + "," + "RemoveAll" );
        numericTotalNames.add("Remove All" + "," + "RemoveAll" );
    }

    /**
     * Applies one alarm choice to a point after a write-permission check. "RemoveAll" deletes
     * every BAlarmSourceExt on the point. "pointName/extName" copies the prototype at
     * /fxApp/pointExtensionDefaults/pointName/extName. "null/extName" builds the type-specific
     * default directly.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void makeAlarmCommits(String pointOrd, String alarmOrd, Context cx)
    {
        BOrd pointAlarmOrd = BOrd.make(pointOrd);
        BControlPoint point = (BControlPoint)resolveFor(pointAlarmOrd, true, cx);
        point.loadSlots();
        String[] alarmNames = alarmOrd.split("/");

        // This test runs before the path branches because "RemoveAll" has no "/", which leaves
        // alarmNames with one element; the copy branch would then try to resolve a prototype path
        // and read alarmNames[1].
        if(alarmOrd.contentEquals("RemoveAll"))
        {
            try
            {
                BAlarmSourceExt[] alarmExts = point.getChildren(BAlarmSourceExt.class);
                for(int i = 0; i < alarmExts.length; i++)
                {
                    // If a removal throws, the method returns and any extensions not yet removed
                    // stay on the point.
                    point.remove(alarmExts[i]);
                }
            } catch (Exception e)
            {
                return;
            }
        }
        else if(! alarmNames[0].equalsIgnoreCase("null"))
        {
            // Example: "NumericPoint/highLimit" resolves
            // station:|slot:/fxApp/pointExtensionDefaults/NumericPoint/highLimit, and the copy is
            // added under the name "highLimit?".
            BOrd ordTest = BOrd.make("station:|slot:/fxApp/pointExtensionDefaults/" + alarmOrd);
            BAlarmSourceExt newAlarmExt = new BAlarmSourceExt();
            BAlarmSourceExt alarmToCopy = (BAlarmSourceExt)ordTest.get();
            // copyFromProto fills the new extension in place and returns that same object; the
            // prototype only supplies copied values and stays on its own point.
            newAlarmExt = (BAlarmSourceExt)copyFromProto(newAlarmExt, alarmToCopy);
            point.add(alarmNames[1] + QUESTIONMARK, newAlarmExt);
        }
        else if(alarmNames[0].equalsIgnoreCase("null"))
        {
            // Uses the same per-kind algorithm choice as addDefaultAlarmExt: Boolean and Enum
            // points get a change-of-state pair named "Cos", Numeric points an out-of-range pair
            // named "OutOfRange". A type that matches none of the three adds nothing.
            String ptType = point.getType().getTypeName();
            BAlarmSourceExt alarmExt = new BAlarmSourceExt();
            String name = null;
            if(ptType.indexOf("Boolean") > -1){
                alarmExt.setFaultAlgorithm(new BFaultAlgorithm());
                alarmExt.setOffnormalAlgorithm(new BBooleanChangeOfStateAlgorithm());
                name = "Cos";
                point.add(name + QUESTIONMARK, alarmExt);
            }
            else if(ptType.indexOf("Enum") > -1)
            {
                alarmExt.setFaultAlgorithm(new BEnumFaultAlgorithm());
                alarmExt.setOffnormalAlgorithm(new BEnumChangeOfStateAlgorithm());
                name = "Cos";
                point.add(name + QUESTIONMARK, alarmExt);
            }
            else if(ptType.indexOf("Numeric") > -1)
            {
                alarmExt.setFaultAlgorithm(new BOutOfRangeFaultAlgorithm());
                alarmExt.setOffnormalAlgorithm(new BOutOfRangeAlgorithm());
                name = "OutOfRange";
                point.add(name + QUESTIONMARK, alarmExt);
            }
        }
    }

    /**
     * Applies one trend choice to a point after a write-permission check, with the same three
     * forms as makeAlarmCommits: "RemoveAll", "pointName/extName" for a prototype copy, and
     * "null/extName" for a built-in default.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void makeTrendCommits(String pointOrd, String trendOrd, Context cx)
    {
        BOrd pointTrendOrd = BOrd.make(pointOrd);
        BControlPoint point = (BControlPoint)resolveFor(pointTrendOrd, true, cx);
        point.loadSlots();
        String[] trendNames = trendOrd.split("/");
        // Checked first for the same reason as in makeAlarmCommits: a one-element split would
        // otherwise reach the copy branch.
        if(trendOrd.contentEquals("RemoveAll"))
        {
            try
            {
                BHistoryExt[] trendExts = point.getChildren(BHistoryExt.class);
                for(int i = 0; i < trendExts.length; i++)
                    point.remove(trendExts[i]);
            }
            catch(Exception e)
            {
                return;
            }
        }
        else if(! trendNames[0].equalsIgnoreCase("null"))
        {
            BOrd ordTest = BOrd.make("station:|slot:/fxApp/pointExtensionDefaults/" + trendOrd);
            BHistoryExt trendToCopy = (BHistoryExt)ordTest.get();

            // A new instance of the prototype's own concrete class is created so that the copy
            // keeps its interval or COV behaviour; the first matching instanceof test wins. Each
            // copy is enabled after the values are copied, so a disabled prototype still produces
            // an active trend.
            if(trendToCopy instanceof BNumericIntervalHistoryExt)
            {
                BNumericIntervalHistoryExt newHistExt = new BNumericIntervalHistoryExt();
                newHistExt = (BNumericIntervalHistoryExt)copyFromProto(newHistExt, trendToCopy);
                newHistExt.setEnabled(true);
                point.add(trendNames[1] + QUESTIONMARK, newHistExt);
            }
            else if(trendToCopy instanceof BNumericCovHistoryExt)
            {
                BNumericCovHistoryExt newHistExt = new BNumericCovHistoryExt();
                newHistExt  =(BNumericCovHistoryExt)copyFromProto(newHistExt, trendToCopy);
                newHistExt.setEnabled(true);
                point.add(trendNames[1] + QUESTIONMARK, newHistExt);
            }
            else if(trendToCopy instanceof BBooleanIntervalHistoryExt)
            {
                BBooleanIntervalHistoryExt newHistExt = new BBooleanIntervalHistoryExt();
                newHistExt = (BBooleanIntervalHistoryExt)copyFromProto(newHistExt, trendToCopy);
                newHistExt.setEnabled(true);
                point.add(trendNames[1] + QUESTIONMARK, newHistExt);
            }
            else if(trendToCopy instanceof BBooleanCovHistoryExt)
            {
                BBooleanCovHistoryExt newHistExt = new BBooleanCovHistoryExt();
                newHistExt = (BBooleanCovHistoryExt)copyFromProto(newHistExt, trendToCopy);
                newHistExt.setEnabled(true);
                point.add(trendNames[1] + QUESTIONMARK, newHistExt);
            }
            else if(trendToCopy instanceof BEnumIntervalHistoryExt)
            {
                BEnumIntervalHistoryExt newHistExt = new BEnumIntervalHistoryExt();
                newHistExt = (BEnumIntervalHistoryExt)copyFromProto(newHistExt, trendToCopy);
                newHistExt.setEnabled(true);
                point.add(trendNames[1] + QUESTIONMARK, newHistExt);

            }
            else if(trendToCopy instanceof BEnumCovHistoryExt) {
                BEnumCovHistoryExt newHistExt = new BEnumCovHistoryExt();
                newHistExt = (BEnumCovHistoryExt)copyFromProto(newHistExt, trendToCopy);
                newHistExt.setEnabled(true);
                point.add(trendNames[1] + QUESTIONMARK, newHistExt);

            }
            else
            {	System.out.println("Error in type of history extension " + trendToCopy.getType().getTypeInfo().getTypeClassName());

            }
        }
        else if(trendNames[0].equalsIgnoreCase("null"))
        {
            // Builds the same defaults as addDefaultTrendExt: COV history named "Cov" for Boolean
            // and Enum points, interval history named "Interval" for Numeric points. A type that
            // matches none leaves extension null and adds nothing.
            String ptType = point.getType().getTypeName();
            BPointExtension extension = null;
            String name = null;

            if(ptType.indexOf("Boolean") > -1)
            {
                extension = new BBooleanCovHistoryExt();
                name = "Cov";
            }
            else if(ptType.indexOf("Enum") > -1)
            {
                extension = new BEnumCovHistoryExt();
                name = "Cov";
            }
            else if(ptType.indexOf("Numeric") > -1)
            {
                extension = new BNumericIntervalHistoryExt();
                name = "Interval";
            }

            // The history name is a format evaluated relative to the extension:
            // %parent.displayName% is the point's display name, and the first part is taken from
            // three levels up.
            if(extension != null)
            {
                ((BHistoryExt)extension).setHistoryName(BFormat.make("%parent.parent.parent.displayName%" + "/" + "%parent.displayName%" ));
                ((BHistoryExt)extension).setEnabled(true);
                point.add(name + QUESTIONMARK, extension);
            }
        }
    }

    /**
     * Applies one totalizer choice to a point after a write-permission check. A copied extension
     * is named from the prototype name plus "NumericTotalization" or "DiscreteTotalization"; for
     * example, "NumericPoint/Numeric" becomes the slot "NumericNumericTotalization?".
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void makeTotalCommits(String pointOrd, String totalOrd, Context cx)
    {
        BOrd pointTotalOrd = BOrd.make(pointOrd);
        BControlPoint point = (BControlPoint)resolveFor(pointTotalOrd, true, cx);
        point.loadSlots();
        String ptType = point.getType().getTypeName();

        String[] totalNames = totalOrd.split("/");

        // Discrete and numeric totalizers are removed in separate try blocks. A failure among the
        // discrete ones is ignored and the numeric pass still runs, while a failure among the
        // numeric ones simply returns.
        if(totalOrd.contentEquals("RemoveAll"))
        {
            try
            {
                BDiscreteTotalizerExt[] disTotExts = point.getChildren(BDiscreteTotalizerExt.class);
                for(int i = 0; i < disTotExts.length; i++)
                {
                    point.remove(disTotExts[i]);
                }
            } catch (Exception e) { }

            try
            {
                BNumericTotalizerExt[] numTotExts = point.getChildren(BNumericTotalizerExt.class);
                for(int i = 0; i < numTotExts.length; i++)
                {
                    point.remove(numTotExts[i]);
                }
            } catch (Exception e)
            {
                return;
            }
        }
        else if(! totalNames[0].equalsIgnoreCase("null"))
        {
            BOrd ordTotal = BOrd.make("station:|slot:/fxApp/pointExtensionDefaults/" + totalOrd);
            BPointExtension totalToCopy = (BPointExtension)ordTotal.get();

            // Numeric is tested before discrete. A prototype of neither type is only logged and
            // adds nothing, and failures while copying or adding are caught and logged, so the
            // call still returns normally.
            if(totalToCopy instanceof BNumericTotalizerExt)
            {
                try
                {
                    BNumericTotalizerExt newTotExt = new BNumericTotalizerExt();
                    newTotExt = (BNumericTotalizerExt)copyFromProto(newTotExt, totalToCopy);
                    point.add(totalNames[1] + "NumericTotalization" + QUESTIONMARK, newTotExt);
                }
                catch(Exception e)
                {
                    System.out.println("could not add numeric totalizer " +totalToCopy.getName());
                }
            }
            else if(totalToCopy instanceof BDiscreteTotalizerExt)
            {
                try
                {
                    BDiscreteTotalizerExt newTotExt = new BDiscreteTotalizerExt();
                    newTotExt = (BDiscreteTotalizerExt)copyFromProto(newTotExt, totalToCopy);
                    point.add(totalNames[1] + "DiscreteTotalization" + QUESTIONMARK, newTotExt);
                }
                catch(Exception e)
                {
                    System.out.println("could not add discrete totalizer " +totalToCopy.getName());
                }
            }
            else
            {
                System.out.println("Error in type of totalization extension " + totalToCopy.getType().getTypeInfo().getTypeClassName());
            }
        }
        else if(totalNames[0].equalsIgnoreCase("null"))
        {
            // Boolean and Enum points both get a discrete totalizer named "Discrete?", Numeric
            // points a numeric one named "Numeric?", matching addDefaultTotExt.
            if(ptType.indexOf("Boolean") > -1)
            {
                point.add("Discrete" + QUESTIONMARK,new BDiscreteTotalizerExt());
            }
            else if(ptType.indexOf("Enum") > -1)
            {
                point.add("Discrete" + QUESTIONMARK, new BDiscreteTotalizerExt());
            }
            else if(ptType.indexOf("Numeric") > -1)
            {
                point.add("Numeric" + QUESTIONMARK, new BNumericTotalizerExt());
            }
        }
    }

    /**
     * Writes the given name onto the point's proxy extension after a write-permission check. The
     * name is not looked up in the network's policy map here, so callers pass a name taken from
     * getAvailableTuningPolicies.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void makeTuningPolicyCommits(String pointOrd, String tuningPolicyName, Context cx)
    {
        BOrd pointTuningOrd = BOrd.make(pointOrd);
        BControlPoint point = (BControlPoint)resolveFor(pointTuningOrd, true, cx);
        point.loadSlots();
        BProxyExt proxyExt = (BProxyExt) point.getProxyExt();
        proxyExt.setTuningPolicyName(tuningPolicyName);
    }

    /**
     * Assigns a tuning policy to each control point under a point device extension or point
     * folder, choosing it from proxy properties read by name: objectId ("type:number"), propertyId
     * and writeStatus. Analog and binary input and output objects get "HardwareNormalPolicy".
     * Otherwise, writable points reading presentValue get "NetworkInputPolicy", and writable
     * points with object number 3183 or property relinquishDefault get "PersistedSlowPolicy". All
     * other points get "defaultPolicy".
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void setTuningPoliciesDefaults(String ptsOrd, Context cx)
    {
        // points comes from a plain ord.get() and is used when the target is not a folder. ptsObj
        // goes through resolveFor, so a missing write permission throws before any point is
        // changed.
        BPointDeviceExt points = getPointDeviceExtFromOrd(ptsOrd);
        BObject ptsObj = resolveFor(BOrd.make(ptsOrd), true, cx);

        // Only direct children are visited; points inside nested folders are left unchanged by
        // this call.
        BControlPoint[] pts = ((ptsObj instanceof BPointFolder) ? (BComponent)ptsObj : points).getChildren(BControlPoint.class);
        for(int i = 0; i < pts.length; i++ )
        {
            // Points whose proxy is not a BProxyExt are skipped.
            if(pts[i].getProxyExt() instanceof BProxyExt)
            {
                BProxyExt proxyExt = (BProxyExt) pts[i].getProxyExt();
                try
                {
                    // Example: objectId "analogValue:3183", writeStatus "OK" and propertyId
                    // "presentValue" give objectType "analogValue" and objectId "3183". The
                    // hardware test fails, and the presentValue test runs before the 3183 test, so
                    // the point gets "NetworkInputPolicy".
                    String objectType = TextUtil.split(ReflectUtils.getPropertyValue(proxyExt,"objectId").toString(),':')[0];
                    String objectId = TextUtil.split(ReflectUtils.getPropertyValue(proxyExt,"objectId").toString(),':')[1];
                    BDynamicEnum propertyId = (BDynamicEnum)ReflectUtils.getPropertyValue(proxyExt,"propertyId");
                    String writeStatus = ReflectUtils.getPropertyValue(proxyExt,"writeStatus").toString();

                    if(objectType.equals("analogInput") || objectType.equals("analogOutput") || objectType.equals("binaryInput") || objectType.equals("binaryOutput"))
                    {
                        proxyExt.setTuningPolicyName("HardwareNormalPolicy");
                    }
                    else if((writeStatus.equals("OK") || writeStatus.equals("Writable")) && (propertyId.getTag().equals("presentValue")))
                    {
                        proxyExt.setTuningPolicyName("NetworkInputPolicy");
                    }
                    else if((writeStatus.equals("OK") || writeStatus.equals("Writable")) && (objectId.equals("3183") || propertyId.getTag().equals("relinquishDefault")))
                    {
                        proxyExt.setTuningPolicyName("PersistedSlowPolicy");
                    }
                    else
                    {
                        proxyExt.setTuningPolicyName("defaultPolicy");
                    }

                } catch (Exception e)
                {
                    // Any throw above, such as a missing property or a failed split or cast,
                    // leaves the point on "defaultPolicy".
                    proxyExt.setTuningPolicyName("defaultPolicy");
                }
            }
        }
    }

    /**
     * Sets pollFrequency on the point's proxy extension only when that property exists, so proxies
     * without it are left alone. "fast" and "slow" match case-insensitively; any other text,
     * including "normal", sets normal.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void makePollFrequencyCommits(String pointOrd, String pollFreq, Context cx)
    {
        BPollFrequency newPollFreq = BPollFrequency.normal;

        BOrd pointPollFreqOrd = BOrd.make(pointOrd);
        BControlPoint point = (BControlPoint)resolveFor(pointPollFreqOrd, true, cx);
        point.loadSlots();
        BProxyExt proxyExt = (BProxyExt) point.getProxyExt();

        if(ReflectUtils.hasProperty(proxyExt,"pollFrequency"))
        {
            if(pollFreq.equalsIgnoreCase("fast"))
            {
                newPollFreq= BPollFrequency.fast;
                ReflectUtils.setPropertyValue(proxyExt,"pollFrequency",newPollFreq);
            }
            else if(pollFreq.equalsIgnoreCase("slow"))
            {
                newPollFreq = BPollFrequency.slow;
                ReflectUtils.setPropertyValue(proxyExt,"pollFrequency", newPollFreq);
            }
            else
            {
                ReflectUtils.setPropertyValue(proxyExt,"pollFrequency",newPollFreq);
            }

        }
    }

    /**
     * For BACnet points only, adds or removes the "statusFlags" facet. Only "true", in any case,
     * sets it to true; any other text removes that key and keeps the other facets. Points under
     * other devices are unchanged.
     */
    @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box)})
    public static void makeStatusFlagsCommits(String pointOrd, String setStatusFlags, Context cx)
    {
        BOrd pointStatusOrd = BOrd.make(pointOrd);
        BControlPoint point = (BControlPoint)resolveFor(pointStatusOrd, true, cx);
        point.loadSlots();
        BDevice device = getDevice(point);

        if(isBacnetDevice(device))
        {
            if(setStatusFlags.equalsIgnoreCase("true"))
            {
                BFacets currentFacet = point.getFacets();
                // BFacets values are immutable, so a new facets value is built from the current
                // one and written back to the point.
                BFacets newFacet = BFacets.make(currentFacet,"statusFlags", BBoolean.make(true));
                point.setFacets(newFacet);
            }
            else
            {
                BFacets currentFacet = point.getFacets();
                BFacets updatedFacet = BFacets.makeRemove(currentFacet,"statusFlags");
                point.setFacets(updatedFacet);
            }

        }
    }

    /**
     * Adds one alarm extension to a fallback point, with fault and offnormal algorithms chosen by
     * kind code; buildPointExtArray passes only N, B or E. The source-name format is evaluated
     * relative to the extension and joins the name three levels up with the point's display name.
     */
    protected static void addDefaultAlarmExt(BControlPoint point, char ptTypeChar)
    {
        BAlarmSourceExt alarmExt = new BAlarmSourceExt();
        String name = null;
        switch (ptTypeChar)
        {
            case  BOOLEAN:
                alarmExt.setFaultAlgorithm(new BFaultAlgorithm());
                alarmExt.setOffnormalAlgorithm(new BBooleanChangeOfStateAlgorithm());
                name = "Cos";
                break;
            case  ENUM:
                alarmExt.setFaultAlgorithm(new BEnumFaultAlgorithm());
                alarmExt.setOffnormalAlgorithm(new BEnumChangeOfStateAlgorithm());
                name = "Cos";
                break;
            case  NUMERIC:
                alarmExt.setFaultAlgorithm(new BOutOfRangeFaultAlgorithm());
                alarmExt.setOffnormalAlgorithm(new BOutOfRangeAlgorithm());
                name = "OutOfRange";
                break;
            default:
                break;
        }
        alarmExt.setSourceName(BFormat.make("%parent.parent.parent.displayName%" + "/" + "%parent.displayName%"));
        point.add(name,alarmExt);

    }

    /**
     * Adds an enabled history extension to a fallback point: COV history named "Cov" for B and E,
     * interval history named "Interval" for N. Any other code leaves extension null and adds
     * nothing.
     */
    protected static void addDefaultTrendExt(BControlPoint point, char ptTypeChar)
    {
        String name = null;
        BPointExtension extension;
        switch (ptTypeChar)
        {
            case  BOOLEAN:
                extension = new BBooleanCovHistoryExt();
                name = "Cov";
                break;
            case  ENUM:
                extension = new BEnumCovHistoryExt();
                name = "Cov";
                break;
            case  NUMERIC:
                extension = new BNumericIntervalHistoryExt();
                name = "Interval";
                break;
            default:
                extension = null;
                break;
        }
        if (extension != null)
        {
            ((BHistoryExt)extension).setHistoryName(BFormat.make("%parent.parent.parent.displayName%" + "/" + "%parent.displayName%"));
            ((BHistoryExt)extension).setEnabled(true);
            point.add(name, extension);
        }
    }

    /**
     * Adds a totalizer to a fallback point: "Discrete" for B and E, "Numeric" for N. Any other
     * code adds nothing.
     */
    protected static void addDefaultTotExt(BControlPoint point, char ptTypeChar){
        switch (ptTypeChar)
        {
            case  BOOLEAN:
                point.add("Discrete", new BDiscreteTotalizerExt());
                break;
            case  ENUM:
                point.add("Discrete", new BDiscreteTotalizerExt());
                break;
            case  NUMERIC:
                point.add("Numeric", new BNumericTotalizerExt());
                break;
            default:
                break;
        }
    }

    /**
     * Copies every property of proto onto ptExt by name, setting properties that already exist and
     * adding the rest as dynamic slots. Values are deep copies made with newCopy(true), so later
     * edits to either extension do not affect the other. Returns ptExt itself, which callers cast
     * back to its concrete type.
     */
    protected static BPointExtension copyFromProto(BPointExtension ptExt, BPointExtension proto)
    {
        // Loads proto's slots first so that lazily loaded properties appear in the cursor.
        proto.loadSlots();
        SlotCursor<Property> c = proto.getProperties();
        while(c.next())
        {
            String name = c.property().getName();
            BValue value = proto.get(name).newCopy(true);
            Property prop = ptExt.getProperty(name);
            if(prop == null)
                ptExt.add(name, value);
            else
                ptExt.set(name, value);
        }
        return ptExt;
    }

    /**
     * Climbs parents until it reaches a BDeviceNetwork. If there is none, the walk reaches a null
     * parent, the instanceof test fails, the next getParent call throws, and the catch returns
     * null.
     */
    protected static BDeviceNetwork getNetwork(BComponent c)
    {
        try
        {
            BComplex p = c.getParent();
            while(!(p instanceof BDeviceNetwork))
                p = p.getParent();
            return (BDeviceNetwork)p;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Resolves ord with no base object in the caller's context, then requires write access when
     * write is true and read access otherwise, throwing PermissionException if it is missing. The
     * listing methods pass false and every commit method passes true.
     */
    protected static BObject resolveFor(BOrd ord, boolean write, Context cx)
    {
        OrdTarget target = ord.resolve(null, cx);
        if (write ? !target.canWrite() : !target.canRead())
            throw new PermissionException();
        return target.get();
    }

    /**
     * Accepts an ORD to a point device extension or to a point folder, climbing from a folder
     * through getPointDeviceExtFromFolder; any other target gives null.
     */
    protected static BPointDeviceExt getPointDeviceExtFromOrd(String pointsOrd)
    {
        BOrd ptsOrd = BOrd.make(pointsOrd);
        BObject obj = ptsOrd.get();
        if(obj instanceof BPointDeviceExt)
        {
            BPointDeviceExt points = (BPointDeviceExt)obj;
            return points;
        }
        else if (obj instanceof BPointFolder)
        {
            BPointFolder ptsFolder = (BPointFolder)obj;
            BPointDeviceExt points = getPointDeviceExtFromFolder(ptsFolder);
            return points;
        }

        return null;

    }

    /**
     * Recurses upward through nested point folders until it meets a point device extension;
     * returns null if a parent is neither type.
     */
    protected static BPointDeviceExt getPointDeviceExtFromFolder(BPointFolder ptFolder)
    {
        if(ptFolder.getParent() instanceof BPointDeviceExt)
            return (BPointDeviceExt)ptFolder.getParent();
        else if (ptFolder.getParent() instanceof BPointFolder)
            return getPointDeviceExtFromFolder((BPointFolder)ptFolder.getParent());
        return null;
    }

    /**
     * Climbs parents until it reaches a BDevice. If there is none, the null parent makes the next
     * getParent call throw, and the catch returns null.
     */
    protected static BDevice getDevice(BComponent c)
    {
        try
        {
            BComplex p = c.getParent();
            while(!(p instanceof BDevice))
                p = p.getParent();
            return (BDevice)p;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Matches type names through ReflectUtils, so no N2 driver classes are imported. Device types
     * and their point device extension types both count, so callers may pass either.
     */
    protected static boolean isN2Device(BObject obj)
    {
        boolean result = false;

        if (ReflectUtils.isInTypeHierarchy(obj, "JciN2Device") || ReflectUtils.isInTypeHierarchy(obj, "JciN2BDevice") || ReflectUtils.isInTypeHierarchy(obj, "JciN2ODevice") || ReflectUtils.isInTypeHierarchy(obj, "JciS91Device") || ReflectUtils.isInTypeHierarchy(obj, "JciDx9100Device") || ReflectUtils.isInTypeHierarchy(obj, "JciTc9100Device") || ReflectUtils.isInTypeHierarchy(obj, "JciXt9100Device") || ReflectUtils.isInTypeHierarchy(obj, "JciN2TEC3000"))
        {
            result = true;
        }
        else if (ReflectUtils.isInTypeHierarchy(obj, "JciN2PointDeviceExt") || ReflectUtils.isInTypeHierarchy(obj, "JciN2BPointDeviceExt") || ReflectUtils.isInTypeHierarchy(obj, "JciN2OPointDeviceExt") || ReflectUtils.isInTypeHierarchy(obj, "JciS91PointDeviceExt"))
        {
            result = true;
        }
        return result;
    }

    /**
     * Matches Modbus device and point device extension type names by string, the same way
     * isN2Device does.
     */
    protected static boolean isModbusDevice(BObject obj)
    {
        boolean result = false;
        if (ReflectUtils.isInTypeHierarchy(obj, "ModbusAsyncDevice") || ReflectUtils.isInTypeHierarchy(obj, "ModbusSlaveDevice") || ReflectUtils.isInTypeHierarchy(obj, "ModbusTcpDevice") || ReflectUtils.isInTypeHierarchy(obj, "ModbusTcpGatewayDevice") || ReflectUtils.isInTypeHierarchy(obj, "ModbusTcpSlaveDevice"))
        {
            result = true;
        }
        else if (ReflectUtils.isInTypeHierarchy(obj, "ModbusClientPointDeviceExt") || ReflectUtils.isInTypeHierarchy(obj, "ModbusServerPointDeviceExt"))
        {
            result = true;
        }
        return result;
    }

    /**
     * True when the object's type hierarchy includes either BacnetDevice or BacnetPointDeviceExt.
     */
    protected static boolean isBacnetDevice(BObject obj)
    {
        boolean result = false;

        if (ReflectUtils.isInTypeHierarchy(obj, "BacnetDevice"))
        {
            result = true;
        }
        else if (ReflectUtils.isInTypeHierarchy(obj, "BacnetPointDeviceExt"))
        {
            result = true;
        }
        return result;

    }
}
