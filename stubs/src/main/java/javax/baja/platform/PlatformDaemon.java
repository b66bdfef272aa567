// Stand-in for the host framework (not available here): a connection to a host's platform daemon.
// This machine's daemon (local:) has the folders under <user home>/stations (the "~stations" file
// path) holding a config.bog as its stations, each started as its own station process
// (standin.Console on the folder). A controller reached over IP (ip:<host>) is a device: with the
// setting platform.remote.home (system property, a folder of this machine) its daemon is a
// stand-in whose home is that folder (stations under <folder>/stations, files under <folder>);
// without it, and for a login its single admin account refuses, the connection is refused.
package javax.baja.platform;

import java.io.*;
import javax.baja.file.*;
import javax.baja.naming.*;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.*;

public class PlatformDaemon
{
  public static PlatformDaemon make(BHost host, int port, BUsernameAndPassword credentials) throws Exception
  {
    PlatformDaemon d = LOCAL;
    if (!(host instanceof BLocalHost))
    {
      String home = System.getProperty("platform.remote.home", "");
      if (home.isEmpty()) throw new IOException("cannot connect to the platform daemon of " + host + ":" + port);
      synchronized (REMOTE) { d = REMOTE.computeIfAbsent(new File(home).getAbsoluteFile(), PlatformDaemon::new); }
    }
    if (d.user != null && (credentials == null || !d.user.equals(credentials.getUsername()) || !d.password.equals(credentials.getPassword().getValue())))
      throw new IOException("login to the platform daemon of " + host + ":" + port + " failed");
    return d;
  }

  public static PlatformDaemon make(BHost host, int port) throws Exception { return make(host, port, null); }

  private PlatformDaemon(File home) { this.home = home; }

  public BHost getHost() { return BLocalHost.INSTANCE; }
  public StationManager getStationManager() { return stations; }
  public FileManager getFileManager() { return files; }
  public InstallManager getInstallManager() { return installs; }
  public javax.baja.license.LicenseManager getLicenseManager() { return Sys.getLicenseManager(); }
  public DaemonSecurityManager getSecurityManager() { return security; }
  public BackupManager getOfflineBackupManager() { return backups; }

  /** The folder of this daemon's stations. */
  File stationsDir() { return home == null ? new FilePath("~stations").toLocalFile() : new File(home, "stations"); }

  /** The file of this daemon's host at the path ("!", "~" and "^" paths are under a controller's home). */
  File toLocalFile(FilePath path)
  {
    if (home == null || path.isAbsolute()) return path.toLocalFile();
    return new File(home, path.getBody().replace('\\', '/').replaceAll("^[!~^]/*", ""));
  }

  static void copy(File from, File to) throws IOException
  {
    if (from.isDirectory())
    {
      to.mkdirs();
      String[] ks = from.list();
      if (ks != null) for (String k : ks) copy(new File(from, k), new File(to, k));
    }
    else
    {
      to.getAbsoluteFile().getParentFile().mkdirs();
      java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
  }

  private static final PlatformDaemon LOCAL = new PlatformDaemon(null);
  private static final java.util.Map<File, PlatformDaemon> REMOTE = new java.util.HashMap<>();
  private final File home;
  private final StationManager stations = new StationManager(this);
  private final FileManager files = new FileManager(this);
  private final InstallManager installs = new InstallManager(this);
  private final DaemonSecurityManager security = new DaemonSecurityManager(this);
  private final BackupManager backups = new BackupManager(this);
  String user, password;
}
