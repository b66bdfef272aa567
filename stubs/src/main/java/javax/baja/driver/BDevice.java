// Stand-in for the host framework (not available here): a device of a device network, holding its device extensions.
package javax.baja.driver;

import javax.baja.sys.*;

/**
 * Status and faultCause change only when set directly or through configFail and configOk, which
 * set or clear the fault bit; doPing is empty, so ping changes nothing.
 */
public class BDevice extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, javax.baja.status.BStatus.ok, null);
  public static final Property enabled = newProperty(0, true, null);

  public javax.baja.status.BStatus getStatus() { return (javax.baja.status.BStatus)get(status); }
  public void setStatus(javax.baja.status.BStatus v) { set(status, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public BDeviceNetwork getNetwork()
  {
    for (BComplex c = getParent(); c != null; c = c.getParent()) if (c instanceof BDeviceNetwork) return (BDeviceNetwork)c;
    return null;
  }

  public Type getNetworkType() { return BDeviceNetwork.TYPE; }

  public BDeviceExt[] getDeviceExts() { return getChildren(BDeviceExt.class); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  /** Reports a configuration fault: status fault, with the cause. */
  public void configFail(String cause) { setStatus(javax.baja.status.BStatus.make(getStatus(), javax.baja.status.BStatus.FAULT, true)); setFaultCause(cause); }
  public void configOk() { setStatus(javax.baja.status.BStatus.make(getStatus(), javax.baja.status.BStatus.FAULT, false)); setFaultCause(""); }

  public static final Action ping = newAction(0, null);
  public void ping() { invoke(ping, null, null); }
  public void doPing() throws Exception {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDevice.class);
}
