// Stand-in for the host framework (not available here): a command that invokes a component's action.
package javax.baja.ui.commands;

import javax.baja.sys.*;
import javax.baja.ui.*;

public class InvokeActionCommand extends Command
{
  public InvokeActionCommand(BWidget owner, BComponent target, Action action)
  {
    super(owner, target.getDisplayName(action, null));
    this.target = target; this.action = action;
  }

  public CommandArtifact doInvoke() throws Exception
  {
    target.invoke(action, null);
    return null;
  }

  private final BComponent target;
  private final Action action;
}
