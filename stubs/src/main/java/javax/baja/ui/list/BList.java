// Stand-in for the host framework (not available here): a list of items, with a selection.
package javax.baja.ui.list;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BList extends BWidget
{
  public static final Topic selectionModified = newTopic(0);
  public static final Topic actionPerformed = newTopic(0);

  public BList() {}
  public BList(Object[] items) { for (Object o : items) addItem(o); }

  public void addItem(Object item) { items.add(item); }
  /**
   * The icon is dropped in this stub, unlike the Niagara list, which shows it beside the item.
   */
  public void addItem(javax.baja.gx.BImage icon, Object item) { addItem(item); }
  public void addItem(Object item, int index) { items.add(index, item); }
  public void removeItem(Object item) { int i = items.indexOf(item); if (i >= 0) removeItemAt(i); }
  public void removeItemAt(int i) { items.remove(i); selected.remove(i); shift(i); }
  public void removeAllItems() { items.clear(); selected.clear(); }
  public void setItems(Object[] a) { removeAllItems(); for (Object o : a) addItem(o); }
  public Object[] getItems() { return items.toArray(); }
  public int getItemCount() { return items.size(); }
  public Object getItem(int i) { return items.get(i); }
  public int indexOf(Object item) { return items.indexOf(item); }
  public boolean containsItem(Object item) { return items.contains(item); }

  /** The items, as a list model. */
  public ListModel getModel() { return model; }
  public void setMultipleSelection(boolean m) { multiple = m; }
  public boolean isMultipleSelection() { return multiple; }

  public Object getSelectedItem() { int i = getSelectedIndex(); return i < 0 ? null : items.get(i); }
  public int getSelectedIndex() { return selected.isEmpty() ? -1 : selected.first(); }
  public Object[] getSelectedItems() { List<Object> l = new ArrayList<>(); for (int i : selected) l.add(items.get(i)); return l.toArray(); }
  public int[] getSelectedIndices() { return selected.stream().mapToInt(Integer::intValue).toArray(); }
  public void setSelectedItem(Object item) { setSelectedIndex(items.indexOf(item)); }
  public void setSelectedIndex(int i) { selected.clear(); if (i >= 0 && i < items.size()) selected.add(i); }
  /**
   * This stub does not check the multiple-selection flag, so several indices can be selected even
   * when it is off, whereas the Niagara list then keeps a single selection.
   */
  public void setSelected(int i, boolean s) { if (s) selected.add(i); else selected.remove(i); }
  public boolean isSelected(int i) { return selected.contains(i); }
  public void selectAll() { for (int i = 0; i < items.size(); i++) selected.add(i); }
  public void deselectAll() { selected.clear(); }

  private void shift(int removed)
  {
    TreeSet<Integer> s = new TreeSet<>();
    for (int i : selected) s.add(i > removed ? i - 1 : i);
    selected = s;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BList.class);

  private final List<Object> items = new ArrayList<>();
  private final ListModel model = new ListModel(items);
  private boolean multiple;
  private TreeSet<Integer> selected = new TreeSet<>();
}
