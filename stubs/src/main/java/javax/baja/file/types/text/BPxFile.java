// Stand-in for the host framework (not available here): a px file (a widget tree, see
// javax.baja.ui.px.PxDecoder); file spaces give *.px files this type. A file, not a directory:
// it reads and writes through the local file at its path.
package javax.baja.file.types.text;

import java.io.*;
import javax.baja.file.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BPxFile extends BObject implements BIFile
{
  public BPxFile(FilePath path) { this.f = new BLocalFile(path); }

  public BOrd getAbsoluteOrd() { return BOrd.make("local:|" + getFilePath()); }

  public String getFileName() { return f.getFileName(); }
  public String getExtension() { return f.getExtension(); }
  public FilePath getFilePath() { return f.getFilePath(); }
  public BOrd getOrd() { return f.getOrd(); }
  public boolean isDirectory() { return false; }
  public boolean exists() { return f.exists(); }
  public long getSize() { return f.getSize(); }
  public long getLastModified() { return f.getLastModified(); }
  public String getMimeType() { return "text/xml"; }
  public InputStream getInputStream() throws IOException { return f.getInputStream(); }
  public OutputStream getOutputStream() throws IOException { return f.getOutputStream(); }
  public byte[] read() throws IOException { return f.read(); }
  public void write(byte[] content) throws IOException { f.write(content); }
  public void delete() throws IOException { f.delete(); }
  public File getLocalFile() { return f.getLocalFile(); }
  public BFileSpace getFileSpace() { return f.getFileSpace(); }
  public String toString() { return f.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxFile.class);
  private final BLocalFile f;
}
