// Stand-in for the host framework (not available here): another station, a device of the
// station network: its address and the fox client connection to it. A ping opens the
// connection (through the fox stand-in) and reports it opened to the proxy.
package com.tridium.nd;

import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.sys.BFoxClientConnection;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.sys.*;

public class BNiagaraStation extends javax.baja.driver.BDevice
{
  public static final Property address = newProperty(0, BOrd.NULL, null);
  public BOrd getAddress() { return (BOrd)get(address); }
  public void setAddress(BOrd v) { set(address, v, null); }

  public static final Property clientConnection = newProperty(0, new BFoxClientConnection(), null);
  public BFoxClientConnection getClientConnection() { return (BFoxClientConnection)get(clientConnection); }

  /** The name of the remote station: the proxy's name. */
  public String getStationName() { return getName(); }
  public int getFoxPort() { return getClientConnection().getPort(); }

  /** Fills the hello this station's client sends: the local station's name and version. */
  public void initHello(FoxMessage hello) throws Exception
  {
    hello.add("station.name", Sys.getStation() == null ? "" : Sys.getStation().getStationName());
    hello.add("version", "4.15");
  }

  /** Sets up a new proxy for a station whose hello this is; returns the proxy. */
  protected BNiagaraStation initNewServerStation(FoxMessage remoteHello) { return this; }

  /**
   * A new proxy of the kind that suits the remote station of the hello: the edge-station part
   * (026_nd, BNiagaraEdgeLiteStation) decides.
   */
  public static BNiagaraStation getSuitableNiagaraStationInstance(FoxMessage remoteHello)
  {
    return BNiagaraEdgeLiteStation.doGetSuitableNiagaraStationInstance(remoteHello);
  }

  /** Called once the client connection is open. */
  public void clientOpened() {}

  public void doPing() throws Exception
  {
    try
    {
      getClientConnection().open();
      setStatus(BStatus.make(getStatus(), BStatus.DOWN, false));
      clientOpened();
    }
    catch (Exception e)
    {
      setStatus(BStatus.make(getStatus(), BStatus.DOWN, true));
      throw e;
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStation.class);
}
