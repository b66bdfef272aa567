// Stand-in for the host framework (not available here): a pane with a margin (and border) around one widget.
package javax.baja.ui.pane;

import javax.baja.gx.*;
import javax.baja.sys.*;
import javax.baja.ui.*;

public class BBorderPane extends BPane
{
  public BBorderPane() {}
  public BBorderPane(BWidget content) { setContent(content); }
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) { this(content, BInsets.make(top, right, bottom, left)); }
  public BBorderPane(BWidget content, BInsets padding) { setContent(content); this.padding = padding; }
  public BBorderPane(BWidget content, BBorder border, BInsets padding) { this(content, padding); this.border = border; }
  /**
   * The background is ignored here, as are setBackground and setFill, whereas the Niagara border
   * pane paints it behind the content.
   */
  public BBorderPane(BWidget content, BBorder border, BInsets padding, BBrush background) { this(content, border, padding); }

  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }
  public BInsets getPadding() { return padding; }
  public void setPadding(BInsets p) { padding = p; }
  public BBorder getBorder() { return border; }
  public void setBorder(BBorder b) { border = b; }
  public void setBackground(BBrush b) {}
  public void setFill(BBrush b) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorderPane.class);

  private BInsets padding = BInsets.NULL;
  private BBorder border = BBorder.NULL;
}
