// Stand-in for the host framework (not available here): a job. submit puts it in the job
// service and runs it (doRun); it ends in success, failed or canceled, and keeps a log.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public abstract class BJob extends BComponent
{
  public static final Property jobState = newProperty(Flags.READONLY | Flags.TRANSIENT, BJobState.unknown, null);
  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }

  public static final Property startTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.NULL, null);
  public static final Property endTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.NULL, null);

  public static final Action cancel = newAction(0, null);
  public void cancel() { invoke(cancel, null, null); }
  public void doCancel(Context cx) throws Exception { if (!getJobState().isComplete()) setJobState(BJobState.canceled); }

  public JobLog log() { return log; }

  /** True while the job runs. */
  public boolean isAlive() { return getJobState() == BJobState.running; }

  /** Puts the job in the job service, starts it and returns its ord. */
  public BOrd submit(Context cx)
  {
    BJobService service = (BJobService)Sys.getService(BJobService.TYPE);
    service.add(null, this);
    set(startTime, BAbsTime.now(), null);
    setJobState(BJobState.running);
    try { doRun(cx); }
    catch (Exception e) { failed(e); }
    return getHandleOrd();
  }

  public abstract void doRun(Context cx) throws Exception;

  public void success() { end(BJobState.success); }
  public void canceled() { end(BJobState.canceled); }
  public void failed(Throwable cause) { log.failed(String.valueOf(cause.getMessage()), cause); end(BJobState.failed); }

  private void end(BJobState s) { set(endTime, BAbsTime.now(), null); setJobState(s); }

  private final JobLog log = new JobLog();
  public static final Type TYPE = Sys.loadType(BJob.class);
}
