// Stand-in for the cloud-connector host module (not available here): a transport to the cloud.
// The cloud's servers can't be had here: a message taken from the queue is handed to the
// transport's responder (set by whoever runs it), whose answer or failure completes the message;
// without a responder the message fails. Sent messages are kept in order.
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
        if (responder == null) throw new IllegalStateException("no connection to the cloud");
        w.getFuture().complete(responder.apply(w.getMessage()));
      }
      catch (RuntimeException e) { w.getFuture().completeExceptionally(e); }
    }
  }

  public void setResponder(Function<IMessage, IMessageResponse> r) { responder = r; }
  public List<IMessage> getSentMessages() { return new ArrayList<>(sent); }

  private final Queue<MessageWrapper<? extends IMessage>> queue = new ConcurrentLinkedQueue<>();
  private final List<IMessage> sent = Collections.synchronizedList(new ArrayList<>());
  private volatile Function<IMessage, IMessageResponse> responder;
  public static final Type TYPE = Sys.loadType(BAbstractTransport.class);
}
