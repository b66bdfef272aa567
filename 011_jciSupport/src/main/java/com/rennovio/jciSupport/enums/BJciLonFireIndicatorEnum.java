/*
 * Defines a frozen Niagara enum of ten values, ordinals 0 to 8 plus -1, each available as an int
 * constant and as a singleton instance. The make methods map an ordinal or a tag back to the
 * instance through the range declared in the annotation, so the annotation and the static fields
 * have to list the same tag and ordinal pairs.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_fire_indcte, as FX Builder files name it.
 * fnNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "fnUndefined", ordinal = 0),
      @Range(value = "fnStrobeU", ordinal = 1),
      @Range(value = "fnStrobeS", ordinal = 2),
      @Range(value = "fnHorn", ordinal = 3),
      @Range(value = "fnChime", ordinal = 4),
      @Range(value = "fnBell", ordinal = 5),
      @Range(value = "fnSounder", ordinal = 6),
      @Range(value = "fnSpeaker", ordinal = 7),
      @Range(value = "fnUniversal", ordinal = 8),
      @Range(value = "fnNul", ordinal = -1)
    },
    defaultValue = "fnNul"
)
public final class BJciLonFireIndicatorEnum extends BFrozenEnum
{
  // Private in a final class, so only the ten static fields below call it.
  private BJciLonFireIndicatorEnum(int ordinal) {
    super(ordinal);
  }

  // Returns the declared instance for an ordinal, for example 3 gives fnHorn and -1 gives fnNul;
  // false keeps the lookup to declared values, so the cast meets only this class.
  public static BJciLonFireIndicatorEnum make(int ordinal)
  {
    // fnUndefined is used only as a handle on the range that all values share.
    return (BJciLonFireIndicatorEnum)fnUndefined.getRange().get(ordinal, false);
  }

  // Tag lookup is by exact text, so "fnStrobeS" gives ordinal 2.
  public static BJciLonFireIndicatorEnum make(String tag) {
    return (BJciLonFireIndicatorEnum)fnUndefined.getRange().get(tag);
  }

  // Ordinal 0 is fnUndefined, which differs from the default; a raw zero maps here, not to fnNul.
  public static final int FN_UNDEFINED = 0;
  public static final BJciLonFireIndicatorEnum fnUndefined = new BJciLonFireIndicatorEnum(FN_UNDEFINED);
  public static final int FN_STROBE_U = 1;
  public static final BJciLonFireIndicatorEnum fnStrobeU = new BJciLonFireIndicatorEnum(FN_STROBE_U);
  public static final int FN_STROBE_S = 2;
  public static final BJciLonFireIndicatorEnum fnStrobeS = new BJciLonFireIndicatorEnum(FN_STROBE_S);
  public static final int FN_HORN = 3;
  public static final BJciLonFireIndicatorEnum fnHorn = new BJciLonFireIndicatorEnum(FN_HORN);
  public static final int FN_CHIME = 4;
  public static final BJciLonFireIndicatorEnum fnChime = new BJciLonFireIndicatorEnum(FN_CHIME);
  public static final int FN_BELL = 5;
  public static final BJciLonFireIndicatorEnum fnBell = new BJciLonFireIndicatorEnum(FN_BELL);
  public static final int FN_SOUNDER = 6;
  public static final BJciLonFireIndicatorEnum fnSounder = new BJciLonFireIndicatorEnum(FN_SOUNDER);
  public static final int FN_SPEAKER = 7;
  public static final BJciLonFireIndicatorEnum fnSpeaker = new BJciLonFireIndicatorEnum(FN_SPEAKER);
  public static final int FN_UNIVERSAL = 8;
  public static final BJciLonFireIndicatorEnum fnUniversal = new BJciLonFireIndicatorEnum(FN_UNIVERSAL);
  // Negative, so it falls outside the 0 to 8 run that the other constants fill without gaps.
  public static final int FN_NUL = -1;
  public static final BJciLonFireIndicatorEnum fnNul = new BJciLonFireIndicatorEnum(FN_NUL);
  // Must stay below fnNul, since a static initializer may not read a field declared later by its
  // simple name.
  public static final BJciLonFireIndicatorEnum DEFAULT = fnNul;

  public Type getType() { return TYPE; }
  // Assigned after every value field, so all ten exist when the type is loaded; getType returns
  // this one object for each instance.
  public static final Type TYPE = Sys.loadType(BJciLonFireIndicatorEnum.class);
}
