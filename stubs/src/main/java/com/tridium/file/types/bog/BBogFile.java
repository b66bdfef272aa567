// Stand-in for the host framework (not available here): a bog file (a station or component
// document, zipped or plain) read from another station: its name and bytes.
package com.tridium.file.types.bog;

import java.io.*;
import javax.baja.file.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BBogFile extends BObject implements BIFile
{
  public BBogFile(FilePath path, byte[] bytes) { this.path = path; this.bytes = bytes.clone(); }
  /** The bog file a store holds. */
  public BBogFile(BIFileStore store) throws IOException { this.path = store.getFilePath(); try (InputStream in = store.getInputStream()) { this.bytes = in.readAllBytes(); } }

  /** Decodes the file's component tree. */
  public javax.baja.space.BSpace open() throws Exception { return new BBogSpace((BComponent)new javax.baja.io.ValueDocDecoder(getInputStream()).decodeDocument()); }
  public void close() {}
  public String getFileName() { return path.getName(); }
  public String getExtension() { return "bog"; }
  public FilePath getFilePath() { return path; }
  public BOrd getOrd() { return BOrd.make(path.toString()); }
  public boolean isDirectory() { return false; }
  public boolean exists() { return true; }
  public long getSize() { return bytes.length; }
  public long getLastModified() { return 0; }
  public String getMimeType() { return "application/x-niagara-bog"; }
  public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
  public OutputStream getOutputStream() throws IOException { throw new IOException("read only: " + path); }
  public byte[] read() { return bytes.clone(); }
  public void write(byte[] content) throws IOException { throw new IOException("read only: " + path); }
  public void delete() throws IOException { throw new IOException("read only: " + path); }
  public File getLocalFile() { return null; }
  public BFileSpace getFileSpace() { return null; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBogFile.class);
  private final FilePath path;
  private final byte[] bytes;
}
