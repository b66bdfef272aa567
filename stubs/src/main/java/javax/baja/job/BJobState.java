// Stand-in for the host framework (not available here): the state of a job.
package javax.baja.job;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraEnum(range = { @Range("unknown"), @Range("running"), @Range("canceling"), @Range("canceled"), @Range("success"), @Range("failed") }, defaultValue = "unknown")
public final class BJobState extends BFrozenEnum
{
  public static final BJobState unknown = new BJobState(0);
  public static final BJobState running = new BJobState(1);
  public static final BJobState canceling = new BJobState(2);
  public static final BJobState canceled = new BJobState(3);
  public static final BJobState success = new BJobState(4);
  public static final BJobState failed = new BJobState(5);
  private BJobState(int o) { super(o); }
  public boolean isRunning() { return this == running; }
  public boolean isCanceling() { return this == canceling; }
  public boolean isComplete() { return this == canceled || this == success || this == failed; }
  public static final BJobState DEFAULT = unknown;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobState.class);
}
