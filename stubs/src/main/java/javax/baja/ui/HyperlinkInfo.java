// Stand-in for the host framework (not available here): where a hyperlink goes.
package javax.baja.ui;

import javax.baja.naming.BOrd;

public class HyperlinkInfo
{
  public HyperlinkInfo(BOrd ord) { this.ord = ord; }
  public HyperlinkInfo(BOrd ord, boolean newTab) { this.ord = ord; this.newTab = newTab; }
  public HyperlinkInfo(BOrd ord, javax.baja.ui.event.BInputEvent event) { this.ord = ord; this.newTab = event != null && event.isControlDown(); }
  public BOrd getOrd() { return ord; }
  public String toString() { return String.valueOf(ord); }

  private final BOrd ord;
  private boolean newTab;
}
