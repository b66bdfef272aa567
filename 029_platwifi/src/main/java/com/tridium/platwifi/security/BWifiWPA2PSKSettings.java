package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings for WPA2-PSK (RSN) networks, and for mixed WPA-PSK/WPA2-PSK networks.
 * A pre-shared key setting like {@link BWifiWPAPSKSettings}, so a WPA2 network
 * converts to a supplicant network block.
 */
@NiagaraType
public class BWifiWPA2PSKSettings
   extends BWifiWPAPSKSettings
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPA2PSKSettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
