// Stand-in for the host framework (not available here): this machine.
package javax.baja.naming;

import javax.baja.sys.*;

public class BLocalHost extends BHost
{
  public static final BLocalHost INSTANCE = new BLocalHost();
  private BLocalHost() { super("localhost"); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalHost.class);
}
