package com.tridium.platwifi;

import com.tridium.platwifi.status.BWifiSwitchEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BWifiMonitorData stores status data of the Wireless Interface.
 */
@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
     name = "wifiEnabled",
     type = "boolean",
     defaultValue = "false",
     flags = 3
  ),                          
  @NiagaraProperty(
     name = "wifiSwitchPosition",
     type = "BWifiSwitchEnum",
     defaultValue = "BWifiSwitchEnum.off",
     flags = 3
  ),
  @NiagaraProperty(
     name = "wifimonState",
     type = "String",
     defaultValue = "Unknown",
     flags = 3
  )
})
public class BWifiMonitorData
  extends BComponent
{
  
////////////////////////////////////////////////////////////////
// Property "wifiEnabled"
////////////////////////////////////////////////////////////////

  /**
   * @see com.tridium.platwifi.BWifiMonitorData#getWifiEnabled
   * @see com.tridium.platwifi.BWifiMonitorData#setWifiEnabled
   */
  @Generated
  public static final Property wifiEnabled = newProperty(3, false, null);
  
  /**
   * @see com.tridium.platwifi.BWifiMonitorData#wifiEnabled
   */
  @Generated
  public boolean getWifiEnabled() { return getBoolean(wifiEnabled); }
  
  @Generated
  public void setWifiEnabled(boolean v) { setBoolean(wifiEnabled, v, null); }
  

////////////////////////////////////////////////////////////////
// Property "wifiSwitchPosition"
////////////////////////////////////////////////////////////////

  /**
   * @see com.tridium.platwifi.BWifiMonitorData#getWifiSwitchPosition
   * @see com.tridium.platwifi.BWifiMonitorData#setWifiSwitchPosition
   */
  @Generated
  public static final Property wifiSwitchPosition = newProperty(3, BWifiSwitchEnum.off, null);
  
  /**
   * @see com.tridium.platwifi.BWifiMonitorData#wifiSwitchPosition
   */
  @Generated
  public BWifiSwitchEnum getWifiSwitchPosition() { return (BWifiSwitchEnum)get(wifiSwitchPosition); }
  
  @Generated
  public void setWifiSwitchPosition(BWifiSwitchEnum v) { set(wifiSwitchPosition, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "wifimonState"
////////////////////////////////////////////////////////////////

  /**
   * @see com.tridium.platwifi.BWifiMonitorData#getWifimonState
   * @see com.tridium.platwifi.BWifiMonitorData#setWifimonState
   */
  @Generated
  public static final Property wifimonState = newProperty(3, "Unknown", null);
  
  /**
   * @see com.tridium.platwifi.BWifiMonitorData#wifimonState
   */
  @Generated
  public String getWifimonState() { return getString(wifimonState); }
  
  @Generated
  public void setWifimonState(String v) { setString(wifimonState, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiMonitorData.class);

}
