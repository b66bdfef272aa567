/*
 * Defines the unit control mode as a Niagara frozen enum with Auto at 1, Cooling at 2 and Heating
 * at 3, Auto being the default. make turns a raw ordinal or tag into the matching instance through
 * the range the three instances share. The ints, instances and @Range entries must therefore
 * agree.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Controller Unit Control Mode
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "Auto", ordinal = 1),
    @Range(value = "Cooling", ordinal = 2),
    @Range(value = "Heating", ordinal = 3)
},
defaultValue = "Auto")
public final class BJciBACnetTECUnitControlModeEnum extends BFrozenEnum {

  public static final int AUTO = 1;
  public static final int COOLING = 2;
  public static final int HEATING = 3;

  public static final BJciBACnetTECUnitControlModeEnum Auto = new BJciBACnetTECUnitControlModeEnum(AUTO);
  public static final BJciBACnetTECUnitControlModeEnum Cooling = new BJciBACnetTECUnitControlModeEnum(COOLING);
  public static final BJciBACnetTECUnitControlModeEnum Heating = new BJciBACnetTECUnitControlModeEnum(HEATING);
  
  // make(2) returns Cooling; the lookup goes through Auto's range.
  public static BJciBACnetTECUnitControlModeEnum make(int ordinal) {
    return (BJciBACnetTECUnitControlModeEnum) Auto.getRange().get(ordinal, false);
  }
  
  // make("Heating") returns the ordinal-3 instance.
  public static BJciBACnetTECUnitControlModeEnum make(String tag) {
    return (BJciBACnetTECUnitControlModeEnum) Auto.getRange().get(tag);
  }
  
  private BJciBACnetTECUnitControlModeEnum(int ordinal) {
    super(ordinal);
  }

  // Must stay below Auto, since a simple-name reference before its declaration would not compile.
  public static final BJciBACnetTECUnitControlModeEnum DEFAULT = Auto;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECUnitControlModeEnum.class);
}
