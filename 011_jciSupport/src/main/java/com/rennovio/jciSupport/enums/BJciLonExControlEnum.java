package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_ex_control, as FX Builder files name it.
 * exControlNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "exControlNone", ordinal = 0),
      @Range(value = "exControlOther", ordinal = 1),
      @Range(value = "exControlThisAddr", ordinal = 2),
      @Range(value = "exControlNul", ordinal = -1)
    },
    defaultValue = "exControlNul"
)
public final class BJciLonExControlEnum extends BFrozenEnum
{
  private BJciLonExControlEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonExControlEnum make(int ordinal)
  {
    // exControlNone is used only as a handle on the range that all values share.
    return (BJciLonExControlEnum)exControlNone.getRange().get(ordinal, false);
  }

  public static BJciLonExControlEnum make(String tag) {
    return (BJciLonExControlEnum)exControlNone.getRange().get(tag);
  }

  public static final int EX_CONTROL_NONE = 0;
  public static final BJciLonExControlEnum exControlNone = new BJciLonExControlEnum(EX_CONTROL_NONE);
  public static final int EX_CONTROL_OTHER = 1;
  public static final BJciLonExControlEnum exControlOther = new BJciLonExControlEnum(EX_CONTROL_OTHER);
  public static final int EX_CONTROL_THIS_ADDR = 2;
  public static final BJciLonExControlEnum exControlThisAddr = new BJciLonExControlEnum(EX_CONTROL_THIS_ADDR);
  public static final int EX_CONTROL_NUL = -1;
  public static final BJciLonExControlEnum exControlNul = new BJciLonExControlEnum(EX_CONTROL_NUL);
  public static final BJciLonExControlEnum DEFAULT = exControlNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonExControlEnum.class);
}
