// Stand-in for the host framework (not available here): a workbench view of a component.
package javax.baja.workbench.view;

import javax.baja.sys.*;

public abstract class BWbComponentView extends BWbView
{
  /** The component viewed. */
  public BComponent getCurrentComponent() { BObject v = getCurrentValue(); return v instanceof BComponent ? (BComponent)v : null; }

  /** Registers the component for component events while the view is open (headless: none are sent). */
  public void registerForComponentEvents(BComponent c, int mask) { if (c != null) registered.add(c); }
  public void registerForComponentEvents(BComponent c) { registerForComponentEvents(c, 0); }

  /** Whether the view registers the components it loads for events itself. */
  protected boolean autoRegisterForComponentEvents = true;

  private final java.util.Set<BComponent> registered = new java.util.LinkedHashSet<>();

  /** Something the view keeps attached to its component. */
  public interface Attachable {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbComponentView.class);
}
