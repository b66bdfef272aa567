// Stand-in for the host framework (not available here): a file or folder on this machine's disk.
package javax.baja.file;

import java.io.*;
import java.nio.file.Files;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

/**
 * Plain files are BIDirectory too in this stub, and listFiles gives them an empty array, while the
 * framework keeps files and directories as separate types.
 */
public class BLocalFile extends BObject implements BIDirectory
{
  public BLocalFile(FilePath path) { this.path = path; this.file = path.toLocalFile(); }

  public String getFileName() { return file.getName(); }
  public String getExtension() { String n = file.getName(); int i = n.lastIndexOf('.'); return i < 0 ? "" : n.substring(i + 1); }
  public FilePath getFilePath() { return path; }
  public BOrd getOrd() { return BOrd.make(path.toString()); }
  public BOrd getNavOrd() { return getOrd(); }
  public boolean isDirectory() { return file.isDirectory(); }
  public boolean exists() { return file.exists(); }
  public long getSize() { return file.length(); }
  public long getLastModified() { return file.lastModified(); }
  public String getMimeType() { try { String m = Files.probeContentType(file.toPath()); return m == null ? "application/octet-stream" : m; } catch (IOException e) { return "application/octet-stream"; } }
  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }
  public OutputStream getOutputStream() throws IOException { file.getAbsoluteFile().getParentFile().mkdirs(); return new FileOutputStream(file); }
  public byte[] read() throws IOException { return Files.readAllBytes(file.toPath()); }
  public void write(byte[] content) throws IOException { try (OutputStream o = getOutputStream()) { o.write(content); } }
  public void delete() throws IOException { javax.baja.nre.util.FileUtil.delete(file); }
  public File getLocalFile() { return file; }
  public BFileSpace getFileSpace() { return BFileSystem.INSTANCE; }

  public BIFile[] listFiles()
  {
    File[] ks = file.listFiles();
    if (ks == null) return new BIFile[0];
    java.util.Arrays.sort(ks);
    BIFile[] r = new BIFile[ks.length];
    for (int i = 0; i < ks.length; i++) r[i] = BFileSystem.INSTANCE.resolve(path.merge(ks[i].getName()));
    return r;
  }

  public String toString(Context cx) { return path.toString(); }
  public String toString() { return path.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalFile.class);

  private final FilePath path;
  private final File file;
}
