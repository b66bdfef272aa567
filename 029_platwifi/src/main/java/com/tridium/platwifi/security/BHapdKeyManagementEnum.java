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
 * BHapdKeyManagementEnum enumerates key management methods supported by HostApd.
 *
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "wpaPsk", ordinal = 2),
      @Range(value = "wpaEap", ordinal = 4),
      @Range(value = "wpaPsk_wpaEap", ordinal = 6),
      @Range(value = "ieee8021x", ordinal = 8),
      @Range(value = "sae", ordinal = 16),
    },
  defaultValue = "wpaPsk"
)
public final class BHapdKeyManagementEnum
  extends BFrozenEnum
{
  public static String toKeyManagementString(BHapdKeyManagementEnum hapdKeyManagementEnum)
  {
    Objects.requireNonNull(hapdKeyManagementEnum, "hapdKeyManagementEnum argument cannot be null");

    switch(hapdKeyManagementEnum.getOrdinal())
    {
      case WPA_PSK:
        return "WPA-PSK";
      case WPA_EAP:
        return "WPA-EAP";
      case IEEE_8021X:
        return "IEEE8021X";
      case SAE:
        return "SAE";
      case WPA_PSK_WPA_EAP:
      default:
        return "WPA-PSK WPA-EAP";
    } // endswitch
  }

  public static BHapdKeyManagementEnum toHapdKeyManagementEnum(String keyManagement)
  {
    Objects.requireNonNull(keyManagement, "keyManagement argument cannot be null");

    switch(keyManagement)
    {
      case "WPA-PSK":
        return BHapdKeyManagementEnum.wpaPsk;
      case "WPA-EAP":
        return BHapdKeyManagementEnum.wpaEap;
      case "IEEE8021X":
        return BHapdKeyManagementEnum.ieee8021x;
      case "SAE":
        return BHapdKeyManagementEnum.sae;
      case "WPA-EAP WPA-PSK":
      case "WPA-PSK WPA-EAP":
      default:
        return BHapdKeyManagementEnum.wpaPsk_wpaEap;
    } // endswitch
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.platwifi.security.BHapdKeyManagementEnum(691172628)1.0$ @*/

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////

  @Generated
  public static final int WPA_PSK = 2;
  @Generated
  public static final int WPA_EAP = 4;
  @Generated
  public static final int WPA_PSK_WPA_EAP = 6;
  @Generated
  public static final int IEEE_8021X = 8;
  @Generated
  public static final int SAE = 16;

  @Generated
  public static final BHapdKeyManagementEnum wpaPsk = new BHapdKeyManagementEnum(WPA_PSK);
  @Generated
  public static final BHapdKeyManagementEnum wpaEap = new BHapdKeyManagementEnum(WPA_EAP);
  @Generated
  public static final BHapdKeyManagementEnum wpaPsk_wpaEap = new BHapdKeyManagementEnum(WPA_PSK_WPA_EAP);
  @Generated
  public static final BHapdKeyManagementEnum ieee8021x = new BHapdKeyManagementEnum(IEEE_8021X);
  @Generated
  public static final BHapdKeyManagementEnum sae = new BHapdKeyManagementEnum(SAE);

  @Generated
  public static BHapdKeyManagementEnum make(int ordinal)
  {
    return (BHapdKeyManagementEnum)wpaPsk.getRange().get(ordinal, false);
  }

  @Generated
  public static BHapdKeyManagementEnum make(String tag)
  {
    return (BHapdKeyManagementEnum)wpaPsk.getRange().get(tag);
  }

  @Generated
  private BHapdKeyManagementEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BHapdKeyManagementEnum DEFAULT = wpaPsk;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHapdKeyManagementEnum.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
