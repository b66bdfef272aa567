// Stand-in for the host framework (not available here): a value made of named slots. Frozen slots
// come from the class's static Property/Action/Topic fields (named after the field); dynamic ones
// are added at run time. Values are stored per instance and read back.
package javax.baja.sys;

import java.util.*;

public abstract class BComplex extends BValue
{
////////////////////////////////////////////////////////////////
// Slot declaration
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(flags, def, facets); }
  protected static Property newProperty(int flags, BValue def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, boolean def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, int def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, long def, BFacets facets) { return newProperty(flags, BLong.make(def), facets); }
  protected static Property newProperty(int flags, long def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, float def, BFacets facets) { return newProperty(flags, BFloat.make(def), facets); }
  protected static Property newProperty(int flags, float def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, double def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }
  protected static Property newProperty(int flags, String def) { return newProperty(flags, def, null); }

  protected static Action newAction(int flags, BValue param, BFacets facets) { return new Action(flags, param, facets); }
  protected static Action newAction(int flags, BFacets facets) { return newAction(flags, null, facets); }
  protected static Action newAction(int flags) { return newAction(flags, null, null); }

  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(flags, facets); }
  protected static Topic newTopic(int flags) { return newTopic(flags, null); }

////////////////////////////////////////////////////////////////
// Slot storage
////////////////////////////////////////////////////////////////

  static final class Entry
  {
    Entry(Slot slot, BValue value, int flags) { this.slot = slot; this.value = value; this.flags = flags; }
    Slot slot;
    BValue value;
    int flags;
    BFacets facets;
  }

  LinkedHashMap<String, Entry> slots()
  {
    if (slots == null)
    {
      LinkedHashMap<String, Entry> m = new LinkedHashMap<>();
      for (Slot s : getType().getFrozenSlots())
      {
        BValue v = null;
        if (s instanceof Property)
        {
          BValue d = ((Property)s).def;
          v = d == null ? null : d.newCopy(true);
        }
        m.put(s.name, new Entry(s, v, s.flags));
      }
      slots = m;
      for (Entry e : m.values())
        if (e.value instanceof BComplex) ((BComplex)e.value).setParentInternal(this, (Property)e.slot);
    }
    return slots;
  }

  Entry entry(Slot s)
  {
    if (s == null) throw new NoSuchSlotException("null");
    Entry e = slots().get(s.name);
    if (e == null || e.slot != s && !(s.isFrozen() && e.slot.name.equals(s.name)))
      throw new NoSuchSlotException(s.name + " in " + getType());
    return e;
  }

  void setParentInternal(BComplex parent, Property p) { this.parent = parent; this.propInParent = p; }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  public Slot getSlot(String name) { Entry e = slots().get(name); return e == null ? null : e.slot; }
  public Property getProperty(String name) { Slot s = getSlot(name); return s instanceof Property ? (Property)s : null; }
  public Action getAction(String name) { Slot s = getSlot(name); return s instanceof Action ? (Action)s : null; }
  public Topic getTopic(String name) { Slot s = getSlot(name); return s instanceof Topic ? (Topic)s : null; }

  public Slot[] getSlotsArray() { List<Slot> l = new ArrayList<>(); for (Entry e : slots().values()) l.add(e.slot); return l.toArray(new Slot[0]); }
  public Property[] getPropertiesArray() { List<Property> l = new ArrayList<>(); for (Entry e : slots().values()) if (e.slot instanceof Property) l.add((Property)e.slot); return l.toArray(new Property[0]); }
  public Property[] getDynamicPropertiesArray() { List<Property> l = new ArrayList<>(); for (Entry e : slots().values()) if (e.slot instanceof Property && e.slot.isDynamic()) l.add((Property)e.slot); return l.toArray(new Property[0]); }
  public Property[] getFrozenPropertiesArray() { List<Property> l = new ArrayList<>(); for (Entry e : slots().values()) if (e.slot instanceof Property && e.slot.isFrozen()) l.add((Property)e.slot); return l.toArray(new Property[0]); }
  public Action[] getActionsArray() { List<Action> l = new ArrayList<>(); for (Entry e : slots().values()) if (e.slot instanceof Action) l.add((Action)e.slot); return l.toArray(new Action[0]); }

  public SlotCursor<Slot> getSlots() { return new SlotCursor<>(this, Arrays.asList(getSlotsArray())); }
  public SlotCursor<Property> getProperties() { return new SlotCursor<>(this, Arrays.asList(getPropertiesArray())); }
  public SlotCursor<Property> getDynamicProperties() { return new SlotCursor<>(this, Arrays.asList(getDynamicPropertiesArray())); }
  public SlotCursor<Action> getActions() { return new SlotCursor<>(this, Arrays.asList(getActionsArray())); }

  public int getSlotCount() { return slots().size(); }
  public int getPropertyCount() { return getPropertiesArray().length; }

  public BComplex loadSlots() { slots(); return this; }

  public int getFlags(Slot s) { return entry(s).flags; }
  public void setFlags(Slot s, int flags) { setFlags(s, flags, null); }
  /**
   * Only the stored flags change here and no event follows, unlike the Niagara framework, where a
   * change to a component's slot flags is reported through its flagsChanged callback.
   */
  public void setFlags(Slot s, int flags, Context cx) { entry(s).flags = flags; }

  public BFacets getSlotFacets(Slot s)
  {
    if (s == null) return BFacets.NULL;
    Entry e = slots().get(s.name);
    return e != null && e.facets != null ? e.facets : s.getFacets();
  }
  /** Facets of this instance's slot, in place of the slot's own. */
  public void setFacets(Slot s, BFacets facets) { entry(s).facets = facets; }

  public String getDisplayName(Slot s, Context cx)
  {
    if (s == null) return null;
    String dn = getType().getLexicon() == null ? null : getType().getLexicon().get(s.getName() + ".displayName", null);
    if (dn == null && s.isDynamic() && this instanceof BComponent && ((BComponent)this).displayNames != null)
      dn = ((BComponent)this).displayNames.get(s.getName());
    if (dn != null) return dn;
    // a dynamic slot with no display name set shows its own name; a frozen one its friendly form
    String n = javax.baja.naming.SlotPath.unescape(s.getName());
    return s.isDynamic() ? n : javax.baja.nre.util.TextUtil.toFriendly(n);
  }

  public String getDisplayName(Context cx)
  {
    if (parent == null || propInParent == null) return getType().getDisplayName(cx);
    return parent.getDisplayName(propInParent, cx);
  }

  public String getDisplayNameInParent(Context cx) { return getDisplayName(cx); }

