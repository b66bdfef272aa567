package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiClientListEntry represents an entry in the clientList.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "mac",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "time",
    type = "String",
    defaultValue = "String.valueOf(0)",
    flags = Flags.READONLY
  )
})
public class BWifiClientListEntry
  extends BComponent
{

////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////
//region

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  
  //region Property "mac"
  
  /**
   * Slot for the {@code mac} property.
   * @see #getMac
   * @see #setMac
   */
  @Generated()
  public static final Property mac = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code mac} property.
   * @see #mac
   */
  @Generated()
  public String getMac() { return getString(mac); }
  
  /**
   * Set the {@code mac} property.
   * @see #mac
   */
  @Generated()
  public void setMac(String v) { setString(mac, v, null); }
  //endregion
  
  //region Property "time"
  
  /**
   * Slot for the {@code time} property.
   * @see #getTime
   * @see #setTime
   */
  @Generated()
  public static final Property time = newProperty(Flags.READONLY, String.valueOf(0), null);
  
  /**
   * Get the {@code time} property.
   * @see #time
   */
  @Generated()
  public String getTime() { return getString(time); }
  
  /**
   * Set the {@code time} property.
   * @see #time
   */
  @Generated()
  public void setTime(String v) { setString(time, v, null); }
  //endregion
  
  //region Type

  @Generated()
  public Type getType() { return TYPE; }
  
  @Generated()
  public static final Type TYPE = Sys.loadType(BWifiClientListEntry.class);
  //endregion Type
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//endregion


  public BWifiClientListEntry()
  {
    setMac("");
    setTime("0");
  }

  public BWifiClientListEntry(String mac, String time)
  {
    setMac(mac);
    setTime(time);
  }

}
