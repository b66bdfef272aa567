/*
 * Defines a fixed Niagara enum of forty-five shared unit instances: forty-four units at ordinals 0
 * to 43, starting with rvuNone at 0, plus a null at -1. Each unit exists once as a static instance
 * beside a matching int constant. Both make methods resolve a raw ordinal or a tag through the
 * enum range that all the instances share, so results can be compared by identity. Unit ordinals
 * rise in declaration order, and many of them come in runs of four tags that share a stem under
 * growing prefixes.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_reg_val_unit_t, as FX Builder files name it.
 * rvuNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "rvuNone", ordinal = 0),
      @Range(value = "rvuW", ordinal = 1),
      @Range(value = "rvuKw", ordinal = 2),
      @Range(value = "rvuMw", ordinal = 3),
      @Range(value = "rvuGw", ordinal = 4),
      @Range(value = "rvuVar", ordinal = 5),
      @Range(value = "rvuKvar", ordinal = 6),
      @Range(value = "rvuMvar", ordinal = 7),
      @Range(value = "rvuGvar", ordinal = 8),
      @Range(value = "rvuWh", ordinal = 9),
      @Range(value = "rvuKwh", ordinal = 10),
      @Range(value = "rvuMwh", ordinal = 11),
      @Range(value = "rvuGwn", ordinal = 12),
      @Range(value = "rvuVarh", ordinal = 13),
      @Range(value = "rvuKvarh", ordinal = 14),
      @Range(value = "rvuMvarh", ordinal = 15),
      @Range(value = "rvuGvarh", ordinal = 16),
      @Range(value = "rvuV", ordinal = 17),
      @Range(value = "rvuA", ordinal = 18),
      @Range(value = "rvuCosf", ordinal = 19),
      @Range(value = "rvuM3", ordinal = 20),
      @Range(value = "rvuL", ordinal = 21),
      @Range(value = "rvuMl", ordinal = 22),
      @Range(value = "rvuUsgal", ordinal = 23),
      @Range(value = "rvuGj", ordinal = 24),
      @Range(value = "rvuMj", ordinal = 25),
      @Range(value = "rvuMcal", ordinal = 26),
      @Range(value = "rvuKcal", ordinal = 27),
      @Range(value = "rvuMbtu", ordinal = 28),
      @Range(value = "rvuKbtu", ordinal = 29),
      @Range(value = "rvuMjh", ordinal = 30),
      @Range(value = "rvuMls", ordinal = 31),
      @Range(value = "rvuLs", ordinal = 32),
      @Range(value = "rvuM3s", ordinal = 33),
      @Range(value = "rvuC", ordinal = 34),
      @Range(value = "rvuLh", ordinal = 35),
      @Range(value = "rvuVa", ordinal = 36),
      @Range(value = "rvuKva", ordinal = 37),
      @Range(value = "rvuMva", ordinal = 38),
      @Range(value = "rvuGva", ordinal = 39),
      @Range(value = "rvuVah", ordinal = 40),
      @Range(value = "rvuKvah", ordinal = 41),
      @Range(value = "rvuMvah", ordinal = 42),
      @Range(value = "rvuGvah", ordinal = 43),
      @Range(value = "rvuNul", ordinal = -1)
    },
    defaultValue = "rvuNul"
)
public final class BJciLonRegValUnitEnum extends BFrozenEnum
{
  // Private so the forty-five constants below are the only instances; each call passes the ordinal
  // that the annotation assigns to that tag.
  private BJciLonRegValUnitEnum(int ordinal) {
    super(ordinal);
  }

  // Resolves a raw ordinal to its shared instance: make(10) gives rvuKwh, make(0) gives rvuNone
  // and make(-1) gives rvuNul, so ordinal 0 is a real entry and not the null.
  public static BJciLonRegValUnitEnum make(int ordinal)
  {
    // rvuNone is used only as a handle on the range that all values share.
    return (BJciLonRegValUnitEnum)rvuNone.getRange().get(ordinal, false);
  }

  // Resolves a tag as spelled in the annotation; "rvuM3s" gives the instance with ordinal 33 and
  // "rvuNul" the one with -1.
  public static BJciLonRegValUnitEnum make(String tag) {
    return (BJciLonRegValUnitEnum)rvuNone.getRange().get(tag);
  }

  // rvuNone holds ordinal 0 and is a unit entry in its own right, distinct from rvuNul at -1.
  public static final int RVU_NONE = 0;
  public static final BJciLonRegValUnitEnum rvuNone = new BJciLonRegValUnitEnum(RVU_NONE);
  // Ordinals 1 to 4 run one stem through its prefixes in order, rvuW 1, rvuKw 2, rvuMw 3 and rvuGw
  // 4; the same layout repeats for the stem at 5 to 8 and again at 13 to 16.
  public static final int RVU_W = 1;
  public static final BJciLonRegValUnitEnum rvuW = new BJciLonRegValUnitEnum(RVU_W);
  public static final int RVU_KW = 2;
  public static final BJciLonRegValUnitEnum rvuKw = new BJciLonRegValUnitEnum(RVU_KW);
  public static final int RVU_MW = 3;
  public static final BJciLonRegValUnitEnum rvuMw = new BJciLonRegValUnitEnum(RVU_MW);
  public static final int RVU_GW = 4;
  public static final BJciLonRegValUnitEnum rvuGw = new BJciLonRegValUnitEnum(RVU_GW);
  public static final int RVU_VAR = 5;
  public static final BJciLonRegValUnitEnum rvuVar = new BJciLonRegValUnitEnum(RVU_VAR);
  public static final int RVU_KVAR = 6;
  public static final BJciLonRegValUnitEnum rvuKvar = new BJciLonRegValUnitEnum(RVU_KVAR);
  public static final int RVU_MVAR = 7;
  public static final BJciLonRegValUnitEnum rvuMvar = new BJciLonRegValUnitEnum(RVU_MVAR);
  public static final int RVU_GVAR = 8;
  public static final BJciLonRegValUnitEnum rvuGvar = new BJciLonRegValUnitEnum(RVU_GVAR);
  // Ordinals 9 to 12 form the next run of four, from rvuWh through rvuGwn.
  public static final int RVU_WH = 9;
  public static final BJciLonRegValUnitEnum rvuWh = new BJciLonRegValUnitEnum(RVU_WH);
  public static final int RVU_KWH = 10;
  public static final BJciLonRegValUnitEnum rvuKwh = new BJciLonRegValUnitEnum(RVU_KWH);
  public static final int RVU_MWH = 11;
  public static final BJciLonRegValUnitEnum rvuMwh = new BJciLonRegValUnitEnum(RVU_MWH);
  public static final int RVU_GWN = 12;
  public static final BJciLonRegValUnitEnum rvuGwn = new BJciLonRegValUnitEnum(RVU_GWN);
  public static final int RVU_VARH = 13;
  public static final BJciLonRegValUnitEnum rvuVarh = new BJciLonRegValUnitEnum(RVU_VARH);
  public static final int RVU_KVARH = 14;
  public static final BJciLonRegValUnitEnum rvuKvarh = new BJciLonRegValUnitEnum(RVU_KVARH);
  public static final int RVU_MVARH = 15;
  public static final BJciLonRegValUnitEnum rvuMvarh = new BJciLonRegValUnitEnum(RVU_MVARH);
  public static final int RVU_GVARH = 16;
  public static final BJciLonRegValUnitEnum rvuGvarh = new BJciLonRegValUnitEnum(RVU_GVARH);
  // Ordinals 17 to 19 are single entries with no prefixed variants beside them.
  public static final int RVU_V = 17;
  public static final BJciLonRegValUnitEnum rvuV = new BJciLonRegValUnitEnum(RVU_V);
  public static final int RVU_A = 18;
  public static final BJciLonRegValUnitEnum rvuA = new BJciLonRegValUnitEnum(RVU_A);
  public static final int RVU_COSF = 19;
  public static final BJciLonRegValUnitEnum rvuCosf = new BJciLonRegValUnitEnum(RVU_COSF);
  // Ordinals 20 to 23 group four entries, rvuM3, rvuL, rvuMl and rvuUsgal, that do not share one
  // stem.
  public static final int RVU_M3 = 20;
  public static final BJciLonRegValUnitEnum rvuM3 = new BJciLonRegValUnitEnum(RVU_M3);
  public static final int RVU_L = 21;
  public static final BJciLonRegValUnitEnum rvuL = new BJciLonRegValUnitEnum(RVU_L);
  public static final int RVU_ML = 22;
  public static final BJciLonRegValUnitEnum rvuMl = new BJciLonRegValUnitEnum(RVU_ML);
  public static final int RVU_USGAL = 23;
  public static final BJciLonRegValUnitEnum rvuUsgal = new BJciLonRegValUnitEnum(RVU_USGAL);
  // Ordinals 24 to 29 order their prefixes differently from the runs above: G before M for rvuGj
  // and rvuMj, then M before K for the cal pair and the btu pair.
  public static final int RVU_GJ = 24;
  public static final BJciLonRegValUnitEnum rvuGj = new BJciLonRegValUnitEnum(RVU_GJ);
  public static final int RVU_MJ = 25;
  public static final BJciLonRegValUnitEnum rvuMj = new BJciLonRegValUnitEnum(RVU_MJ);
  public static final int RVU_MCAL = 26;
  public static final BJciLonRegValUnitEnum rvuMcal = new BJciLonRegValUnitEnum(RVU_MCAL);
  public static final int RVU_KCAL = 27;
  public static final BJciLonRegValUnitEnum rvuKcal = new BJciLonRegValUnitEnum(RVU_KCAL);
  public static final int RVU_MBTU = 28;
  public static final BJciLonRegValUnitEnum rvuMbtu = new BJciLonRegValUnitEnum(RVU_MBTU);
  public static final int RVU_KBTU = 29;
  public static final BJciLonRegValUnitEnum rvuKbtu = new BJciLonRegValUnitEnum(RVU_KBTU);
  // Ordinals 30 to 35 are single entries; rvuMls at 31 and rvuLs at 32 are separate units with
  // separate ordinals.
  public static final int RVU_MJH = 30;
  public static final BJciLonRegValUnitEnum rvuMjh = new BJciLonRegValUnitEnum(RVU_MJH);
  public static final int RVU_MLS = 31;
  public static final BJciLonRegValUnitEnum rvuMls = new BJciLonRegValUnitEnum(RVU_MLS);
  public static final int RVU_LS = 32;
  public static final BJciLonRegValUnitEnum rvuLs = new BJciLonRegValUnitEnum(RVU_LS);
  public static final int RVU_M3S = 33;
  public static final BJciLonRegValUnitEnum rvuM3s = new BJciLonRegValUnitEnum(RVU_M3S);
  public static final int RVU_C = 34;
  public static final BJciLonRegValUnitEnum rvuC = new BJciLonRegValUnitEnum(RVU_C);
  public static final int RVU_LH = 35;
  public static final BJciLonRegValUnitEnum rvuLh = new BJciLonRegValUnitEnum(RVU_LH);
  // Ordinals 36 to 43 repeat the four-prefix pattern twice, rvuVa to rvuGva at 36 to 39 and rvuVah
  // to rvuGvah at 40 to 43; 43 is the highest ordinal in the range.
  public static final int RVU_VA = 36;
  public static final BJciLonRegValUnitEnum rvuVa = new BJciLonRegValUnitEnum(RVU_VA);
  public static final int RVU_KVA = 37;
  public static final BJciLonRegValUnitEnum rvuKva = new BJciLonRegValUnitEnum(RVU_KVA);
  public static final int RVU_MVA = 38;
  public static final BJciLonRegValUnitEnum rvuMva = new BJciLonRegValUnitEnum(RVU_MVA);
  public static final int RVU_GVA = 39;
  public static final BJciLonRegValUnitEnum rvuGva = new BJciLonRegValUnitEnum(RVU_GVA);
  public static final int RVU_VAH = 40;
  public static final BJciLonRegValUnitEnum rvuVah = new BJciLonRegValUnitEnum(RVU_VAH);
  public static final int RVU_KVAH = 41;
  public static final BJciLonRegValUnitEnum rvuKvah = new BJciLonRegValUnitEnum(RVU_KVAH);
  public static final int RVU_MVAH = 42;
  public static final BJciLonRegValUnitEnum rvuMvah = new BJciLonRegValUnitEnum(RVU_MVAH);
  public static final int RVU_GVAH = 43;
  public static final BJciLonRegValUnitEnum rvuGvah = new BJciLonRegValUnitEnum(RVU_GVAH);
  // The null sits at -1 rather than after 43, so a unit added at ordinal 44 would not collide with
  // it.
  public static final int RVU_NUL = -1;
  public static final BJciLonRegValUnitEnum rvuNul = new BJciLonRegValUnitEnum(RVU_NUL);
  // New slots of this type start at rvuNul, not at rvuNone, which holds ordinal 0.
  public static final BJciLonRegValUnitEnum DEFAULT = rvuNul;

  public Type getType() { return TYPE; }
  // Initialised after all forty-five constants, since static fields run in textual order and every
  // instance then exists before loadType runs.
  public static final Type TYPE = Sys.loadType(BJciLonRegValUnitEnum.class);
}
