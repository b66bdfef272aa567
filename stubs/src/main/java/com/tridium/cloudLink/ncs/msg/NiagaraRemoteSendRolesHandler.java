// Stand-in for the cloud-connector host module (not available here): builds the message that
// tells the remote-connection server the station's roles: {"systemId", "roles": [...]}.
package com.tridium.cloudLink.ncs.msg;

import com.tridium.cloudLink.channel.BChannelConfig;
import com.tridium.cloudLink.transport.IMessage;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

public class NiagaraRemoteSendRolesHandler
{
  public NiagaraRemoteSendRolesHandler(BChannelConfig config) { this.config = config; }

  public void add(List<String> r) { roles.addAll(r); }

  /** The message; retry tells the transport to send it again if it fails. */
  public IMessage toMessage(boolean retry)
  {
    JSONObject o = new JSONObject();
    o.put("systemId", config.getSystemGuid());
    o.put("roles", new JSONArray(roles));
    String payload = o.toString();
    return new IMessage()
    {
      public String getOperationId() { return "niagaraRemoteSendRoles"; }
      public String getPayload() { return payload; }
    };
  }

  private final BChannelConfig config;
  private final List<String> roles = new ArrayList<>();
}
