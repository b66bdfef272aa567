// Stand-in for the host framework (not available here): the station's fox server. The fox
// protocol is the host's; this plain stand-in speaks a line protocol: a client says
// "hello <user>" and its hello's fields (tab-separated key=value), the server answers
// "welcome <station name>" and its hello fields (tab-separated key=value: hostId,
// niagaraPlatformType); "read <slot path>" answers
// "value <the slot's value>" from the running station; "bye" ends the session.
package com.tridium.fox.session;

import java.util.*;

public class FoxServer
{
  public FoxServer(String name) { this.name = name; }
  /** The station this server serves (its requests run for it). */
  public javax.baja.sys.BStation getStation() { return station; }
  private final javax.baja.sys.BStation station = javax.baja.sys.Sys.getStation();

  public String getName() { return name; }

  public List<FoxSession> getSessions() { synchronized (sessions) { return new ArrayList<>(sessions); } }

  void opened(FoxSession s) { synchronized (sessions) { sessions.add(s); } }
  void closed(FoxSession s) { synchronized (sessions) { sessions.remove(s); } }

  /** Records a log-in of the user over a session (the stand-in's hello is always welcomed). */
  void loggedIn(String user, String location, boolean secure)
  {
    synchronized (logins) { logins.computeIfAbsent(user, u -> new ArrayList<>()).add(new com.tridium.nre.security.UserLoginEntry(new Date(), location, true, secure, "Workbench")); }
  }

  /**
   * An RPC call on a component of the station (by ord), answered as JSON: "getLoginHistory" on a
   * user gives {"username", "history": [timestamp, location, success, secure, client]} of the
   * log-ins this server recorded for it.
   */
  String rpc(String ord, String method, org.json.JSONArray args)
  {
    try
    {
      Object target = javax.baja.naming.BOrd.make(ord).get();
      if (!method.equals("getLoginHistory") || !(target instanceof javax.baja.user.BUser)) return "error no rpc " + method;
      String user = ((javax.baja.user.BUser)target).getUsername();
      org.json.JSONArray h = new org.json.JSONArray();
      synchronized (logins)
      {
        for (com.tridium.nre.security.UserLoginEntry e : logins.getOrDefault(user, Collections.emptyList()))
          h.put(new org.json.JSONObject().put("timestamp", e.getTimestamp().getTime()).put("location", e.getLocation())
            .put("success", e.getSuccess()).put("secure", e.getSecure()).put("client", e.getFriendlyClient()));
      }
      return "value " + new org.json.JSONObject().put("username", user).put("history", h);
    }
    catch (RuntimeException e) { return "error " + e.getMessage(); }
  }
  private final Map<String, List<com.tridium.nre.security.UserLoginEntry>> logins = new HashMap<>();

  private final String name;
  private final List<FoxSession> sessions = new ArrayList<>();
}
