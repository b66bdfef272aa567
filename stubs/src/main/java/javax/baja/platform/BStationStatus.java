// Stand-in for the host framework (not available here): the state of a station the platform daemon runs.
package javax.baja.platform;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("idle"), @Range("starting"), @Range("running"), @Range("stopping"), @Range("halted"), @Range("failed") })
public final class BStationStatus extends BFrozenEnum
{
  public static final int IDLE = 0, STARTING = 1, RUNNING = 2, STOPPING = 3, HALTED = 4, FAILED = 5;
  public static final BStationStatus idle = new BStationStatus(IDLE);
  public static final BStationStatus starting = new BStationStatus(STARTING);
  public static final BStationStatus running = new BStationStatus(RUNNING);
  public static final BStationStatus stopping = new BStationStatus(STOPPING);
  public static final BStationStatus halted = new BStationStatus(HALTED);
  public static final BStationStatus failed = new BStationStatus(FAILED);
  public static final BStationStatus DEFAULT = idle;

  private BStationStatus(int ordinal) { super(ordinal); }
  public static BStationStatus make(int ordinal) { return (BStationStatus)idle.getRange().get(ordinal, false); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationStatus.class);
}
