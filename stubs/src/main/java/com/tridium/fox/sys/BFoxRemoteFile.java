// Stand-in for the host framework (not available here): a file of a remote station's home, read over
// a fox session: its name and bytes.
package com.tridium.fox.sys;

import javax.baja.file.FilePath;
import javax.baja.sys.*;

public class BFoxRemoteFile extends com.tridium.file.types.bog.BBogFile
{
  public BFoxRemoteFile(FilePath path, byte[] bytes) { super(path, bytes); }

  public String getExtension() { String n = getFileName(); return n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.') + 1); }
  public String getMimeType() { return "application/octet-stream"; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxRemoteFile.class);
}
