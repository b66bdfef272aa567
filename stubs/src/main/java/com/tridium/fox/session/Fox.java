// Stand-in for the host framework (not available here): the fox sessions of this host, by id.
package com.tridium.fox.session;

import java.util.*;

public final class Fox
{
  public static FoxSession getSession(String id) { synchronized (SESSIONS) { return SESSIONS.get(id); } }
  public static void register(String id, FoxSession s) { synchronized (SESSIONS) { SESSIONS.put(id, s); } }
  private static final Map<String, FoxSession> SESSIONS = new HashMap<>();
  private Fox() {}
}
