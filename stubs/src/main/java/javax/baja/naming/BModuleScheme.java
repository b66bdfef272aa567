// Stand-in for the host framework (not available here): the module: ord scheme (a module's files).
package javax.baja.naming;

import javax.baja.sys.*;

public class BModuleScheme extends BOrdScheme
{
  public static final BModuleScheme INSTANCE = new BModuleScheme();
  private BModuleScheme() { super("module"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery q) { return BOrdScheme.lookup("module").resolve(base, q); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModuleScheme.class);
}
