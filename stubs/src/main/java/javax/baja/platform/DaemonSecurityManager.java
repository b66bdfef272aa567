// Stand-in for the host framework (not available here): the platform daemon's accounts.
package javax.baja.platform;

public class DaemonSecurityManager
{
  DaemonSecurityManager(PlatformDaemon daemon) { this.daemon = daemon; }

  /** Replaces the platform's accounts with one admin account. */
  public void useSingleAdminAccount(String user, char[] password)
  {
    daemon.user = user;
    daemon.password = new String(password);
  }

  private final PlatformDaemon daemon;
}
