// Stand-in for the host framework (not available here): a drop-down of choices; picking one fires
// valueModified and actionPerformed.
package javax.baja.ui;

import javax.baja.sys.*;
import javax.baja.ui.list.BList;

public class BListDropDown extends BWidget
{
  public static final Topic valueModified = newTopic(0);
  public static final Topic actionPerformed = newTopic(0);

  public BListDropDown() {}

  public BList getList() { return list; }
  public Object getSelectedItem() { return list.getSelectedItem(); }
  public int getSelectedIndex() { return list.getSelectedIndex(); }
  public void setSelectedItem(Object item) { list.setSelectedItem(item); }
  public void setSelectedIndex(int i) { list.setSelectedIndex(i); }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean e) { editable = e; }
  public String getText() { Object o = getSelectedItem(); return o == null ? "" : String.valueOf(o); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BListDropDown.class);

  private final BList list = new BList();
  private boolean editable;
}
