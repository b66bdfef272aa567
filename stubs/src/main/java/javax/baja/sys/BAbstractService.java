// Stand-in for the host framework (not available here): a service of the station; started with it.
package javax.baja.sys;

public abstract class BAbstractService extends BComponent implements BIService
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, javax.baja.status.BStatus.ok, null);
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property enabled = newProperty(0, true, null);

  public javax.baja.status.BStatus getStatus() { return (javax.baja.status.BStatus)get(status); }
  public void setStatus(javax.baja.status.BStatus v) { set(status, v, null); }
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public Type[] getServiceTypes() { return new Type[] { getType() }; }
  public void serviceStarted() throws Exception {}
  public void serviceStopped() throws Exception {}

  /** Reports a configuration fault: the service's status becomes fault with the cause. */
  public void configFail(String cause) { setStatus(javax.baja.status.BStatus.fault); setFaultCause(cause); }
  public void configFatal(String cause) { configFail(cause); }
  public void configOk() { setStatus(javax.baja.status.BStatus.ok); setFaultCause(""); }
  public boolean isOperational() { return getStatus().isOk(); }

  public void started() throws Exception { serviceStarted(); }
  public void stopped() throws Exception { serviceStopped(); }

  public static final Type TYPE = Sys.loadType(BAbstractService.class);
}
