/*
 * Defines a frozen Niagara enum of seven values, ordinals 0 through 5 plus -1, each as an int
 * constant and a singleton instance. The make methods resolve an ordinal or tag through the range
 * declared in the annotation.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_gfci_status, as FX Builder files name it.
 * gfciNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "gfciUnknown", ordinal = 0),
      @Range(value = "gfciNormal", ordinal = 1),
      @Range(value = "gfciTripped", ordinal = 2),
      @Range(value = "gfciTestFailed", ordinal = 3),
      @Range(value = "gfciTestPassed", ordinal = 4),
      @Range(value = "gfciTestNow", ordinal = 5),
      @Range(value = "gfciNul", ordinal = -1)
    },
    defaultValue = "gfciNul"
)
public final class BJciLonGfciStatusEnum extends BFrozenEnum
{
  // Private in a final class, so these seven fields are the only instances.
  private BJciLonGfciStatusEnum(int ordinal) {
    super(ordinal);
  }

  // For example 2 gives gfciTripped and -1 gives gfciNul; false restricts the lookup to the
  // declared values, which the cast relies on.
  public static BJciLonGfciStatusEnum make(int ordinal)
  {
    // gfciUnknown is used only as a handle on the range that all values share.
    return (BJciLonGfciStatusEnum)gfciUnknown.getRange().get(ordinal, false);
  }

  // Needs the exact tag, such as "gfciTestNow" for ordinal 5.
  public static BJciLonGfciStatusEnum make(String tag) {
    return (BJciLonGfciStatusEnum)gfciUnknown.getRange().get(tag);
  }

  public static final int GFCI_UNKNOWN = 0;
  public static final BJciLonGfciStatusEnum gfciUnknown = new BJciLonGfciStatusEnum(GFCI_UNKNOWN);
  public static final int GFCI_NORMAL = 1;
  public static final BJciLonGfciStatusEnum gfciNormal = new BJciLonGfciStatusEnum(GFCI_NORMAL);
  public static final int GFCI_TRIPPED = 2;
  public static final BJciLonGfciStatusEnum gfciTripped = new BJciLonGfciStatusEnum(GFCI_TRIPPED);
  public static final int GFCI_TEST_FAILED = 3;
  public static final BJciLonGfciStatusEnum gfciTestFailed = new BJciLonGfciStatusEnum(GFCI_TEST_FAILED);
  public static final int GFCI_TEST_PASSED = 4;
  public static final BJciLonGfciStatusEnum gfciTestPassed = new BJciLonGfciStatusEnum(GFCI_TEST_PASSED);
  public static final int GFCI_TEST_NOW = 5;
  public static final BJciLonGfciStatusEnum gfciTestNow = new BJciLonGfciStatusEnum(GFCI_TEST_NOW);
  // Sits apart from the 0 to 5 run; ordinal 0 is gfciUnknown, not this default.
  public static final int GFCI_NUL = -1;
  public static final BJciLonGfciStatusEnum gfciNul = new BJciLonGfciStatusEnum(GFCI_NUL);
  // Must come after gfciNul, which it names directly.
  public static final BJciLonGfciStatusEnum DEFAULT = gfciNul;

  public Type getType() { return TYPE; }
  // Assigned after all seven values, so they exist when the type loads; getType returns it for
  // every instance.
  public static final Type TYPE = Sys.loadType(BJciLonGfciStatusEnum.class);
}
