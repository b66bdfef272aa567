// Stand-in for the cloud-connector host module (not available here): a handler that serializes
// messages for the cloud hub as one JSON array, written by its subclasses through jsonSerializer.
package com.tridium.cloudLink.forge.msg;

import com.tridium.json.JSONWriter;

public abstract class ForgeAmqpHandler
{
  protected ForgeAmqpHandler()
  {
    jsonSerializer = new JSONWriter(payload);
    jsonSerializer.array();
  }

  /** Closes the array and returns the JSON text. */
  public String getPayload()
  {
    if (!closed) { jsonSerializer.endArray(); closed = true; }
    return payload.toString();
  }

  protected final JSONWriter jsonSerializer;
  private final StringBuilder payload = new StringBuilder();
  private boolean closed;
}
