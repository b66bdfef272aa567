/*
 * Defines eight box modes as a Niagara frozen enum, from shutdownClosed at ordinal 0 to heating at
 * ordinal 7, with the constants below as its only instances since the constructor is private.
 * Conversions from a stored ordinal or a tag go through make. shutdownClosed serves as both the
 * lookup anchor and DEFAULT, matching the annotation's defaultValue.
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
  @Range(value = "shutdownClosed", ordinal = 0), 
  @Range(value = "shutdownOpen", ordinal = 1), 
  @Range(value = "warmup", ordinal = 2), 
  @Range(value = "waterSystemFlush", ordinal = 3), 
  @Range(value = "lowLimit", ordinal = 4), 
  @Range(value = "satisfied", ordinal = 5),
  @Range(value = "cooling", ordinal = 6),
  @Range(value = "heating", ordinal = 7)

}, defaultValue = "shutdownClosed")
public final class BJciN2BoxModeEnum extends BFrozenEnum {

  // Must stay in step with the annotation ordinals. They are not the numbers the box input mode
  // enum uses for the same tags, for example warmup (2 here, 1 there) or lowLimit (4 here, 6
  // there).
  public static final int SHUTDOWN_CLOSED = 0;
  public static final int SHUTDOWN_OPEN = 1;
  public static final int WARMUP = 2;
  public static final int WATER_SYSTEM_FLUSH = 3;
  public static final int LOW_LIMIT = 4;
  public static final int SATISFIED = 5;
  public static final int COOLING = 6;
  public static final int HEATING = 7;
  
  public static final BJciN2BoxModeEnum shutdownClosed = new BJciN2BoxModeEnum(SHUTDOWN_CLOSED);
  public static final BJciN2BoxModeEnum shutdownOpen = new BJciN2BoxModeEnum(SHUTDOWN_OPEN);
  public static final BJciN2BoxModeEnum warmup = new BJciN2BoxModeEnum(WARMUP);
  public static final BJciN2BoxModeEnum waterSystemFlush = new BJciN2BoxModeEnum(WATER_SYSTEM_FLUSH);
  public static final BJciN2BoxModeEnum lowLimit = new BJciN2BoxModeEnum(LOW_LIMIT);
  public static final BJciN2BoxModeEnum satisfied = new BJciN2BoxModeEnum(SATISFIED);
  public static final BJciN2BoxModeEnum cooling = new BJciN2BoxModeEnum(COOLING);
  public static final BJciN2BoxModeEnum heating = new BJciN2BoxModeEnum(HEATING);
  
  public static BJciN2BoxModeEnum make(int ordinal)
  {
    // Resolves through shutdownClosed's range, so make(6) returns cooling.
    return (BJciN2BoxModeEnum)shutdownClosed.getRange().get(ordinal, false);
  }
  // Looks up by the tag text as spelled in the annotation, such as "waterSystemFlush".
  public static BJciN2BoxModeEnum make(String tag) { return (BJciN2BoxModeEnum)shutdownClosed.getRange().get(tag); }

  private BJciN2BoxModeEnum(int ordinal)
  {
    super(ordinal);
  }
  public static final BJciN2BoxModeEnum DEFAULT = shutdownClosed;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2BoxModeEnum.class);
  
}
