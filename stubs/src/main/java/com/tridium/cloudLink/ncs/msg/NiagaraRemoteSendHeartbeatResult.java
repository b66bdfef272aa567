// Stand-in for the cloud-connector host module (not available here): the remote-connection
// server's answer to a heartbeat, read from its JSON body
// {"etag": ..., "connections": [{"type", "toDeviceId", "status"}]}.
package com.tridium.cloudLink.ncs.msg;

import com.tridium.clUtils.niagaranetwork.NiagaraRemoteConnectionState;
import com.tridium.cloudLink.msg.SendHeartbeatResult;
import com.tridium.cloudLink.ncs.remote.NiagaraRemoteConnection;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

public class NiagaraRemoteSendHeartbeatResult extends SendHeartbeatResult
{
  public NiagaraRemoteSendHeartbeatResult(int statusCode, List<NiagaraRemoteConnection> connections, String etag)
  {
    super(statusCode);
    this.connections = connections;
    this.etag = etag;
  }

  public static NiagaraRemoteSendHeartbeatResult parse(int statusCode, String body)
  {
    if (statusCode == 304 || body == null || body.isEmpty()) return new NiagaraRemoteSendHeartbeatResult(statusCode, null, null);
    JSONObject o = new JSONObject(body);
    List<NiagaraRemoteConnection> l = new ArrayList<>();
    JSONArray a = o.optJSONArray("connections");
    if (a != null)
      for (int i = 0; i < a.length(); i++)
      {
        JSONObject c = a.getJSONObject(i);
        l.add(new NiagaraRemoteConnection(c.getString("type"), c.getString("toDeviceId"), NiagaraRemoteConnectionState.valueOf(c.getString("status"))));
      }
    return new NiagaraRemoteSendHeartbeatResult(statusCode, l, o.optString("etag", null));
  }

  public List<NiagaraRemoteConnection> getConnections() { return connections; }
  public String getEtag() { return etag; }

  private final List<NiagaraRemoteConnection> connections;
  private final String etag;
}
