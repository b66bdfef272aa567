/*
 * Defines a frozen Niagara enum of fifty values: ordinals 0 through 48 without gaps, plus -1 as
 * the default. Ordinals 1 to 7 form a base group, and the same seven kinds repeat at 17 to 23 with
 * a 1 suffix and at 33 to 39 with a 2 suffix, so each repeat is the base ordinal plus 16 or plus
 * 32. The ordinals in between, and 40 to 48, are filled with unused placeholders, which keeps the
 * run gap-free. Each value exists as an int constant and a singleton instance, and make resolves
 * ordinals and tags through the annotation's range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_overid_t, as FX Builder files name it.
 * hvoNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "hvoOff", ordinal = 0),
      @Range(value = "hvoPosition", ordinal = 1),
      @Range(value = "hvoFlowValue", ordinal = 2),
      @Range(value = "hvoFlowPercent", ordinal = 3),
      @Range(value = "hvoOpen", ordinal = 4),
      @Range(value = "hvoClose", ordinal = 5),
      @Range(value = "hvoMinimum", ordinal = 6),
      @Range(value = "hvoMaximum", ordinal = 7),
      @Range(value = "hvoUnused8", ordinal = 8),
      @Range(value = "hvoUnused9", ordinal = 9),
      @Range(value = "hvoUnused10", ordinal = 10),
      @Range(value = "hvoUnused11", ordinal = 11),
      @Range(value = "hvoUnused12", ordinal = 12),
      @Range(value = "hvoUnused13", ordinal = 13),
      @Range(value = "hvoUnused14", ordinal = 14),
      @Range(value = "hvoUnused15", ordinal = 15),
      @Range(value = "hvoUnused16", ordinal = 16),
      @Range(value = "hvoPosition1", ordinal = 17),
      @Range(value = "hvoFlowValue1", ordinal = 18),
      @Range(value = "hvoFlowPercent1", ordinal = 19),
      @Range(value = "hvoOpen1", ordinal = 20),
      @Range(value = "hvoClosed1", ordinal = 21),
      @Range(value = "hvoMinimum1", ordinal = 22),
      @Range(value = "hvoMaximum1", ordinal = 23),
      @Range(value = "hvoUnused24", ordinal = 24),
      @Range(value = "hvoUnused25", ordinal = 25),
      @Range(value = "hvoUnused26", ordinal = 26),
      @Range(value = "hvoUnused27", ordinal = 27),
      @Range(value = "hvoUnused28", ordinal = 28),
      @Range(value = "hvoUnused29", ordinal = 29),
      @Range(value = "hvoUnused30", ordinal = 30),
      @Range(value = "hvoUnused31", ordinal = 31),
      @Range(value = "hvoUnused32", ordinal = 32),
      @Range(value = "hvoPosition2", ordinal = 33),
      @Range(value = "hvoFlowValue2", ordinal = 34),
      @Range(value = "hvoFlowPercent2", ordinal = 35),
      @Range(value = "hvoOpen2", ordinal = 36),
      @Range(value = "hvoClosed2", ordinal = 37),
      @Range(value = "hvoMinimum2", ordinal = 38),
      @Range(value = "hvoMaximum2", ordinal = 39),
      @Range(value = "hvoUnused40", ordinal = 40),
      @Range(value = "hvoUnused41", ordinal = 41),
      @Range(value = "hvoUnused42", ordinal = 42),
      @Range(value = "hvoUnused43", ordinal = 43),
      @Range(value = "hvoUnused44", ordinal = 44),
      @Range(value = "hvoUnused45", ordinal = 45),
      @Range(value = "hvoUnused46", ordinal = 46),
      @Range(value = "hvoUnused47", ordinal = 47),
      @Range(value = "hvoUnused48", ordinal = 48),
      @Range(value = "hvoNul", ordinal = -1)
    },
    defaultValue = "hvoNul"
)
public final class BJciLonHvacOveridEnum extends BFrozenEnum
{
  // Private in a final class, so the fifty fields below are the only instances.
  private BJciLonHvacOveridEnum(int ordinal) {
    super(ordinal);
  }

  // Resolves an ordinal, for example 19 gives hvoFlowPercent1 and 10 gives the placeholder
  // hvoUnused10, which is a declared member like any other; false keeps the lookup to declared
  // values, which the cast to this class relies on.
  public static BJciLonHvacOveridEnum make(int ordinal)
  {
    // hvoOff is used only as a handle on the range that all values share.
    return (BJciLonHvacOveridEnum)hvoOff.getRange().get(ordinal, false);
  }

  // Needs the exact tag: the base value is "hvoClose" but the repeats are "hvoClosed1" and
  // "hvoClosed2", so the three cannot all be built from one name plus a suffix.
  public static BJciLonHvacOveridEnum make(String tag) {
    return (BJciLonHvacOveridEnum)hvoOff.getRange().get(tag);
  }

  // Ordinal 0 has no suffixed counterpart: 16 and 32 are placeholders, not further off values.
  public static final int HVO_OFF = 0;
  public static final BJciLonHvacOveridEnum hvoOff = new BJciLonHvacOveridEnum(HVO_OFF);
  // Starts the base group; hvoPosition1 is 1 + 16 = 17 and hvoPosition2 is 1 + 32 = 33, and the
  // same offsets hold for every kind through maximum.
  public static final int HVO_POSITION = 1;
  public static final BJciLonHvacOveridEnum hvoPosition = new BJciLonHvacOveridEnum(HVO_POSITION);
  public static final int HVO_FLOW_VALUE = 2;
  public static final BJciLonHvacOveridEnum hvoFlowValue = new BJciLonHvacOveridEnum(HVO_FLOW_VALUE);
  public static final int HVO_FLOW_PERCENT = 3;
  public static final BJciLonHvacOveridEnum hvoFlowPercent = new BJciLonHvacOveridEnum(HVO_FLOW_PERCENT);
  // hvoOpen at 4 repeats as hvoOpen1 at 20 and hvoOpen2 at 36.
  public static final int HVO_OPEN = 4;
  public static final BJciLonHvacOveridEnum hvoOpen = new BJciLonHvacOveridEnum(HVO_OPEN);
  // Tag is hvoClose here while the suffixed forms use Closed, though all three sit at the same
  // position in their groups: 5, 21 and 37.
  public static final int HVO_CLOSE = 5;
  public static final BJciLonHvacOveridEnum hvoClose = new BJciLonHvacOveridEnum(HVO_CLOSE);
  public static final int HVO_MINIMUM = 6;
  public static final BJciLonHvacOveridEnum hvoMinimum = new BJciLonHvacOveridEnum(HVO_MINIMUM);
  // Ends the base group; 7 + 16 = 23 gives hvoMaximum1 and 7 + 32 = 39 gives hvoMaximum2.
  public static final int HVO_MAXIMUM = 7;
  public static final BJciLonHvacOveridEnum hvoMaximum = new BJciLonHvacOveridEnum(HVO_MAXIMUM);
  // Placeholders 8 to 16 fill the gap up to the first repeat; each is a full member, so make
  // returns it and it counts as a valid value.
  public static final int HVO_UNUSED8 = 8;
  public static final BJciLonHvacOveridEnum hvoUnused8 = new BJciLonHvacOveridEnum(HVO_UNUSED8);
  public static final int HVO_UNUSED9 = 9;
  public static final BJciLonHvacOveridEnum hvoUnused9 = new BJciLonHvacOveridEnum(HVO_UNUSED9);
  public static final int HVO_UNUSED10 = 10;
  public static final BJciLonHvacOveridEnum hvoUnused10 = new BJciLonHvacOveridEnum(HVO_UNUSED10);
  public static final int HVO_UNUSED11 = 11;
  public static final BJciLonHvacOveridEnum hvoUnused11 = new BJciLonHvacOveridEnum(HVO_UNUSED11);
  public static final int HVO_UNUSED12 = 12;
  public static final BJciLonHvacOveridEnum hvoUnused12 = new BJciLonHvacOveridEnum(HVO_UNUSED12);
  public static final int HVO_UNUSED13 = 13;
  public static final BJciLonHvacOveridEnum hvoUnused13 = new BJciLonHvacOveridEnum(HVO_UNUSED13);
  public static final int HVO_UNUSED14 = 14;
  public static final BJciLonHvacOveridEnum hvoUnused14 = new BJciLonHvacOveridEnum(HVO_UNUSED14);
  public static final int HVO_UNUSED15 = 15;
  public static final BJciLonHvacOveridEnum hvoUnused15 = new BJciLonHvacOveridEnum(HVO_UNUSED15);
  public static final int HVO_UNUSED16 = 16;
  public static final BJciLonHvacOveridEnum hvoUnused16 = new BJciLonHvacOveridEnum(HVO_UNUSED16);
  // First suffixed group, 17 to 23; subtracting 16 gives the matching base ordinal, for example 18
  // - 16 = 2, hvoFlowValue.
  public static final int HVO_POSITION1 = 17;
  public static final BJciLonHvacOveridEnum hvoPosition1 = new BJciLonHvacOveridEnum(HVO_POSITION1);
  public static final int HVO_FLOW_VALUE1 = 18;
  public static final BJciLonHvacOveridEnum hvoFlowValue1 = new BJciLonHvacOveridEnum(HVO_FLOW_VALUE1);
  public static final int HVO_FLOW_PERCENT1 = 19;
  public static final BJciLonHvacOveridEnum hvoFlowPercent1 = new BJciLonHvacOveridEnum(HVO_FLOW_PERCENT1);
  public static final int HVO_OPEN1 = 20;
  public static final BJciLonHvacOveridEnum hvoOpen1 = new BJciLonHvacOveridEnum(HVO_OPEN1);
  // Ordinal 21 is tagged hvoClosed1, so a tag made by appending 1 to hvoClose would not match it.
  public static final int HVO_CLOSED1 = 21;
  public static final BJciLonHvacOveridEnum hvoClosed1 = new BJciLonHvacOveridEnum(HVO_CLOSED1);
  public static final int HVO_MINIMUM1 = 22;
  public static final BJciLonHvacOveridEnum hvoMinimum1 = new BJciLonHvacOveridEnum(HVO_MINIMUM1);
  public static final int HVO_MAXIMUM1 = 23;
  public static final BJciLonHvacOveridEnum hvoMaximum1 = new BJciLonHvacOveridEnum(HVO_MAXIMUM1);
  // Placeholders 24 to 32 separate the first and second suffixed groups.
  public static final int HVO_UNUSED24 = 24;
  public static final BJciLonHvacOveridEnum hvoUnused24 = new BJciLonHvacOveridEnum(HVO_UNUSED24);
  public static final int HVO_UNUSED25 = 25;
  public static final BJciLonHvacOveridEnum hvoUnused25 = new BJciLonHvacOveridEnum(HVO_UNUSED25);
  public static final int HVO_UNUSED26 = 26;
  public static final BJciLonHvacOveridEnum hvoUnused26 = new BJciLonHvacOveridEnum(HVO_UNUSED26);
  public static final int HVO_UNUSED27 = 27;
  public static final BJciLonHvacOveridEnum hvoUnused27 = new BJciLonHvacOveridEnum(HVO_UNUSED27);
  public static final int HVO_UNUSED28 = 28;
  public static final BJciLonHvacOveridEnum hvoUnused28 = new BJciLonHvacOveridEnum(HVO_UNUSED28);
  public static final int HVO_UNUSED29 = 29;
  public static final BJciLonHvacOveridEnum hvoUnused29 = new BJciLonHvacOveridEnum(HVO_UNUSED29);
  public static final int HVO_UNUSED30 = 30;
  public static final BJciLonHvacOveridEnum hvoUnused30 = new BJciLonHvacOveridEnum(HVO_UNUSED30);
  public static final int HVO_UNUSED31 = 31;
  public static final BJciLonHvacOveridEnum hvoUnused31 = new BJciLonHvacOveridEnum(HVO_UNUSED31);
  public static final int HVO_UNUSED32 = 32;
  public static final BJciLonHvacOveridEnum hvoUnused32 = new BJciLonHvacOveridEnum(HVO_UNUSED32);
  // Second suffixed group, 33 to 39; subtracting 32 gives the base ordinal, for example 36 - 32 =
  // 4, hvoOpen.
  public static final int HVO_POSITION2 = 33;
  public static final BJciLonHvacOveridEnum hvoPosition2 = new BJciLonHvacOveridEnum(HVO_POSITION2);
  public static final int HVO_FLOW_VALUE2 = 34;
  public static final BJciLonHvacOveridEnum hvoFlowValue2 = new BJciLonHvacOveridEnum(HVO_FLOW_VALUE2);
  public static final int HVO_FLOW_PERCENT2 = 35;
  public static final BJciLonHvacOveridEnum hvoFlowPercent2 = new BJciLonHvacOveridEnum(HVO_FLOW_PERCENT2);
  public static final int HVO_OPEN2 = 36;
  public static final BJciLonHvacOveridEnum hvoOpen2 = new BJciLonHvacOveridEnum(HVO_OPEN2);
  // Tagged hvoClosed2 at 37, following the spelling used at 21 rather than at 5.
  public static final int HVO_CLOSED2 = 37;
  public static final BJciLonHvacOveridEnum hvoClosed2 = new BJciLonHvacOveridEnum(HVO_CLOSED2);
  public static final int HVO_MINIMUM2 = 38;
  public static final BJciLonHvacOveridEnum hvoMinimum2 = new BJciLonHvacOveridEnum(HVO_MINIMUM2);
  public static final int HVO_MAXIMUM2 = 39;
  public static final BJciLonHvacOveridEnum hvoMaximum2 = new BJciLonHvacOveridEnum(HVO_MAXIMUM2);
  // Placeholders 40 to 48 close the run after the second suffixed group.
  public static final int HVO_UNUSED40 = 40;
  public static final BJciLonHvacOveridEnum hvoUnused40 = new BJciLonHvacOveridEnum(HVO_UNUSED40);
  public static final int HVO_UNUSED41 = 41;
  public static final BJciLonHvacOveridEnum hvoUnused41 = new BJciLonHvacOveridEnum(HVO_UNUSED41);
  public static final int HVO_UNUSED42 = 42;
  public static final BJciLonHvacOveridEnum hvoUnused42 = new BJciLonHvacOveridEnum(HVO_UNUSED42);
  public static final int HVO_UNUSED43 = 43;
  public static final BJciLonHvacOveridEnum hvoUnused43 = new BJciLonHvacOveridEnum(HVO_UNUSED43);
  public static final int HVO_UNUSED44 = 44;
  public static final BJciLonHvacOveridEnum hvoUnused44 = new BJciLonHvacOveridEnum(HVO_UNUSED44);
  public static final int HVO_UNUSED45 = 45;
  public static final BJciLonHvacOveridEnum hvoUnused45 = new BJciLonHvacOveridEnum(HVO_UNUSED45);
  public static final int HVO_UNUSED46 = 46;
  public static final BJciLonHvacOveridEnum hvoUnused46 = new BJciLonHvacOveridEnum(HVO_UNUSED46);
  public static final int HVO_UNUSED47 = 47;
  public static final BJciLonHvacOveridEnum hvoUnused47 = new BJciLonHvacOveridEnum(HVO_UNUSED47);
  // Highest declared ordinal, so any larger input has no declared value in the range.
  public static final int HVO_UNUSED48 = 48;
  public static final BJciLonHvacOveridEnum hvoUnused48 = new BJciLonHvacOveridEnum(HVO_UNUSED48);
  // The only negative ordinal, outside the 0 to 48 run, so a loop over that run never reaches it.
  public static final int HVO_NUL = -1;
  public static final BJciLonHvacOveridEnum hvoNul = new BJciLonHvacOveridEnum(HVO_NUL);
  // Names hvoNul directly, so it must stay below that field.
  public static final BJciLonHvacOveridEnum DEFAULT = hvoNul;

  // Every instance returns the same shared TYPE below.
  public Type getType() { return TYPE; }
  // Last static field, so all fifty values are assigned before the type is loaded.
  public static final Type TYPE = Sys.loadType(BJciLonHvacOveridEnum.class);
}
