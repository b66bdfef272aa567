package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frequency band of a Wi-Fi channel or access point: 2.4 GHz, 5 GHz or 4.9 GHz.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("band24"),
    @Range("band50"),
    @Range("band49")
  },
  defaultValue = "band24"
)
public final class BWifiFreqBandEnum
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Ranges
  @Generated
  public static final int BAND24 = 0;
  @Generated
  public static final int BAND50 = 1;
  @Generated
  public static final int BAND49 = 2;
  //endregion Enum Ranges

  //region Enum Factory Methods
  /**
   * Get the static instance with the specified ordinal
   */
  @Generated
  public static BWifiFreqBandEnum make(int ordinal)
  {
    return (BWifiFreqBandEnum)band24.getRange().get(ordinal, false);
  }

  /**
   * Get the static instance with the specified string tag
   */
  @Generated
  public static BWifiFreqBandEnum make(String tag)
  {
    return (BWifiFreqBandEnum)band24.getRange().get(tag);
  }
  //endregion Enum Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  @Generated
  private BWifiFreqBandEnum(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

  //region Enum Instances
  @Generated
  public static final BWifiFreqBandEnum band24 = new BWifiFreqBandEnum(BAND24);
  @Generated
  public static final BWifiFreqBandEnum band50 = new BWifiFreqBandEnum(BAND50);
  @Generated
  public static final BWifiFreqBandEnum band49 = new BWifiFreqBandEnum(BAND49);
  //endregion Enum Instances

  //region Default Value
  @Generated
  public static final BWifiFreqBandEnum DEFAULT = band24;
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiFreqBandEnum.class);
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