////////////////////////////////////////////////////////////////
// Values
////////////////////////////////////////////////////////////////

  public BValue get(Slot s) { return entry(s).value; }
  public BValue get(String name) { Entry e = slots().get(name); return e == null || !(e.slot instanceof Property) ? null : e.value; }

  public void set(Property p, BValue v) { set(p, v, null); }
  public void set(String name, BValue v) { set(name, v, null); }
  public void set(String name, BValue v, Context cx)
  {
    Property p = getProperty(name);
    if (p == null) throw new NoSuchSlotException(name);
    set(p, v, cx);
  }

  public void set(Property p, BValue v, Context cx)
  {
    if (v == null) throw new NullPointerException("value for " + p);
    Entry e = entry(p);
    BValue old = e.value;
    if (old instanceof BSimple && old.equals(v)) return; // an equal simple value changes nothing
    IPropertyValidator pv = this instanceof BComponent && cx != Context.decoding ? ((BComponent)this).getPropertyValidator(e.slot.asProperty(), cx) : null;
    if (pv != null) pv.validateSet(new Validatable(this, e.slot.asProperty(), v), cx);
    if (v instanceof BComplex)
    {
      BComplex c = (BComplex)v;
      // A complex value that already has another parent is not moved: a full copy of it is stored
      // here and the original stays where it was, unlike the Niagara framework, where setting a
      // value that already has a parent throws an AlreadyParentedException.
      if (c.parent != null && c.parent != this) v = c = (BComplex)c.newCopy(true);
      c.setParentInternal(this, e.slot.asProperty());
    }
    if (old instanceof BComplex && old != v) ((BComplex)old).setParentInternal(null, null);
    e.value = v;
    if (v instanceof BComponent && this instanceof BComponent && ((BComponent)this).isRunning() && !((BComponent)v).isRunning())
      ((BComponent)v).startTree();
    onSet(e.slot.asProperty(), old, cx);
  }

  void onSet(Property p, BValue old, Context cx)
  {
    BComplex c = this;
    Property changed = p;
    // a change to a struct is reported to the component that holds it
    while (c != null && !(c instanceof BComponent)) { changed = c.propInParent; c = c.parent; }
    if (c != null && changed != null) ((BComponent)c).fireChanged(changed, cx);
  }

  public String getString(Property p) { BValue v = get(p); return v instanceof BString ? ((BString)v).getString() : v == null ? null : v.toString(); }
  public void setString(Property p, String v) { setString(p, v, null); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v) { setBoolean(p, v, null); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  public int getInt(Property p) { BValue v = get(p); return v instanceof BEnum ? ((BEnum)v).getOrdinal() : (int)((BNumber)v).getDouble(); }
  public void setInt(Property p, int v) { setInt(p, v, null); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }

  public long getLong(Property p) { BValue v = get(p); return v instanceof BLong ? ((BLong)v).getLong() : (long)((BNumber)v).getDouble(); }
  public void setLong(Property p, long v) { setLong(p, v, null); }
  public void setLong(Property p, long v, Context cx) { set(p, BLong.make(v), cx); }

  public float getFloat(Property p) { return (float)((BNumber)get(p)).getDouble(); }
  public void setFloat(Property p, float v) { setFloat(p, v, null); }
  public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }

  public double getDouble(Property p) { return ((BNumber)get(p)).getDouble(); }
  public void setDouble(Property p, double v) { setDouble(p, v, null); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }
  public Property getPropertyInParent() { return propInParent; }
  public String getName() { return propInParent == null ? null : propInParent.getName(); }

  /** This complex if it is a component, else the first component that holds it. */
  public BComponent getParentComponent()
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent)c;
  }

  public javax.baja.naming.SlotPath getSlotPath()
  {
    List<String> names = new ArrayList<>();
    BComplex c = this;
    while (c.parent != null) { names.add(0, c.getName()); c = c.parent; }
    if (!(c instanceof BStation)) return null;
    return new javax.baja.naming.SlotPath("slot", names.toArray(new String[0]));
  }

  public BComplex[] getComplexes()
  {
    List<BComplex> l = new ArrayList<>();
    for (Entry e : slots().values()) if (e.value instanceof BComplex) l.add((BComplex)e.value);
    return l.toArray(new BComplex[0]);
  }

