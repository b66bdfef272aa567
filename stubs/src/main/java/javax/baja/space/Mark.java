// Stand-in for the host framework (not available here): marked components (with the names they
// get) to copy or move under another parent.
package javax.baja.space;

import javax.baja.sys.*;

public class Mark
{
  public Mark(BComponent component, String name) { this.component = component; this.name = name; this.values = new BObject[] { component }; }
  /** Marks several values, each keeping its own name. */
  public Mark(BObject[] values) { this.component = null; this.name = null; this.values = values.clone(); }

  public BObject[] getValues() { return values.clone(); }

  /** Adds a copy of the component to the parent under the mark's name. */
  public void copyTo(BComponent parent, Context cx)
  {
    BComponent copy = (BComponent)component.newCopy(true);
    parent.add(name, copy, component.getParent() == null ? 0 : ((BComplex)component.getParent()).getFlags(component.getPropertyInParent()), cx);
  }

  /** Moves the component under the parent, keeping its name. */
  public void moveTo(BComponent parent, Context cx)
  {
    BComponent old = (BComponent)component.getParent();
    int flags = old.getFlags(component.getPropertyInParent());
    old.remove(component.getPropertyInParent(), cx);
    parent.add(name, component, flags, cx);
  }

  private final BComponent component;
  private final String name;
  private final BObject[] values;
}
