// Stand-in for the host framework (not available here): a file of a file space.
package javax.baja.file;

import java.io.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;

public interface BIFile extends BInterface
{
  String getFileName();
  String getExtension();
  FilePath getFilePath();
  BOrd getOrd();
  boolean isDirectory();
  boolean exists();
  long getSize();
  long getLastModified();
  String getMimeType();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  byte[] read() throws IOException;
  void write(byte[] content) throws IOException;
  void delete() throws IOException;
  File getLocalFile();
  BFileSpace getFileSpace();
  default BIFileStore getStore() { return new BLocalFileStore(getFilePath(), getLocalFile()); }
}
