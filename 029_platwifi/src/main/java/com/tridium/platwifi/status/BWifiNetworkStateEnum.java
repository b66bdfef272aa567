package com.tridium.platwifi.status;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Connection state of a discovered Wi-Fi network.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("unknown"),
    @Range("disabled"),
    @Range("disconnected")
  },
  defaultValue = "unknown"
)
public final class BWifiNetworkStateEnum
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Ranges
  @Generated
  public static final int UNKNOWN = 0;
  @Generated
  public static final int DISABLED = 1;
  @Generated
  public static final int DISCONNECTED = 2;
  //endregion Enum Ranges

  //region Enum Factory Methods
  /**
   * Get the static instance with the specified ordinal
   */
  @Generated
  public static BWifiNetworkStateEnum make(int ordinal)
  {
    return (BWifiNetworkStateEnum)unknown.getRange().get(ordinal, false);
  }

  /**
   * Get the static instance with the specified string tag
   */
  @Generated
  public static BWifiNetworkStateEnum make(String tag)
  {
    return (BWifiNetworkStateEnum)unknown.getRange().get(tag);
  }
  //endregion Enum Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  @Generated
  private BWifiNetworkStateEnum(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

  //region Enum Instances
  @Generated
  public static final BWifiNetworkStateEnum unknown = new BWifiNetworkStateEnum(UNKNOWN);
  @Generated
  public static final BWifiNetworkStateEnum disabled = new BWifiNetworkStateEnum(DISABLED);
  @Generated
  public static final BWifiNetworkStateEnum disconnected = new BWifiNetworkStateEnum(DISCONNECTED);
  //endregion Enum Instances

  //region Default Value
  @Generated
  public static final BWifiNetworkStateEnum DEFAULT = unknown;
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetworkStateEnum.class);
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
