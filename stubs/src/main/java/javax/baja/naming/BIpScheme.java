// Stand-in for the host framework (not available here): the ip: ord scheme; ip:<host> is that host.
package javax.baja.naming;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.*;

@NiagaraType(ordScheme = "ip")
public class BIpScheme extends BOrdScheme
{
  public static final BIpScheme INSTANCE = new BIpScheme();
  private BIpScheme() { super("ip"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery query) { return OrdTarget.makeRoot(new BIpHost(query.getBody().trim())); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpScheme.class);
}
