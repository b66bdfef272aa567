/*
 * Defines a frozen Niagara enum of five fan override choices, Auto through High, with ordinals 0
 * to 4 taken from list position. The private constructor limits the type to these shared
 * instances. The make methods resolve ordinals or tags through the range of the Auto instance, and
 * DEFAULT is Auto, ordinal 0.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * No ordinals are given, so each tag's ordinal is its list position. The int constants below must
 * follow the same order.
 */
@NiagaraEnum
(
        range =
        {
                @Range("Auto"),
                @Range("Quiet"),
                @Range("Low"),
                @Range("Medium"),
                @Range("High")

        },
        defaultValue = "Auto"
)
@NiagaraType
public final class BJciN2UIFanOverride2Enum extends BFrozenEnum
{
  // Auto is 0 here but 1 in BJciN2UIFanOverrideEnum, so ordinals of the two fan override enums
  // cannot be exchanged directly.
  public static final int AUTO   = 0;
  public static final int QUIET   = 1;
  public static final int LOW   = 2;
  public static final int MEDIUM   = 3;
  public static final int HIGH   = 4;

  //region /*+ ------------- BEGIN GX CODE -------------- +*/
  
  public static final BJciN2UIFanOverride2Enum Auto   = new BJciN2UIFanOverride2Enum(AUTO);
  public static final BJciN2UIFanOverride2Enum Quiet   = new BJciN2UIFanOverride2Enum(QUIET);
  public static final BJciN2UIFanOverride2Enum Low   = new BJciN2UIFanOverride2Enum(LOW);
  public static final BJciN2UIFanOverride2Enum Medium   = new BJciN2UIFanOverride2Enum(MEDIUM);
  public static final BJciN2UIFanOverride2Enum High   = new BJciN2UIFanOverride2Enum(HIGH);
  
  public static BJciN2UIFanOverride2Enum make(int ordinal)
  {
    // For example, ordinal 2 yields the Low instance.
    return (BJciN2UIFanOverride2Enum)Auto.getRange().get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2UIFanOverride2Enum.
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2UIFanOverride2Enum make(String tag)
  {
    // Tags resolve as written in the annotation, so "Medium" yields ordinal 3.
    return (BJciN2UIFanOverride2Enum)Auto.getRange().get(tag);
  }
  /*+ ------------ END GX CODE ------------ +*/
  //endregion
  private BJciN2UIFanOverride2Enum(int ordinal)
  {
    super(ordinal);
  }

  // Declared after Auto, so the field is already set here; this matches the annotation default.
  public static final BJciN2UIFanOverride2Enum DEFAULT = Auto;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2UIFanOverride2Enum.class);
}
