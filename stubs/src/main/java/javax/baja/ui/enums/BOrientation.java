// Stand-in for the host framework (not available here): the direction a bar or pane runs.
package javax.baja.ui.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("horizontal"), @Range("vertical") }, defaultValue = "horizontal")
public final class BOrientation extends BFrozenEnum
{
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;
  public static final BOrientation horizontal = new BOrientation(HORIZONTAL);
  public static final BOrientation vertical = new BOrientation(VERTICAL);
  public static BOrientation make(int ordinal) { return (BOrientation)horizontal.getRange().get(ordinal, false); }
  public static BOrientation make(String tag) { return (BOrientation)horizontal.getRange().get(tag); }
  private BOrientation(int ordinal) { super(ordinal); }
  public static final BOrientation DEFAULT = horizontal;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrientation.class);
}
