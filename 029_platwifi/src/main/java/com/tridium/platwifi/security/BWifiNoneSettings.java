package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiNoneSettings is the settings for open Wi-Fi networks.
 */
@NiagaraType
public class BWifiNoneSettings extends BWifiWPASettings
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNoneSettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
