/*
 * Defines a frozen Niagara enum of four temperature control setup modes with explicit ordinals 0
 * to 3, one shared instance per tag. Both make methods resolve an ordinal or a tag to those
 * instances through the range. DEFAULT matches the annotation's default, OnOffControl, which is
 * ordinal 3 rather than ordinal 0.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ordinals are given explicitly, so reordering these lines changes none of them. Each int constant
 * below must equal the ordinal of its tag.
 */
@NiagaraEnum
(
  range =
  {
    @Range(value = "AutomaticPidTuning", ordinal = 0),
    @Range(value = "DeadbandOverride", ordinal = 1),
    @Range(value = "ManualPidTuning", ordinal = 2),
    @Range(value = "OnOffControl", ordinal = 3)
  },
  defaultValue = "OnOffControl"
)
@NiagaraType
public final class BJciN2TempControlSetupEnum extends BFrozenEnum
{
  public static final int AUTOMATIC_PID_TUNING = 0;
  public static final int DEADBAND_OVERRIDE = 1;
  public static final int MANUAL_PID_TUNING = 2;
  // Highest ordinal, and the only one missing from the subset enum in this package, whose ordinals
  // 0 to 2 name the same tags.
  public static final int ON_OFF_CONTROL = 3;

  //region /*+ ------------- BEGIN GX CODE -------------- +*/

  public static final BJciN2TempControlSetupEnum AutomaticPidTuning =
    new BJciN2TempControlSetupEnum(AUTOMATIC_PID_TUNING);
  public static final BJciN2TempControlSetupEnum DeadbandOverride =
    new BJciN2TempControlSetupEnum(DEADBAND_OVERRIDE);
  public static final BJciN2TempControlSetupEnum ManualPidTuning =
    new BJciN2TempControlSetupEnum(MANUAL_PID_TUNING);
  public static final BJciN2TempControlSetupEnum OnOffControl =
    new BJciN2TempControlSetupEnum(ON_OFF_CONTROL);

  public static BJciN2TempControlSetupEnum make(int ordinal)
  {
    // For example, ordinal 3 resolves to OnOffControl. The range is reached through the first
    // instance, which is set before any later static code runs.
    return (BJciN2TempControlSetupEnum) AutomaticPidTuning.getRange()
      .get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2TempControlSetupEnum.
   *
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2TempControlSetupEnum make(String tag)
  {
    return (BJciN2TempControlSetupEnum) AutomaticPidTuning.getRange()
      .get(tag);
  }

  /*+ ------------ END GX CODE ------------ +*/
  //endregion

  private BJciN2TempControlSetupEnum(int ordinal)
  {
    super(ordinal);
  }

  // Declared after OnOffControl, so that field is already set when this initializer reads it.
  public static final BJciN2TempControlSetupEnum DEFAULT = OnOffControl;

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BJciN2TempControlSetupEnum.class);
}
