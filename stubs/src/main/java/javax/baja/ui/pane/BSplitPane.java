// Stand-in for the host framework (not available here): a pane split in two widgets.
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;

public class BSplitPane extends BPane
{
  public BSplitPane() {}
  public BSplitPane(BWidget first, BWidget second) { this(BOrientation.horizontal, first, second); }
  public BSplitPane(BOrientation orientation, BWidget first, BWidget second) { this(orientation, first, second, 50); }
  /**
   * The divider percent is ignored here, as is setDividerPosition, whereas the Niagara split pane
   * places its divider by it.
   */
  public BSplitPane(BOrientation orientation, BWidget first, BWidget second, double dividerPercent)
  {
    this.orientation = orientation; setChild("winA", first); setChild("winB", second);
  }

  public BWidget getWinA() { return getChild("winA"); }
  public void setWinA(BWidget w) { setChild("winA", w); }
  public BWidget getWinB() { return getChild("winB"); }
  public void setWinB(BWidget w) { setChild("winB", w); }
  public BOrientation getOrientation() { return orientation; }
  public void setOrientation(BOrientation o) { orientation = o; }
  public void setDividerPosition(double p) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSplitPane.class);

  private BOrientation orientation = BOrientation.horizontal;
}
