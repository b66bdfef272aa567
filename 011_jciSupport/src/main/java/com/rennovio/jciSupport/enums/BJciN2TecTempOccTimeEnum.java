/*
 * Defines a Niagara frozen enum that gives a thermostat's temporary occupancy time as one of 49
 * fixed half-hour steps, from zero to twenty-four hours. The @NiagaraEnum range supplies the tags,
 * and the int constants name their ordinals. Each static instance is built once from one of those
 * constants. Both make methods look values up through the range that every instance shares, so an
 * ordinal or a tag always resolves to one of these objects. zeroHours is the default, both in the
 * annotation and in DEFAULT.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The temporary occupancy time of a TEC thermostat (tectocct in FX Builder files), in half-hours like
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
public final class BJciN2TecTempOccTimeEnum extends BFrozenEnum
{
  // Each constant's value is its hour count times two. It must equal the tag's index in the range
  // list, because that list gives no explicit ordinals. For example, FIVE_HOURS is 5 × 2 = 10, and
  // "fiveHours" sits at index 10 of the list.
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
  // TWELVE_HOURS is 24 because twelve hours are 24 half-hours. By the same rule, every odd
  // ordinal, such as 25, is a half-hour tag and every even ordinal is a whole-hour tag.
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
  // TWENTY_FOUR_HOURS is the largest ordinal. Counting zero, the range holds 49 tags, one more
  // than the 48 half-hours in a day. A duration of m minutes on a half-hour boundary corresponds
  // to ordinal m / 30, so 90 minutes gives 3.
  public static final int  TWENTY_FOUR_HOURS   = 48;

  //region /*+ ------------- BEGIN GX CODE -------------- +*/

  public static final BJciN2TecTempOccTimeEnum zeroHours   = new BJciN2TecTempOccTimeEnum(ZERO_HOURS);
  // Each instance is created once here with its matching constant. Because the constructor is
  // private, these 49 objects are the only values of the type and can be compared with ==.
  public static final BJciN2TecTempOccTimeEnum halfHour = new BJciN2TecTempOccTimeEnum(HALF_HOUR);
  public static final BJciN2TecTempOccTimeEnum oneHour = new BJciN2TecTempOccTimeEnum(ONE_HOUR);
  public static final BJciN2TecTempOccTimeEnum oneAndHalfHours = new BJciN2TecTempOccTimeEnum(ONE_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum twoHours = new BJciN2TecTempOccTimeEnum(TWO_HOURS);
  public static final BJciN2TecTempOccTimeEnum twoAndHalfHours = new BJciN2TecTempOccTimeEnum(TWO_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum threeHours = new BJciN2TecTempOccTimeEnum(THREE_HOURS);
  public static final BJciN2TecTempOccTimeEnum threeAndHalfHours = new BJciN2TecTempOccTimeEnum(THREE_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum fourHours = new BJciN2TecTempOccTimeEnum(FOUR_HOURS);
  public static final BJciN2TecTempOccTimeEnum fourAndHalfHours = new BJciN2TecTempOccTimeEnum(FOUR_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum fiveHours = new BJciN2TecTempOccTimeEnum(FIVE_HOURS);
  public static final BJciN2TecTempOccTimeEnum fiveAndHalfHours = new BJciN2TecTempOccTimeEnum(FIVE_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum sixHours = new BJciN2TecTempOccTimeEnum(SIX_HOURS);
  public static final BJciN2TecTempOccTimeEnum sixAndHalfHours = new BJciN2TecTempOccTimeEnum(SIX_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum sevenHours = new BJciN2TecTempOccTimeEnum(SEVEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum sevenAndHalfHours = new BJciN2TecTempOccTimeEnum(SEVEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum eightHours = new BJciN2TecTempOccTimeEnum(EIGHT_HOURS);
  public static final BJciN2TecTempOccTimeEnum eightAndHalfHours = new BJciN2TecTempOccTimeEnum(EIGHT_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum nineHours = new BJciN2TecTempOccTimeEnum(NINE_HOURS);
  public static final BJciN2TecTempOccTimeEnum nineAndHalfHours = new BJciN2TecTempOccTimeEnum(NINE_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum tenHours = new BJciN2TecTempOccTimeEnum(TEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum tenAndHalfHours = new BJciN2TecTempOccTimeEnum(TEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum elevenHours = new BJciN2TecTempOccTimeEnum(ELEVEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum elevenAndHalfHours = new BJciN2TecTempOccTimeEnum(ELEVEN_AND_HALF_HOURS);
  // twelveHours wraps ordinal 24, so getOrdinal on it returns 24 and its tag is "twelveHours", the
  // same text as in the range annotation.
  public static final BJciN2TecTempOccTimeEnum twelveHours = new BJciN2TecTempOccTimeEnum(TWELVE_HOURS);
  public static final BJciN2TecTempOccTimeEnum twelveAndHalfHours = new BJciN2TecTempOccTimeEnum(TWELVE_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum thirteenHours = new BJciN2TecTempOccTimeEnum(THIRTEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum thirteenAndHalfHours = new BJciN2TecTempOccTimeEnum(THIRTEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum fourteenHours = new BJciN2TecTempOccTimeEnum(FOURTEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum fourteenAndHalfHours = new BJciN2TecTempOccTimeEnum(FOURTEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum fifteenHours = new BJciN2TecTempOccTimeEnum(FIFTEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum fifteenAndHalfHours = new BJciN2TecTempOccTimeEnum(FIFTEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum sixteenHours = new BJciN2TecTempOccTimeEnum(SIXTEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum sixteenAndHalfHours = new BJciN2TecTempOccTimeEnum(SIXTEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum seventeenHours = new BJciN2TecTempOccTimeEnum(SEVENTEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum seventeenAndHalfHours = new BJciN2TecTempOccTimeEnum(SEVENTEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum eighteenHours = new BJciN2TecTempOccTimeEnum(EIGHTEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum eighteenAndHalfHours = new BJciN2TecTempOccTimeEnum(EIGHTEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum nineteenHours = new BJciN2TecTempOccTimeEnum(NINETEEN_HOURS);
  public static final BJciN2TecTempOccTimeEnum nineteenAndHalfHours = new BJciN2TecTempOccTimeEnum(NINETEEN_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyHours = new BJciN2TecTempOccTimeEnum(TWENTY_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyAndHalfHours = new BJciN2TecTempOccTimeEnum(TWENTY_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyOneHours = new BJciN2TecTempOccTimeEnum(TWENTY_ONE_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyOneAndHalfHours = new BJciN2TecTempOccTimeEnum(TWENTY_ONE_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyTwoHours = new BJciN2TecTempOccTimeEnum(TWENTY_TWO_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyTwoAndHalfHours = new BJciN2TecTempOccTimeEnum(TWENTY_TWO_AND_HALF_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyThreeHours = new BJciN2TecTempOccTimeEnum(TWENTY_THREE_HOURS);
  public static final BJciN2TecTempOccTimeEnum twentyThreeAndHalfHours = new BJciN2TecTempOccTimeEnum(TWENTY_THREE_AND_HALF_HOURS);
  // This is the last instance. A tag added after it needs three things kept in the same order: a
  // new Range entry, a new constant 49 and a new instance here.
  public static final BJciN2TecTempOccTimeEnum twentyFourHours = new BJciN2TecTempOccTimeEnum(TWENTY_FOUR_HOURS);

  // Returns the instance held by the range for that ordinal rather than a new object. For example,
  // make(4) gives twoHours and make(33) gives sixteenAndHalfHours.
  public static BJciN2TecTempOccTimeEnum make(int ordinal)
  {
    // zeroHours serves only as a handle on the range that all values share. The false argument
    // goes to the range's lookup unchanged. The cast holds because every entry of this range is an
    // instance of this class.
    return (BJciN2TecTempOccTimeEnum)zeroHours.getRange().get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2TecTempOccTimeEnum.
   *
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2TecTempOccTimeEnum make(String tag)
  {
    // The tag is an instance's name from the range annotation, such as "twoAndHalfHours" for
    // ordinal 5. The upper-case constant name, such as TWO_AND_HALF_HOURS, is not a tag.
    return (BJciN2TecTempOccTimeEnum)zeroHours.getRange().get(tag);
  }

  /*+ ------------ END GX CODE ------------ +*/
  //endregion

  private BJciN2TecTempOccTimeEnum(int ordinal) { super(ordinal); }

  // DEFAULT refers to the same object as zeroHours and matches the annotation's defaultValue.
  // Changing one without the other would leave them disagreeing.
  public static final BJciN2TecTempOccTimeEnum DEFAULT = zeroHours;

  // Returning the static TYPE makes every instance report this enum type to the framework.
  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from this class through Sys when the class initializes, and all 49 instances
  // share it.
  public static final Type TYPE = Sys.loadType(BJciN2TecTempOccTimeEnum.class);
}
