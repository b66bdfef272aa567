/*
 * Defines a frozen Niagara enum of eighteen values: ordinals 0 through 16 without gaps, and -1 for
 * the default. Every value exists twice over, as an int constant usable in switch statements and
 * as a singleton instance, and the two make methods turn either an ordinal or a tag back into that
 * instance through the range in the annotation. Adding a value means adding a matching Range entry
 * as well as the constant pair, or make will not find it.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_fire_init, as FX Builder files name it.
 * fiNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "fiUndefined", ordinal = 0),
      @Range(value = "fiThermalFixed", ordinal = 1),
      @Range(value = "fiSmokeIon", ordinal = 2),
      @Range(value = "fiMultiIonThermal", ordinal = 3),
      @Range(value = "fiSmokePhoto", ordinal = 4),
      @Range(value = "fiMultiPhotoThermal", ordinal = 5),
      @Range(value = "fiMultiPhotoIon", ordinal = 6),
      @Range(value = "fiMultiPhotoIonThermal", ordinal = 7),
      @Range(value = "fiThermalRor", ordinal = 8),
      @Range(value = "fiMultiThermalRor", ordinal = 9),
      @Range(value = "fiManualPull", ordinal = 10),
      @Range(value = "fiWaterFlow", ordinal = 11),
      @Range(value = "fiWaterFlowTamper", ordinal = 12),
      @Range(value = "fiStatusOnly", ordinal = 13),
      @Range(value = "fiManualCall", ordinal = 14),
      @Range(value = "fiFiremanCall", ordinal = 15),
      @Range(value = "fiUniveral", ordinal = 16),
      @Range(value = "fiNul", ordinal = -1)
    },
    defaultValue = "fiNul"
)
public final class BJciLonFireInitEnum extends BFrozenEnum
{
  // Private, and the class is final, so only the eighteen fields below create instances.
  private BJciLonFireInitEnum(int ordinal) {
    super(ordinal);
  }

  // Resolves an ordinal, for example 10 gives fiManualPull and -1 gives fiNul; the false argument
  // limits the lookup to declared values, which the cast to this class relies on.
  public static BJciLonFireInitEnum make(int ordinal)
  {
    // fiUndefined is used only as a handle on the range that all values share.
    return (BJciLonFireInitEnum)fiUndefined.getRange().get(ordinal, false);
  }

  // Matches the tag text exactly, so callers must pass the spelling used in the annotation, such
  // as "fiWaterFlowTamper" for ordinal 12.
  public static BJciLonFireInitEnum make(String tag) {
    return (BJciLonFireInitEnum)fiUndefined.getRange().get(tag);
  }

  // The int constants and the annotation ordinals must agree pair by pair; the range, not these
  // ints, is what make consults.
  public static final int FI_UNDEFINED = 0;
  public static final BJciLonFireInitEnum fiUndefined = new BJciLonFireInitEnum(FI_UNDEFINED);
  public static final int FI_THERMAL_FIXED = 1;
  public static final BJciLonFireInitEnum fiThermalFixed = new BJciLonFireInitEnum(FI_THERMAL_FIXED);
  public static final int FI_SMOKE_ION = 2;
  public static final BJciLonFireInitEnum fiSmokeIon = new BJciLonFireInitEnum(FI_SMOKE_ION);
  public static final int FI_MULTI_ION_THERMAL = 3;
  public static final BJciLonFireInitEnum fiMultiIonThermal = new BJciLonFireInitEnum(FI_MULTI_ION_THERMAL);
  public static final int FI_SMOKE_PHOTO = 4;
  public static final BJciLonFireInitEnum fiSmokePhoto = new BJciLonFireInitEnum(FI_SMOKE_PHOTO);
  public static final int FI_MULTI_PHOTO_THERMAL = 5;
  public static final BJciLonFireInitEnum fiMultiPhotoThermal = new BJciLonFireInitEnum(FI_MULTI_PHOTO_THERMAL);
  public static final int FI_MULTI_PHOTO_ION = 6;
  public static final BJciLonFireInitEnum fiMultiPhotoIon = new BJciLonFireInitEnum(FI_MULTI_PHOTO_ION);
  public static final int FI_MULTI_PHOTO_ION_THERMAL = 7;
  public static final BJciLonFireInitEnum fiMultiPhotoIonThermal = new BJciLonFireInitEnum(FI_MULTI_PHOTO_ION_THERMAL);
  public static final int FI_THERMAL_ROR = 8;
  public static final BJciLonFireInitEnum fiThermalRor = new BJciLonFireInitEnum(FI_THERMAL_ROR);
  public static final int FI_MULTI_THERMAL_ROR = 9;
  public static final BJciLonFireInitEnum fiMultiThermalRor = new BJciLonFireInitEnum(FI_MULTI_THERMAL_ROR);
  public static final int FI_MANUAL_PULL = 10;
  public static final BJciLonFireInitEnum fiManualPull = new BJciLonFireInitEnum(FI_MANUAL_PULL);
  public static final int FI_WATER_FLOW = 11;
  public static final BJciLonFireInitEnum fiWaterFlow = new BJciLonFireInitEnum(FI_WATER_FLOW);
  public static final int FI_WATER_FLOW_TAMPER = 12;
  public static final BJciLonFireInitEnum fiWaterFlowTamper = new BJciLonFireInitEnum(FI_WATER_FLOW_TAMPER);
  public static final int FI_STATUS_ONLY = 13;
  public static final BJciLonFireInitEnum fiStatusOnly = new BJciLonFireInitEnum(FI_STATUS_ONLY);
  public static final int FI_MANUAL_CALL = 14;
  public static final BJciLonFireInitEnum fiManualCall = new BJciLonFireInitEnum(FI_MANUAL_CALL);
  public static final int FI_FIREMAN_CALL = 15;
  public static final BJciLonFireInitEnum fiFiremanCall = new BJciLonFireInitEnum(FI_FIREMAN_CALL);
  // The tag and constant are spelled fiUniveral, so a string lookup must use that exact spelling;
  // "fiUniversal" would not match it.
  public static final int FI_UNIVERAL = 16;
  public static final BJciLonFireInitEnum fiUniveral = new BJciLonFireInitEnum(FI_UNIVERAL);
  // The one negative ordinal, outside the 0 to 16 run, so a loop over that run skips it.
  public static final int FI_NUL = -1;
  public static final BJciLonFireInitEnum fiNul = new BJciLonFireInitEnum(FI_NUL);
  // Refers to fiNul by simple name, so it has to stay below it.
  public static final BJciLonFireInitEnum DEFAULT = fiNul;

  public Type getType() { return TYPE; }
  // Last static field, so the eighteen values are already assigned when the type loads; getType
  // above returns this shared object for every instance.
  public static final Type TYPE = Sys.loadType(BJciLonFireInitEnum.class);
}
