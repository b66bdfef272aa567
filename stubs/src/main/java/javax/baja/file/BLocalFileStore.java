// Stand-in for the host framework (not available here): the store of a file on this machine's disk.
package javax.baja.file;

import javax.baja.sys.*;

import java.io.*;

public class BLocalFileStore extends BObject implements BIFileStore
{
  public BLocalFileStore(FilePath path, File file) { this.path = path; this.file = file; }

  public File getLocalFile() { return file; }
  public FilePath getFilePath() { return path; }
  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }
  public OutputStream getOutputStream() throws IOException { file.getAbsoluteFile().getParentFile().mkdirs(); return new FileOutputStream(file); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalFileStore.class);
  private final FilePath path;
  private final File file;
}
