// Stand-in for the host framework (not available here): the station's fox server. The fox
// protocol is the host's; this plain stand-in speaks a line protocol: a client says
// "hello <user>", the server answers "welcome <station name>" and its hello fields (tab-separated
// key=value: hostId, niagaraPlatformType); "read <slot path>" answers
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

  private final String name;
  private final List<FoxSession> sessions = new ArrayList<>();
}
