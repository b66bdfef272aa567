// Stand-in for the host framework (not available here): a device of the network driver framework: its
// health (ping ok / ping fail, a fatal configuration) and its network.
package com.tridium.ndriver;

import javax.baja.status.BStatus;
import javax.baja.sys.*;
import javax.baja.util.IFuture;

public class BNDevice extends javax.baja.driver.BDevice
{
  /** The device answered: status no longer down. */
  public void pingOk() { setStatus(BStatus.make(getStatus(), BStatus.DOWN, false)); lastFailCause = ""; }

  /** The device did not answer: status down, with the cause. */
  public void pingFail(String cause) { setStatus(BStatus.make(getStatus(), BStatus.DOWN, true)); lastFailCause = cause; }

  /** A configuration the device can't run with: status fault, with the cause. */
  public void configFatal(String cause) { configFail(cause); }

  public String getLastFailCause() { return lastFailCause; }
  public boolean isDisabled() { return !getEnabled() || getStatus().isDisabled(); }
  public boolean isFault() { return getStatus().isFault(); }
  public boolean isDown() { return getStatus().isDown(); }

  /** Run an async action elsewhere; by default it runs in the caller's thread. */
  public IFuture post(Action action, BValue argument, Context cx) { invoke(action, argument, cx); return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDevice.class);
  private volatile String lastFailCause = "";
}
