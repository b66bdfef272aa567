// Stand-in for the host framework (not available here): the port a station server listens on:
// the configured port (0: any free port) and, once bound, the port actually bound.
package javax.baja.net;

import javax.baja.sys.*;

public final class BServerPort extends BStruct
{
  public static final Property publicServerPort = newProperty(0, 0, null);

  public int getPublicServerPort() { return getInt(publicServerPort); }
  public void setPublicServerPort(int v) { setInt(publicServerPort, v, null); }

  public BServerPort() {}
  public BServerPort(int port) { setPublicServerPort(port); }

  /** The port bound by the running server, else the configured one. */
  public int getBindingPort() { return bound > 0 ? bound : getPublicServerPort(); }
  public void setBindingPort(int port) { bound = port; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServerPort.class);
  private int bound;
}
