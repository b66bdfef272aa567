// Stand-in for the cloud-connector host module (not available here): the transport to the
// remote-connection server; names the authenticator it uses.
package com.tridium.cloudLink.transport;

import javax.baja.sys.*;

public class BNiagaraRemoteTransport extends BAbstractTransport
{
  public static final Property authenticatorId = newProperty(0, "FederatedIdentity", null);
  public String getAuthenticatorId() { return getString(authenticatorId); }
  public void setAuthenticatorId(String v) { setString(authenticatorId, v, null); }

  public String getTransportName() { return "NIAGARA_REMOTE"; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraRemoteTransport.class);
}
