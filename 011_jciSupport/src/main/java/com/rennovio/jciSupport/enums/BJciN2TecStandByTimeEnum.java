/*
 * Defines a Niagara frozen enum of 49 standby durations, from zero to twenty-four hours in
 * half-hour steps. Int constants hold the ordinals, and one static instance is built from each
 * constant. The two make methods look a value up through the range that all instances share,
 * either by ordinal or by tag name. The tags listed in the annotation, the int constants and the
 * instance fields follow the same order, so ordinal n, constant n and the nth instance all stand
 * for n half-hours. Changing one list without the others leaves a tag and its ordinal out of step.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The standby time of a TEC thermostat (sbytime in FX Builder files), in half-hours like
 * BJciN2TecUnOccTimeEnum.
 * Each tag's ordinal is its position in this list, so ordinal n stands for n half-hours. For
 * example, ordinal 3 is oneAndHalfHours and ordinal 48 is twentyFourHours. Inserting or reordering
 * a tag changes which tag every later ordinal maps to.
 */
@NiagaraEnum (
  range = {
    @Range("zeroHours"),
    @Range("halfHour"),
    @Range("oneHour"),
    @Range("oneAndHalfHours"),
    @Range("twoHours"),
    @Range("twoAndHalfHours"),
    @Range("threeHours"),
    @Range("threeAndHalfHours"),
    @Range("fourHours"),
    @Range("fourAndHalfHours"),
    @Range("fiveHours"),
    @Range("fiveAndHalfHours"),
    @Range("sixHours"),
    @Range("sixAndHalfHours"),
    @Range("sevenHours"),
    @Range("sevenAndHalfHours"),
    @Range("eightHours"),
    @Range("eightAndHalfHours"),
    @Range("nineHours"),
    @Range("nineAndHalfHours"),
    @Range("tenHours"),
    @Range("tenAndHalfHours"),
    @Range("elevenHours"),
    @Range("elevenAndHalfHours"),
    @Range("twelveHours"),
    @Range("twelveAndHalfHours"),
    @Range("thirteenHours"),
    @Range("thirteenAndHalfHours"),
    @Range("fourteenHours"),
    @Range("fourteenAndHalfHours"),
    @Range("fifteenHours"),
    @Range("fifteenAndHalfHours"),
    @Range("sixteenHours"),
    @Range("sixteenAndHalfHours"),
    @Range("seventeenHours"),
    @Range("seventeenAndHalfHours"),
    @Range("eighteenHours"),
    @Range("eighteenAndHalfHours"),
    @Range("nineteenHours"),
    @Range("nineteenAndHalfHours"),
    @Range("twentyHours"),
    @Range("twentyAndHalfHours"),
    @Range("twentyOneHours"),
    @Range("twentyOneAndHalfHours"),
    @Range("twentyTwoHours"),
    @Range("twentyTwoAndHalfHours"),
    @Range("twentyThreeHours"),
    @Range("twentyThreeAndHalfHours"),
    @Range("twentyFourHours"),
  },
  defaultValue = "zeroHours"
)
@NiagaraType
public final class BJciN2TecStandByTimeEnum extends BFrozenEnum
{
  // Each constant's value is its number of half-hours, which is the hours times two. For example,
  // SEVEN_AND_HALF_HOURS is 7.5 × 2 = 15. Code that stores or compares the raw ordinal can rely on
  // this scale, so no extra conversion is needed.
  public static final int  ZERO_HOURS   = 0;
  public static final int  HALF_HOUR   = 1;
  public static final int  ONE_HOUR   = 2;
  public static final int  ONE_AND_HALF_HOURS   = 3;
  public static final int  TWO_HOURS   = 4;
  public static final int  TWO_AND_HALF_HOURS   = 5;
  public static final int  THREE_HOURS   = 6;
  public static final int  THREE_AND_HALF_HOURS   = 7;
  public static final int  FOUR_HOURS   = 8;
  public static final int  FOUR_AND_HALF_HOURS   = 9;
  public static final int  FIVE_HOURS   = 10;
  public static final int  FIVE_AND_HALF_HOURS   = 11;
  public static final int  SIX_HOURS   = 12;
  public static final int  SIX_AND_HALF_HOURS   = 13;
  public static final int  SEVEN_HOURS   = 14;
  public static final int  SEVEN_AND_HALF_HOURS   = 15;
  public static final int  EIGHT_HOURS   = 16;
  public static final int  EIGHT_AND_HALF_HOURS   = 17;
  public static final int  NINE_HOURS   = 18;
  public static final int  NINE_AND_HALF_HOURS   = 19;
  public static final int  TEN_HOURS   = 20;
  public static final int  TEN_AND_HALF_HOURS   = 21;
  public static final int  ELEVEN_HOURS   = 22;
  public static final int  ELEVEN_AND_HALF_HOURS   = 23;
  // TWELVE_HOURS is 12 × 2 = 24, which is exactly half of the largest ordinal, 48.
  public static final int  TWELVE_HOURS   = 24;
  public static final int  TWELVE_AND_HALF_HOURS   = 25;
  public static final int  THIRTEEN_HOURS   = 26;
  public static final int  THIRTEEN_AND_HALF_HOURS   = 27;
  public static final int  FOURTEEN_HOURS   = 28;
  public static final int  FOURTEEN_AND_HALF_HOURS   = 29;
  public static final int  FIFTEEN_HOURS   = 30;
  public static final int  FIFTEEN_AND_HALF_HOURS   = 31;
  public static final int  SIXTEEN_HOURS   = 32;
  public static final int  SIXTEEN_AND_HALF_HOURS   = 33;
  public static final int  SEVENTEEN_HOURS   = 34;
  public static final int  SEVENTEEN_AND_HALF_HOURS   = 35;
  public static final int  EIGHTEEN_HOURS   = 36;
  public static final int  EIGHTEEN_AND_HALF_HOURS   = 37;
  public static final int  NINETEEN_HOURS   = 38;
  public static final int  NINETEEN_AND_HALF_HOURS   = 39;
  public static final int  TWENTY_HOURS   = 40;
  public static final int  TWENTY_AND_HALF_HOURS   = 41;
  public static final int  TWENTY_ONE_HOURS   = 42;
  public static final int  TWENTY_ONE_AND_HALF_HOURS   = 43;
  public static final int  TWENTY_TWO_HOURS   = 44;
  public static final int  TWENTY_TWO_AND_HALF_HOURS   = 45;
  public static final int  TWENTY_THREE_HOURS   = 46;
  public static final int  TWENTY_THREE_AND_HALF_HOURS   = 47;
  // This is the highest ordinal in the enum: 24 hours × 2 = 48 half-hours. The range runs 0 to 48
  // with no gaps and has no negative null ordinal, which sets it apart from the LON enums in this
  // package. Adding a longer duration means adding a tag at the end of the annotation list, a
  // constant 49 here and a matching instance below.
  public static final int  TWENTY_FOUR_HOURS   = 48;

