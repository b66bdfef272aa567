package com.tridium.exporttags.util;

import com.tridium.fox.sys.BFoxClientWebsocketBehavior;

import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BClientCredentials;
import javax.baja.security.BIDeferOwnership;
import javax.baja.security.BIUserCredentials;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Connection info passed from the subordinate station's join job
 * to the supervisor station's join job.<br>
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name = "stationName",
                   type = "String",
                   defaultValue = ""),
  @NiagaraProperty(name = "hostOrd",
                   type = "BOrd",
                   defaultValue = "BOrd.NULL"),
  @NiagaraProperty(name = "port",
                   type = "int",
                   defaultValue = "1911"),
  @NiagaraProperty(name = "useFoxs",
                   type = "boolean",
                   defaultValue = "false"),
  @NiagaraProperty(name = "foxOverWebsocket",
                   type = "BFoxClientWebsocketBehavior",
                   defaultValue = "BFoxClientWebsocketBehavior.useWebsocketIfFoxOrFoxsFails",
                   flags = 5),
  @NiagaraProperty(name = "foxOverWebsocketPort",
                   type = "int",
                   defaultValue = "443",
                   flags = 5),
  @NiagaraProperty(name = "credentialStore",
                   type = "BClientCredentials",
                   defaultValue = "new BClientCredentials()")
})
public final class BConnectInfo
  extends BComponent
  implements BIDeferOwnership
{   
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "stationName"

  /**
   * Slot for the {@code stationName} property.
   * @see #getStationName
   * @see #setStationName
   */
  @Generated
  public static final Property stationName = newProperty(0, "", null);
  
  /**
   * Get the {@code stationName} property.
   * @see #stationName
   */
  @Generated
  public String getStationName() { return getString(stationName); }
  
  /**
   * Set the {@code stationName} property.
   * @see #stationName
   */
  @Generated
  public void setStationName(String v) { setString(stationName, v, null); }

  //endregion Property "stationName"

  //region Property "hostOrd"

  /**
   * Slot for the {@code hostOrd} property.
   * @see #getHostOrd
   * @see #setHostOrd
   */
  @Generated
  public static final Property hostOrd = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code hostOrd} property.
   * @see #hostOrd
   */
  @Generated
  public BOrd getHostOrd() { return (BOrd)get(hostOrd); }
  
  /**
   * Set the {@code hostOrd} property.
   * @see #hostOrd
   */
  @Generated
  public void setHostOrd(BOrd v) { set(hostOrd, v, null); }

  //endregion Property "hostOrd"

  //region Property "port"

  /**
   * Slot for the {@code port} property.
   * @see #getPort
   * @see #setPort
   */
  @Generated
  public static final Property port = newProperty(0, 1911, null);
  
  /**
   * Get the {@code port} property.
   * @see #port
   */
  @Generated
  public int getPort() { return getInt(port); }
  
  /**
   * Set the {@code port} property.
   * @see #port
   */
  @Generated
  public void setPort(int v) { setInt(port, v, null); }

  //endregion Property "port"

  //region Property "useFoxs"

  /**
   * Slot for the {@code useFoxs} property.
   * @see #getUseFoxs
   * @see #setUseFoxs
   */
  @Generated
  public static final Property useFoxs = newProperty(0, false, null);
  
  /**
   * Get the {@code useFoxs} property.
   * @see #useFoxs
   */
  @Generated
  public boolean getUseFoxs() { return getBoolean(useFoxs); }
  
  /**
   * Set the {@code useFoxs} property.
   * @see #useFoxs
   */
  @Generated
  public void setUseFoxs(boolean v) { setBoolean(useFoxs, v, null); }

  //endregion Property "useFoxs"

  //region Property "foxOverWebsocket"

  /**
   * Slot for the {@code foxOverWebsocket} property.
   * @see #getFoxOverWebsocket
   * @see #setFoxOverWebsocket
   */
  @Generated
  public static final Property foxOverWebsocket = newProperty(5, BFoxClientWebsocketBehavior.useWebsocketIfFoxOrFoxsFails, null);
  
  /**
   * Get the {@code foxOverWebsocket} property.
   * @see #foxOverWebsocket
   */
  @Generated
  public BFoxClientWebsocketBehavior getFoxOverWebsocket() { return (BFoxClientWebsocketBehavior)get(foxOverWebsocket); }
  
  /**
   * Set the {@code foxOverWebsocket} property.
   * @see #foxOverWebsocket
   */
  @Generated
  public void setFoxOverWebsocket(BFoxClientWebsocketBehavior v) { set(foxOverWebsocket, v, null); }

  //endregion Property "foxOverWebsocket"

  //region Property "foxOverWebsocketPort"

  /**
   * Slot for the {@code foxOverWebsocketPort} property.
   * @see #getFoxOverWebsocketPort
   * @see #setFoxOverWebsocketPort
   */
  @Generated
  public static final Property foxOverWebsocketPort = newProperty(5, 443, null);
  
  /**
   * Get the {@code foxOverWebsocketPort} property.
   * @see #foxOverWebsocketPort
   */
  @Generated
  public int getFoxOverWebsocketPort() { return getInt(foxOverWebsocketPort); }
  
  /**
   * Set the {@code foxOverWebsocketPort} property.
   * @see #foxOverWebsocketPort
   */
  @Generated
  public void setFoxOverWebsocketPort(int v) { setInt(foxOverWebsocketPort, v, null); }

  //endregion Property "foxOverWebsocketPort"

  //region Property "credentialStore"

  /**
   * Slot for the {@code credentialStore} property.
   * @see #getCredentialStore
   * @see #setCredentialStore
   */
  @Generated
  public static final Property credentialStore = newProperty(0, new BClientCredentials(), null);
  
  /**
   * Get the {@code credentialStore} property.
   * @see #credentialStore
   */
  @Generated
  public BClientCredentials getCredentialStore() { return (BClientCredentials)get(credentialStore); }
  
  /**
   * Set the {@code credentialStore} property.
   * @see #credentialStore
   */
  @Generated
  public void setCredentialStore(BClientCredentials v) { set(credentialStore, v, null); }

  //endregion Property "credentialStore"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BConnectInfo.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Resolves the host ord to a host.
   */
  public BHost getHostFromOrd()
  {
    return (BHost) getHostOrd().get();
  }
  
  /**
   * Sets the user name and password. 
   * 
   * @param credentials the user name and password.
   */
  public void setCredentials(BIUserCredentials credentials)
  {
    getCredentialStore().setCredentials(credentials);
  }
  
  /**
   * Gets the user credentials.
   * 
   * @return the user name and password.
   */
  public BIUserCredentials getCredentials()
  {
    return getCredentialStore().getCredentials();
  }
}
