// Stand-in for the host framework (not available here): a file inside a module, read from the class path.
package javax.baja.file;

import java.io.*;

public class BModuleFile extends BLocalFile
{
  public static BModuleFile make(String path) { return new BModuleFile(path); }

  private BModuleFile(String path) { super(new FilePath(path.startsWith("/") ? path : "/" + path)); this.res = path.startsWith("/") ? path.substring(1) : path; }

  public boolean exists() { return BModuleFile.class.getClassLoader().getResource(res) != null; }
  public InputStream getInputStream() throws IOException
  {
    InputStream in = BModuleFile.class.getClassLoader().getResourceAsStream(res);
    if (in == null) throw new FileNotFoundException("module file " + res);
    return in;
  }
  public byte[] read() throws IOException { try (InputStream in = getInputStream()) { return in.readAllBytes(); } }
  public long getSize() { try { return read().length; } catch (IOException e) { return 0; } }
  public String getFileName() { return res.substring(res.lastIndexOf('/') + 1); }
  public OutputStream getOutputStream() throws IOException { throw new IOException("module files are read only"); }
  public File getLocalFile() { try { return new File(BModuleFile.class.getClassLoader().getResource(res).toURI()); } catch (Exception e) { return null; } }

  private final String res;
}
