// Stand-in for the host framework (not available here): the network configuration of a LON
// network variable (its selector).
package javax.baja.lonworks.datatypes;

import javax.baja.sys.*;

public final class BNvConfigData extends BStruct
{
  public static final Property selector = newProperty(0, 0, null);
  public int getSelector() { return getInt(selector); }
  public void setSelector(int v) { setInt(selector, v, null); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNvConfigData.class);
}
