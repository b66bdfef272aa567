// Stand-in for the cloud-connector host module (not available here): the authentication scheme
// for users coming through the cloud; holds its trust manager.
package com.tridium.cloudLink.security;

import javax.baja.sys.*;

public class BCloudAuthenticationScheme extends BComponent
{
  public static final Property trustManager = newProperty(0, new BCloudTrustManager(), null);
  public BCloudTrustManager getTrustManager() { return (BCloudTrustManager)get(trustManager); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudAuthenticationScheme.class);
}
