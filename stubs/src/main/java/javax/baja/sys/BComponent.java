// Stand-in for the host framework (not available here): a component of the station tree, with
// dynamic slots, children, actions, the start/stop life cycle and change callbacks.
package javax.baja.sys;

import java.lang.reflect.Method;
import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;

public class BComponent extends BComplex implements javax.baja.tag.Entity, javax.baja.nav.BINavNode
{
  /** The station's tag dictionary service. */
  public javax.baja.tagdictionary.BTagDictionaryService getTagDictionaryService()
  {
    return (javax.baja.tagdictionary.BTagDictionaryService)Sys.getService(javax.baja.tagdictionary.BTagDictionaryService.TYPE);
  }

////////////////////////////////////////////////////////////////
// Life cycle callbacks
////////////////////////////////////////////////////////////////

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void descendantsStarted() throws Exception {}
  public void descendantsStopped() throws Exception {}
  public void atSteadyState() throws Exception {}
  public void changed(Property p, Context cx) {}
  public void added(Property p, Context cx) {}
  public void removed(Property p, BValue oldValue, Context cx) {}
  public void renamed(Property p, String oldName, Context cx) {}
  public void reordered(Context cx) {}
  public void flagsChanged(Slot s, Context cx) {}
  public void childParented(Property p, BValue v, Context cx) {}
  public void childUnparented(Property p, BValue v, Context cx) {}
  public void parentChanged(Property p, Context cx) {}
  public void subscribed() {}
  public void unsubscribed() {}
  public void fired(Topic t, BValue event, Context cx) {}
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) {}
  public void checkRemove(Property p, Context cx) {}

  public boolean isParentLegal(BComponent parent) { return true; }
  public boolean isChildLegal(BComponent child) { return true; }

  public boolean isRunning() { return running; }
  public boolean isMounted() { return getComponentSpace() != null; }
  /**
   * isSubscribed here just returns the running flag and ignores the subscribers list, whereas the
   * framework reports whether the component currently has subscribers.
   */
  public boolean isSubscribed() { return running; }
  public void lease() {}
  public void lease(int depth) {}
  public void lease(int depth, long time) {}

  void fireChanged(Property p, Context cx)
  {
    if (!running) return;
    if (!outLinks.isEmpty()) propagate(p, get(p), cx);
    try { changed(p, cx); }
    catch (RuntimeException e) { Sys.log("changed " + p + " on " + getSlotPathString(), e); }
    event(BComponentEvent.PROPERTY_CHANGED, p, get(p), cx);
  }

  /** Starts this component and its child components, then calls descendantsStarted. */
  public void startTree()
  {
    if (running) return;
    running = true;
    BComponentSpace space = getComponentSpace();
    if (space != null) space.mixInTo(this);
    fw(11, null, null, null, null); // the framework's "started" call, before started()
    try { started(); } catch (Exception e) { Sys.log("started " + getSlotPathString(), e); }
    for (BLink l : getLinks()) l.activate();
    for (BComponent c : getChildComponents()) c.startTree();
    try { descendantsStarted(); } catch (Exception e) { Sys.log("descendantsStarted " + getSlotPathString(), e); }
  }

  public void stopTree()
  {
    // stopTree here never calls descendantsStopped, although the framework does call it while
    // stopping a tree.
    if (!running) return;
    for (BComponent c : getChildComponents()) c.stopTree();
    try { stopped(); } catch (Exception e) { Sys.log("stopped " + getSlotPathString(), e); }
    running = false;
  }

  void steadyTree()
  {
    try { atSteadyState(); } catch (Exception e) { Sys.log("atSteadyState " + getSlotPathString(), e); }
    for (BComponent c : getChildComponents()) c.steadyTree();
  }

