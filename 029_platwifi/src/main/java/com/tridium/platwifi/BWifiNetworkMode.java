package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Mode of a Wi-Fi network: infrastructure (managed) or ad hoc.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("managed"),
    @Range("ad_hoc")
  },
  defaultValue = "managed"
)
public final class BWifiNetworkMode
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Ranges
  @Generated
  public static final int MANAGED = 0;
  @Generated
  public static final int AD_HOC = 1;
  //endregion Enum Ranges

  //region Enum Factory Methods
  /**
   * Get the static instance with the specified ordinal
   */
  @Generated
  public static BWifiNetworkMode make(int ordinal)
  {
    return (BWifiNetworkMode)managed.getRange().get(ordinal, false);
  }

  /**
   * Get the static instance with the specified string tag
   */
  @Generated
  public static BWifiNetworkMode make(String tag)
  {
    return (BWifiNetworkMode)managed.getRange().get(tag);
  }
  //endregion Enum Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  @Generated
  private BWifiNetworkMode(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

  //region Enum Instances
  @Generated
  public static final BWifiNetworkMode managed = new BWifiNetworkMode(MANAGED);
  @Generated
  public static final BWifiNetworkMode ad_hoc = new BWifiNetworkMode(AD_HOC);
  //endregion Enum Instances

  //region Default Value
  @Generated
  public static final BWifiNetworkMode DEFAULT = managed;
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetworkMode.class);
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
