// Stand-in for the host framework (not available here): makes an offline backup of the platform's
// station: a zip of its folder, written to the given file.
package javax.baja.platform;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import javax.baja.file.BIFile;

public class BackupManager
{
  BackupManager(PlatformDaemon daemon) { this.daemon = daemon; }

  public void backup(BIFile file, IPlatformOperationListener listener) throws Exception
  {
    RemoteStation[] all = daemon.getStationManager().getAllStations();
    if (all.length == 0) throw new IOException("no station to back up");
    Path dir = all[0].getDirectory().toPath();
    try (ZipOutputStream z = new ZipOutputStream(file.getOutputStream()))
    {
      for (Path p : (Iterable<Path>)Files.walk(dir)::iterator)
      {
        if (Files.isDirectory(p)) continue;
        z.putNextEntry(new ZipEntry(dir.getParent().relativize(p).toString().replace('\\', '/')));
        Files.copy(p, z);
        z.closeEntry();
        if (listener != null) listener.notifyStatus("backed up " + p.getFileName());
      }
    }
  }

  private final PlatformDaemon daemon;
}
