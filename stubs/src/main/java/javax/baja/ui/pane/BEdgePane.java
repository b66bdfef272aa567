// Stand-in for the host framework (not available here): a pane with top, bottom, left, right and center widgets.
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.*;

public class BEdgePane extends BPane
{
  public BEdgePane() {}

  public BWidget getTop() { return getChild("top"); }
  public void setTop(BWidget w) { setChild("top", w); }
  public BWidget getBottom() { return getChild("bottom"); }
  public void setBottom(BWidget w) { setChild("bottom", w); }
  public BWidget getLeft() { return getChild("left"); }
  public void setLeft(BWidget w) { setChild("left", w); }
  public BWidget getRight() { return getChild("right"); }
  public void setRight(BWidget w) { setChild("right", w); }
  public BWidget getCenter() { return getChild("center"); }
  public void setCenter(BWidget w) { setChild("center", w); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEdgePane.class);
}