  //region /*+ ------------- BEGIN GX CODE -------------- +*/

  public static final BJciN2TecStandByTimeEnum zeroHours   = new BJciN2TecStandByTimeEnum(ZERO_HOURS);
  // Each instance is built once, during class initialization, from its matching int constant, so
  // the ordinal an instance reports is the constant named beside it. For example, halfHour has
  // ordinal 1. Code should use these shared instances instead of constructing new ones, and the
  // private constructor enforces that from outside the class.
  public static final BJciN2TecStandByTimeEnum halfHour = new BJciN2TecStandByTimeEnum(HALF_HOUR);
  public static final BJciN2TecStandByTimeEnum oneHour = new BJciN2TecStandByTimeEnum(ONE_HOUR);
  public static final BJciN2TecStandByTimeEnum oneAndHalfHours = new BJciN2TecStandByTimeEnum(ONE_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum twoHours = new BJciN2TecStandByTimeEnum(TWO_HOURS);
  public static final BJciN2TecStandByTimeEnum twoAndHalfHours = new BJciN2TecStandByTimeEnum(TWO_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum threeHours = new BJciN2TecStandByTimeEnum(THREE_HOURS);
  public static final BJciN2TecStandByTimeEnum threeAndHalfHours = new BJciN2TecStandByTimeEnum(THREE_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum fourHours = new BJciN2TecStandByTimeEnum(FOUR_HOURS);
  public static final BJciN2TecStandByTimeEnum fourAndHalfHours = new BJciN2TecStandByTimeEnum(FOUR_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum fiveHours = new BJciN2TecStandByTimeEnum(FIVE_HOURS);
  public static final BJciN2TecStandByTimeEnum fiveAndHalfHours = new BJciN2TecStandByTimeEnum(FIVE_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum sixHours = new BJciN2TecStandByTimeEnum(SIX_HOURS);
  public static final BJciN2TecStandByTimeEnum sixAndHalfHours = new BJciN2TecStandByTimeEnum(SIX_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum sevenHours = new BJciN2TecStandByTimeEnum(SEVEN_HOURS);
  public static final BJciN2TecStandByTimeEnum sevenAndHalfHours = new BJciN2TecStandByTimeEnum(SEVEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum eightHours = new BJciN2TecStandByTimeEnum(EIGHT_HOURS);
  public static final BJciN2TecStandByTimeEnum eightAndHalfHours = new BJciN2TecStandByTimeEnum(EIGHT_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum nineHours = new BJciN2TecStandByTimeEnum(NINE_HOURS);
  public static final BJciN2TecStandByTimeEnum nineAndHalfHours = new BJciN2TecStandByTimeEnum(NINE_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum tenHours = new BJciN2TecStandByTimeEnum(TEN_HOURS);
  public static final BJciN2TecStandByTimeEnum tenAndHalfHours = new BJciN2TecStandByTimeEnum(TEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum elevenHours = new BJciN2TecStandByTimeEnum(ELEVEN_HOURS);
  public static final BJciN2TecStandByTimeEnum elevenAndHalfHours = new BJciN2TecStandByTimeEnum(ELEVEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum twelveHours = new BJciN2TecStandByTimeEnum(TWELVE_HOURS);
  // twelveAndHalfHours wraps ordinal 25, since 12.5 × 2 = 25. The same rule holds for every
  // "AndHalf" field: each has an odd ordinal, one more than the whole-hour field just before it.
  public static final BJciN2TecStandByTimeEnum twelveAndHalfHours = new BJciN2TecStandByTimeEnum(TWELVE_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum thirteenHours = new BJciN2TecStandByTimeEnum(THIRTEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum thirteenAndHalfHours = new BJciN2TecStandByTimeEnum(THIRTEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum fourteenHours = new BJciN2TecStandByTimeEnum(FOURTEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum fourteenAndHalfHours = new BJciN2TecStandByTimeEnum(FOURTEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum fifteenHours = new BJciN2TecStandByTimeEnum(FIFTEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum fifteenAndHalfHours = new BJciN2TecStandByTimeEnum(FIFTEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum sixteenHours = new BJciN2TecStandByTimeEnum(SIXTEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum sixteenAndHalfHours = new BJciN2TecStandByTimeEnum(SIXTEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum seventeenHours = new BJciN2TecStandByTimeEnum(SEVENTEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum seventeenAndHalfHours = new BJciN2TecStandByTimeEnum(SEVENTEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum eighteenHours = new BJciN2TecStandByTimeEnum(EIGHTEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum eighteenAndHalfHours = new BJciN2TecStandByTimeEnum(EIGHTEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum nineteenHours = new BJciN2TecStandByTimeEnum(NINETEEN_HOURS);
  public static final BJciN2TecStandByTimeEnum nineteenAndHalfHours = new BJciN2TecStandByTimeEnum(NINETEEN_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyHours = new BJciN2TecStandByTimeEnum(TWENTY_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyAndHalfHours = new BJciN2TecStandByTimeEnum(TWENTY_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyOneHours = new BJciN2TecStandByTimeEnum(TWENTY_ONE_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyOneAndHalfHours = new BJciN2TecStandByTimeEnum(TWENTY_ONE_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyTwoHours = new BJciN2TecStandByTimeEnum(TWENTY_TWO_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyTwoAndHalfHours = new BJciN2TecStandByTimeEnum(TWENTY_TWO_AND_HALF_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyThreeHours = new BJciN2TecStandByTimeEnum(TWENTY_THREE_HOURS);
  public static final BJciN2TecStandByTimeEnum twentyThreeAndHalfHours = new BJciN2TecStandByTimeEnum(TWENTY_THREE_AND_HALF_HOURS);
  // twentyFourHours is the last instance and wraps ordinal 48, the top of the range.
  public static final BJciN2TecStandByTimeEnum twentyFourHours = new BJciN2TecStandByTimeEnum(TWENTY_FOUR_HOURS);

  // Finds the value for a raw ordinal, such as one read from a device or a stored slot. zeroHours
  // is used only as a handle on the range that all the instances share. For example, make(3)
  // returns oneAndHalfHours, and make(48) returns twentyFourHours.
  public static BJciN2TecStandByTimeEnum make(int ordinal)
  {
    // The range lookup returns a general enum value, so the result is cast back to this class. The
    // cast holds because the range is the one reached through zeroHours, so it belongs to this
    // class.
    return (BJciN2TecStandByTimeEnum)zeroHours.getRange().get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2TecStandByTimeEnum.
   *
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2TecStandByTimeEnum make(String tag)
  {
    // Looks a value up by the tag names from the annotation, so the string must match a tag
    // exactly. For example, make("twoHours") returns the instance with ordinal 4, which is 2 hours
    // × 2 half-hours.
    return (BJciN2TecStandByTimeEnum)zeroHours.getRange().get(tag);
  }

  /*+ ------------ END GX CODE ------------ +*/
  //endregion

  private BJciN2TecStandByTimeEnum(int ordinal) { super(ordinal); }

  // The default is zero hours, the same tag as defaultValue in the annotation. Because Java runs
  // static initializers in textual order, this field must stay below the zeroHours declaration. If
  // it were moved above, it would be read before zeroHours is assigned and would hold null.
  public static final BJciN2TecStandByTimeEnum DEFAULT = zeroHours;

  // Returns the TYPE loaded for this class, which is how the framework recognizes a value as
  // belonging to this enum rather than to another frozen enum.
  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded once, after every instance field above has been initialized, because static
  // fields initialize in the order they appear in the class.
  public static final Type TYPE = Sys.loadType(BJciN2TecStandByTimeEnum.class);
}
