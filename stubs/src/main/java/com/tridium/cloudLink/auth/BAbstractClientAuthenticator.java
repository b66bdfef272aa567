// Stand-in for the cloud-connector host module (not available here): how the station proves who
// it is to the cloud; identified by its authenticator id, and naming the station's system id.
package com.tridium.cloudLink.auth;

import com.tridium.cloudLink.transport.BAbstractTransport;
import com.tridium.cloudLink.transport.IMessage;
import java.util.Map;
import javax.baja.sys.*;

public abstract class BAbstractClientAuthenticator extends BComponent
{
  public static final Property systemId = newProperty(0, "", null);
  public String getSystemId() { return getString(systemId); }
  public void setSystemId(String v) { setString(systemId, v, null); }

  public abstract String getAuthenticatorId();

  /** Adds the properties (headers) a message handler needs to authenticate a message on the transport. */
  public abstract void addMessageHandlerProperties(BAbstractTransport transport, IMessage message, Map<String, Object> props);

  public static final Type TYPE = Sys.loadType(BAbstractClientAuthenticator.class);
}
