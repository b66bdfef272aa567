// Stand-in for the cloud-connector host module (not available here): the model channel config
// of the cloud hub; operations can be routed to other transport configs.
package com.tridium.cloudLink.forge.channel;

import com.tridium.cloudLink.auth.BAbstractClientAuthenticator;
import com.tridium.cloudLink.channel.BChannelConfig;
import com.tridium.cloudLink.channel.BTransportConfig;
import com.tridium.cloudLink.msg.IGetModelIngestionStatusHandler;
import com.tridium.cloudLink.transport.BAbstractTransport;
import java.util.logging.Logger;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.*;

public abstract class BForgeModelChannelConfig extends BChannelConfig implements IForgeChannelConfig
{
  public BAbstractTransport getTransport(BTransportConfig c) { return transportOf(c); }
  public BAbstractClientAuthenticator getAuthenticator(BTransportConfig c) { return authenticatorOf(c); }

  /** The data type of a history's records: Numeric, Boolean, Enum or String (from the record type's name). */
  public String getDataType(TypeInfo recordType)
  {
    String n = recordType.getTypeName();
    for (String t : new String[] { "Numeric", "Boolean", "Enum" }) if (n.contains(t)) return t;
    return "String";
  }

  protected void configureIngestionStatusHandler(IGetModelIngestionStatusHandler handler) {}

  protected static final Logger log = Logger.getLogger("cloudLink.channel.model");
  public static final Type TYPE = Sys.loadType(BForgeModelChannelConfig.class);
}
