// Stand-in for the cloud-connector host module (not available here): a policy of a channel that
// sends a heartbeat (execute) through the transport of its operation and hands the cloud's
// answer to handleResults.
package com.tridium.cloudLink.heartbeat;

import com.tridium.cloudLink.channel.BChannelConfig;
import com.tridium.cloudLink.msg.SendHeartbeatResult;
import com.tridium.cloudLink.ncs.msg.NiagaraRemoteSendHeartbeatResult;
import com.tridium.cloudLink.policy.BPolicyContainer;
import com.tridium.cloudLink.transport.*;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import javax.baja.control.trigger.BIntervalTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.sys.*;

public abstract class BHeartbeatPolicy extends BComponent
{
  public static final Property executionTime = newProperty(0, new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeMinutes(1))), null);
  public static final Property lastFailure = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getLastFailure() { return getString(lastFailure); }

  public static final Action execute = newAction(0, null);
  public void execute() { invoke(execute, null, null); }

  public BPolicyContainer getContainer() { return (BPolicyContainer)getParent(); }

  public abstract String getOperationId();
  public abstract void handleResults(SendHeartbeatResult result);
  public abstract Map<String, Object> getPayloadProperties();
  protected abstract Logger getLogger();

  protected void executeFail(String cause) { setString(lastFailure, cause, null); }

  /** Sends the heartbeat with the payload properties and hands the answer on. */
  public void doExecute() throws Exception
  {
    BChannelConfig config = getContainer().getChannel().getChannelConfig();
    BAbstractTransport transport = config.getTransport(getOperationId());
    Map<String, Object> props = getPayloadProperties();
    String opId = getOperationId();
    CompletableFuture<IMessageResponse> f = new CompletableFuture<>();
    config.enqueueMessage(opId, new MessageWrapper<IMessage>(new IMessage()
    {
      public String getOperationId() { return opId; }
      public String getPayload() { return new org.json.JSONObject(props).toString(); }
    }, f, transport.getMessageRetries()));
    transport.notifyPending();
    try
    {
      IMessageResponse r = f.get(30, TimeUnit.SECONDS);
      setString(lastFailure, "", null);
      handleResults(toResult(opId, r));
    }
    catch (Exception e)
    {
      executeFail(String.valueOf(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
    }
  }

  /** The result of the operation, read from the answer. */
  private static SendHeartbeatResult toResult(String opId, IMessageResponse r)
  {
    if ("niagaraRemoteSendHeartbeat".equals(opId)) return NiagaraRemoteSendHeartbeatResult.parse(r.getStatusCode(), r.getBody());
    return new SendHeartbeatResult(r.getStatusCode());
  }

  public static final Type TYPE = Sys.loadType(BHeartbeatPolicy.class);
}
