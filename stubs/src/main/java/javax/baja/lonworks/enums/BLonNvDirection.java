// Stand-in for the host framework (not available here): the direction of a LON network variable.
package javax.baja.lonworks.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("input"), @Range("output") }, defaultValue = "input")
public final class BLonNvDirection extends BFrozenEnum
{
  public static final int INPUT = 0;
  public static final int OUTPUT = 1;
  public static final BLonNvDirection input = new BLonNvDirection(INPUT);
  public static final BLonNvDirection output = new BLonNvDirection(OUTPUT);
  public static final BLonNvDirection DEFAULT = input;
  public static BLonNvDirection make(int ordinal) { return (BLonNvDirection)input.getRange().get(ordinal, false); }
  private BLonNvDirection(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNvDirection.class);
}
