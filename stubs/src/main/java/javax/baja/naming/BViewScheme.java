// Stand-in for the host framework (not available here): the view: ord scheme, which picks the view
// a user interface shows the base target in; resolving leaves the target as it is.
package javax.baja.naming;

import javax.baja.sys.*;

public class BViewScheme extends BOrdScheme
{
  public static final BViewScheme INSTANCE = new BViewScheme();
  private BViewScheme() { super("view"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery q) { return base; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BViewScheme.class);
}
