// Stand-in for the host framework (not available here): a machine that stations run on.
package javax.baja.naming;

import javax.baja.sys.*;

public abstract class BHost extends BComponent
{
  protected BHost(String hostname) { this.hostname = hostname; synchronized (ALL) { ALL.add(this); } }
  public String getHostName() { return hostname; }
  public String getHostname() { return hostname; }

  /** Every host made in this VM (this machine first). */
  public static BHost[] getAllHosts() { synchronized (ALL) { return ALL.toArray(new BHost[0]); } }
  /** The sessions opened to stations on this host. */
  public BISession[] getChildSessions() { synchronized (sessions) { return sessions.toArray(new BISession[0]); } }
  public void addChildSession(BISession s) { synchronized (sessions) { if (!sessions.contains(s)) sessions.add(s); } }
  /** Closes the sessions open to this host. */
  public void disconnect() { for (BISession s : getChildSessions()) s.disconnect(); }
  private static final java.util.List<BHost> ALL = new java.util.ArrayList<>();
  private final java.util.List<BISession> sessions = new java.util.ArrayList<>();
  public BOrd getAbsoluteOrd() { return BOrd.make("local:"); }
  private final String hostname;
  public static final Type TYPE = Sys.loadType(BHost.class);
}
