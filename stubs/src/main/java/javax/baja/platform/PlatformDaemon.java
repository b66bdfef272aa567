// Stand-in for the host framework (not available here): a connection to a host's platform daemon.
// Only this machine's daemon is there: its stations are the folders under <user home>/stations
// (the "~stations" file path) holding a config.bog, each started as its own station process
// (standin.Console on the folder). Other hosts refuse the connection.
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
    if (!(host instanceof BLocalHost)) throw new IOException("cannot connect to the platform daemon of " + host + ":" + port);
    return LOCAL;
  }

  public static PlatformDaemon make(BHost host, int port) throws Exception { return make(host, port, null); }

  public BHost getHost() { return BLocalHost.INSTANCE; }
  public StationManager getStationManager() { return stations; }
  public FileManager getFileManager() { return files; }
  public InstallManager getInstallManager() { return installs; }
  public javax.baja.license.LicenseManager getLicenseManager() { return Sys.getLicenseManager(); }
  public DaemonSecurityManager getSecurityManager() { return security; }
  public BackupManager getOfflineBackupManager() { return backups; }

  /** The folder of this daemon's stations. */
  static File stationsDir() { return new FilePath("~stations").toLocalFile(); }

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

  private static final PlatformDaemon LOCAL = new PlatformDaemon();
  private final StationManager stations = new StationManager(this);
  private final FileManager files = new FileManager();
  private final InstallManager installs = new InstallManager(this);
  private final DaemonSecurityManager security = new DaemonSecurityManager(this);
  private final BackupManager backups = new BackupManager(this);
  String user, password;
}
