/*
 * Encodes HVAC emergency modes as a fixed Niagara enum: normal on 0, then pressurize,
 * depressurize, purge, shutdown and fire on 1 to 5, with emergNul on -1 as the default. Each value
 * pairs an int constant with its enum instance, and the int constant can be used in a switch on
 * the ordinal. The make methods map an ordinal or a tag back to the instance through the range
 * reached from emergNormal.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_hvac_emerg, as FX Builder files name it.
 * emergNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "emergNormal", ordinal = 0),
      @Range(value = "emergPressurize", ordinal = 1),
      @Range(value = "emergDepressurize", ordinal = 2),
      @Range(value = "emergPurge", ordinal = 3),
      @Range(value = "emergShutdown", ordinal = 4),
      @Range(value = "emergFire", ordinal = 5),
      @Range(value = "emergNul", ordinal = -1)
    },
    defaultValue = "emergNul"
)
public final class BJciLonEmergEnum extends BFrozenEnum
{
  // Private, so the seven constants are the full set.
  private BJciLonEmergEnum(int ordinal) {
    super(ordinal);
  }

  // make(5) returns emergFire and make(0) returns emergNormal.
  public static BJciLonEmergEnum make(int ordinal)
  {
    // emergNormal is used only as a handle on the range that all values share.
    return (BJciLonEmergEnum)emergNormal.getRange().get(ordinal, false);
  }

  // Looks up by tag, so make("emergPurge") returns emergPurge.
  public static BJciLonEmergEnum make(String tag) {
    return (BJciLonEmergEnum)emergNormal.getRange().get(tag);
  }

  public static final int EMERG_NORMAL = 0;
  public static final BJciLonEmergEnum emergNormal = new BJciLonEmergEnum(EMERG_NORMAL);
  public static final int EMERG_PRESSURIZE = 1;
  public static final BJciLonEmergEnum emergPressurize = new BJciLonEmergEnum(EMERG_PRESSURIZE);
  public static final int EMERG_DEPRESSURIZE = 2;
  public static final BJciLonEmergEnum emergDepressurize = new BJciLonEmergEnum(EMERG_DEPRESSURIZE);
  public static final int EMERG_PURGE = 3;
  public static final BJciLonEmergEnum emergPurge = new BJciLonEmergEnum(EMERG_PURGE);
  public static final int EMERG_SHUTDOWN = 4;
  public static final BJciLonEmergEnum emergShutdown = new BJciLonEmergEnum(EMERG_SHUTDOWN);
  public static final int EMERG_FIRE = 5;
  public static final BJciLonEmergEnum emergFire = new BJciLonEmergEnum(EMERG_FIRE);
  // -1 sits below every real mode, so it never clashes with ordinals 0 to 5.
  public static final int EMERG_NUL = -1;
  public static final BJciLonEmergEnum emergNul = new BJciLonEmergEnum(EMERG_NUL);
  // Declared after emergNul, because the field it reads must already be initialized.
  public static final BJciLonEmergEnum DEFAULT = emergNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonEmergEnum.class);
}
