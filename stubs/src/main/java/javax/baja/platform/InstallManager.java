// Stand-in for the host framework (not available here): installs software and station backups
// (.dist zips of a station folder) on a platform, and lists its installed parts.
package javax.baja.platform;

import java.io.*;
import java.util.zip.*;
import javax.baja.file.BIFile;
import javax.baja.platform.install.PlatformPart;

public class InstallManager
{
  InstallManager(PlatformDaemon daemon) { this.daemon = daemon; }

  public void install(InstallOperation op, IPlatformOperationListener l) throws Exception
  {
    File root = daemon.stationsDir();
    for (BIFile dist : op.getDistributions())
    {
      try (ZipInputStream z = new ZipInputStream(dist.getInputStream()))
      {
        for (ZipEntry e; (e = z.getNextEntry()) != null; )
        {
          File f = new File(root, e.getName());
          if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) throw new IOException("bad entry " + e.getName());
          if (e.isDirectory()) { f.mkdirs(); continue; }
          f.getParentFile().mkdirs();
          try (OutputStream o = new FileOutputStream(f)) { z.transferTo(o); }
        }
      }
      if (l != null) l.notifyStatus("installed " + dist.getFileName());
    }
  }

  /**
   * In this stub the listener is ignored and only two fixed parts are listed, the OS and the JVM
   * of this process; the framework's manager lists the parts installed on the platform.
   */
  public PlatformPart[] getPlatformParts(IPlatformOperationListener l)
  {
    return new PlatformPart[]
    {
      new PlatformPart("os", System.getProperty("os.name"), System.getProperty("os.version")),
      new PlatformPart("vm", "java", System.getProperty("java.version"))
    };
  }

  private final PlatformDaemon daemon;
}
