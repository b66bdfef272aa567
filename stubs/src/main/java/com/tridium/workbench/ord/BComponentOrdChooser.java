// Stand-in for the host framework (not available here): the workbench's component chooser, the
// registered ord chooser named "Component". Headless: it prints the base and the current ord and
// takes the next answer queued from the console (a component's ord, or a slot path, resolved against
// the base) as the chosen component; with none it is cancelled (null).
package com.tridium.workbench.ord;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;
import javax.baja.workbench.ord.BIOrdChooser;

public class BComponentOrdChooser extends BObject implements BIOrdChooser
{
  /** The chosen component's ord in its session, or null if cancelled. */
  public BOrd openChooser(BWidget owner, BObject base, BOrd current, Context cx)
  {
    String a = standin.Dialogs.chooseComponent(toString(), "base: " + (base instanceof BComponent ? ((BComponent)base).getNavOrd() : base) + " current: " + current);
    if (a == null) return null;
    BObject o = BOrd.make(a.startsWith("/") ? "slot:" + a : a).get(base);
    if (!(o instanceof BComponent)) throw new IllegalArgumentException(a + " is not a component");
    return ((BComponent)o).getOrdInSession();
  }

  public String toString() { return "Component Chooser"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentOrdChooser.class);
}
