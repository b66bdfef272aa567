// Stand-in for the host framework (not available here): a folder that takes any child.
package javax.baja.util;

import javax.baja.sys.*;

public class BUnrestrictedFolder extends BFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUnrestrictedFolder.class);
}
