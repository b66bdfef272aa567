package com.tridium.platwifi.status;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration of various WiFi switch states available on a device.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("off"),
    @Range("station"),
    @Range("accessPoint"),
    @Range("accessPointControlled")
  }
)
public final class BWifiSwitchEnum
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Ranges
  @Generated
  public static final int    OFF                      = 0;
  @Generated
  public static final int    STATION                  = 1;
  @Generated
  public static final int    ACCESS_POINT             = 2;
  @Generated
  public static final int    ACCESS_POINT_CONTROLLED  = 3;
  //endregion Enum Ranges

  //region Enum Factory Methods
  /**
   * Get the static instance with the specified ordinal
   */
  @Generated
  public static BWifiSwitchEnum make(int ordinal)
  {
    return (BWifiSwitchEnum)off.getRange().get(ordinal, false);
  }

  /**
   * Get the static instance with the specified string tag
   */
  @Generated
  public static BWifiSwitchEnum make(String tag)
  {
    return (BWifiSwitchEnum)off.getRange().get(tag);
  }
  //endregion Enum Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  @Generated
  private BWifiSwitchEnum(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

  //region Enum Instances
  @Generated
  public static final BWifiSwitchEnum off = new BWifiSwitchEnum(OFF);
  @Generated
  public static final BWifiSwitchEnum station = new BWifiSwitchEnum(STATION);
  @Generated
  public static final BWifiSwitchEnum accessPoint = new BWifiSwitchEnum(ACCESS_POINT);
  @Generated
  public static final BWifiSwitchEnum accessPointControlled = new BWifiSwitchEnum(ACCESS_POINT_CONTROLLED);
  //endregion Enum Instances

  //region Default Value
  @Generated
  public static final BWifiSwitchEnum DEFAULT = off;
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSwitchEnum.class);
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
