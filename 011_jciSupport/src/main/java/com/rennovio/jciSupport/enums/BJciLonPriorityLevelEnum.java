/*
 * Defines a fixed Niagara enum of thirteen shared instances: twelve levels at ordinals 0 to 11 and
 * a null at -1. Two tag families share one ordinal sequence, prLevel0 to prLevel3 at 0 to 3 and
 * pr1 to pr16 at 4 to 11. Code that converts between a raw ordinal and an instance therefore goes
 * through make(int), make(String) or the int constants, never through arithmetic on the digits in
 * a tag.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON types SNVT_priority_level and SNVT_priority_level_t, as FX Builder files name them.
 * prNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "prLevel0", ordinal = 0),
      @Range(value = "prLevel1", ordinal = 1),
      @Range(value = "prLevel2", ordinal = 2),
      @Range(value = "prLevel3", ordinal = 3),
      @Range(value = "pr1", ordinal = 4),
      @Range(value = "pr2", ordinal = 5),
      @Range(value = "pr3", ordinal = 6),
      @Range(value = "pr4", ordinal = 7),
      @Range(value = "pr6", ordinal = 8),
      @Range(value = "pr8", ordinal = 9),
      @Range(value = "pr10", ordinal = 10),
      @Range(value = "pr16", ordinal = 11),
      @Range(value = "prNul", ordinal = -1)
    },
    defaultValue = "prNul"
)
public final class BJciLonPriorityLevelEnum extends BFrozenEnum
{
  // Private so only the constants below exist; each ordinal passed here must equal the one the
  // annotation gives the same tag.
  private BJciLonPriorityLevelEnum(int ordinal) {
    super(ordinal);
  }

  // Returns the shared instance for an ordinal; for example make(9) gives pr8 and make(3) gives
  // prLevel3.
  public static BJciLonPriorityLevelEnum make(int ordinal)
  {
    // prLevel0 is used only as a handle on the range that all values share.
    return (BJciLonPriorityLevelEnum)prLevel0.getRange().get(ordinal, false);
  }

  // Tags are matched as written, so "pr10" yields ordinal 10 while "prLevel1" yields ordinal 1.
  public static BJciLonPriorityLevelEnum make(String tag) {
    return (BJciLonPriorityLevelEnum)prLevel0.getRange().get(tag);
  }

  // prLevel0 at ordinal 0 is a real level, distinct from the null at -1.
  public static final int PR_LEVEL0 = 0;
  public static final BJciLonPriorityLevelEnum prLevel0 = new BJciLonPriorityLevelEnum(PR_LEVEL0);
  public static final int PR_LEVEL1 = 1;
  public static final BJciLonPriorityLevelEnum prLevel1 = new BJciLonPriorityLevelEnum(PR_LEVEL1);
  public static final int PR_LEVEL2 = 2;
  public static final BJciLonPriorityLevelEnum prLevel2 = new BJciLonPriorityLevelEnum(PR_LEVEL2);
  public static final int PR_LEVEL3 = 3;
  public static final BJciLonPriorityLevelEnum prLevel3 = new BJciLonPriorityLevelEnum(PR_LEVEL3);
  // The digit in these tags is not the ordinal: pr1 is 4, pr6 is 8 and pr16 is 11, and no pr5, pr7
  // or pr9 lies between them.
  public static final int PR1 = 4;
  public static final BJciLonPriorityLevelEnum pr1 = new BJciLonPriorityLevelEnum(PR1);
  public static final int PR2 = 5;
  public static final BJciLonPriorityLevelEnum pr2 = new BJciLonPriorityLevelEnum(PR2);
  public static final int PR3 = 6;
  public static final BJciLonPriorityLevelEnum pr3 = new BJciLonPriorityLevelEnum(PR3);
  public static final int PR4 = 7;
  public static final BJciLonPriorityLevelEnum pr4 = new BJciLonPriorityLevelEnum(PR4);
  public static final int PR6 = 8;
  public static final BJciLonPriorityLevelEnum pr6 = new BJciLonPriorityLevelEnum(PR6);
  public static final int PR8 = 9;
  public static final BJciLonPriorityLevelEnum pr8 = new BJciLonPriorityLevelEnum(PR8);
  public static final int PR10 = 10;
  public static final BJciLonPriorityLevelEnum pr10 = new BJciLonPriorityLevelEnum(PR10);
  public static final int PR16 = 11;
  public static final BJciLonPriorityLevelEnum pr16 = new BJciLonPriorityLevelEnum(PR16);
  // Kept at -1 so it cannot collide with the twelve level ordinals 0 to 11.
  public static final int PR_NUL = -1;
  public static final BJciLonPriorityLevelEnum prNul = new BJciLonPriorityLevelEnum(PR_NUL);
  public static final BJciLonPriorityLevelEnum DEFAULT = prNul;

  public Type getType() { return TYPE; }
  // Initialised last, after all thirteen constants, because static fields run in textual order.
  public static final Type TYPE = Sys.loadType(BJciLonPriorityLevelEnum.class);
}
