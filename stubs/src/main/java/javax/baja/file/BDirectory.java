// Stand-in for the host framework (not available here): a folder of a file space.
package javax.baja.file;

import javax.baja.sys.*;

public class BDirectory extends BLocalFile
{
  public BDirectory(FilePath path) { super(path); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectory.class);
}
