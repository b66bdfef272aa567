package com.tridium.platwifi.security;

import java.util.Objects;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiAuthenticationMethod enumerates the various wifi authentication algorithms supported by wpa_supplicant.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "open", ordinal = 1),
    @Range(value = "shared", ordinal = 2),
    @Range(value = "leap", ordinal = 3),
    @Range(value = "auto", ordinal = 4),
  },
  defaultValue = "auto"
)
public final class BWifiAuthenticationMethod
  extends BFrozenEnum
{
  public static String toAuthAlgorithmString(BWifiAuthenticationMethod wifiAuthenticationMethod)
  {
    Objects.requireNonNull(wifiAuthenticationMethod, "wifiAuthenticationMethod argument cannot be null");

    switch (wifiAuthenticationMethod.getOrdinal())
    {
      case OPEN:
        return "OPEN";
      case SHARED:
        return"SHARED";
      case LEAP:
        return"LEAP";
      case AUTO:
      default:
        return "";
    } // endswitch
  }

  public static BWifiAuthenticationMethod toWifiAuthenticationMethod(String authAlgorithm)
  {
    Objects.requireNonNull(authAlgorithm, "authAlgorithm argument cannot be null");

    switch (authAlgorithm)
    {
      case "OPEN":
        return BWifiAuthenticationMethod.open;
      case "SHARED":
        return BWifiAuthenticationMethod.shared;
      case "LEAP":
        return BWifiAuthenticationMethod.leap;
      case "":
      default:
        return BWifiAuthenticationMethod.auto;
    } // endswitch
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /*@ $com.tridium.platwifi.security.BWifiAuthenticationMethod(4047085712)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Enum Range
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final int OPEN = 1;
  @Generated
  public static final int SHARED = 2;
  @Generated
  public static final int LEAP = 3;
  @Generated
  public static final int AUTO = 4;

  @Generated
  public static final BWifiAuthenticationMethod open = new BWifiAuthenticationMethod(OPEN);
  @Generated
  public static final BWifiAuthenticationMethod shared = new BWifiAuthenticationMethod(SHARED);
  @Generated
  public static final BWifiAuthenticationMethod leap = new BWifiAuthenticationMethod(LEAP);
  @Generated
  public static final BWifiAuthenticationMethod auto = new BWifiAuthenticationMethod(AUTO);

  @Generated
  public static BWifiAuthenticationMethod make(int ordinal)
  {
    return (BWifiAuthenticationMethod)open.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiAuthenticationMethod make(String tag)
  {
    return (BWifiAuthenticationMethod)open.getRange().get(tag);
  }

  @Generated
  private BWifiAuthenticationMethod(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiAuthenticationMethod DEFAULT = auto;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiAuthenticationMethod.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
