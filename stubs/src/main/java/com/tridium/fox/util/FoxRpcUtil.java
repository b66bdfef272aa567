// Stand-in for the host framework (not available here): calls an RPC method of a proxied
// component on the station it comes from, over the fox session of its proxy space.
package com.tridium.fox.util;

import java.util.*;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;

public class FoxRpcUtil
{
  /**
   * Sends the call over the target's session; the station's reply map (JSON), empty when the
   * station answers nothing. No value when the target is not in a proxy space.
   */
  public static Optional<Reply> doRpc(BComponent target, String method, Object[] args) throws Exception
  {
    BComponentSpace space = target.getComponentSpace();
    if (space == null || !space.isProxyComponentSpace()) return Optional.empty();
    com.tridium.fox.sys.BFoxSession s = (com.tridium.fox.sys.BFoxSession)space.getProxySession();
    String r = s.getConnection().getFoxSession().rpc(target.getSlotPathOrd().encodeToString(), method, new org.json.JSONArray(args).toString());
    Reply reply = new Reply();
    if (!r.isEmpty()) reply.putAll(new org.json.JSONObject(r).toMap());
    Object h = reply.get((Object)"history");
    if (h instanceof List)
    {
      List<com.tridium.nre.security.UserLoginEntry> entries = new ArrayList<>();
      for (Object o : (List<?>)h) entries.add(com.tridium.nre.security.UserLoginEntry.fromJson(new org.json.JSONObject((Map<?, ?>)o)));
      reply.put("history", entries);
    }
    return Optional.of(reply);
  }

  /** An RPC reply: named values, read as the type the caller expects. */
  public static class Reply extends HashMap<String, Object>
  {
    @SuppressWarnings("unchecked")
    public <T> T get(String key) { return (T)super.get(key); }
  }
}
