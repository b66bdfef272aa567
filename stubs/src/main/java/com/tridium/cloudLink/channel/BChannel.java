// Stand-in for the cloud-connector host module (not available here): a channel of the cloud
// connection service, holding its channel config and its policies.
package com.tridium.cloudLink.channel;

import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.policy.BPolicyContainer;
import java.util.Optional;
import javax.baja.sys.*;

public class BChannel extends BComponent
{
  public static final Property policies = newProperty(0, new BPolicyContainer(), null);
  public BPolicyContainer getPolicies() { return (BPolicyContainer)get(policies); }

  public BChannelConfig getChannelConfig()
  {
    BChannelConfig[] c = getChildren(BChannelConfig.class);
    return c.length == 0 ? null : c[0];
  }

  public Optional<BCloudConnectionService> getConnectionService()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent()) if (p instanceof BCloudConnectionService) return Optional.of((BCloudConnectionService)p);
    return Optional.empty();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChannel.class);
}
