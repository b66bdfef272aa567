// Stand-in for the host framework (not available here): the slot: ord scheme.
package javax.baja.naming;

import javax.baja.sys.*;

public final class BSlotScheme extends BOrdScheme
{
  public static final BSlotScheme INSTANCE = new BSlotScheme();
  private BSlotScheme() { super("slot"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery query) { return BOrdScheme.lookup(getId()).resolve(base, query); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSlotScheme.class);
}
