// Stand-in for the host framework (not available here): a push button.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.*;

public class BButton extends BAbstractButton
{
  public BButton() {}
  public BButton(String text) { super(text); }
  public BButton(BImage image) { super(image, ""); }
  public BButton(BImage image, String text) { super(image, text); }
  public BButton(Command c) { super(c); }
  /**
   * showIcon is ignored here, so the command's icon is always kept; the framework leaves the icon
   * off when showIcon is false.
   */
  public BButton(Command c, boolean showLabel, boolean showIcon) { super(c); if (!showLabel) setText(""); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);
}
