// Stand-in for the host framework (not available here): the acknowledgement state of an alarm.
package javax.baja.alarm;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraEnum(range = { @Range("acked"), @Range("unacked"), @Range("ackPending") }, defaultValue = "unacked")
public final class BAckState extends BFrozenEnum
{
  public static final int ACKED = 0, UNACKED = 1, ACK_PENDING = 2;
  public static final BAckState acked = new BAckState(ACKED);
  public static final BAckState unacked = new BAckState(UNACKED);
  public static final BAckState ackPending = new BAckState(ACK_PENDING);
  private BAckState(int ordinal) { super(ordinal); }
  public static final BAckState DEFAULT = unacked;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAckState.class);
}
