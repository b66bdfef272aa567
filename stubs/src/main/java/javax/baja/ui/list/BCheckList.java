// Stand-in for the host framework (not available here): a list whose items are checked or not.
package javax.baja.ui.list;

import java.util.*;
import javax.baja.sys.*;

public class BCheckList extends BList
{
  public BCheckList() {}

  public boolean isChecked(int i) { return isSelected(i); }
  public void setChecked(int i, boolean c) { setSelected(i, c); }
  public Object[] getCheckedItems() { return getSelectedItems(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckList.class);
}
