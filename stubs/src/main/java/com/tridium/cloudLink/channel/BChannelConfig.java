// Stand-in for the cloud-connector host module (not available here): the configuration of a
// channel. Each operation id maps to a transport config (registered by registerOps), else the
// channel's default; its transport and authenticator are found in the cloud connection service.
package com.tridium.cloudLink.channel;

import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.auth.BAbstractClientAuthenticator;
import com.tridium.cloudLink.transport.BAbstractTransport;
import com.tridium.cloudLink.transport.IMessage;
import com.tridium.cloudLink.transport.MessageWrapper;
import java.util.*;
import javax.baja.sys.*;

public abstract class BChannelConfig extends BComponent
{
  public Optional<BChannel> getChannel()
  {
    return getParent() instanceof BChannel ? Optional.of((BChannel)getParent()) : Optional.empty();
  }

  /** The transport config of operations that registerOps gave none. */
  public BTransportConfig getDefaultTransportConfig() { return new BTransportConfig("HTTP", "FederatedIdentity"); }

  public BTransportConfig getTransportConfig(String operationId)
  {
    if (operationMap.isEmpty()) registerOps();
    BTransportConfig c = operationId == null ? null : operationMap.get(operationId);
    return c != null ? c : getDefaultTransportConfig();
  }

  public BAbstractTransport getTransport(String operationId) { return transportOf(getTransportConfig(operationId)); }
  public BAbstractClientAuthenticator getAuthenticator(String operationId) { return authenticatorOf(getTransportConfig(operationId)); }

  protected BAbstractTransport transportOf(BTransportConfig c)
  {
    return getChannel().flatMap(BChannel::getConnectionService).map(s -> s.getTransport(c.getTransport())).orElse(null);
  }

  protected BAbstractClientAuthenticator authenticatorOf(BTransportConfig c)
  {
    return getChannel().flatMap(BChannel::getConnectionService).map(s -> s.getAuthenticator(c.getAuthenticator())).orElse(null);
  }

  /** Puts the message on the queue of the operation's transport. */
  public void enqueueMessage(String operationId, MessageWrapper<? extends IMessage> wrapper)
  {
    BAbstractTransport t = getTransport(operationId);
    if (t == null) throw new IllegalStateException("no transport for " + operationId);
    t.enqueue(wrapper);
  }

  protected void registerOps() {}

  public String getPlatformType() { return ""; }
  public String getSystemType() { return "Niagara"; }

  /** The system id of the station, from the channel's default authenticator. */
  public String getSystemGuid()
  {
    BAbstractClientAuthenticator a = getAuthenticator((String)null);
    return a == null ? "" : a.getSystemId();
  }

  public Map<String, Object> getRequestProps() { return new HashMap<>(); }

  public void started() throws Exception { registerOps(); }

  protected final Map<String, BTransportConfig> operationMap = new HashMap<>();
  public static final Type TYPE = Sys.loadType(BChannelConfig.class);
}
