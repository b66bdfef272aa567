package com.tridium.platwifi;

import java.util.Objects;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiMacAddress holds a single MAC address.
 */
@NiagaraType
@NiagaraProperty(name = "mac", type = "String", defaultValue = "", flags = 1)
public class BWifiMacAddress
  extends BComponent
{
////////////////////////////////////////////////////////////////
// Property "mac"
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property mac = newProperty(1, "", null);

    @Generated
    public String getMac() { return getString(mac); }

    @Generated
    public void setMac(String v) { setString(mac, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BWifiMacAddress.class);

    // ----------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------
    public BWifiMacAddress()
    {
        this.setMac("");
    }

    public BWifiMacAddress(String mac)
    {
        Objects.requireNonNull(mac, "mac argument cannot be null");

        this.setMac(mac);
    }
}
