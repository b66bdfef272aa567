// Stand-in for the host framework (not available here): which existing files a transfer overwrites.
package javax.baja.platform;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("none"), @Range("all"), @Range("newer") })
public final class BOverwritePolicy extends BFrozenEnum
{
  public static final int NONE = 0, ALL = 1, NEWER = 2;
  public static final BOverwritePolicy none = new BOverwritePolicy(NONE);
  public static final BOverwritePolicy all = new BOverwritePolicy(ALL);
  public static final BOverwritePolicy newer = new BOverwritePolicy(NEWER);
  public static final BOverwritePolicy DEFAULT = none;
  private BOverwritePolicy(int ordinal) { super(ordinal); }
  public static BOverwritePolicy make(int ordinal) { return (BOverwritePolicy)none.getRange().get(ordinal, false); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOverwritePolicy.class);
}
