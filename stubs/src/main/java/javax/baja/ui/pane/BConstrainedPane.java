// Stand-in for the host framework (not available here): a pane that bounds the size of one widget.
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.*;

public class BConstrainedPane extends BPane
{
  public BConstrainedPane() {}
  public BConstrainedPane(BWidget content) { setContent(content); }

  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }
  public void setFixedSize(double w, double h) {}
  public void setMinWidth(double v) {}
  public void setMaxWidth(double v) {}
  public void setMinHeight(double v) {}
  public void setMaxHeight(double v) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConstrainedPane.class);
}
