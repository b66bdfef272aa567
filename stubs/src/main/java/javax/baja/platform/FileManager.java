// Stand-in for the host framework (not available here): the files of a platform (this machine's).
package javax.baja.platform;

import javax.baja.file.*;

public class FileManager
{
  FileManager(PlatformDaemon daemon) { this.daemon = daemon; }

  public BFileSpace getFileSpace() { return BFileSystem.INSTANCE; }

  /** Copies the local file to the platform's path, as the overwrite policy allows. */
  public void transfer(FileTransferOperation op, IPlatformOperationListener l) throws Exception
  {
    java.io.File from = op.getLocalPath().toLocalFile(), to = daemon.toLocalFile(op.getRemotePath());
    // a remote path that names a folder of the platform's file space takes the file into it
    if (to.isDirectory() || getFileSpace().resolve(op.getRemotePath()).isDirectory()) to = new java.io.File(to, from.getName());
    if (to.exists() && op.getOverwritePolicy() == BOverwritePolicy.none) throw new java.io.IOException(to + " exists");
    PlatformDaemon.copy(from, to);
    if (l != null) l.notifyStatus("transferred " + op.getLocalPath() + " to " + op.getRemotePath());
  }

  private final PlatformDaemon daemon;
}
