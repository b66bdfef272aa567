// Stand-in for the host framework (not available here): toggle commands of which one is selected at a time.
package javax.baja.ui;

import java.util.*;

public class ToggleCommandGroup
{
  public ToggleCommandGroup() {}
  public ToggleCommandGroup(ToggleCommand[] commands) { for (ToggleCommand c : commands) add(c); }

  public void add(ToggleCommand c) { list.add(c); c.group = this; }
  public ToggleCommand[] getCommands() { return list.toArray(new ToggleCommand[0]); }
  public ToggleCommand getSelected() { for (ToggleCommand c : list) if (c.isSelected()) return c; return null; }

  protected void selected(ToggleCommand c) { for (ToggleCommand o : list) if (o != c) o.setSelected(false); }

  private final List<ToggleCommand> list = new ArrayList<>();
}
