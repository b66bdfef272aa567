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
 * BHapdWpaConfigEnum enumerates the possible HostApd WPA settings.
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "none", ordinal = 0),
      @Range(value = "wpa", ordinal = 1),
      @Range(value = "wpa2", ordinal = 2),
      @Range(value = "wpaWpa2", ordinal = 3),
    },
  defaultValue = "wpa2"
)
public final class BHapdWpaConfigEnum
  extends BFrozenEnum
{
  public static String toWpaConfigString(BHapdWpaConfigEnum hapdWpaConfigEnum)
  {
    Objects.requireNonNull(hapdWpaConfigEnum, "hapdWpaConfigEnum argument cannot be null");

    switch(hapdWpaConfigEnum.getOrdinal())
    {
      case NONE:
        return "0";
      case WPA:
        return "1";
      case WPA_WPA_2:
        return "3";
      case WPA_2:
      default:
        return "2";
    } // endswitch
  }

  public static BHapdWpaConfigEnum toHapdWpaConfigEnum(String wpaConfig)
  {
    Objects.requireNonNull(wpaConfig, "wpaConfig argument cannot be null");

    switch(wpaConfig)
    {
      case "0":
        return BHapdWpaConfigEnum.none;
      case "1":
        return BHapdWpaConfigEnum.wpa;
      case "3":
        return BHapdWpaConfigEnum.wpaWpa2;
      case "2":
      default:
        return BHapdWpaConfigEnum.wpa2;
    } // endswitch
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.platwifi.security.BHapdWpaConfigEnum(3861014053)1.0$ @*/

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////

  @Generated
  public static final int NONE = 0;
  @Generated
  public static final int WPA = 1;
  @Generated
  public static final int WPA_2 = 2;
  @Generated
  public static final int WPA_WPA_2 = 3;

  @Generated
  public static final BHapdWpaConfigEnum none = new BHapdWpaConfigEnum(NONE);
  @Generated
  public static final BHapdWpaConfigEnum wpa = new BHapdWpaConfigEnum(WPA);
  @Generated
  public static final BHapdWpaConfigEnum wpa2 = new BHapdWpaConfigEnum(WPA_2);
  @Generated
  public static final BHapdWpaConfigEnum wpaWpa2 = new BHapdWpaConfigEnum(WPA_WPA_2);

  @Generated
  public static BHapdWpaConfigEnum make(int ordinal)
  {
    return (BHapdWpaConfigEnum)none.getRange().get(ordinal, false);
  }

  @Generated
  public static BHapdWpaConfigEnum make(String tag)
  {
    return (BHapdWpaConfigEnum)none.getRange().get(tag);
  }

  @Generated
  private BHapdWpaConfigEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BHapdWpaConfigEnum DEFAULT = wpa2;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHapdWpaConfigEnum.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
