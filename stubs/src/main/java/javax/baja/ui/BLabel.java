// Stand-in for the host framework (not available here): a text (and image) shown in a pane.
package javax.baja.ui;

import javax.baja.gx.*;
import javax.baja.sys.*;
import javax.baja.ui.enums.*;

public class BLabel extends BWidget
{
  public BLabel() { this(""); }
  public BLabel(String text) { this.text = text == null ? "" : text; }
  public BLabel(BImage image) { this(image, ""); }
  public BLabel(BImage image, String text) { this(text); this.image = image; }
  public BLabel(String text, BHalign halign) { this(text); this.halign = halign; }
  public BLabel(BImage image, String text, BHalign halign) { this(image, text); this.halign = halign; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text == null ? "" : text; }
  public BImage getImage() { return image; }
  public void setImage(BImage image) { this.image = image; }
  public BHalign getHalign() { return halign; }
  public void setHalign(BHalign a) { halign = a; }
  /**
   * Vertical alignment, font, word wrap and brushes are dropped here; the framework keeps them and
   * uses them when it paints the label.
   */
  public void setValign(BValign a) {}
  public void setFont(Object font) {}
  public void setWordWrapEnabled(boolean wrap, double width) {}
  public void setForeground(BBrush b) {}
  public void setBackground(BBrush b) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabel.class);

  private String text;
  private BImage image = BImage.NULL;
  private BHalign halign = BHalign.left;
}
