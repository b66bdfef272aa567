// Stand-in for the host framework (not available here): the file system of a platform daemon's host,
// as a client session sees it. With a key, files are read encrypted with that key, as the daemon
// sends them.
package com.tridium.platform.daemon.file;

import com.tridium.nre.security.PBEEncodingKey;
import com.tridium.platform.daemon.BDaemonSession;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.BLocalFile;
import javax.baja.file.FilePath;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCachedDaemonFileSpace extends BFileSpace implements AutoCloseable
{
  public static BCachedDaemonFileSpace make(BDaemonSession session, PBEEncodingKey key) { return new BCachedDaemonFileSpace(session, key); }

  public BCachedDaemonFileSpace(BDaemonSession session, PBEEncodingKey key) { this.session = session; this.key = key; }

  public BIFile resolve(FilePath path) { return new DaemonFile(path, session.toLocalFile(path.getBody())); }

  public void close() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCachedDaemonFileSpace.class);

  private final class DaemonFile extends BLocalFile
  {
    DaemonFile(FilePath hostPath, File local) { super(new FilePath(local.getAbsolutePath())); this.hostPath = hostPath; }
    public FilePath getFilePath() { return hostPath; }
    public InputStream getInputStream() throws IOException
    {
      InputStream in = super.getInputStream();
      return key == null ? in : key.encrypt(in);
    }
    public BFileSpace getFileSpace() { return BCachedDaemonFileSpace.this; }
    private final FilePath hostPath;
  }

  private final BDaemonSession session;
  private final PBEEncodingKey key;
}