////////////////////////////////////////////////////////////////
// Copy and compare
////////////////////////////////////////////////////////////////

  public BValue newCopy(boolean exact)
  {
    BComplex copy = (BComplex)getType().getInstance();
    copyTo(copy, exact);
    return copy;
  }

  void copyTo(BComplex copy, boolean exact)
  {
    for (Entry e : slots().values())
    {
      if (!(e.slot instanceof Property)) continue;
      BValue v = e.value == null ? null : e.value.newCopy(exact);
      if (e.slot.isFrozen())
      {
        Entry ce = copy.slots().get(e.slot.name);
        if (v instanceof BComplex) ((BComplex)v).setParentInternal(copy, (Property)ce.slot);
        ce.value = v;
        ce.flags = e.flags;
      }
      else
      {
        Property dp = new Property(e.slot.flags, v, e.slot.facets);
        dp.name = e.slot.name;
        if (v instanceof BComplex) ((BComplex)v).setParentInternal(copy, dp);
        copy.slots().put(dp.name, new Entry(dp, v, e.flags));
      }
    }
  }

  public boolean equivalent(Object o)
  {
    if (o == this) return true;
    if (!(o instanceof BComplex) || ((BComplex)o).getType() != getType()) return false;
    BComplex c = (BComplex)o;
    if (c.slots().size() != slots().size()) return false;
    for (Entry e : slots().values())
    {
      if (!(e.slot instanceof Property)) continue;
      BValue v = c.get(e.slot.name);
      if (e.value == null ? v != null : !e.value.equivalent(v)) return false;
    }
    return true;
  }

  public String toString(Context cx) { return getType().toString(); }

  public String toString()
  {
    if (this instanceof BStruct)
    {
      StringBuilder sb = new StringBuilder();
      for (Entry e : slots().values()) if (e.slot instanceof Property) sb.append(sb.length() == 0 ? "" : ", ").append(e.slot.name).append('=').append(e.value);
      return getType().getTypeName() + "{" + sb + "}";
    }
    return toString(null);
  }

  public static final Type TYPE = Sys.loadType(BComplex.class);

  LinkedHashMap<String, Entry> slots;
  BComplex parent;
  Property propInParent;
}
