package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * EAP method of a WPA enterprise network.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("tls"),
    @Range("leap"),
    @Range("ttls"),
    @Range("peap")
  },
  defaultValue = "tls"
)
public final class BWifiEAPMethod
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Ranges
  @Generated
  public static final int TLS = 0;
  @Generated
  public static final int LEAP = 1;
  @Generated
  public static final int TTLS = 2;
  @Generated
  public static final int PEAP = 3;
  //endregion Enum Ranges

  //region Enum Factory Methods
  /**
   * Get the static instance with the specified ordinal
   */
  @Generated
  public static BWifiEAPMethod make(int ordinal)
  {
    return (BWifiEAPMethod)tls.getRange().get(ordinal, false);
  }

  /**
   * Get the static instance with the specified string tag
   */
  @Generated
  public static BWifiEAPMethod make(String tag)
  {
    return (BWifiEAPMethod)tls.getRange().get(tag);
  }
  //endregion Enum Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  @Generated
  private BWifiEAPMethod(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

  //region Enum Instances
  @Generated
  public static final BWifiEAPMethod tls = new BWifiEAPMethod(TLS);
  @Generated
  public static final BWifiEAPMethod leap = new BWifiEAPMethod(LEAP);
  @Generated
  public static final BWifiEAPMethod ttls = new BWifiEAPMethod(TTLS);
  @Generated
  public static final BWifiEAPMethod peap = new BWifiEAPMethod(PEAP);
  //endregion Enum Instances

  //region Default Value
  @Generated
  public static final BWifiEAPMethod DEFAULT = tls;
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiEAPMethod.class);
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
