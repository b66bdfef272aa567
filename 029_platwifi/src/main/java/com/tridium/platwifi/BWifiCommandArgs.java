package com.tridium.platwifi;

import java.util.Objects;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiCommandArgs provides a container to support passing multiple arguments to an action which are stored as slots.
 * There are no custom actions associated to this container.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "adapter", type = "String",
    defaultValue = "Enter an adapter"
  ),
  @NiagaraProperty(
    name = "wifiNetwork", type = "BWifiNetwork",
    defaultValue = "new BWifiNetwork()"
  )
})
public class BWifiCommandArgs
  extends BComponent
{
////////////////////////////////////////////////////////////////
// Property "adapter"
////////////////////////////////////////////////////////////////

  /**
   * @see com.tridium.platwifi.BWifiCommandArgs#getAdapter
   * @see com.tridium.platwifi.BWifiCommandArgs#setAdapter
   */
  @Generated
  public static final Property adapter = newProperty(0, "Enter an adapter", null);
  
  /**
   * @see com.tridium.platwifi.BWifiCommandArgs#adapter
   */
  @Generated
  public String getAdapter() { return getString(adapter); }
  
  /**
   * @see com.tridium.platwifi.BWifiCommandArgs#adapter
   */
  @Generated
  public void setAdapter(String v) { setString(adapter, v, null); }
  

////////////////////////////////////////////////////////////////
// Property "wifiNetwork"
////////////////////////////////////////////////////////////////

  /**
   * @see com.tridium.platwifi.BWifiCommandArgs#getWifiNetwork
   * @see com.tridium.platwifi.BWifiCommandArgs#setWifiNetwork
   */
  @Generated
  public static final Property wifiNetwork = newProperty(0, new BWifiNetwork(), null);
  
  /**
   * @see com.tridium.platwifi.BWifiCommandArgs#wifiNetwork
   */
  @Generated
  public BWifiNetwork getWifiNetwork() { return (BWifiNetwork)get(wifiNetwork); }
  
  /**
   * @see com.tridium.platwifi.BWifiCommandArgs#wifiNetwork
   */
  @Generated
  public void setWifiNetwork(BWifiNetwork v) { set(wifiNetwork, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiCommandArgs.class);

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BWifiCommandArgs()
  {
    setWifiNetwork(new BWifiNetwork());
    setAdapter("Enter an adapter");
  }

  public BWifiCommandArgs(String adapter, BWifiNetwork network)
  {
    Objects.requireNonNull(adapter, "adapter argument cannot be null");

    if (network != null)
    {
      this.setWifiNetwork((BWifiNetwork) network.newCopy(true));
    }
    else
    {
      this.setWifiNetwork(new BWifiNetwork());
    }
    this.setAdapter(adapter);
  }

}
