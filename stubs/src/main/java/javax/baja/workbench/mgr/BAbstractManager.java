// Stand-in for the host framework (not available here): a manager view: a table of the viewed
// component's children (its model's rows and columns) and the commands of its controller (new, edit).
package javax.baja.workbench.mgr;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.*;
import javax.baja.ui.util.BTitlePane;
import javax.baja.workbench.view.BWbComponentView;

public abstract class BAbstractManager extends BWbComponentView
{
  protected abstract MgrModel makeModel();
  protected abstract MgrController makeController();

  public MgrModel getModel() { return model; }
  public MgrController getController() { return controller; }

  public void doLoadValue(BObject value, Context cx)
  {
    if (model == null) model = makeModel();
    if (controller == null) controller = makeController();
    BEdgePane pane = new BEdgePane();
    if (model != null)
    {
      model.load((BComponent)value);
      pane.setCenter(BTitlePane.makePane(model.makeTableTitle(), model.getTable()));
    }
    if (controller != null)
    {
      BGridPane buttons = new BGridPane(0);
      for (Command c : controller.getCommands()) if (c != null) buttons.add(null, new BButton(c));
      pane.setBottom(buttons);
    }
    setContent(pane);
  }

  public Command[] getCommands() { return controller == null ? new Command[0] : controller.getCommands(); }

  public String toPathString() { return getType().toString(); }


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractManager.class);

  MgrModel model;
  MgrController controller;
}