////////////////////////////////////////////////////////////////
// Dynamic slots
////////////////////////////////////////////////////////////////

  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }
  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }
  public Property add(String name, BValue value, Context cx) { return add(name, value, 0, null, cx); }
  public Property add(String name, BValue value, int flags, Context cx) { return add(name, value, flags, null, cx); }
  public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }

  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (value == null) throw new NullPointerException("value");
    if (name != null && name.endsWith("?"))
    {
      String base = name.substring(0, name.length() - 1);
      name = base;
      for (int i = 1; slots().containsKey(name); i++) name = base + i;
    }
    if (name == null)
    {
      String base = value.getType().getTypeName();
      name = base;
      for (int i = 1; slots().containsKey(name); i++) name = base + i;
    }
    if (slots().containsKey(name)) throw new DuplicateSlotException(name);
    checkAdd(name, value, flags, facets, cx);
    if (value instanceof BComplex)
    {
      BComplex c = (BComplex)value;
      if (c.parent != null) throw new IllegalParentException(name + " already parented");
    }
    Property p = new Property(flags, value, facets);
    p.name = name;
    slots().put(name, new Entry(p, value, flags));
    if (value instanceof BComplex) ((BComplex)value).setParentInternal(this, p);
    if (value instanceof BComponent)
    {
      BComponent child = (BComponent)value;
      child.parentChanged(p, cx);
      childParented(p, value, cx);
      if (running) child.startTree();
    }
    if (running)
    {
      try { added(p, cx); } catch (RuntimeException e) { Sys.log("added " + name, e); }
      event(BComponentEvent.PROPERTY_ADDED, p, value, cx);
    }
    return p;
  }

  public void remove(String name) { remove(name, null); }
  public void remove(String name, Context cx) { Property p = getProperty(name); if (p == null) throw new NoSuchSlotException(name); remove(p, cx); }
  public void remove(Property p) { remove(p, null); }
  public void remove(BComponent child) { remove(child.getPropertyInParent(), null); }
  public void remove(BComplex child) { remove(child.getPropertyInParent(), null); }

  public void remove(Property p, Context cx)
  {
    Entry e = entry(p);
    if (e.slot.isFrozen()) throw new BajaRuntimeException("Cannot remove frozen slot " + p);
    checkRemove(p, cx);
    if (e.value instanceof BComponent) ((BComponent)e.value).stopTree();
    slots().remove(p.getName());
    if (e.value instanceof BComplex) ((BComplex)e.value).setParentInternal(null, null);
    if (e.value instanceof BComponent) childUnparented(p, e.value, cx);
    if (running)
    {
      try { removed(p, e.value, cx); } catch (RuntimeException ex) { Sys.log("removed " + p, ex); }
      event(BComponentEvent.PROPERTY_REMOVED, p, e.value, cx);
    }
  }

  public void removeAll() { removeAll(null); }
  public void removeAll(Context cx) { for (Property p : getDynamicPropertiesArray()) remove(p, cx); }

  public void rename(Property p, String newName) { rename(p, newName, null); }
  public void rename(Property p, String newName, Context cx)
  {
    Entry e = entry(p);
    if (e.slot.isFrozen()) throw new BajaRuntimeException("Cannot rename frozen slot " + p);
    if (slots().containsKey(newName)) throw new DuplicateSlotException(newName);
    String old = p.name;
    LinkedHashMap<String, Entry> m = new LinkedHashMap<>();
    for (Map.Entry<String, Entry> me : slots().entrySet())
      m.put(me.getKey().equals(old) ? newName : me.getKey(), me.getValue());
    p.name = newName;
    slots = m;
    if (running) { renamed(p, old, cx); event(BComponentEvent.PROPERTY_RENAMED, p, BString.make(old), cx); }
  }

  public void reorder(Property[] order) { reorder(order, null); }
  public void reorder(Property[] order, Context cx)
  {
    LinkedHashMap<String, Entry> m = new LinkedHashMap<>();
    for (Map.Entry<String, Entry> me : slots().entrySet()) if (me.getValue().slot.isFrozen()) m.put(me.getKey(), me.getValue());
    for (Property p : order) m.put(p.getName(), entry(p));
    for (Map.Entry<String, Entry> me : slots().entrySet()) m.putIfAbsent(me.getKey(), me.getValue());
    slots = m;
    // Reordering here sends subscribers no PROPERTIES_REORDERED event, unlike the framework, which
    // notifies them of the new order.
    if (running) reordered(cx);
  }
  public void reorderToTop(Property p) { reorderToTop(p, null); }
  public void reorderToTop(Property p, Context cx)
  {
    List<Property> l = new ArrayList<>(Arrays.asList(getDynamicPropertiesArray()));
    l.remove(p); l.add(0, p);
    reorder(l.toArray(new Property[0]), cx);
  }
  public void reorderToBottom(Property p) { reorderToBottom(p, null); }
  public void reorderToBottom(Property p, Context cx)
  {
    List<Property> l = new ArrayList<>(Arrays.asList(getDynamicPropertiesArray()));
    l.remove(p); l.add(p);
    reorder(l.toArray(new Property[0]), cx);
  }

  public void setDisplayName(Slot s, javax.baja.util.BFormat name, Context cx) { if (displayNames == null) displayNames = new HashMap<>(); displayNames.put(s.getName(), name == null ? null : name.getFormat()); }
  public BNameMapHolder getDisplayNamesMap() { return null; }
  public static final class BNameMapHolder {}

