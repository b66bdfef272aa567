// Stand-in for the host framework (not available here): a chooser that lets the user pick an ord.
package javax.baja.workbench.ord;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public interface BIOrdChooser extends BInterface
{
  BOrd openChooser(BWidget owner, BObject base, BOrd current, Context cx);

  Type TYPE = Sys.loadType(BIOrdChooser.class);
}
