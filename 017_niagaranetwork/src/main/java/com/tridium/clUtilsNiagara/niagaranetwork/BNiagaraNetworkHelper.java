package com.tridium.clUtilsNiagara.niagaranetwork;

import com.tridium.clUtils.niagaranetwork.BINiagaraNetworkHelper;
import com.tridium.clUtils.niagaranetwork.NiagaraRemoteConnectionState;
import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.fox.sys.BFoxsScheme;
import com.tridium.nd.BNiagaraNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.BDevice;
import javax.baja.naming.BIpHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasCredential;
import javax.baja.sys.BObject;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNiagaraNetworkHelper
    extends BObject
    implements BINiagaraNetworkHelper
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraNetworkHelper.class);

  @Override
  public void configureNiagaraNetwork(Map<String, NiagaraRemoteConnectionState> deviceMap, String host, BCertificateAliasCredential credentials)
  {
    BNiagaraNetwork niagaraNetwork;
    try
    {
      niagaraNetwork = (BNiagaraNetwork) Sys.getService(BNiagaraNetwork.TYPE);
    }
    catch (ServiceNotFoundException e)
    {
      log.log(Level.WARNING, "Cannot provision Niagara Network connections, Niagara Network not found.", e);
      throw new IllegalStateException("Niagara Network not found.");
    }

    // read all the existing station proxies
    Map<String, BNiagaraRemoteStation> stationMap = new HashMap<>();
    for (BDevice device : niagaraNetwork.getDevices())
    {
      if (device instanceof BNiagaraRemoteStation)
      {
        BNiagaraRemoteStation remoteStation = (BNiagaraRemoteStation) device;
        stationMap.put(remoteStation.getDeviceId(), remoteStation);
      }
    }
    BOrd address = new BIpHost(host).getAbsoluteOrd();

    for (Map.Entry<String, NiagaraRemoteConnectionState> entry : deviceMap.entrySet())
    {
      BNiagaraRemoteStation station = stationMap.get(entry.getKey());
      switch (entry.getValue())
      {
        case ENABLE:
        {
          // create the station
          boolean newStation = station == null;
          String deviceId = entry.getKey();
          if (newStation)
          {
            station = new BNiagaraRemoteStation();
            station.setDeviceId(deviceId);
          }
          station.setAddress(address);

          // configure the connection
          BFoxClientConnection connection = station.getClientConnection();
          connection.setPort(BFoxsScheme.DEFAULT_PORT);
          connection.setUseFoxs(true);
          connection.setFoxOverWebsocket(BFoxClientWebsocketBehavior.useWebsocketOnly);
          connection.setFoxOverWebsocketPort(DEFAULT_HTTPS_PORT);
          connection.setCredentials(credentials);
          connection.setFoxOverWebsocketPathPrefix(NIAGARA_REMOTE_PROXY_PATH + deviceId);

          // add the station if required
          if (newStation)
          {
            try
            {
              niagaraNetwork.add(SlotPath.escape(deviceId), station);
            }
            catch (DuplicateSlotException e)
            {
              log.warning(String.format("Unable to add station '%s' due to duplicate slot.", deviceId));
            }
          }
          else
          {
            station.setEnabled(true);
          }
          break;
        }
        case DISABLE:
        {
          if (station != null)
          {
            station.setEnabled(false);
          }
          else
          {
            log.info("attempt to disable station that is not found");
          }
          break;
        }
        case DELETE:
        {
          if (station != null)
          {
            station.getParent().asComponent().remove(station);
          }
          break;
        }
      }
    }
  }

  private final Logger log = Logger.getLogger("cloudLink.niagaraNetworkHelper");
  private static final String NIAGARA_REMOTE_PROXY_PATH = "/api/v1/proxy/";
  private static final int DEFAULT_HTTPS_PORT = 443;
}
