package com.tridium.platwifi.status;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * States reported by the WiFi supplicant.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("unknown"),
    @Range("notrunning"),
    @Range("disconnected"),
    @Range("idle"),
    @Range("scanning"),
    @Range("associating"),
    @Range("associated"),
    @Range("fourwayhandshake"),
    @Range("grouphandshake"),
    @Range("completed"),
    @Range("interfacedisabled"),
    @Range("inactive"),
    @Range("authenticating")
  }
)
public final class BWifiSupplicantStateEnum
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Ranges
  @Generated
  public static final int    UNKNOWN              = 0;
  @Generated
  public static final int    NOTRUNNING           = 1;
  @Generated
  public static final int    DISCONNECTED         = 2;
  @Generated
  public static final int    IDLE                 = 3;
  @Generated
  public static final int    SCANNING             = 4;
  @Generated
  public static final int    ASSOCIATING          = 5;
  @Generated
  public static final int    ASSOCIATED           = 6;
  @Generated
  public static final int    FOURWAYHANDSHAKE     = 7;
  @Generated
  public static final int    GROUPHANDSHAKE       = 8;
  @Generated
  public static final int    COMPLETED            = 9;
  @Generated
  public static final int    INTERFACEDISABLED    = 10;
  @Generated
  public static final int    INACTIVE             = 11;
  @Generated
  public static final int    AUTHENTICATING       = 12;
  //endregion Enum Ranges

  //region Enum Factory Methods
  /**
   * Get the static instance with the specified ordinal
   */
  @Generated
  public static BWifiSupplicantStateEnum make(int ordinal)
  {
    return (BWifiSupplicantStateEnum)unknown.getRange().get(ordinal, false);
  }

  /**
   * Get the static instance with the specified string tag
   */
  @Generated
  public static BWifiSupplicantStateEnum make(String tag)
  {
    return (BWifiSupplicantStateEnum)unknown.getRange().get(tag);
  }
  //endregion Enum Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  @Generated
  private BWifiSupplicantStateEnum(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

  //region Enum Instances
  @Generated
  public static final BWifiSupplicantStateEnum unknown = new BWifiSupplicantStateEnum(UNKNOWN);
  @Generated
  public static final BWifiSupplicantStateEnum notrunning = new BWifiSupplicantStateEnum(NOTRUNNING);
  @Generated
  public static final BWifiSupplicantStateEnum disconnected = new BWifiSupplicantStateEnum(DISCONNECTED);
  @Generated
  public static final BWifiSupplicantStateEnum idle = new BWifiSupplicantStateEnum(IDLE);
  @Generated
  public static final BWifiSupplicantStateEnum scanning = new BWifiSupplicantStateEnum(SCANNING);
  @Generated
  public static final BWifiSupplicantStateEnum associating = new BWifiSupplicantStateEnum(ASSOCIATING);
  @Generated
  public static final BWifiSupplicantStateEnum associated = new BWifiSupplicantStateEnum(ASSOCIATED);
  @Generated
  public static final BWifiSupplicantStateEnum fourwayhandshake = new BWifiSupplicantStateEnum(FOURWAYHANDSHAKE);
  @Generated
  public static final BWifiSupplicantStateEnum grouphandshake = new BWifiSupplicantStateEnum(GROUPHANDSHAKE);
  @Generated
  public static final BWifiSupplicantStateEnum completed = new BWifiSupplicantStateEnum(COMPLETED);
  @Generated
  public static final BWifiSupplicantStateEnum interfacedisabled = new BWifiSupplicantStateEnum(INTERFACEDISABLED);
  @Generated
  public static final BWifiSupplicantStateEnum inactive = new BWifiSupplicantStateEnum(INACTIVE);
  @Generated
  public static final BWifiSupplicantStateEnum authenticating = new BWifiSupplicantStateEnum(AUTHENTICATING);
  //endregion Enum Instances

  //region Default Value
  @Generated
  public static final BWifiSupplicantStateEnum DEFAULT = unknown;
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSupplicantStateEnum.class);
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
