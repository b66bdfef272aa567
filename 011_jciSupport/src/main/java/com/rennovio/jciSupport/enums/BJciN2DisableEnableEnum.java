/*
 * Defines a two-value Disable/Enable choice as a Niagara frozen enum, with Disable at 0 and Enable
 * at 1, defaulting to Disable.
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

}, defaultValue = "Disable")
public final class BJciN2DisableEnableEnum extends BFrozenEnum {

  public static final int DISABLE = 0;
  public static final int ENABLE = 1;
  
  // Constant names and tags start with a capital letter as in the annotation, so a tag passed to
  // make(String) is spelled "Enable" or "Disable".
  public static final BJciN2DisableEnableEnum Disable = new BJciN2DisableEnableEnum(DISABLE);
  public static final BJciN2DisableEnableEnum Enable = new BJciN2DisableEnableEnum(ENABLE);

  public static BJciN2DisableEnableEnum make(int ordinal)
  {
    return (BJciN2DisableEnableEnum)Disable.getRange().get(ordinal, false);
  }
  public static BJciN2DisableEnableEnum make(String tag) { return (BJciN2DisableEnableEnum)Disable.getRange().get(tag); }
  
  private BJciN2DisableEnableEnum(int ordinal)
  {
    super(ordinal);
  }

  // Same tags and ordinals as BJciN2EnableDisableEnum; the two types differ only in this default,
  // which is Disable here.
  public static final BJciN2DisableEnableEnum DEFAULT = Disable;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2DisableEnableEnum.class);
  
}
