/*
 * Defines eight box input modes, auto through testAndBalance at ordinals 0 to 7, as a Niagara
 * frozen enum whose only instances are the constants below, since the constructor is private. The
 * make methods map an ordinal or a tag back to those instances. DEFAULT points at auto to match
 * the annotation's defaultValue.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
  @Range(value = "auto", ordinal = 0), 
  @Range(value = "warmup", ordinal = 1), 
  @Range(value = "waterSystemFlush", ordinal = 2), 
  @Range(value = "autoCalibration", ordinal = 3), 
  @Range(value = "shutdownOpen", ordinal = 4),
  @Range(value = "shutdownClosed", ordinal = 5),
  @Range(value = "lowLimit", ordinal = 6),
  @Range(value = "testAndBalance", ordinal = 7)

}, defaultValue = "auto")
public final class BJciN2BoxInputModeEnum extends BFrozenEnum {

  // These ordinals differ from the box mode enum's numbers for the same tag names: shutdownOpen is
  // 4 here but 1 there, and warmup is 1 here but 2 there. Converting between the two enums must
  // therefore go by tag, not by number.
  public static final int AUTO = 0;
  public static final int WARMUP = 1;
  public static final int WATER_SYSTEM_FLUSH = 2;
  public static final int AUTO_CALIBRATION = 3;
  public static final int SHUTDOWN_OPEN = 4;
  public static final int SHUTDOWN_CLOSED = 5;
  public static final int LOW_LIMIT = 6;
  public static final int TEST_AND_BALANCE = 7;
  
  public static final BJciN2BoxInputModeEnum auto = new BJciN2BoxInputModeEnum(AUTO);
  public static final BJciN2BoxInputModeEnum warmup = new BJciN2BoxInputModeEnum(WARMUP);
  public static final BJciN2BoxInputModeEnum waterSystemFlush = new BJciN2BoxInputModeEnum(WATER_SYSTEM_FLUSH);
  public static final BJciN2BoxInputModeEnum autoCalibration = new BJciN2BoxInputModeEnum(AUTO_CALIBRATION);
  public static final BJciN2BoxInputModeEnum shutdownOpen = new BJciN2BoxInputModeEnum(SHUTDOWN_OPEN);
  public static final BJciN2BoxInputModeEnum shutdownClosed = new BJciN2BoxInputModeEnum(SHUTDOWN_CLOSED);
  public static final BJciN2BoxInputModeEnum lowLimit = new BJciN2BoxInputModeEnum(LOW_LIMIT);
  public static final BJciN2BoxInputModeEnum testAndBalance = new BJciN2BoxInputModeEnum(TEST_AND_BALANCE);
  
  public static BJciN2BoxInputModeEnum make(int ordinal)
  {
    // Resolves through auto's range, so make(7) gives testAndBalance.
    return (BJciN2BoxInputModeEnum)auto.getRange().get(ordinal, false);
  }
  public static BJciN2BoxInputModeEnum make(String tag) { return (BJciN2BoxInputModeEnum)auto.getRange().get(tag); }

  private BJciN2BoxInputModeEnum(int ordinal)
  {
    super(ordinal);
  }
  // Declared after auto, so the reference is already set when class initialization reaches this
  // line; declared earlier, it would be null.
  public static final BJciN2BoxInputModeEnum DEFAULT = auto;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2BoxInputModeEnum.class);
  
}
