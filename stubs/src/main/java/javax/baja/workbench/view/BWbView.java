// Stand-in for the host framework (not available here): a workbench view of an object (the shell's
// active ord).
package javax.baja.workbench.view;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.workbench.*;

public abstract class BWbView extends BWbEditor
{
  /** The commands the view puts into the shell's tool bar. */
  public Command[] getCommands() { return new Command[0]; }

  public void save() throws Exception { saveValue(); }

  public Type getType() { return TYPE; }
  /** A text naming this view and what it shows. */
  public String toPathString() { return getType().toString(); }

  public static final Type TYPE = Sys.loadType(BWbView.class);
}
