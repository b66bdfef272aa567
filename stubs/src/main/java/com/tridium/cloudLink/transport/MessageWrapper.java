// Stand-in for the cloud-connector host module (not available here): a queued message with the
// future its response completes and the retries left.
package com.tridium.cloudLink.transport;

import java.util.concurrent.CompletableFuture;

public class MessageWrapper<T extends IMessage>
{
  public MessageWrapper(T message, CompletableFuture<IMessageResponse> future, int retries)
  {
    this.message = message;
    this.future = future;
    this.retries = retries;
  }

  public T getMessage() { return message; }
  public CompletableFuture<IMessageResponse> getFuture() { return future; }
  public int getRetries() { return retries; }

  private final T message;
  private final CompletableFuture<IMessageResponse> future;
  private final int retries;
}
