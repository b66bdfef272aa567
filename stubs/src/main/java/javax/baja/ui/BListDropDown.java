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
  public void addItem(Object item) { list.addItem(item); }
  public void removeAllItems() { list.removeAllItems(); }
  /** Sets the shown text: selects the item of that text, else (editable) keeps the text. */
  public void setText(String t) { int i = list.indexOf(t); for (int k = 0; i < 0 && k < list.getItemCount(); k++) if (String.valueOf(list.getItem(k)).equals(t)) i = k; list.setSelectedIndex(i); text = i < 0 ? t : null; }
  public void setDropDownEnabled(boolean e) { setEnabled(e); }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean e) { editable = e; }
  public String getText() { Object o = getSelectedItem(); return o != null ? String.valueOf(o) : text == null ? "" : text; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BListDropDown.class);

  private final BList list = new BList();
  private boolean editable;
  private String text;
}
