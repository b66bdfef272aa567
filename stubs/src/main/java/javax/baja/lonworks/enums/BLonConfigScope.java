// Stand-in for the host framework (not available here): what a LON configuration parameter
// applies to: the node, a functional block (object) or a network variable.
package javax.baja.lonworks.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("node"), @Range("object"), @Range("nv") }, defaultValue = "node")
public final class BLonConfigScope extends BFrozenEnum
{
  public static final int NODE = 0;
  public static final int OBJECT = 1;
  public static final int NV = 2;
  public static final BLonConfigScope node = new BLonConfigScope(NODE);
  public static final BLonConfigScope object = new BLonConfigScope(OBJECT);
  public static final BLonConfigScope nv = new BLonConfigScope(NV);
  public static final BLonConfigScope DEFAULT = node;
  public static BLonConfigScope make(int ordinal) { return (BLonConfigScope)node.getRange().get(ordinal, false); }
  private BLonConfigScope(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonConfigScope.class);
}
