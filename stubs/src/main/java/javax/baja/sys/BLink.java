// Stand-in for the host framework (not available here): a link that carries a source slot's
// value (or event) to a slot of its target, the component it is a child of.
package javax.baja.sys;

import javax.baja.naming.BOrd;

public class BLink extends BStruct
{
  public static final Property sourceOrd = newProperty(0, BOrd.NULL, null);
  public static final Property sourceSlotName = newProperty(0, "", null);
  public static final Property targetSlotName = newProperty(0, "", null);
  public static final Property enabled = newProperty(0, true, null);

  public BLink() {}
  public BLink(BOrd source, String sourceSlot, String targetSlot, boolean enabled)
  {
    setSourceOrd(source); setSourceSlotName(sourceSlot); setTargetSlotName(targetSlot); setEnabled(enabled);
  }

  public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }
  public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }
  public String getSourceSlotName() { return getString(sourceSlotName); }
  public void setSourceSlotName(String v) { setString(sourceSlotName, v, null); }
  public String getTargetSlotName() { return getString(targetSlotName); }
  public void setTargetSlotName(String v) { setString(targetSlotName, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public BComponent getTargetComponent() { return getParentComponent() == null ? null : (BComponent)getParent(); }

  public BComponent getSourceComponent()
  {
    if (source == null)
    {
      try { source = (BComponent)getSourceOrd().get(getTargetComponent()); } catch (Exception e) { return null; }
    }
    return source;
  }

  public Slot getSourceSlot() { BComponent c = getSourceComponent(); return c == null ? null : c.getSlot(getSourceSlotName()); }
  public Slot getTargetSlot() { BComponent c = getTargetComponent(); return c == null ? null : c.getSlot(getTargetSlotName()); }
  /** A link by ord other than a handle (e.g. a slot path) is indirect. */
  public boolean isIndirect() { return !getSourceOrd().encodeToString().startsWith("h:"); }

  public boolean isActive() { return active; }

  public void activate()
  {
    if (active) return;
    BComponent s = getSourceComponent();
    if (s == null) return;
    s.outLinks.add(this);
    active = true;
  }

  public void deactivate()
  {
    if (!active) return;
    getSourceComponent().outLinks.remove(this);
    active = false;
  }

  void propagate(BValue v, Context cx)
  {
    BComponent target = getTargetComponent();
    if (!getEnabled() || target == null) return;
    Slot ts = target.getSlot(getTargetSlotName());
    if (ts instanceof Property && v != null) target.set((Property)ts, v.newCopy(), cx);
    else if (ts instanceof Action) target.invoke((Action)ts, v, cx);
    else if (ts instanceof Topic) target.fire((Topic)ts, v, cx);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLink.class);

  private BComponent source;
  private boolean active;
}
