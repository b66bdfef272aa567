// Stand-in for the host framework (not available here): this machine's file system.
package javax.baja.file;

import javax.baja.sys.*;

public class BFileSystem extends BFileSpace
{
  public static final BFileSystem INSTANCE = new BFileSystem();
  private BFileSystem() {}
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileSystem.class);
}
