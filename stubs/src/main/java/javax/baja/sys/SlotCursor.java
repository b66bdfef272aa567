// Stand-in for the host framework (not available here): walks the slots of a complex.
package javax.baja.sys;

import java.util.Iterator;
import java.util.List;

public class SlotCursor<T extends Slot> implements Iterable<T>
{
  SlotCursor(BComplex owner, List<T> slots) { this.owner = owner; this.slots = slots; }

  public boolean next() { return ++index < slots.size(); }

  public boolean next(Class<?> cls)
  {
    while (next()) if (cls.isInstance(get())) return true;
    return false;
  }

  public boolean nextComponent() { return next(BComponent.class); }
  public boolean nextObject() { return next(BObject.class); }

  public T slot() { return slots.get(index); }
  public Property property() { return (Property)slot(); }
  public Action action() { return (Action)slot(); }
  public BValue get() { Slot s = slot(); return s instanceof Property ? owner.get(s) : null; }
  public BComponent getComponent() { return (BComponent)get(); }

  public Iterator<T> iterator() { return slots.iterator(); }

  public Slot[] toArray() { return slots.toArray(new Slot[0]); }

  private final BComplex owner;
  private final List<T> slots;
  private int index = -1;
}
