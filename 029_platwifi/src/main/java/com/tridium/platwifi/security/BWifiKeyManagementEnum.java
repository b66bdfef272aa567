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
 * The possible key management types.
 */
@NiagaraType
@NiagaraEnum(range =
   {
      @Range(value = "none", ordinal = BWifiKeyManagementEnum.NONE),
      @Range(value = "wpaPsk", ordinal = BWifiKeyManagementEnum.WPA_PSK),
      @Range(value = "wpaEap", ordinal = BWifiKeyManagementEnum.WPA_EAP),
      @Range(value = "wpaPsk_wpaEap", ordinal = BWifiKeyManagementEnum.WPA_PSK_WPA_EAP),
      @Range(value = "ieee8021x", ordinal = BWifiKeyManagementEnum.IEEE_8021X),
      @Range(value = "sae", ordinal = BWifiKeyManagementEnum.SAE)
   },
   defaultValue = "wpaPsk_wpaEap"
)
public final class BWifiKeyManagementEnum
   extends BFrozenEnum
{
   /**
    * Factory method with ordinal.
    */
   @Generated
   public static BWifiKeyManagementEnum make(int ordinal)
   {
      return (BWifiKeyManagementEnum)BWifiKeyManagementEnum.none.getRange().get(ordinal, false);
   }

   /**
    * Factory method with tag.
    */
   @Generated
   public static BWifiKeyManagementEnum make(String tag)
   {
      return (BWifiKeyManagementEnum)BWifiKeyManagementEnum.none.getRange().get(tag);
   }

   @Generated
   private BWifiKeyManagementEnum(int ordinal)
   {
      super(ordinal);
   }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Constant for "none". */
  @Generated
  public static final int NONE = 0x1;
      
  /** Accessor for ordinal value of "none"  @see #NONE   */
  @Generated
  public static final BWifiKeyManagementEnum none = new BWifiKeyManagementEnum(NONE);
      
  /** Constant for "wpaPsk". */
  @Generated
  public static final int WPA_PSK = 0x2;
      
  /** Accessor for ordinal value of "wpaPsk"  @see #WPA_PSK   */
  @Generated
  public static final BWifiKeyManagementEnum wpaPsk = new BWifiKeyManagementEnum(WPA_PSK);
      
  /** Constant for "wpaEap". */
  @Generated
  public static final int WPA_EAP = 0x4;
      
  /** Accessor for ordinal value of "wpaEap"  @see #WPA_EAP   */
  @Generated
  public static final BWifiKeyManagementEnum wpaEap = new BWifiKeyManagementEnum(WPA_EAP);
      
  /** Constant for "wpaPsk_wpaEap". */
  @Generated
  public static final int WPA_PSK_WPA_EAP = 0x6;
      
  /** Accessor for ordinal value of "wpaPsk_wpaEap"  @see #WPA_PSK_WPA_EAP   */
  @Generated
  public static final BWifiKeyManagementEnum wpaPsk_wpaEap = new BWifiKeyManagementEnum(WPA_PSK_WPA_EAP);
      
  /** Constant for "ieee8021x". */
  @Generated
  public static final int IEEE_8021X = 0x8;
      
  /** Accessor for ordinal value of "ieee8021x"  @see #IEEE_8021X   */
  @Generated
  public static final BWifiKeyManagementEnum ieee8021x = new BWifiKeyManagementEnum(IEEE_8021X);
      
  /** Constant for "sae". */
  @Generated
  public static final int SAE = 0x10;
      
  /** Accessor for ordinal value of "sae"  @see #SAE   */
  @Generated
  public static final BWifiKeyManagementEnum sae = new BWifiKeyManagementEnum(SAE);
      

  /**
   * The default value of this BFrozenEnum.
   */
  @Generated
  public static final BWifiKeyManagementEnum DEFAULT = wpaPsk_wpaEap;


  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiKeyManagementEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static String toKeyManagementString(BWifiKeyManagementEnum wifiKeyManagementEnum)
  {
    Objects.requireNonNull(wifiKeyManagementEnum, "wifiKeyManagementEnum argument cannot be null");

    switch(wifiKeyManagementEnum.getOrdinal())
    {
      case NONE:
      {
        return "NONE";
      }
      case WPA_PSK:
      {
         return "WPA-PSK";
      }
      case WPA_EAP:
      {
         return "WPA-EAP";
      }
      case IEEE_8021X:
      {
         return "IEEE8021X";
      }
      case SAE:
      {
         return "SAE";
      }
      case WPA_PSK_WPA_EAP:
      default:
      {
         return "WPA-PSK WPA-EAP";
      }
    }
  }

  public static BWifiKeyManagementEnum toWifiKeyManagementEnum(String keyManagement)
  {
    Objects.requireNonNull(keyManagement, "keyManagement argument cannot be null");

    switch(keyManagement)
    {
      case "NONE":
      {
        return none;
      }
      case "WPA-PSK":
      {
         return wpaPsk;
      }
      case "WPA-EAP":
      {
         return wpaEap;
      }
      case "IEEE8021X":
      {
         return ieee8021x;
      }
      case "SAE":
      {
         return sae;
      }
      case "WPA-EAP WPA-PSK":
      //fallthrough
      case "WPA-PSK WPA-EAP":
      default:
      {
         return wpaPsk_wpaEap;
      }
    }
  }
}
