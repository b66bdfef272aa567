package com.tridium.clUtilsNiagara.niagaranetwork;

import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.auth.BAbstractClientAuthenticator;
import com.tridium.cloudLink.transport.BNiagaraRemoteTransport;
import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.nd.BIExternallyManagedNiagaraStation;
import com.tridium.nd.BNiagaraStation;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BClientCredentials;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "pendingFirstConnect",
        type = "boolean",
        defaultValue = "true",
        flags = 5
    ),
    @NiagaraProperty(
        name = "deviceId",
        type = "String",
        defaultValue = "",
        flags = 1
    )
})
public class BNiagaraRemoteStation
    extends BNiagaraStation
    implements BIExternallyManagedNiagaraStation
{
  @Override
  public void descendantsStarted() throws Exception
  {
    super.descendantsStarted();
    setReadonly(this, BNiagaraStation.address);
    final BFoxClientConnection connection = getClientConnection();
    setReadonly(connection, BFoxClientConnection.port);
    setReadonly(connection, BFoxClientConnection.useFoxs);
    setReadonly(connection, BFoxClientConnection.foxOverWebsocket);
    setReadonly(connection, BFoxClientConnection.foxOverWebsocketPort);
    setReadonly(connection, BFoxClientConnection.credentialStore);
    setReadonly(connection.getCredentialStore(), BClientCredentials.clientCredentials);
  }

  @Override
  public void initHello(FoxMessage hello)
      throws Exception
  {
    BComponent[] services = Sys.getServices(BCloudConnectionService.TYPE);
    super.initHello(hello);
    hello.add("requestedNiagaraStationType", N4_NIAGARA_REMOTE_STATION_SPEC);
    hello.add("requestedNiagaraStationType", N5_NIAGARA_REMOTE_STATION_SPEC);

    for (BComponent service : services)
    {
      final BCloudConnectionService c = (BCloudConnectionService) service;
      final BNiagaraRemoteTransport transport =
          (BNiagaraRemoteTransport) c.getTransport("NIAGARA_REMOTE");
      if (transport != null)
      {
        final BAbstractClientAuthenticator authenticator =
            c.getAuthenticator(transport.getAuthenticatorId());
        hello.add(CLIENT_STATION_DEVICE_ID, authenticator.getSystemId());
        log.fine(() -> "sending device id [" + authenticator.getSystemId() + ']');
        return;
      }
    }

    log.info("unable to determine device id for FoxC connection to [" + getDeviceId() + ']');
  }

  protected BNiagaraStation initNewServerStation(FoxMessage remoteHello)
  {
    setDeviceId(remoteHello.getString(CLIENT_STATION_DEVICE_ID, ""));
    setPendingFirstConnect(false);
    return this;
  }

  @Override
  public String getStationName()
  {
    if (getPendingFirstConnect())
    {
      return null;
    }
    return super.getStationName();
  }

  @Override
  public void clientOpened()
  {
    super.clientOpened();
    if (getPendingFirstConnect())
    {
      String stationName = getClientConnection().session().getRemoteHello()
          .getString("station.name", null);
      if (stationName != null)
      {
        BComponent parent = (BComponent) getParent();
        try
        {
          parent.rename(getPropertyInParent(), stationName);
          setPendingFirstConnect(false);
        }
        catch (DuplicateSlotException e)
        {
          configFail(String.format("Unable to rename station to '%s' due to duplicate slot.", stationName));
        }
      }
    }
  }

  private static void setReadonly(BComplex parent, Property property)
  {
    parent.setFlags(property, parent.getFlags(property) | Flags.READONLY);
  }

  /* Generated */

  //region Property "pendingFirstConnect"

  /**
   * Slot for the {@code pendingFirstConnect} property.
   * @see #getPendingFirstConnect
   * @see #setPendingFirstConnect
   */
  @Generated
  public static final Property pendingFirstConnect = newProperty(5, true, null);

  /**
   * Get the {@code pendingFirstConnect} property.
   * @see #pendingFirstConnect
   */
  @Generated
  public boolean getPendingFirstConnect() { return getBoolean(pendingFirstConnect); }

  /**
   * Set the {@code pendingFirstConnect} property.
   * @see #pendingFirstConnect
   */
  @Generated
  public void setPendingFirstConnect(boolean v) { setBoolean(pendingFirstConnect, v, null); }

  //endregion Property "pendingFirstConnect"

  //region Property "deviceId"

  /**
   * Slot for the {@code deviceId} property.
   * @see #getDeviceId
   * @see #setDeviceId
   */
  @Generated
  public static final Property deviceId = newProperty(1, "", null);

  /**
   * Get the {@code deviceId} property.
   * @see #deviceId
   */
  @Generated
  public String getDeviceId() { return getString(deviceId); }

  /**
   * Set the {@code deviceId} property.
   * @see #deviceId
   */
  @Generated
  public void setDeviceId(String v) { setString(deviceId, v, null); }

  //endregion Property "deviceId"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraRemoteStation.class);

  //endregion Type

  protected final Logger log = Logger.getLogger("cloudLink.transport.niagaraRemote");
  protected static final String CLIENT_STATION_DEVICE_ID = "clientStationDeviceId";
  protected static final String N4_NIAGARA_REMOTE_STATION_SPEC = "clUtilsNiagara:NiagaraRemoteStation";
  protected static final String N5_NIAGARA_REMOTE_STATION_SPEC = "cloudLinkExtensionNiagara:NiagaraRemoteStation";

}
