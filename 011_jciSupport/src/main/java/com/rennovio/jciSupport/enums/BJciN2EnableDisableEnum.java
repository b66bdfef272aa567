/*
 * Defines the same two Disable/Enable values as BJciN2DisableEnableEnum, with Disable at 0 and
 * Enable at 1. It is a separate Niagara frozen enum whose default is Enable.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
  @Range(value = "Disable", ordinal = 0), 
  @Range(value = "Enable", ordinal = 1)

}, defaultValue = "Enable")
public final class BJciN2EnableDisableEnum extends BFrozenEnum {

  public static final int DISABLE = 0;
  public static final int ENABLE = 1;
  
  public static final BJciN2EnableDisableEnum Disable = new BJciN2EnableDisableEnum(DISABLE);
  public static final BJciN2EnableDisableEnum Enable = new BJciN2EnableDisableEnum(ENABLE);

  public static BJciN2EnableDisableEnum make(int ordinal)
  {
    // Lookups go through Disable's range even though DEFAULT is Enable, so make(1) returns Enable.
    return (BJciN2EnableDisableEnum)Disable.getRange().get(ordinal, false);
  }
  public static BJciN2EnableDisableEnum make(String tag) { return (BJciN2EnableDisableEnum)Disable.getRange().get(tag); }
  
  private BJciN2EnableDisableEnum(int ordinal)
  {
    super(ordinal);
  }

  
  // Matches the annotation's defaultValue of Enable at ordinal 1, which is what sets this type
  // apart from the Disable-defaulting one.
  public static final BJciN2EnableDisableEnum DEFAULT = Enable;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2EnableDisableEnum.class);
  
}
