// Stand-in for the host framework (not available here): the title strip of a wizard or dialog.
package javax.baja.ui.wizard;

import javax.baja.gx.BImage;
import javax.baja.sys.*;
import javax.baja.ui.BLabel;

public class BWizardHeader extends BLabel
{
  public BWizardHeader() {}
  public BWizardHeader(BImage image, String title) { super(image, title); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWizardHeader.class);
}
