// Stand-in for the host framework (not available here): an event of a subscribed component: a property changed, added, removed or renamed, ....
package javax.baja.sys;

public class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0, PROPERTY_ADDED = 1, PROPERTY_REMOVED = 2, PROPERTY_RENAMED = 3,
    PROPERTIES_REORDERED = 4, TOPIC_FIRED = 7, FLAGS_CHANGED = 8;

  public BComponentEvent(int id, BComponent source, Slot slot, BValue value, Context cx)
  {
    this.id = id; this.source = source; this.slot = slot; this.value = value; this.cx = cx;
  }

  public int getId() { return id; }
  public BComponent getSourceComponent() { return source; }
  public Slot getSlot() { return slot; }
  public String getSlotName() { return slot == null ? null : slot.getName(); }
  public BValue getValue() { return value; }
  public Context getContext() { return cx; }

  public String toString() { return "BComponentEvent " + id + " " + source.getSlotPathString() + " " + getSlotName(); }

  private final int id;
  private final BComponent source;
  private final Slot slot;
  private final BValue value;
  private final Context cx;
}
