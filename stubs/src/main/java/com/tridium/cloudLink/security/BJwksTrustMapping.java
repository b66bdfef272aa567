// Stand-in for the cloud-connector host module (not available here): trusts the tokens of an
// app: the issuer, the key set endpoint and the audience expected.
package com.tridium.cloudLink.security;

import javax.baja.sys.*;

public class BJwksTrustMapping extends BComponent
{
  public static final Property appId = newProperty(0, "", null);
  public static final Property expectedJwtIssuer = newProperty(0, "", null);
  public static final Property jwksEndpoint = newProperty(0, "", null);
  public static final Property expectedJwtAudience = newProperty(0, "", null);
  public String getAppId() { return getString(appId); }
  public void setAppId(String v) { setString(appId, v, null); }
  public String getExpectedJwtIssuer() { return getString(expectedJwtIssuer); }
  public void setExpectedJwtIssuer(String v) { setString(expectedJwtIssuer, v, null); }
  public String getJwksEndpoint() { return getString(jwksEndpoint); }
  public void setJwksEndpoint(String v) { setString(jwksEndpoint, v, null); }
  public String getExpectedJwtAudience() { return getString(expectedJwtAudience); }
  public void setExpectedJwtAudience(String v) { setString(expectedJwtAudience, v, null); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJwksTrustMapping.class);
}
