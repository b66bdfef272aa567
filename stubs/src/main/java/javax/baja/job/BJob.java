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

  /** The job's log as its encoded text (JobLog.decode reads it back). */
  public StringBuffer readLog() { return new StringBuffer(log.encode()); }

  public static final Property progress = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  /** How far the job has got, 0..100. */
  public int getProgress() { return getInt(progress); }
  public void setProgress(int v) { setInt(progress, v, null); }

  /** What disposing of the job also does (asked before disposing), or null. */
  public String getDisposalAction() { return null; }

  /** Removes the job from its service. */
  public void dispose() { if (getParent() instanceof BComponent) ((BComponent)getParent()).remove(this); }

  /** Starts the job where it already sits (the service that added it). */
  public void doSubmit(Context cx)
  {
    set(startTime, BAbsTime.now(), null);
    setJobState(BJobState.running);
    try { doRun(cx); }
    catch (Exception e) { failed(e); }
  }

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
