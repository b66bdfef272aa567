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
 * The possible mappings between encryption methods and authentication methods.
 */
@NiagaraType
@NiagaraEnum(range = {
   @Range(value = "none", ordinal = BWifiSecurityPolicy.NONE),
   @Range(value = "wep", ordinal = BWifiSecurityPolicy.WEP),
   @Range(value = "wpa", ordinal = BWifiSecurityPolicy.WPA),
   @Range(value = "wpa_psk", ordinal = BWifiSecurityPolicy.WPA_PSK),
   @Range(value = "wpa_2", ordinal = BWifiSecurityPolicy.WPA_2),
   @Range(value = "wpa_2_psk", ordinal = BWifiSecurityPolicy.WPA_2_PSK),
   @Range(value = "wpapsk_wpa2psk", ordinal = BWifiSecurityPolicy.WPAPSK_WPA_2PSK),
   @Range(value = "unsupported", ordinal = BWifiSecurityPolicy.UNSUPPORTED),
   @Range(value = "wpa_3_sae", ordinal = BWifiSecurityPolicy.WPA_3_SAE)

   })
public final class BWifiSecurityPolicy
   extends BFrozenEnum
{
   /**
    * Factory method with ordinal.
    */
   @Generated
   public static BWifiSecurityPolicy make(int ordinal)
   {
      return (BWifiSecurityPolicy)BWifiSecurityPolicy.none.getRange().get(ordinal, false);
   }

   /**
    * Factory method with tag.
    */
   @Generated
   public static BWifiSecurityPolicy make(String tag)
   {
      return (BWifiSecurityPolicy)BWifiSecurityPolicy.none.getRange().get(tag);
   }

   @Generated
   private BWifiSecurityPolicy(int ordinal)
   {
      super(ordinal);
   }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Constant for "none". */
  @Generated
  public static final int NONE = 0x0;
      
  /** Accessor for ordinal value of "none"  @see #NONE   */
  @Generated
  public static final BWifiSecurityPolicy none = new BWifiSecurityPolicy(NONE);
      
  /** Constant for "wep". */
  @Generated
  public static final int WEP = 0x1;
      
  /** Accessor for ordinal value of "wep"  @see #WEP   */
  @Generated
  public static final BWifiSecurityPolicy wep = new BWifiSecurityPolicy(WEP);
      
  /** Constant for "wpa". */
  @Generated
  public static final int WPA = 0x2;
      
  /** Accessor for ordinal value of "wpa"  @see #WPA   */
  @Generated
  public static final BWifiSecurityPolicy wpa = new BWifiSecurityPolicy(WPA);
      
  /** Constant for "wpa_psk". */
  @Generated
  public static final int WPA_PSK = 0x3;
      
  /** Accessor for ordinal value of "wpa_psk"  @see #WPA_PSK   */
  @Generated
  public static final BWifiSecurityPolicy wpa_psk = new BWifiSecurityPolicy(WPA_PSK);
      
  /** Constant for "wpa_2". */
  @Generated
  public static final int WPA_2 = 0x4;
      
  /** Accessor for ordinal value of "wpa_2"  @see #WPA_2   */
  @Generated
  public static final BWifiSecurityPolicy wpa_2 = new BWifiSecurityPolicy(WPA_2);
      
  /** Constant for "wpa_2_psk". */
  @Generated
  public static final int WPA_2_PSK = 0x5;
      
  /** Accessor for ordinal value of "wpa_2_psk"  @see #WPA_2_PSK   */
  @Generated
  public static final BWifiSecurityPolicy wpa_2_psk = new BWifiSecurityPolicy(WPA_2_PSK);
      
  /** Constant for "wpapsk_wpa2psk". */
  @Generated
  public static final int WPAPSK_WPA_2PSK = 0x6;
      
  /** Accessor for ordinal value of "wpapsk_wpa2psk"  @see #WPAPSK_WPA_2PSK   */
  @Generated
  public static final BWifiSecurityPolicy wpapsk_wpa2psk = new BWifiSecurityPolicy(WPAPSK_WPA_2PSK);
      
  /** Constant for "unsupported". */
  @Generated
  public static final int UNSUPPORTED = 0x7;
      
  /** Accessor for ordinal value of "unsupported"  @see #UNSUPPORTED   */
  @Generated
  public static final BWifiSecurityPolicy unsupported = new BWifiSecurityPolicy(UNSUPPORTED);
      
  /** Constant for "wpa_3_sae". */
  @Generated
  public static final int WPA_3_SAE = 0x8;
      
  /** Accessor for ordinal value of "wpa_3_sae"  @see #WPA_3_SAE   */
  @Generated
  public static final BWifiSecurityPolicy wpa_3_sae = new BWifiSecurityPolicy(WPA_3_SAE);
      

  /**
   * The default value of this BFrozenEnum.
   */
  @Generated
  public static final BWifiSecurityPolicy DEFAULT = none;


  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSecurityPolicy.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Maps the protocol, authentication method and key management to a security policy.
   */
  public static BWifiSecurityPolicy toSecurityPolicy(String wifiProtocol,
                                                     BWifiAuthenticationMethod wifiAuthenticationMethod,
                                                     BWifiKeyManagementEnum wifiKeyManagementEnum)
   {
      Objects.requireNonNull(wifiProtocol, "wifiProtocol argument cannot be null");
      Objects.requireNonNull(wifiAuthenticationMethod, "wifiAuthenticationMethod argument cannot be null");
      Objects.requireNonNull(wifiKeyManagementEnum, "wifiKeyManagementEnum argument cannot be null");

      if(wifiAuthenticationMethod != BWifiAuthenticationMethod.open)
      {
         return BWifiSecurityPolicy.unsupported;
      }

      if((wifiKeyManagementEnum == BWifiKeyManagementEnum.none) ||
         (wifiKeyManagementEnum == BWifiKeyManagementEnum.wpaEap) ||
         (wifiKeyManagementEnum == BWifiKeyManagementEnum.ieee8021x))
      {
         return BWifiSecurityPolicy.unsupported;
      }

      switch(wifiProtocol)
      {
         case "WPA":
         {
            return BWifiSecurityPolicy.wpa_psk;
         }
         case "RSN":
         case "WPA2":
         {
            if((wifiKeyManagementEnum == BWifiKeyManagementEnum.wpaPsk) ||
               (wifiKeyManagementEnum == BWifiKeyManagementEnum.wpaPsk_wpaEap))
            {
               return BWifiSecurityPolicy.wpa_2_psk;
            }
            else if(wifiKeyManagementEnum == BWifiKeyManagementEnum.sae)
            {
               return BWifiSecurityPolicy.wpa_3_sae;
            }
            // any other key management falls through to the mixed policy
         }
         case "WPA RSN":
         case "RSN WPA":
         case "WPA WPA2":
         case "WPA2 WPA":
         {
            return BWifiSecurityPolicy.wpapsk_wpa2psk;
         }
         default:
         {
            return BWifiSecurityPolicy.wpapsk_wpa2psk;
         }
      }
   }
}
