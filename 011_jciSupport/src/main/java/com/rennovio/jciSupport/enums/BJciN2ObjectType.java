/*
 * Fixed Niagara enumeration of thirteen object kinds, from unconfigured at ordinal 0 through
 * programmableModuleAccumulator at ordinal 12, defaulting to unconfigured. The int constants
 * repeat the explicit annotation ordinals, build the private instances and serve as case labels in
 * hasSetpoint. Both make methods turn an ordinal or tag into an instance through the range read
 * from unconfigured. hasSetpoint classifies a raw ordinal without building an instance, so callers
 * holding an instance pass its ordinal.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2ObjectType
  *
  */
@NiagaraType

@NiagaraEnum (
        range = {
                @Range(value =        "unconfigured"                   ,  ordinal = 0),
                @Range(value =        "analogInput"                    ,  ordinal = 1),
                @Range(value =        "binaryInput"                    ,  ordinal = 2),
                @Range(value =        "analogOutput"                   ,  ordinal = 3),
                @Range(value =        "binaryOutput"                   ,  ordinal = 4),
                @Range(value =        "analogDataFloat"                ,  ordinal = 5),
                @Range(value =        "analogDataInteger"              ,  ordinal = 6),
                @Range(value =        "binaryData"                     ,  ordinal = 7),
                @Range(value =        "logicResult"                    ,  ordinal = 8),
                @Range(value =        "programmableModuleConstant"     ,  ordinal = 9),
                @Range(value =        "programmableModuleOutput"       , ordinal = 10),
                @Range(value =        "programmableModuleLogic"        , ordinal = 11),
                @Range(value =        "programmableModuleAccumulator"  , ordinal = 12),
        },
        defaultValue = "unconfigured"
)
public final class BJciN2ObjectType extends BFrozenEnum
{

  // Each value must equal the ordinal written beside the matching tag in the annotation.
  // hasSetpoint switches on these numbers, so a mismatch would misclassify object kinds as well as
  // make make resolve the wrong member.
  public static final int UNCONFIGURED                    =  0;
  public static final int ANALOG_INPUT                    =  1;
  public static final int BINARY_INPUT                    =  2;
  public static final int ANALOG_OUTPUT                   =  3;
  public static final int BINARY_OUTPUT                   =  4;
  public static final int ANALOG_DATA_FLOAT               =  5;
  public static final int ANALOG_DATA_INTEGER             =  6;
  public static final int BINARY_DATA                     =  7;
  public static final int LOGIC_RESULT                    =  8;
  public static final int PROGRAMMABLE_MODULE_CONSTANT    =  9;
  public static final int PROGRAMMABLE_MODULE_OUTPUT      = 10;
  public static final int PROGRAMMABLE_MODULE_LOGIC       = 11;
  public static final int PROGRAMMABLE_MODULE_ACCUMULATOR = 12;

  public static final BJciN2ObjectType unconfigured                 = new BJciN2ObjectType(UNCONFIGURED);
  public static final BJciN2ObjectType analogInput                  = new BJciN2ObjectType(ANALOG_INPUT);
  public static final BJciN2ObjectType binaryInput                  = new BJciN2ObjectType(BINARY_INPUT);
  public static final BJciN2ObjectType analogOutput                 = new BJciN2ObjectType(ANALOG_OUTPUT);
  public static final BJciN2ObjectType binaryOutput                 = new BJciN2ObjectType(BINARY_OUTPUT);
  public static final BJciN2ObjectType analogDataFloat              = new BJciN2ObjectType(ANALOG_DATA_FLOAT);
  public static final BJciN2ObjectType analogDataInteger            = new BJciN2ObjectType(ANALOG_DATA_INTEGER);
  public static final BJciN2ObjectType binaryData                   = new BJciN2ObjectType(BINARY_DATA);
  public static final BJciN2ObjectType logicResult                  = new BJciN2ObjectType(LOGIC_RESULT);
  public static final BJciN2ObjectType programmableModuleConstant   = new BJciN2ObjectType(PROGRAMMABLE_MODULE_CONSTANT);
  public static final BJciN2ObjectType programmableModuleOutput     = new BJciN2ObjectType(PROGRAMMABLE_MODULE_OUTPUT);
  public static final BJciN2ObjectType programmableModuleLogic      = new BJciN2ObjectType(PROGRAMMABLE_MODULE_LOGIC);
  public static final BJciN2ObjectType programmableModuleAccumulator =new BJciN2ObjectType(PROGRAMMABLE_MODULE_ACCUMULATOR);

  public static BJciN2ObjectType make(int ordinal)
  {
    // Resolves through the range shared by all thirteen instances; for example make(7) gives
    // binaryData.
    return (BJciN2ObjectType)unconfigured.getRange().get(ordinal, false);
  }

  public static BJciN2ObjectType make(String tag)
  {
    return (BJciN2ObjectType)unconfigured.getRange().get(tag);
  }

  /**
   * @return true if the objectType has a setpoint, otherwise false
   */
  public static boolean hasSetpoint(int objectType)
  {
    // The true branch covers the data objects (analogDataFloat 5, analogDataInteger 6, binaryData
    // 7) and the programmable module constant, logic and accumulator kinds (9, 11, 12). Inputs,
    // outputs, logicResult, programmableModuleOutput and unconfigured fall through. For example
    // hasSetpoint(6) is true and hasSetpoint(10) is false.
    switch(objectType)
    {
      case BJciN2ObjectType.ANALOG_DATA_FLOAT:
      case BJciN2ObjectType.ANALOG_DATA_INTEGER:
      case BJciN2ObjectType.BINARY_DATA:
      case BJciN2ObjectType.PROGRAMMABLE_MODULE_CONSTANT:
      case BJciN2ObjectType.PROGRAMMABLE_MODULE_LOGIC:
      case BJciN2ObjectType.PROGRAMMABLE_MODULE_ACCUMULATOR:
        return true;
    }
    // Reached for every other value, including numbers outside 0 to 12 such as -1, so out-of-range
    // input returns false instead of throwing.
    return false;

  }

  private BJciN2ObjectType(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2ObjectType.class);

  // Declared after the instances so that unconfigured is already set when this field initializes.
  public static final BJciN2ObjectType DEFAULT = unconfigured;
}
