// Stand-in for the host framework (not available here): where a file's bytes are kept.
package javax.baja.file;

import javax.baja.sys.*;

import java.io.*;

public interface BIFileStore extends BInterface
{
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  FilePath getFilePath();
}
