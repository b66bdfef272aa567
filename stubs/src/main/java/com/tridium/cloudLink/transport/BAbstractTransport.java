// Stand-in for the cloud-connector host module (not available here): a transport to the cloud.
// The cloud's servers can't be had here: a message taken from the queue is handed to the
// transport's responder (set by whoever runs it), whose answer or failure completes the message;
// without a responder, the answer is the text of the file responseFile names (status 200), and
// without that the message fails. Sent messages are kept in order.
package com.tridium.cloudLink.transport;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;
import javax.baja.sys.*;

public abstract class BAbstractTransport extends BComponent
{
  public static final Property messageRetries = newProperty(0, 3, null);
  public int getMessageRetries() { return getInt(messageRetries); }
  public void setMessageRetries(int v) { setInt(messageRetries, v, null); }

  public static final Property responseFile = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public javax.baja.naming.BOrd getResponseFile() { return (javax.baja.naming.BOrd)get(responseFile); }
  public void setResponseFile(javax.baja.naming.BOrd v) { set(responseFile, v, null); }

  public abstract String getTransportName();

  public void enqueue(MessageWrapper<? extends IMessage> w) { queue.add(w); }

  /** Works off the queue. */
  public void notifyPending()
  {
    for (MessageWrapper<? extends IMessage> w; (w = queue.poll()) != null; )
    {
      sent.add(w.getMessage());
      try
      {
        if (responder != null) w.getFuture().complete(responder.apply(w.getMessage()));
        else if (!getResponseFile().isNull()) w.getFuture().complete(fileResponse());
        else throw new IllegalStateException("no connection to the cloud");
      }
      catch (RuntimeException e) { w.getFuture().completeExceptionally(e); }
    }
  }

  private IMessageResponse fileResponse()
  {
    String body;
    try { body = new String(((javax.baja.file.BIFile)getResponseFile().get(this)).read(), java.nio.charset.StandardCharsets.UTF_8); }
    catch (java.io.IOException e) { throw new IllegalStateException(e.toString(), e); }
    return new IMessageResponse()
    {
      public int getStatusCode() { return 200; }
      public String getBody() { return body; }
    };
  }

  public void setResponder(Function<IMessage, IMessageResponse> r) { responder = r; }
  public List<IMessage> getSentMessages() { return new ArrayList<>(sent); }

  private final Queue<MessageWrapper<? extends IMessage>> queue = new ConcurrentLinkedQueue<>();
  private final List<IMessage> sent = Collections.synchronizedList(new ArrayList<>());
  private volatile Function<IMessage, IMessageResponse> responder;
  public static final Type TYPE = Sys.loadType(BAbstractTransport.class);
}
