// Stand-in for the host framework (not available here): the session to this machine's platform daemon: its host properties.
package com.tridium.platform.daemon;

public final class LocalSessionUtil
{
  public static Session getLocalSession() { return SESSION; }

  public static final class Session
  {
    public HostProperties getHostProperties() { return new HostProperties(); }
  }

  public static final class HostProperties
  {
    public String getOsName() { return System.getProperty("os.name") + "-" + System.getProperty("os.version"); }
    public String getOsArch() { return System.getProperty("os.arch"); }
  }

  private static final Session SESSION = new Session();
  private LocalSessionUtil() {}
}
