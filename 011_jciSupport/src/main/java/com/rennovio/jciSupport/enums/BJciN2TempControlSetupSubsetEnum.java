/*
 * Defines a frozen Niagara enum whose three tags repeat the first three tags and ordinals of the
 * four-value temperature control setup enum, leaving out OnOffControl. Because ordinals 0 to 2
 * name the same tags in both, a value converts between the two by ordinal. The make methods
 * resolve through the range of the first instance. DEFAULT is ordinal 0.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Explicit ordinals 0 to 2 must match the int constants below and the ordinals of the same tags in
 * the full setup enum, so an ordinal means the same tag in both.
 */
@NiagaraEnum
(
  range =
    {
      @Range(value = "AutomaticPidTuning", ordinal = 0),
      @Range(value = "DeadbandOverride", ordinal = 1),
      @Range(value = "ManualPidTuning", ordinal = 2)
    },
  defaultValue = "AutomaticPidTuning"
)
@NiagaraType
public final class BJciN2TempControlSetupSubsetEnum extends BFrozenEnum
{
  public static final int AUTOMATIC_PID_TUNING = 0;
  public static final int DEADBAND_OVERRIDE = 1;
  public static final int MANUAL_PID_TUNING = 2;


  //region /*+ ------------- BEGIN GX CODE -------------- +*/
  
  public static final BJciN2TempControlSetupSubsetEnum AutomaticPidTuning =
          new BJciN2TempControlSetupSubsetEnum(AUTOMATIC_PID_TUNING);
  public static final BJciN2TempControlSetupSubsetEnum DeadbandOverride =
          new BJciN2TempControlSetupSubsetEnum(DEADBAND_OVERRIDE);
  public static final BJciN2TempControlSetupSubsetEnum ManualPidTuning=
          new BJciN2TempControlSetupSubsetEnum(MANUAL_PID_TUNING);

  
  public static BJciN2TempControlSetupSubsetEnum make(int ordinal)
  {
    // For example, ordinal 1 yields DeadbandOverride. Ordinal 3, valid in the full setup enum, is
    // not part of this range.
    return (BJciN2TempControlSetupSubsetEnum)AutomaticPidTuning.getRange().get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2TempControlSetupSubsetEnum.
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2TempControlSetupSubsetEnum make(String tag)
  {
    // Only the three tags above resolve here; "OnOffControl" is not one of them.
    return (BJciN2TempControlSetupSubsetEnum)AutomaticPidTuning.getRange().get(tag);
  }
      /*+ ------------ END GX CODE ------------ +*/
  //endregion

  private BJciN2TempControlSetupSubsetEnum(int ordinal)
  {
    super(ordinal);
  }

  // Matches the annotation default, ordinal 0, whereas the full setup enum defaults to
  // OnOffControl.
  public static final BJciN2TempControlSetupSubsetEnum DEFAULT = AutomaticPidTuning;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2TempControlSetupSubsetEnum.class);

}
