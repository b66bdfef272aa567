// Stand-in for the cloud-connector host module (not available here): authenticates with the
// station's registration (system id, registration host) and its client certificate.
package com.tridium.cloudLink.auth;

import com.tridium.cloudLink.transport.BAbstractTransport;
import com.tridium.cloudLink.transport.IMessage;
import java.util.Map;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.*;

public class BFederatedIdentityAuthenticator extends BAbstractClientAuthenticator
{
  public static final Property registrationHost = newProperty(0, "", null);
  public String getRegistrationHost() { return getString(registrationHost); }
  public void setRegistrationHost(String v) { setString(registrationHost, v, null); }

  public static final Property certAliasAndPassword = newProperty(0, new BCertificateAliasAndPassword(), null);
  public BCertificateAliasAndPassword getCertAliasAndPassword() { return (BCertificateAliasAndPassword)get(certAliasAndPassword); }
  public void setCertAliasAndPassword(BCertificateAliasAndPassword v) { set(certAliasAndPassword, v, null); }

  public String getAuthenticatorId() { return "FederatedIdentity"; }

  public void addMessageHandlerProperties(BAbstractTransport transport, IMessage message, Map<String, Object> props)
  {
    props.put("systemId", getSystemId());
    props.put("certAliasAndPassword", getCertAliasAndPassword());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFederatedIdentityAuthenticator.class);
}