////////////////////////////////////////////////////////////////
// Children
////////////////////////////////////////////////////////////////

  public BComponent[] getChildComponents()
  {
    List<BComponent> l = new ArrayList<>();
    for (Entry e : slots().values()) if (e.value instanceof BComponent) l.add((BComponent)e.value);
    return l.toArray(new BComponent[0]);
  }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> l = new ArrayList<>();
    for (Entry e : slots().values()) if (e.slot instanceof Property && cls.isInstance(e.value)) l.add((T)e.value);
    return l.toArray((T[])java.lang.reflect.Array.newInstance(cls, l.size()));
  }

  public Property[] getChildPropertiesArray() { return getPropertiesArray(); }

////////////////////////////////////////////////////////////////
// Actions and topics
////////////////////////////////////////////////////////////////

  public BValue invoke(Action a, BValue arg) { return invoke(a, arg, null); }

  /** Runs the do<Name> method of the action, with the argument (or its default) and the context as it takes them. */
  public BValue invoke(Action a, BValue arg, Context cx)
  {
    if (remote != null) return remote.apply(a, arg);
    if (arg == null) arg = a.getParameterDefault();
    String m = "do" + Character.toUpperCase(a.getName().charAt(0)) + a.getName().substring(1);
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
    {
      for (Method method : c.getDeclaredMethods())
      {
        if (!method.getName().equals(m)) continue;
        Class<?>[] pt = method.getParameterTypes();
        Object[] args = new Object[pt.length];
        int i = 0;
        if (i < pt.length && !Context.class.isAssignableFrom(pt[i])) args[i++] = unwrap(arg, pt[0]);
        if (i < pt.length && Context.class.isAssignableFrom(pt[i])) args[i++] = cx;
        if (i != pt.length) continue;
        try
        {
          method.setAccessible(true);
          Object r = method.invoke(this, args);
          return r instanceof BValue ? (BValue)r : r == null ? null : BString.make(String.valueOf(r));
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
          Throwable t = e.getCause();
          if (t instanceof RuntimeException) throw (RuntimeException)t;
          throw new BajaRuntimeException(t.toString(), t);
        }
        catch (IllegalAccessException e) { throw new BajaRuntimeException(e.toString(), e); }
      }
    }
    throw new BajaRuntimeException("No method " + m + " on " + getType());
  }

  private static Object unwrap(BValue v, Class<?> t)
  {
    if (v == null || t.isInstance(v)) return v;
    if (t == boolean.class) return ((BBoolean)v).getBoolean();
    if (t == int.class) return (int)((BNumber)v).getDouble();
    if (t == double.class) return ((BNumber)v).getDouble();
    if (t == float.class) return (float)((BNumber)v).getDouble();
    if (t == long.class) return (long)((BNumber)v).getDouble();
    if (t == String.class) return v.toString();
    return v;
  }

  public void fire(Topic t, BValue event) { fire(t, event, null); }
  public void fire(Topic t, BValue event, Context cx)
  {
    // fire here sends subscribers no TOPIC_FIRED event; only the fired callback and the out-links
    // see the topic, whereas the framework also notifies subscribers.
    try { fired(t, event, cx); } catch (RuntimeException e) { Sys.log("fire " + t, e); }
    propagate(t, event, cx);
  }

