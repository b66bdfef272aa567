// Stand-in for the host framework (not available here): the items a list shows.
package javax.baja.ui.list;

import java.util.List;

public class ListModel
{
  ListModel(List<Object> items) { this.items = items; }

  public int getItemCount() { return items.size(); }
  public Object getItem(int i) { return items.get(i); }

  private final List<Object> items;
}
