// Stand-in for the cloud-connector host module (not available here): the channel config of the
// channel to the remote-connection server (one transport config for its operations).
package com.tridium.cloudLink.channel;

import javax.baja.sys.*;

public class BNiagaraRemoteChannelConfig extends BMonoTransportChannelConfig
{
  public static final Property transportInformation = newProperty(1, new BTransportConfig("NIAGARA_REMOTE", "FederatedIdentity"), null);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraRemoteChannelConfig.class);
}
