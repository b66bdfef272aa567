package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings for WPA2 networks
 */
@NiagaraType
@NiagaraProperty(
   name = "preauthenticationSupported",
   type = "boolean",
   defaultValue = "false",
   flags = 1
)
public class BWifiWPA2Settings extends BWifiWPASettings
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Slot for the {@code preauthenticationSupported} property. */
  @Generated
  public static final Property preauthenticationSupported = newProperty(1, false, null);
  /** Gets {@code preauthenticationSupported}. @see #preauthenticationSupported */
  @Generated
  public boolean getPreauthenticationSupported() { return getBoolean(preauthenticationSupported); }
  /** Sets {@code preauthenticationSupported}. @see #preauthenticationSupported */
  @Generated
  public void setPreauthenticationSupported(boolean v) { setBoolean(preauthenticationSupported, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPA2Settings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
