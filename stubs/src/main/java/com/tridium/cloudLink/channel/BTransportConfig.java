// Stand-in for the cloud-connector host module (not available here): which transport and
// authenticator an operation goes through, and its largest message size.
package com.tridium.cloudLink.channel;

import javax.baja.sys.*;

public class BTransportConfig extends BStruct
{
  public static final Property transport = newProperty(0, "", null);
  public static final Property authenticator = newProperty(0, "", null);
  public static final Property maxMessageSize = newProperty(0, 0, null);

  public BTransportConfig() {}
  public BTransportConfig(String transportName, String authenticatorName) { this(transportName, authenticatorName, 0); }
  public BTransportConfig(String transportName, String authenticatorName, int maxSize)
  {
    setString(transport, transportName, null);
    setString(authenticator, authenticatorName, null);
    setInt(maxMessageSize, maxSize, null);
  }

  public String getTransport() { return getString(transport); }
  public String getAuthenticator() { return getString(authenticator); }
  public int getMaxMessageSize() { return getInt(maxMessageSize); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransportConfig.class);
}
