// Stand-in for the host framework (not available here): the state of an alarm source.
package javax.baja.alarm;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraEnum(range = { @Range("normal"), @Range("offnormal"), @Range("fault"), @Range("alert") }, defaultValue = "normal")
public final class BSourceState extends BFrozenEnum
{
  public static final int NORMAL = 0, OFFNORMAL = 1, FAULT = 2, ALERT = 3;
  public static final BSourceState normal = new BSourceState(NORMAL);
  public static final BSourceState offnormal = new BSourceState(OFFNORMAL);
  public static final BSourceState fault = new BSourceState(FAULT);
  public static final BSourceState alert = new BSourceState(ALERT);
  public static BSourceState make(int ordinal) { return (BSourceState)normal.getRange().get(ordinal, false); }
  private BSourceState(int ordinal) { super(ordinal); }
  public static final BSourceState DEFAULT = normal;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSourceState.class);
}
