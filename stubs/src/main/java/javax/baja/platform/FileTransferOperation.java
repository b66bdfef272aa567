// Stand-in for the host framework (not available here): a file copy to (put) or from a platform.
package javax.baja.platform;

import javax.baja.file.FilePath;

public class FileTransferOperation
{
  public static FileTransferOperation makePut(FilePath local, FilePath remote, boolean overwrite, BOverwritePolicy policy)
  {
    return new FileTransferOperation(local, remote, policy);
  }

  private FileTransferOperation(FilePath local, FilePath remote, BOverwritePolicy policy) { this.local = local; this.remote = remote; this.policy = policy; }

  public FilePath getLocalPath() { return local; }
  public FilePath getRemotePath() { return remote; }
  public BOverwritePolicy getOverwritePolicy() { return policy; }

  private final FilePath local, remote;
  private final BOverwritePolicy policy;
}
