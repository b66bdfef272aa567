/*
 * Defines a frozen Niagara enum of three fan override tags, On, Auto and Quiet, with ordinals 0 to
 * 2 by list position. The make methods resolve through the range of the On instance. The default,
 * Auto, is ordinal 1 rather than the first tag.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ordinals follow list position, so moving a tag changes its ordinal and breaks the match with the
 * int constants below.
 */
@NiagaraEnum
(
        range =
                {
                        @Range("On"),
                        @Range("Auto"),
                        @Range("Quiet")
                },
        defaultValue = "Auto"
)
@NiagaraType
public final class BJciN2UIFanOverrideEnum extends BFrozenEnum
{
  // On is ordinal 0 only because it is listed first. Quiet is 2 here but 1 in the five-value fan
  // override enum.
  public static final int ON   = 0;
  public static final int AUTO   = 1;
  public static final int QUIET   = 2;
  //region /*+ ------------- BEGIN GX CODE -------------- +*/
  
  public static final BJciN2UIFanOverrideEnum On   = new BJciN2UIFanOverrideEnum(ON);
  public static final BJciN2UIFanOverrideEnum Auto   = new BJciN2UIFanOverrideEnum(AUTO);
  public static final BJciN2UIFanOverrideEnum Quiet   = new BJciN2UIFanOverrideEnum(QUIET);
  
  public static BJciN2UIFanOverrideEnum make(int ordinal)
  {
    // For example, ordinal 1 yields Auto, the same instance as DEFAULT.
    return (BJciN2UIFanOverrideEnum)On.getRange().get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2UIFanOverrideEnum.
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2UIFanOverrideEnum make(String tag)
  {
    return (BJciN2UIFanOverrideEnum)On.getRange().get(tag);
  }
  /*+ ------------ END GX CODE ------------ +*/
  //endregion
  private BJciN2UIFanOverrideEnum(int ordinal)
  {
    super(ordinal);
  }

  // Must follow the Auto declaration, since a static initializer cannot read that field by simple
  // name earlier.
  public static final BJciN2UIFanOverrideEnum DEFAULT = Auto;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2UIFanOverrideEnum.class);
}
