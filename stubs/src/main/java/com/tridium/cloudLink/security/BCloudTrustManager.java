// Stand-in for the cloud-connector host module (not available here): the trust mappings (one per app id).
package com.tridium.cloudLink.security;

import javax.baja.sys.*;

public class BCloudTrustManager extends BComponent
{
  /** The trust mapping that resolves the keys of the app, or null. */
  public BJwksTrustMapping getKeyResolver(String appId)
  {
    for (BJwksTrustMapping m : getChildren(BJwksTrustMapping.class)) if (m.getAppId().equals(appId)) return m;
    return null;
  }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudTrustManager.class);
}
