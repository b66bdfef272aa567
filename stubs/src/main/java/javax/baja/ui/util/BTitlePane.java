// Stand-in for the host framework (not available here): a pane with a title above one widget.
package javax.baja.ui.util;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.BPane;

public class BTitlePane extends BPane
{
  public static BTitlePane makePane(String title, BWidget content) { return new BTitlePane(title, content); }

  public BTitlePane() {}
  public BTitlePane(String title, BWidget content) { this.title = title; setContent(content); }

  public String getTitle() { return title; }
  public void setTitle(String t) { title = t; }
  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTitlePane.class);

  private String title = "";
}
