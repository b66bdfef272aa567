package com.tridium.ace.sys;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.component.ExecOrder;
import com.tridium.ace.enums.BAceLogLevelEnum;
import com.tridium.driver.util.DrUtil;
import com.tridium.util.PxUtil;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(
        name = "objectId",
        type = "int",
        defaultValue = "0",
        override = true,
        flags = 73,
        facets = @Facet(name = "BFacets.MIN", value = "0")
    ),
    @NiagaraProperty(
        name = "appName",
        type = "String",
        defaultValue = "",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_APP_NAME"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"string\""),
            @Facet(name = "AceSystemFacets.LENGTH", value = "32"),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
            @Facet(name = "AceSystemFacets.STRING", value = "true")
        }
    ),
    @NiagaraProperty(
        name = "appVersion",
        type = "String",
        defaultValue = "",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_APP_VERSION"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"string\""),
            @Facet(name = "AceSystemFacets.LENGTH", value = "32"),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
            @Facet(name = "AceSystemFacets.STRING", value = "true")
        }
    ),
    @NiagaraProperty(
        name = "frameworkVersion",
        type = "String",
        defaultValue = "",
        flags = 1,
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_FRAMEWORK_VERSION"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"string\""),
            @Facet(name = "AceSystemFacets.LENGTH", value = "32"),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
            @Facet(name = "AceSystemFacets.STRING", value = "true")
        }
    ),
    @NiagaraProperty(
        name = "scanPeriod",
        type = "int",
        defaultValue = "50",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCAN_PERIOD"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"s32\""),
            @Facet(name = "BFacets.MIN", value = "5"),
            @Facet(name = "BFacets.MAX", value = "10000"),
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "minSleepTime",
        type = "int",
        defaultValue = "20",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MIN_SLEEP_TIME"),
            @Facet(name = "BFacets.MIN", value = "3"),
            @Facet(name = "BFacets.MAX", value = "50"),
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"s32\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "overruns",
        type = "long",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_OVERRUNS"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"s64\""),
        }
    ),
    @NiagaraProperty(
        name = "timeToSteadyState",
        type = "int",
        defaultValue = "0",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_TIME_TO_STEADY_STATE"),
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "BFacets.MIN", value = "0"),
            @Facet(name = "BFacets.MAX", value = "60000"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"s32\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "logLevel",
        type = "BDynamicEnum",
        defaultValue = "BDynamicEnum.make(4, BAceLogLevelEnum.DEFAULT.getRange())",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_LOG_LEVEL"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"u8\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "scansLevel2",
        type = "int",
        defaultValue = "2",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCANS_LEVEL2"),
            @Facet(name = "BFacets.MIN", value = "1"),
            @Facet(name = "BFacets.MAX", value = "100"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"u16\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "scansLevel3",
        type = "int",
        defaultValue = "4",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCANS_LEVEL3"),
            @Facet(name = "BFacets.MIN", value = "1"),
            @Facet(name = "BFacets.MAX", value = "100"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"u16\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "scansLevel4",
        type = "int",
        defaultValue = "8",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCANS_LEVEL4"),
            @Facet(name = "BFacets.MIN", value = "1"),
            @Facet(name = "BFacets.MAX", value = "100"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"u16\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "scanDiagEnable",
        type = "boolean",
        defaultValue = "false",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCAN_DIAG_ENABLE"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"bool\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    ),
    @NiagaraProperty(
        name = "scanTime1",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCAN_TIME1"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "scanTime2",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCAN_TIME2"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "scanTime3",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCAN_TIME3"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "scanTime4",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_SCAN_TIME4"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),    
    @NiagaraProperty(
        name = "maxScanTime1",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MAX_SCAN_TIME1"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "maxScanTime2",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MAX_SCAN_TIME2"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "maxScanTime3",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MAX_SCAN_TIME3"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "maxScanTime4",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MAX_SCAN_TIME4"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "minScanTime1",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MIN_SCAN_TIME1"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "minScanTime2",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MIN_SCAN_TIME2"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "minScanTime3",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MIN_SCAN_TIME3"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "minScanTime4",
        type = "float",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")"),
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_MIN_SCAN_TIME4"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"f32\""),
        }
    ),
    @NiagaraProperty(
        name = "utcOffset",
        type = "int",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_UTC_OFFSET"),
            @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"minute\")"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"s32\"")
        }
    ),
    @NiagaraProperty(
        name = "componentCount",
        type = "int",
        defaultValue = "0",
        flags = 1,
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_COMPONENT_CNT"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"s32\"")
        }
    ),

    @NiagaraProperty(
        name = "autoForceOrder",
        type = "boolean",
        defaultValue = "true",
        facets = {
            @Facet(name = "AceSystemFacets.PID", value = "SLOT_AUTO_FORCE_ORDER"),
            @Facet(name = "AceSystemFacets.TYPE", value = "\"bool\""),
            @Facet(name = "AceSystemFacets.CONFIG", value = "true"),
        }
    )

})
@NiagaraAction(
    name = "forceExeOrder"
)
public class BAceApp
    extends BAceComponent
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    /** Slot for the overridden {@code objectId} property. */
    @Generated
    public static final Property objectId = newProperty(73, 0, BFacets.make("min", 0));

    public static final int SLOT_APP_NAME = 2;

    /** Slot for the {@code appName} property. */
    @Generated
    public static final Property appName = newProperty(0, "", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_APP_NAME), BFacets.make("type", "string")), BFacets.make("length", 32)), BFacets.make("config", true)), BFacets.make("string", true)));

    /**
     * Get the {@code appName} property.
     * @see #appName
     */
    @Generated // modify getter
    public String getAppName() { return getString(appName); }

    /**
     * Set the {@code appName} property.
     * @see #appName
     */
    @Generated // modify setter
    public void setAppName(String v) { setString(appName, v, null); }

    // 3
    public static final int SLOT_APP_VERSION = 3;

    /** Slot for the {@code appVersion} property. */
    @Generated
    public static final Property appVersion = newProperty(0, "", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_APP_VERSION), BFacets.make("type", "string")), BFacets.make("length", 32)), BFacets.make("config", true)), BFacets.make("string", true)));

    /**
     * Get the {@code appVersion} property.
     * @see #appVersion
     */
    @Generated // modify getter
    public String getAppVersion() { return getString(appVersion); }

    /**
     * Set the {@code appVersion} property.
     * @see #appVersion
     */
    @Generated // modify setter
    public void setAppVersion(String v) { setString(appVersion, v, null); }

    // 4
    public static final int SLOT_FRAMEWORK_VERSION = 4;

    /** Slot for the {@code frameworkVersion} property. */
    @Generated
    public static final Property frameworkVersion = newProperty(1, "", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_FRAMEWORK_VERSION), BFacets.make("type", "string")), BFacets.make("length", 32)), BFacets.make("config", true)), BFacets.make("string", true)));

    /**
     * Get the {@code frameworkVersion} property.
     * @see #frameworkVersion
     */
    @Generated // modify getter
    public String getFrameworkVersion() { return getString(frameworkVersion); }

    /**
     * Set the {@code frameworkVersion} property.
     * @see #frameworkVersion
     */
    @Generated // modify setter
    public void setFrameworkVersion(String v) { setString(frameworkVersion, v, null); }

    // 5
    public static final int SLOT_SCAN_PERIOD = 5;

    /** Slot for the {@code scanPeriod} property. */
    @Generated
    public static final Property scanPeriod = newProperty(0, 50, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_SCAN_PERIOD), BFacets.make("type", "s32")), BFacets.make("min", 5)), BFacets.make("max", 10000)), BFacets.make("units", BUnit.getUnit("millisecond"))), BFacets.make("config", true)));

    /**
     * Get the {@code scanPeriod} property.
     * @see #scanPeriod
     */
    @Generated // modify getter
    public int getScanPeriod() { return getInt(scanPeriod); }

    /**
     * Set the {@code scanPeriod} property.
     * @see #scanPeriod
     */
    @Generated // modify setter
    public void setScanPeriod(int v) { setInt(scanPeriod, v, null); }

    // 6
    public static final int SLOT_MIN_SLEEP_TIME = 6;

    /** Slot for the {@code minSleepTime} property. */
    @Generated
    public static final Property minSleepTime = newProperty(0, 20, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_MIN_SLEEP_TIME), BFacets.make("min", 3)), BFacets.make("max", 50)), BFacets.make("units", BUnit.getUnit("millisecond"))), BFacets.make("type", "s32")), BFacets.make("config", true)));

    /**
     * Get the {@code minSleepTime} property.
     * @see #minSleepTime
     */
    @Generated // modify getter
    public int getMinSleepTime() { return getInt(minSleepTime); }

    /**
     * Set the {@code minSleepTime} property.
     * @see #minSleepTime
     */
    @Generated // modify setter
    public void setMinSleepTime(int v) { setInt(minSleepTime, v, null); }

    // 7
    public static final int SLOT_OVERRUNS = 7;

    /** Slot for the {@code overruns} property. */
    @Generated
    public static final Property overruns = newProperty(1, 0, BFacets.make(BFacets.make("pId", SLOT_OVERRUNS), BFacets.make("type", "s64")));

    /**
     * Get the {@code overruns} property.
     * @see #overruns
     */
    @Generated // modify getter
    public long getOverruns() { return getLong(overruns); }

    /**
     * Set the {@code overruns} property.
     * @see #overruns
     */
    @Generated // modify setter
    public void setOverruns(long v) { setLong(overruns, v, null); }

    // 8
    public static final int SLOT_TIME_TO_STEADY_STATE = 8;

    /** Slot for the {@code timeToSteadyState} property. */
    @Generated
    public static final Property timeToSteadyState = newProperty(0, 0, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_TIME_TO_STEADY_STATE), BFacets.make("units", BUnit.getUnit("millisecond"))), BFacets.make("min", 0)), BFacets.make("max", 60000)), BFacets.make("type", "s32")), BFacets.make("config", true)));

    /**
     * Get the {@code timeToSteadyState} property.
     * @see #timeToSteadyState
     */
    @Generated // modify getter
    public int getTimeToSteadyState() { return getInt(timeToSteadyState); }

    /**
     * Set the {@code timeToSteadyState} property.
     * @see #timeToSteadyState
     */
    @Generated // modify setter
    public void setTimeToSteadyState(int v) { setInt(timeToSteadyState, v, null); }

    // 9
    public static final int SLOT_LOG_LEVEL = 9;

    /** Slot for the {@code logLevel} property. */
    @Generated
    public static final Property logLevel = newProperty(0, BDynamicEnum.make(4, BAceLogLevelEnum.DEFAULT.getRange()), BFacets.make(BFacets.make(BFacets.make("pId", SLOT_LOG_LEVEL), BFacets.make("type", "u8")), BFacets.make("config", true)));

    /**
     * Get the {@code logLevel} property.
     * @see #logLevel
     */
    @Generated // modify getter
    public BDynamicEnum getLogLevel() { return (BDynamicEnum)get(logLevel); }

    /**
     * Set the {@code logLevel} property.
     * @see #logLevel
     */
    @Generated // modify setter
    public void setLogLevel(BDynamicEnum v) { set(logLevel, v, null); }

    // 10
    public static final int SLOT_SCANS_LEVEL2 = 10;

    /** Slot for the {@code scansLevel2} property. */
    @Generated
    public static final Property scansLevel2 = newProperty(0, 2, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_SCANS_LEVEL2), BFacets.make("min", 1)), BFacets.make("max", 100)), BFacets.make("type", "u16")), BFacets.make("config", true)));

    /**
     * Get the {@code scansLevel2} property.
     * @see #scansLevel2
     */
    @Generated // modify getter
    public int getScansLevel2() { return getInt(scansLevel2); }

    /**
     * Set the {@code scansLevel2} property.
     * @see #scansLevel2
     */
    @Generated // modify setter
    public void setScansLevel2(int v) { setInt(scansLevel2, v, null); }

    // 11
    public static final int SLOT_SCANS_LEVEL3 = 11;

    /** Slot for the {@code scansLevel3} property. */
    @Generated
    public static final Property scansLevel3 = newProperty(0, 4, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_SCANS_LEVEL3), BFacets.make("min", 1)), BFacets.make("max", 100)), BFacets.make("type", "u16")), BFacets.make("config", true)));

    /**
     * Get the {@code scansLevel3} property.
     * @see #scansLevel3
     */
    @Generated // modify getter
    public int getScansLevel3() { return getInt(scansLevel3); }

    /**
     * Set the {@code scansLevel3} property.
     * @see #scansLevel3
     */
    @Generated // modify setter
    public void setScansLevel3(int v) { setInt(scansLevel3, v, null); }

    // 12
    public static final int SLOT_SCANS_LEVEL4 = 12;

    /** Slot for the {@code scansLevel4} property. */
    @Generated
    public static final Property scansLevel4 = newProperty(0, 8, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_SCANS_LEVEL4), BFacets.make("min", 1)), BFacets.make("max", 100)), BFacets.make("type", "u16")), BFacets.make("config", true)));

    /**
     * Get the {@code scansLevel4} property.
     * @see #scansLevel4
     */
    @Generated // modify getter
    public int getScansLevel4() { return getInt(scansLevel4); }

    /**
     * Set the {@code scansLevel4} property.
     * @see #scansLevel4
     */
    @Generated // modify setter
    public void setScansLevel4(int v) { setInt(scansLevel4, v, null); }

    // 13
    public static final int SLOT_SCAN_DIAG_ENABLE = 13;

    /** Slot for the {@code scanDiagEnable} property. */
    @Generated
    public static final Property scanDiagEnable = newProperty(0, false, BFacets.make(BFacets.make(BFacets.make("pId", SLOT_SCAN_DIAG_ENABLE), BFacets.make("type", "bool")), BFacets.make("config", true)));

    /**
     * Get the {@code scanDiagEnable} property.
     * @see #scanDiagEnable
     */
    @Generated // modify getter
    public boolean getScanDiagEnable() { return getBoolean(scanDiagEnable); }

    /**
     * Set the {@code scanDiagEnable} property.
     * @see #scanDiagEnable
     */
    @Generated // modify setter
    public void setScanDiagEnable(boolean v) { setBoolean(scanDiagEnable, v, null); }

    // 14
    public static final int SLOT_SCAN_TIME1 = 14;

    /** Slot for the {@code scanTime1} property. */
    @Generated
    public static final Property scanTime1 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_SCAN_TIME1)), BFacets.make("type", "f32")));

    /**
     * Get the {@code scanTime1} property.
     * @see #scanTime1
     */
    @Generated // modify getter
    public float getScanTime1() { return getFloat(scanTime1); }

    /**
     * Set the {@code scanTime1} property.
     * @see #scanTime1
     */
    @Generated // modify setter
    public void setScanTime1(float v) { setFloat(scanTime1, v, null); }

    // 15
    public static final int SLOT_SCAN_TIME2 = 15;

    /** Slot for the {@code scanTime2} property. */
    @Generated
    public static final Property scanTime2 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_SCAN_TIME2)), BFacets.make("type", "f32")));

    /**
     * Get the {@code scanTime2} property.
     * @see #scanTime2
     */
    @Generated // modify getter
    public float getScanTime2() { return getFloat(scanTime2); }

    /**
     * Set the {@code scanTime2} property.
     * @see #scanTime2
     */
    @Generated // modify setter
    public void setScanTime2(float v) { setFloat(scanTime2, v, null); }

    // 16
    public static final int SLOT_SCAN_TIME3 = 16;

    /** Slot for the {@code scanTime3} property. */
    @Generated
    public static final Property scanTime3 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_SCAN_TIME3)), BFacets.make("type", "f32")));

    /**
     * Get the {@code scanTime3} property.
     * @see #scanTime3
     */
    @Generated // modify getter
    public float getScanTime3() { return getFloat(scanTime3); }

    /**
     * Set the {@code scanTime3} property.
     * @see #scanTime3
     */
    @Generated // modify setter
    public void setScanTime3(float v) { setFloat(scanTime3, v, null); }

    // 17
    public static final int SLOT_SCAN_TIME4 = 17;

    /** Slot for the {@code scanTime4} property. */
    @Generated
    public static final Property scanTime4 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_SCAN_TIME4)), BFacets.make("type", "f32")));

    /**
     * Get the {@code scanTime4} property.
     * @see #scanTime4
     */
    @Generated // modify getter
    public float getScanTime4() { return getFloat(scanTime4); }

    /**
     * Set the {@code scanTime4} property.
     * @see #scanTime4
     */
    @Generated // modify setter
    public void setScanTime4(float v) { setFloat(scanTime4, v, null); }

    // 18
    public static final int SLOT_MAX_SCAN_TIME1 = 18;

    /** Slot for the {@code maxScanTime1} property. */
    @Generated
    public static final Property maxScanTime1 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MAX_SCAN_TIME1)), BFacets.make("type", "f32")));

    /**
     * Get the {@code maxScanTime1} property.
     * @see #maxScanTime1
     */
    @Generated // modify getter
    public float getMaxScanTime1() { return getFloat(maxScanTime1); }

    /**
     * Set the {@code maxScanTime1} property.
     * @see #maxScanTime1
     */
    @Generated // modify setter
    public void setMaxScanTime1(float v) { setFloat(maxScanTime1, v, null); }

    // 19
    public static final int SLOT_MAX_SCAN_TIME2 = 19;

    /** Slot for the {@code maxScanTime2} property. */
    @Generated
    public static final Property maxScanTime2 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MAX_SCAN_TIME2)), BFacets.make("type", "f32")));

    /**
     * Get the {@code maxScanTime2} property.
     * @see #maxScanTime2
     */
    @Generated // modify getter
    public float getMaxScanTime2() { return getFloat(maxScanTime2); }

    /**
     * Set the {@code maxScanTime2} property.
     * @see #maxScanTime2
     */
    @Generated // modify setter
    public void setMaxScanTime2(float v) { setFloat(maxScanTime2, v, null); }

    // 20
    public static final int SLOT_MAX_SCAN_TIME3 = 20;

    /** Slot for the {@code maxScanTime3} property. */
    @Generated
    public static final Property maxScanTime3 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MAX_SCAN_TIME3)), BFacets.make("type", "f32")));

    /**
     * Get the {@code maxScanTime3} property.
     * @see #maxScanTime3
     */
    @Generated // modify getter
    public float getMaxScanTime3() { return getFloat(maxScanTime3); }

    /**
     * Set the {@code maxScanTime3} property.
     * @see #maxScanTime3
     */
    @Generated // modify setter
    public void setMaxScanTime3(float v) { setFloat(maxScanTime3, v, null); }

    // 21
    public static final int SLOT_MAX_SCAN_TIME4 = 21;

    /** Slot for the {@code maxScanTime4} property. */
    @Generated
    public static final Property maxScanTime4 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MAX_SCAN_TIME4)), BFacets.make("type", "f32")));

    /**
     * Get the {@code maxScanTime4} property.
     * @see #maxScanTime4
     */
    @Generated // modify getter
    public float getMaxScanTime4() { return getFloat(maxScanTime4); }

    /**
     * Set the {@code maxScanTime4} property.
     * @see #maxScanTime4
     */
    @Generated // modify setter
    public void setMaxScanTime4(float v) { setFloat(maxScanTime4, v, null); }

    // 22
    public static final int SLOT_MIN_SCAN_TIME1 = 22;

    /** Slot for the {@code minScanTime1} property. */
    @Generated
    public static final Property minScanTime1 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MIN_SCAN_TIME1)), BFacets.make("type", "f32")));

    /**
     * Get the {@code minScanTime1} property.
     * @see #minScanTime1
     */
    @Generated // modify getter
    public float getMinScanTime1() { return getFloat(minScanTime1); }

    /**
     * Set the {@code minScanTime1} property.
     * @see #minScanTime1
     */
    @Generated // modify setter
    public void setMinScanTime1(float v) { setFloat(minScanTime1, v, null); }

    // 23
    public static final int SLOT_MIN_SCAN_TIME2 = 23;

    /** Slot for the {@code minScanTime2} property. */
    @Generated
    public static final Property minScanTime2 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MIN_SCAN_TIME2)), BFacets.make("type", "f32")));

    /**
     * Get the {@code minScanTime2} property.
     * @see #minScanTime2
     */
    @Generated // modify getter
    public float getMinScanTime2() { return getFloat(minScanTime2); }

    /**
     * Set the {@code minScanTime2} property.
     * @see #minScanTime2
     */
    @Generated // modify setter
    public void setMinScanTime2(float v) { setFloat(minScanTime2, v, null); }

    // 24
    public static final int SLOT_MIN_SCAN_TIME3 = 24;

    /** Slot for the {@code minScanTime3} property. */
    @Generated
    public static final Property minScanTime3 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MIN_SCAN_TIME3)), BFacets.make("type", "f32")));

    /**
     * Get the {@code minScanTime3} property.
     * @see #minScanTime3
     */
    @Generated // modify getter
    public float getMinScanTime3() { return getFloat(minScanTime3); }

    /**
     * Set the {@code minScanTime3} property.
     * @see #minScanTime3
     */
    @Generated // modify setter
    public void setMinScanTime3(float v) { setFloat(minScanTime3, v, null); }

    // 25
    public static final int SLOT_MIN_SCAN_TIME4 = 25;

    /** Slot for the {@code minScanTime4} property. */
    @Generated
    public static final Property minScanTime4 = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("units", BUnit.getUnit("millisecond")), BFacets.make("pId", SLOT_MIN_SCAN_TIME4)), BFacets.make("type", "f32")));

    /**
     * Get the {@code minScanTime4} property.
     * @see #minScanTime4
     */
    @Generated // modify getter
    public float getMinScanTime4() { return getFloat(minScanTime4); }

    /**
     * Set the {@code minScanTime4} property.
     * @see #minScanTime4
     */
    @Generated // modify setter
    public void setMinScanTime4(float v) { setFloat(minScanTime4, v, null); }

    // 26
    public static final int SLOT_UTC_OFFSET = 26;

    /** Slot for the {@code utcOffset} property. */
    @Generated
    public static final Property utcOffset = newProperty(1, 0, BFacets.make(BFacets.make(BFacets.make("pId", SLOT_UTC_OFFSET), BFacets.make("units", BUnit.getUnit("minute"))), BFacets.make("type", "s32")));

    /**
     * Get the {@code utcOffset} property.
     * @see #utcOffset
     */
    @Generated // modify getter
    public int getUtcOffset() { return getInt(utcOffset); }

    /**
     * Set the {@code utcOffset} property.
     * @see #utcOffset
     */
    @Generated // modify setter
    public void setUtcOffset(int v) { setInt(utcOffset, v, null); }

    // 27
    public static final int SLOT_COMPONENT_CNT = 27;

    /** Slot for the {@code componentCount} property. */
    @Generated
    public static final Property componentCount = newProperty(1, 0, BFacets.make(BFacets.make("pId", SLOT_COMPONENT_CNT), BFacets.make("type", "s32")));

    /**
     * Get the {@code componentCount} property.
     * @see #componentCount
     */
    @Generated // modify getter
    public int getComponentCount() { return getInt(componentCount); }

    /**
     * Set the {@code componentCount} property.
     * @see #componentCount
     */
    @Generated // modify setter
    public void setComponentCount(int v) { setInt(componentCount, v, null); }

    //28
    public static final int SLOT_AUTO_FORCE_ORDER = 28;

    /** Slot for the {@code autoForceOrder} property. */
    @Generated
    public static final Property autoForceOrder = newProperty(0, true, BFacets.make(BFacets.make(BFacets.make("pId", SLOT_AUTO_FORCE_ORDER), BFacets.make("type", "bool")), BFacets.make("config", true)));

    /**
     * Get the {@code autoForceOrder} property.
     * @see #autoForceOrder
     */
    @Generated // modify getter
    public boolean getAutoForceOrder() { return getBoolean(autoForceOrder); }

    /**
     * Set the {@code autoForceOrder} property.
     * @see #autoForceOrder
     */
    @Generated // modify setter
    public void setAutoForceOrder(boolean v) { setBoolean(autoForceOrder, v, null); }

    // 29
    public static final int SLOT_SAVE = 29;

    // 30
    public static final int SLOT_QUIT = 30;

    // 31
    public static final int SLOT_RESTART = 31;

    // 32
    public static final int SLOT_REBOOT = 32;

    // 33
    public static final int SLOT_PAUSE = 33;

    // 34
    public static final int SLOT_RESUME = 34;

    // 35
    public static final int SLOT_SCAN_ONCE = 35;

    /** Slot for the {@code forceExeOrder} action. */
    @Generated
    public static final Action forceExeOrder = newAction(0, null);

    /**
     * Invoke the {@code forceExeOrder} action.
     * @see #forceExeOrder
     */
    @Generated // modify action
    public void forceExeOrder() { invoke(forceExeOrder, null, null); }

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BAceApp.class);

    public String getAceTypeName() { return "App"; }
    public String getAceKitName() { return "core.sys"; }

    public boolean isParentLegal(BComponent parent)
    { return (parent instanceof BAceDevice) || (parent instanceof BAceFolder); }

    //////////////////////////////////////////////////////////////////
    // Agents
    //////////////////////////////////////////////////////////////////

    public AgentList getAgents(Context cx)
    {
        AgentList agents = super.getAgents(cx);
        agents.toTop("ace:AceWireSheet");
        return PxUtil.movePxViewsToTop(agents);
    }

  public void doForceExeOrder()
  {
      BAceComponent[] comps = (BAceComponent[])DrUtil.getDecendantsByClass(this, BAceComponent.class);
      // Object ids can only be reassigned while the app is not running
      if (!isRunning())
      {
          setObjectId(0);
          for (int i = 0; i < comps.length; ++i)
          {
              comps[i].setObjectId(i+1);
          }
      }
      ExecOrder.sort(comps, true);
  }

  public void autoOrder()
  {
      if(!getAutoForceOrder()) return;
      ExecOrder.sort(this, true);
  }

    public int getObjectId() { return 0; }
    public String getAceComponentName() { return "App"; }

    public boolean isAceApp() { return true; }
    public String getAceFullPathName() { return "."; }

    /** Number of ACE components in this app, counting the app itself. */
    public int getComponentCnt()
    {
        BAceComponent[] comps = (BAceComponent[])DrUtil.getDecendantsByClass(this, BAceComponent.class);
        return comps.length + 1;
    }


    public static BAceApp DEFAULT = new BAceApp();
}
