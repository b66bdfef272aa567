// Stand-in for the cloud-connector host module (not available here): a channel config whose
// operations all go through one transport config.
package com.tridium.cloudLink.channel;

import javax.baja.sys.*;

public abstract class BMonoTransportChannelConfig extends BChannelConfig
{
  public static final Property transportInformation = newProperty(1, new BTransportConfig("HTTP", "FederatedIdentity"), null);
  public BTransportConfig getTransportInformation() { return (BTransportConfig)get("transportInformation"); }

  public BTransportConfig getDefaultTransportConfig() { return getTransportInformation(); }

  public static final Type TYPE = Sys.loadType(BMonoTransportChannelConfig.class);
}
