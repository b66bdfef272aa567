/*
 * Maps lowercased enum type names to the Niagara Type of the enum class that stands for each one,
 * so the core parser can build a matching enum from a name. The map is filled once in the
 * constructor, and CoreMaps keeps one shared static instance of it in FX_NIAGARA_ENUM_HASH_MAP.
 * Lookups go through the inherited HashMap get, which compares keys exactly, so a caller must
 * lowercase the name first or it gets null. Because the class is a plain HashMap, entries can
 * still be added or replaced after construction, and every user of the shared instance sees that
 * change.
 */
package com.rennovio.jciCoreParser.imports;

import com.rennovio.jciSupport.enums.BJciLonAlarmTypeEnum;
import com.rennovio.jciSupport.enums.BJciLonBooleanEnum;
import com.rennovio.jciSupport.enums.BJciLonCalendarTypeEnum;
import com.rennovio.jciSupport.enums.BJciLonChillerEnum;
import com.rennovio.jciSupport.enums.BJciLonConfigSourceEnum;
import com.rennovio.jciSupport.enums.BJciLonCurrencyEnum;
import com.rennovio.jciSupport.enums.BJciLonDaysOfWeekEnum;
import com.rennovio.jciSupport.enums.BJciLonDefrostModeEnum;
import com.rennovio.jciSupport.enums.BJciLonDefrostStateEnum;
import com.rennovio.jciSupport.enums.BJciLonDefrostTermEnum;
import com.rennovio.jciSupport.enums.BJciLonDiscreteLevelsEnum;
import com.rennovio.jciSupport.enums.BJciLonEmergEnum;
import com.rennovio.jciSupport.enums.BJciLonEvapEnum;
import com.rennovio.jciSupport.enums.BJciLonExControlEnum;
import com.rennovio.jciSupport.enums.BJciLonFileRequestEnum;
import com.rennovio.jciSupport.enums.BJciLonFileStatusEnum;
import com.rennovio.jciSupport.enums.BJciLonFireIndicatorEnum;
import com.rennovio.jciSupport.enums.BJciLonFireInitEnum;
import com.rennovio.jciSupport.enums.BJciLonFireTestEnum;
import com.rennovio.jciSupport.enums.BJciLonGfciStatusEnum;
import com.rennovio.jciSupport.enums.BJciLonHvacEnum;
import com.rennovio.jciSupport.enums.BJciLonHvacOveridEnum;
import com.rennovio.jciSupport.enums.BJciLonHvacTypeEnum;
import com.rennovio.jciSupport.enums.BJciLonLearnModeEnum;
import com.rennovio.jciSupport.enums.BJciLonMotorStateEnum;
import com.rennovio.jciSupport.enums.BJciLonOccupancyEnum;
import com.rennovio.jciSupport.enums.BJciLonOverrideEnum;
import com.rennovio.jciSupport.enums.BJciLonPriorityLevelEnum;
import com.rennovio.jciSupport.enums.BJciLonRegValUnitEnum;
import com.rennovio.jciSupport.enums.BJciLonSceneConfigEnum;
import com.rennovio.jciSupport.enums.BJciLonSceneEnum;
import com.rennovio.jciSupport.enums.BJciLonSettingEnum;
import com.rennovio.jciSupport.enums.BJciLonTelcomStatesEnum;
import com.rennovio.jciSupport.enums.BJciLonThermModeEnum;
import com.rennovio.jciSupport.enums.BJciLonValveModeEnum;
import com.rennovio.jciSupport.enums.BJciN2AlarmTypeEnum;
import com.rennovio.jciSupport.enums.BJciN2ApplicationModeEnum;
import com.rennovio.jciSupport.enums.BJciN2BoxInputModeEnum;
import com.rennovio.jciSupport.enums.BJciN2BoxModeEnum;
import com.rennovio.jciSupport.enums.BJciN2ComparisonEnum;
import com.rennovio.jciSupport.enums.BJciN2EquipmentTypeEnum;
import com.rennovio.jciSupport.enums.BJciN2FanEquipmentEnum;
import com.rennovio.jciSupport.enums.BJciN2FanTypeEnum;
import com.rennovio.jciSupport.enums.BJciN2HvacModeEnum;
import com.rennovio.jciSupport.enums.BJciN2OccModeEnum;
import com.rennovio.jciSupport.enums.BJciN2OccScheduleEnum;
import com.rennovio.jciSupport.enums.BJciN2OffLowMediumHighEnum;
import com.rennovio.jciSupport.enums.BJciN2OnSlowFastOffEnum;
import com.rennovio.jciSupport.enums.BJciN2OsStrategyEnum;
import com.rennovio.jciSupport.enums.BJciN2OutputModesEnum;
import com.rennovio.jciSupport.enums.BJciN2SetPointTypeEnum;
import com.rennovio.jciSupport.enums.BJciN2TcModeEnum;
import com.rennovio.jciSupport.enums.BJciN2TecFanEnum;
import com.rennovio.jciSupport.enums.BJciN2TecModeEnum;
import com.rennovio.jciSupport.enums.BJciN2TecOccEffEnum;
import com.rennovio.jciSupport.enums.BJciN2TecSeqEnum;
import com.rennovio.jciSupport.enums.BJciN2TecSetPtDeadBandEnum;
import com.rennovio.jciSupport.enums.BJciN2TecStandByTimeEnum;
import com.rennovio.jciSupport.enums.BJciN2TecTempOccTimeEnum;
import com.rennovio.jciSupport.enums.BJciN2TecUnOccTimeEnum;
import com.rennovio.jciSupport.enums.BJciN2UnitTypeEnum;
import com.rennovio.jciSupport.enums.BJciN2UnvtChillerModeEnum;
import com.rennovio.jciSupport.enums.BJciN2UnvtLedEnum;
import com.rennovio.jciSupport.enums.BJciN2UnvtPilotStatusEnum;
import com.rennovio.jciSupport.enums.BJciN2UnvtSaturationEnum;
import com.rennovio.jciSupport.enums.BJciN2VavEquipmentTypeEnum;
import com.rennovio.jciSupport.enums.BJciN2VmaHeatingEnum;
import com.rennovio.jciSupport.enums.BJciVmaOccMode4StatesEnum;
import com.rennovio.jciSupport.enums.BJciVmaOccupancyModeEnum;

