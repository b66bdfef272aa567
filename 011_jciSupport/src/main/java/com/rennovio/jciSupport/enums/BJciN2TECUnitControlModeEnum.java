/*
 * Defines a frozen Niagara enumeration with three tags, Auto, Cooling and Heating, at ordinals 0,
 * 1 and 2, where Auto is both the first entry and the default. Both make methods return the
 * singletons built from the int constants after looking them up in the range those singletons
 * share.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range =
  {
    @Range("Auto"),
    @Range("Cooling"),
    @Range("Heating")
  },
  defaultValue = "Auto"
)
public final class BJciN2TECUnitControlModeEnum extends BFrozenEnum
{

  public static final int AUTO        = 0;
  public static final int COOLING     = 1;
  public static final int HEATING     = 2;
  
  public static final BJciN2TECUnitControlModeEnum Auto        = new BJciN2TECUnitControlModeEnum(AUTO);
  public static final BJciN2TECUnitControlModeEnum Cooling     = new BJciN2TECUnitControlModeEnum(COOLING);
  public static final BJciN2TECUnitControlModeEnum Heating     = new BJciN2TECUnitControlModeEnum(HEATING);

  public static BJciN2TECUnitControlModeEnum make(int ordinal)
  {
    return (BJciN2TECUnitControlModeEnum)Auto.getRange().get(ordinal, false);
  }
  
  public static BJciN2TECUnitControlModeEnum make(String tag)
  {
    return (BJciN2TECUnitControlModeEnum)Auto.getRange().get(tag);
  }

  // Private, so no code outside this class can add instances beyond the three declared above.
  private BJciN2TECUnitControlModeEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  public static final BJciN2TECUnitControlModeEnum DEFAULT = Auto; 
  public static final Type TYPE = Sys.loadType(BJciN2TECUnitControlModeEnum.class);
  
}