////////////////////////////////////////////////////////////////
// Links
////////////////////////////////////////////////////////////////

  /** The links whose target is this component (they are its children). */
  public BLink[] getLinks() { return getChildren(BLink.class); }

  public LinkCheck checkLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    if (source == null || sourceSlot == null || targetSlot == null) return LinkCheck.makeInvalid("missing source or slot");
    if (source == this && sourceSlot == targetSlot) return LinkCheck.makeInvalid("link to itself");
    if (targetSlot.isTopic()) return LinkCheck.makeInvalid("target is a topic");
    if (targetSlot.isProperty() && sourceSlot.isProperty()
        && !((Property)targetSlot).getType().is(((Property)sourceSlot).getType())
        && !((Property)sourceSlot).getType().is(((Property)targetSlot).getType()))
      return LinkCheck.makeInvalid("types do not match");
    return LinkCheck.makeValid();
  }

  public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return new BLink(source.getHandleOrd(), sourceSlot.getName(), targetSlot.getName(), true);
  }

  /** Adds a link from the source's slot to this component's slot, active at once. */
  public BLink linkTo(BComponent source, Slot sourceSlot, Slot targetSlot) { return linkTo(null, source, sourceSlot, targetSlot); }
  public BLink linkTo(String name, BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    source.loadSlots();
    loadSlots();
    BLink l = makeLink(source, sourceSlot, targetSlot, null);
    add(name, l);
    l.activate();
    return l;
  }

  /** The active links that leave this component's slot. */
  public Knob[] getKnobs(Slot s)
  {
    List<Knob> l = new ArrayList<>();
    for (BLink k : outLinks) if (k.getSourceSlotName().equals(s.getName())) l.add(new Knob(k));
    return l.toArray(new Knob[0]);
  }

  /** Hands a changed source value on along the active links that leave this component. */
  void propagate(Slot s, BValue v, Context cx)
  {
    for (BLink l : new ArrayList<>(outLinks)) if (l.getSourceSlotName().equals(s.getName())) l.propagate(v, cx);
  }

