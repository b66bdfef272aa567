// Stand-in for the cloud-connector host module (not available here).
package com.tridium.cloudLink;

import com.tridium.authn.BAuthenticationService;
import com.tridium.cloudLink.security.BCloudAuthenticationScheme;
import javax.baja.sys.*;

public final class CloudLinkUtils
{
  /** Makes sure the authentication service has a cloud authentication scheme. */
  public static void ensureAuthenticationInfrastructure()
  {
    BComponent[] s = Sys.getServices(BAuthenticationService.TYPE);
    if (s.length == 0) return;
    BComponent schemes = ((BAuthenticationService)s[0]).getAuthenticationSchemes();
    if (schemes.getChildren(BCloudAuthenticationScheme.class).length == 0) schemes.add("CloudAuthenticationScheme", new BCloudAuthenticationScheme());
  }
  private CloudLinkUtils() {}
}
