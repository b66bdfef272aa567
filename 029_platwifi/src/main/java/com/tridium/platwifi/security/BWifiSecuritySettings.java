package com.tridium.platwifi.security;

import java.util.Objects;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiSecuritySettings is the base class for Wi-Fi security settings such as
 * those for WPA PSK, WPA2 PSK and WPA3 SAE.
 */
@NiagaraType
public abstract class BWifiSecuritySettings
   extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSecuritySettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   /**
    * Based on the security policy, create one of the following:
    * <ul>
    *    <li>BWifiWPAPSKSettings (BWifiSecurityPolicy.wpa_psk)</li>
    *    <li>BWifiWPA2PSKSettings (BWifiSecurityPolicy.wpa_2_psk, BWifiSecurityPolicy.wpapsk_wpa2psk)</li>
    *    <li>BWifiWPA3SAESettings (BWifiSecurityPolicy.wpa_3_sae)</li>
    * </ul>
    * Any other policy gives null.
    *
    * @param wifiSecurityPolicy the security policy to create settings for
    */
   public static BWifiSecuritySettings make(BWifiSecurityPolicy wifiSecurityPolicy)
   {
      Objects.requireNonNull(wifiSecurityPolicy, "wifiSecurityPolicy argument cannot be null");

      switch(wifiSecurityPolicy.getOrdinal())
      {
         case BWifiSecurityPolicy.WPA_PSK:
         {
            return new BWifiWPAPSKSettings();
         }
         case BWifiSecurityPolicy.WPA_2_PSK:
         case BWifiSecurityPolicy.WPAPSK_WPA_2PSK:
         {
            return new BWifiWPA2PSKSettings();
         }
         case BWifiSecurityPolicy.WPA_3_SAE:
         {
            return new BWifiWPA3SAESettings();
         }
         default:
         {
            return null;
         }
      }
   }
}
