/*
 * Defines a frozen Niagara enum of nineteen values, ordinals 0 through 17 plus -1, each exposed as
 * an int constant and a singleton instance. Instances come from the static fields or from make,
 * which looks an ordinal or tag up in the range declared by the annotation; the fields and the
 * annotation must list the same pairs for the two routes to agree. The default is the -1 value,
 * not ordinal 0.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_hvac_mode, as FX Builder files name it.
 * hvacNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "hvacAuto", ordinal = 0),
      @Range(value = "hvacHeat", ordinal = 1),
      @Range(value = "hvacMrngWrmup", ordinal = 2),
      @Range(value = "hvacCool", ordinal = 3),
      @Range(value = "hvacNightPurge", ordinal = 4),
      @Range(value = "hvacPreCool", ordinal = 5),
      @Range(value = "hvacOff", ordinal = 6),
      @Range(value = "hvacTest", ordinal = 7),
      @Range(value = "hvacEmergHeat", ordinal = 8),
      @Range(value = "hvacFanOnly", ordinal = 9),
      @Range(value = "hvacFreeCool", ordinal = 10),
      @Range(value = "hvacIce", ordinal = 11),
      @Range(value = "hvacMaxHeat", ordinal = 12),
      @Range(value = "hvacEconomy", ordinal = 13),
      @Range(value = "hvacDehumid", ordinal = 14),
      @Range(value = "hvacCalibrate", ordinal = 15),
      @Range(value = "hvacEmergCool", ordinal = 16),
      @Range(value = "hvacEmergSteam", ordinal = 17),
      @Range(value = "hvacNul", ordinal = -1)
    },
    defaultValue = "hvacNul"
)
public final class BJciLonHvacEnum extends BFrozenEnum
{
  // Private, and the class is final, so the nineteen fields below are the only instances.
  private BJciLonHvacEnum(int ordinal) {
    super(ordinal);
  }

  // Resolves an ordinal to its instance, for example 3 gives hvacCool and 17 gives hvacEmergSteam;
  // false limits the lookup to declared values, which the cast relies on.
  public static BJciLonHvacEnum make(int ordinal)
  {
    // hvacAuto is used only as a handle on the range that all values share.
    return (BJciLonHvacEnum)hvacAuto.getRange().get(ordinal, false);
  }

  // Matches the tag text exactly, so "hvacMrngWrmup" must be passed as spelled in the annotation
  // to get ordinal 2.
  public static BJciLonHvacEnum make(String tag) {
    return (BJciLonHvacEnum)hvacAuto.getRange().get(tag);
  }

  // Ordinal 0 is hvacAuto, so a zero read from a raw int maps to auto rather than to the default
  // below.
  public static final int HVAC_AUTO = 0;
  public static final BJciLonHvacEnum hvacAuto = new BJciLonHvacEnum(HVAC_AUTO);
  public static final int HVAC_HEAT = 1;
  public static final BJciLonHvacEnum hvacHeat = new BJciLonHvacEnum(HVAC_HEAT);
  public static final int HVAC_MRNG_WRMUP = 2;
  public static final BJciLonHvacEnum hvacMrngWrmup = new BJciLonHvacEnum(HVAC_MRNG_WRMUP);
  public static final int HVAC_COOL = 3;
  public static final BJciLonHvacEnum hvacCool = new BJciLonHvacEnum(HVAC_COOL);
  public static final int HVAC_NIGHT_PURGE = 4;
  public static final BJciLonHvacEnum hvacNightPurge = new BJciLonHvacEnum(HVAC_NIGHT_PURGE);
  public static final int HVAC_PRE_COOL = 5;
  public static final BJciLonHvacEnum hvacPreCool = new BJciLonHvacEnum(HVAC_PRE_COOL);
  // Off is ordinal 6, not 0, so code that treats zero as off would read hvacAuto instead.
  public static final int HVAC_OFF = 6;
  public static final BJciLonHvacEnum hvacOff = new BJciLonHvacEnum(HVAC_OFF);
  public static final int HVAC_TEST = 7;
  public static final BJciLonHvacEnum hvacTest = new BJciLonHvacEnum(HVAC_TEST);
  public static final int HVAC_EMERG_HEAT = 8;
  public static final BJciLonHvacEnum hvacEmergHeat = new BJciLonHvacEnum(HVAC_EMERG_HEAT);
  public static final int HVAC_FAN_ONLY = 9;
  public static final BJciLonHvacEnum hvacFanOnly = new BJciLonHvacEnum(HVAC_FAN_ONLY);
  public static final int HVAC_FREE_COOL = 10;
  public static final BJciLonHvacEnum hvacFreeCool = new BJciLonHvacEnum(HVAC_FREE_COOL);
  public static final int HVAC_ICE = 11;
  public static final BJciLonHvacEnum hvacIce = new BJciLonHvacEnum(HVAC_ICE);
  public static final int HVAC_MAX_HEAT = 12;
  public static final BJciLonHvacEnum hvacMaxHeat = new BJciLonHvacEnum(HVAC_MAX_HEAT);
  public static final int HVAC_ECONOMY = 13;
  public static final BJciLonHvacEnum hvacEconomy = new BJciLonHvacEnum(HVAC_ECONOMY);
  public static final int HVAC_DEHUMID = 14;
  public static final BJciLonHvacEnum hvacDehumid = new BJciLonHvacEnum(HVAC_DEHUMID);
  public static final int HVAC_CALIBRATE = 15;
  public static final BJciLonHvacEnum hvacCalibrate = new BJciLonHvacEnum(HVAC_CALIBRATE);
  public static final int HVAC_EMERG_COOL = 16;
  public static final BJciLonHvacEnum hvacEmergCool = new BJciLonHvacEnum(HVAC_EMERG_COOL);
  public static final int HVAC_EMERG_STEAM = 17;
  public static final BJciLonHvacEnum hvacEmergSteam = new BJciLonHvacEnum(HVAC_EMERG_STEAM);
  // The only negative ordinal, outside the gap-free 0 to 17 run.
  public static final int HVAC_NUL = -1;
  public static final BJciLonHvacEnum hvacNul = new BJciLonHvacEnum(HVAC_NUL);
  // Names hvacNul directly, so it must stay below that field.
  public static final BJciLonHvacEnum DEFAULT = hvacNul;

  public Type getType() { return TYPE; }
  // Last static field, so all nineteen values exist when the type is loaded; getType returns this
  // one object for every instance.
  public static final Type TYPE = Sys.loadType(BJciLonHvacEnum.class);
}
