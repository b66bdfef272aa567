// Stand-in for the host framework (not available here): the OPC UA client driver's device: its session
// with the server (uaClient) and its points (a point device ext).
package com.tridium.opcUaClient;

import com.galbevo.ua.client.UaClient;
import com.tridium.opcUaClient.point.BOpcUaClientPointDeviceExt;
import javax.baja.sys.*;

public class BOpcUaDevice extends BComponent
{
  public static final Property points = newProperty(0, new BOpcUaClientPointDeviceExt(), null);
  public BOpcUaClientPointDeviceExt getPoints() { return (BOpcUaClientPointDeviceExt)get(points); }

  /** The client session with the server; null while not connected. */
  public volatile UaClient uaClient;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaDevice.class);
}