import java.util.HashMap;

import javax.baja.sys.Type;

/**
 * HashMap that's used by core parsing to create enums for specific N2 enums.
 * 
 */

public class FxEnumToNiagaraEnumHashMap extends HashMap<String, Type>
{

  /**
   * Constructor for FxEnumToNiagaraEnumHashMap.
   */
  public FxEnumToNiagaraEnumHashMap()
  {
    // Starts from an empty map, so its contents are exactly the pairs put below. A later put with
    // an equal key would replace the earlier value.
    super();
    // Each key is lowercased before it is stored. For example, "AlarmType" is stored as
    // "alarmtype", so get("AlarmType") returns null while get("alarmtype") returns
    // BJciN2AlarmTypeEnum.TYPE. Wrapping the literal in new String creates a new object, but keys
    // are matched by content, so this has no effect on lookups.
    put(new String("AlarmType").toLowerCase(), BJciN2AlarmTypeEnum.TYPE);
    put(new String("AppMode").toLowerCase(), BJciN2ApplicationModeEnum.TYPE);
    put(new String("BoxInputMode").toLowerCase(), BJciN2BoxInputModeEnum.TYPE);
    put(new String("BoxMode").toLowerCase(), BJciN2BoxModeEnum.TYPE);
    // Prefixes and suffixes such as "Enum_" and "_t" stay in the key, so the lookup string must
    // include them too. For example, "Enum_VAVequipmentType" is found only as
    // "enum_vavequipmenttype".
    put(new String("Comparison_t").toLowerCase(), BJciN2ComparisonEnum.TYPE);
    put(new String("Enum_equipmentType").toLowerCase(), BJciN2EquipmentTypeEnum.TYPE);
    put(new String("Enum_unitType").toLowerCase(), BJciN2UnitTypeEnum.TYPE);
    put(new String("Enum_VAVequipmentType").toLowerCase(), BJciN2VavEquipmentTypeEnum.TYPE);
    // Fan keys match only by their full lowercased names, "fan2speed" and "fan4speed". Nothing
    // reads the speed number out of the name; the enum for each comes from this pairing alone.
    put(new String("Fan2Speed").toLowerCase(), BJciN2OnSlowFastOffEnum.TYPE);
    put(new String("Fan4Speed").toLowerCase(), BJciN2OffLowMediumHighEnum.TYPE);
    put(new String("FanEquipment").toLowerCase(), BJciN2FanEquipmentEnum.TYPE);
    put(new String("FanType").toLowerCase(), BJciN2FanTypeEnum.TYPE);
    put(new String("HvacMode").toLowerCase(), BJciN2HvacModeEnum.TYPE);
    put(new String("OccMode").toLowerCase(), BJciN2OccModeEnum.TYPE);
    put(new String("OccSchedule").toLowerCase(), BJciN2OccScheduleEnum.TYPE);
    put(new String("OS_Strategy").toLowerCase(), BJciN2OsStrategyEnum.TYPE);
    put(new String("OutputModes").toLowerCase(), BJciN2OutputModesEnum.TYPE);
    put(new String("SetPointType").toLowerCase(), BJciN2SetPointTypeEnum.TYPE);
    // From here on, SNVT_ names resolve to BJciLon enum types rather than BJciN2 ones, so the
    // prefix of the incoming name decides which enum family is used.
    put(new String("SNVT_alarm_type_t").toLowerCase(), BJciLonAlarmTypeEnum.TYPE);
    put(new String("SNVT_boolean").toLowerCase(), BJciLonBooleanEnum.TYPE);
    put(new String("SNVT_calendar_type_t").toLowerCase(), BJciLonCalendarTypeEnum.TYPE);
    put(new String("SNVT_chiller_t").toLowerCase(), BJciLonChillerEnum.TYPE);
    put(new String("SNVT_config_scr").toLowerCase(), BJciLonConfigSourceEnum.TYPE);
    put(new String("SNVT_currency_t").toLowerCase(), BJciLonCurrencyEnum.TYPE);
    put(new String("SNVT_date_day").toLowerCase(), BJciLonDaysOfWeekEnum.TYPE);
    put(new String("SNVT_defr_mode").toLowerCase(), BJciLonDefrostModeEnum.TYPE);
    put(new String("SNVT_defr_state").toLowerCase(), BJciLonDefrostStateEnum.TYPE);
    put(new String("SNVT_defr_term").toLowerCase(), BJciLonDefrostTermEnum.TYPE);
    put(new String("SNVT_evap_state").toLowerCase(), BJciLonEvapEnum.TYPE);
    put(new String("SNVT_ex_control").toLowerCase(), BJciLonExControlEnum.TYPE);
    put(new String("SNVT_file_req_t").toLowerCase(), BJciLonFileRequestEnum.TYPE);
    put(new String("SNVT_file_status_t").toLowerCase(), BJciLonFileStatusEnum.TYPE);
    put(new String("SNVT_fire_indcte").toLowerCase(), BJciLonFireIndicatorEnum.TYPE);
    put(new String("SNVT_fire_init").toLowerCase(), BJciLonFireInitEnum.TYPE);
    put(new String("SNVT_fire_test").toLowerCase(), BJciLonFireTestEnum.TYPE);
    // The spellings with and without the "_t" suffix both resolve to BJciLonFireTestEnum.TYPE, so
    // either form of the name finds the same enum.
    put(new String("SNVT_fire_test_t").toLowerCase(), BJciLonFireTestEnum.TYPE);
    put(new String("SNVT_gfci_status").toLowerCase(), BJciLonGfciStatusEnum.TYPE);
    put(new String("SNVT_hvac_emerg").toLowerCase(), BJciLonEmergEnum.TYPE);
    put(new String("SNVT_hvac_mode").toLowerCase(), BJciLonHvacEnum.TYPE);
    put(new String("SNVT_hvac_type").toLowerCase(), BJciLonHvacTypeEnum.TYPE);
    put(new String("SNVT_lear_mode_t").toLowerCase(), BJciLonLearnModeEnum.TYPE);
    put(new String("SNVT_lev_disc").toLowerCase(), BJciLonDiscreteLevelsEnum.TYPE);
    put(new String("SNVT_motor_state").toLowerCase(), BJciLonMotorStateEnum.TYPE);
    put(new String("SNVT_occupancy").toLowerCase(), BJciLonOccupancyEnum.TYPE);
    // "SNVT_overid_t" and "SNVT_override" are separate keys for two different types,
    // BJciLonHvacOveridEnum and BJciLonOverrideEnum, so both the spelling and the suffix decide
    // which one is found.
    put(new String("SNVT_overid_t").toLowerCase(), BJciLonHvacOveridEnum.TYPE);
    put(new String("SNVT_override").toLowerCase(), BJciLonOverrideEnum.TYPE);
    put(new String("SNVT_priority_level").toLowerCase(), BJciLonPriorityLevelEnum.TYPE);
    // As with the fire test entries, "snvt_priority_level" and "snvt_priority_level_t" are both
    // keys for the same BJciLonPriorityLevelEnum type.
    put(new String("SNVT_priority_level_t").toLowerCase(), BJciLonPriorityLevelEnum.TYPE);
    put(new String("SNVT_reg_val_unit_t").toLowerCase(), BJciLonRegValUnitEnum.TYPE);
    put(new String("SNVT_scene_config_t").toLowerCase(), BJciLonSceneConfigEnum.TYPE);
    put(new String("SNVT_scene_t").toLowerCase(), BJciLonSceneEnum.TYPE);
    put(new String("SNVT_setting_t").toLowerCase(), BJciLonSettingEnum.TYPE);
    put(new String("SNVT_telecom").toLowerCase(), BJciLonTelcomStatesEnum.TYPE);
    put(new String("SNVT_therm_mode").toLowerCase(), BJciLonThermModeEnum.TYPE);
    put(new String("SNVT_valve_mode").toLowerCase(), BJciLonValveModeEnum.TYPE);
    // These keys are already all lowercase, so toLowerCase leaves them unchanged. They are short
    // names without a prefix, and each resolves to one of the BJciN2 Tc or Tec enums.
    put(new String("tcmode").toLowerCase(), BJciN2TcModeEnum.TYPE);
    put(new String("tecmode").toLowerCase(), BJciN2TecModeEnum.TYPE);
    put(new String("tecfan").toLowerCase(), BJciN2TecFanEnum.TYPE);
    put(new String("tecseq").toLowerCase(),BJciN2TecSeqEnum.TYPE);
    put(new String("tectocct").toLowerCase(),BJciN2TecTempOccTimeEnum.TYPE);
    put(new String("uocctime").toLowerCase(),BJciN2TecUnOccTimeEnum.TYPE);
    put(new String("occeff").toLowerCase(),BJciN2TecOccEffEnum.TYPE);
    put(new String("spdband").toLowerCase(),BJciN2TecSetPtDeadBandEnum.TYPE);
    put(new String("sbytime").toLowerCase(), BJciN2TecStandByTimeEnum.TYPE);
    // UNVT_ names resolve to BJciN2 types, not to the BJciLon types used for the SNVT_ names
    // above, so the U or S prefix selects the enum family.
    put(new String("UNVT_chlr_mode").toLowerCase(), BJciN2UnvtChillerModeEnum.TYPE);
    put(new String("UNVT_led").toLowerCase(), BJciN2UnvtLedEnum.TYPE);
    put(new String("UNVT_pilot_status").toLowerCase(), BJciN2UnvtPilotStatusEnum.TYPE);
    put(new String("UNVT_saturation").toLowerCase(), BJciN2UnvtSaturationEnum.TYPE);
    // "VmaHeating" resolves to a BJciN2 type. The two all-lowercase compound keys after it resolve
    // to BJciVma types, which sit outside both the BJciN2 and BJciLon groups.
    put(new String("VmaHeating").toLowerCase(), BJciN2VmaHeatingEnum.TYPE);
    put(new String("vmacccmode4states").toLowerCase(), BJciVmaOccMode4StatesEnum.TYPE);
    put(new String("vmacccupancymodeenum").toLowerCase(), BJciVmaOccupancyModeEnum.TYPE);

  }
}
