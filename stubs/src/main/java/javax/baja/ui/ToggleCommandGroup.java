// Stand-in for the host framework (not available here): toggle commands of which one is selected at a time.
package javax.baja.ui;

import java.util.*;

public class ToggleCommandGroup<T extends ToggleCommand> implements Iterable<T>
{
  public ToggleCommandGroup() {}
  public ToggleCommandGroup(T[] commands) { for (T c : commands) add(c); }

  public void add(T c) { list.add(c); c.group = this; }
  public ToggleCommand[] getCommands() { return list.toArray(new ToggleCommand[0]); }
  public T getSelected() { for (T c : list) if (c.isSelected()) return c; return null; }
  public Iterator<T> iterator() { return list.iterator(); }

  protected void selected(ToggleCommand c) { for (ToggleCommand o : list) if (o != c) o.setSelected(false); }

  private final List<T> list = new ArrayList<>();
}
