// Stand-in for the host framework (not available here): a workbench view of a component.
package javax.baja.workbench.view;

import javax.baja.sys.*;

public abstract class BWbComponentView extends BWbView
{
  /** The component viewed. */
  public BComponent getCurrentComponent() { BObject v = getCurrentValue(); return v instanceof BComponent ? (BComponent)v : null; }

  /** Something the view keeps attached to its component. */
  public interface Attachable {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbComponentView.class);
}