////////////////////////////////////////////////////////////////
// Identity
////////////////////////////////////////////////////////////////

  /** Makes this component a proxy of one of another station: its actions run there (through the function). */
  public void setRemoteInvoker(java.util.function.BiFunction<Action, BValue, BValue> r) { remote = r; }
  private volatile java.util.function.BiFunction<Action, BValue, BValue> remote;

  public BComponentSpace getComponentSpace()
  {
    BComplex c = this;
    while (c.parent != null) c = c.parent;
    return c instanceof BStation ? ((BStation)c).getSpace() : null;
  }

  public Object getHandle()
  {
    if (handle == null) handle = Sys.registerHandle(this);
    return handle;
  }

  public BOrd getHandleOrd() { return BOrd.make("h:" + getHandle()); }

  public String getSlotPathString()
  {
    javax.baja.naming.SlotPath p = getSlotPath();
    return p == null ? String.valueOf(getName()) : p.toString();
  }

  /** The slot path of the component (/a/b), or its name outside a station. */
  public String toPathString() { javax.baja.naming.SlotPath p = getSlotPath(); return p == null ? String.valueOf(getName()) : p.getBody(); }
  public void remove(BLink link) { remove(link.getPropertyInParent(), null); }

  public BOrd getNavOrd()
  {
    javax.baja.naming.SlotPath p = getSlotPath();
    return p == null ? BOrd.NULL : BOrd.make("station:|" + p);
  }
  /** The slot path as an ord ("slot:/a/b"); BOrd.NULL outside a station. */
  public BOrd getSlotPathOrd()
  {
    javax.baja.naming.SlotPath p = getSlotPath();
    return p == null ? BOrd.NULL : p.toOrd();
  }
  /**
   * The absolute, session and host ords all equal the nav ord in this stub, whereas in the
   * framework the absolute ord also carries the host and session parts.
   */
  public BOrd getAbsoluteOrd() { return getNavOrd(); }
  public BOrd getOrdInSession() { return getNavOrd(); }
  public BOrd getOrdInHost() { return getNavOrd(); }

  public String getNavName() { return getName(); }
  public String getNavDisplayName(Context cx) { return getDisplayName(cx); }
  public BIcon getNavIcon() { return getIcon(); }
  public BIcon getIcon() { return BIcon.std("object.png"); }

  public boolean hasNavChildren() { return getChildComponents().length > 0; }
  public javax.baja.nav.BINavNode[] getNavChildren() { return getChildComponents(); }
  public javax.baja.nav.BINavNode getNavParent() { return getParent() instanceof BComponent ? (BComponent)getParent() : null; }

  public BValue getMixIn(Type t)
  {
    for (Entry e : slots().values()) if (e.value instanceof BIMixIn && e.value.getType().is(t)) return e.value;
    return null;
  }

  public String toString(Context cx)
  {
    String n = getName();
    return n == null ? getType().toString() : n;
  }

  /** Called on every component once the station has started. */
  public void stationStarted() throws Exception {}

  /** Calls stationStarted on this component and its descendants. */
  public void stationStartedTree()
  {
    try { stationStarted(); } catch (Exception e) { Sys.log("stationStarted " + getSlotPathString(), e); }
    for (BComponent c : getChildComponents()) c.stationStartedTree();
  }

  /** The validator of sets of the property, or null. */
  public IPropertyValidator getPropertyValidator(Property p, Context cx) { return null; }

  /** The machine this component lives on: a station's components are on the local host. */
  public javax.baja.naming.BHost getHost() { return javax.baja.naming.BLocalHost.INSTANCE; }

  /** Writes this component's diagnostic page: its slots and values. */
  public void spy(javax.baja.spy.SpyWriter out) throws Exception
  {
    out.startTable(true);
    out.trTitle(getType(), 2);
    for (SlotCursor<Property> c = getProperties(); c.next(); ) out.tr(c.property().getName(), c.get());
    out.endTable();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponent.class);

  public javax.baja.category.BCategoryMask getCategoryMask() { return categoryMask; }
  public void setCategoryMask(javax.baja.category.BCategoryMask m, Context cx) { categoryMask = m == null ? javax.baja.category.BCategoryMask.NULL : m; }

  /** Hands an event of this component to its subscribers. */
  void event(int id, Slot s, BValue v, Context cx)
  {
    List<Subscriber> l;
    synchronized (subscribers) { if (subscribers.isEmpty()) return; l = new ArrayList<>(subscribers); }
    BComponentEvent ev = new BComponentEvent(id, this, s, v, cx);
    for (Subscriber sub : l)
    {
      try { sub.event(ev); } catch (RuntimeException e) { Sys.log("event " + ev, e); }
    }
  }

  private boolean running;
  private Object handle;
  private javax.baja.category.BCategoryMask categoryMask = javax.baja.category.BCategoryMask.NULL;
  final List<Subscriber> subscribers = new ArrayList<>();
  HashMap<String, String> displayNames;
  final List<BLink> outLinks = new ArrayList<>();
}
