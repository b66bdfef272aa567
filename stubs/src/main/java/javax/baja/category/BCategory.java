// Stand-in for the host framework (not available here): a category of the category service, by index.
package javax.baja.category;

import javax.baja.sys.*;

public class BCategory extends BComponent
{
  public static final Property index = newProperty(0, 0, null);
  public int getIndex() { return getInt(index); }
  public void setIndex(int v) { setInt(index, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategory.class);
}
