// Stand-in for the host framework (not available here): a machine reached over IP, named by ip:<host>.
package javax.baja.naming;

import javax.baja.sys.*;

public class BIpHost extends BHost
{
  public BIpHost(String hostname) { super(hostname); }
  public BIpHost() { super(""); }
  public BOrd getAbsoluteOrd() { return BOrd.make("ip:" + getHostName()); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpHost.class);
}
