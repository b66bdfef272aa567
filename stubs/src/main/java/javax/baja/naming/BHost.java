// Stand-in for the host framework (not available here): a machine that stations run on.
package javax.baja.naming;

import javax.baja.sys.*;

public abstract class BHost extends BComponent
{
  protected BHost(String hostname) { this.hostname = hostname; }
  public String getHostName() { return hostname; }
  public BOrd getAbsoluteOrd() { return BOrd.make("local:"); }
  private final String hostname;
  public static final Type TYPE = Sys.loadType(BHost.class);
}
