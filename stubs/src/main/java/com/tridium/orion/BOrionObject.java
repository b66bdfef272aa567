// Stand-in for the host framework (not available here): the Orion object-relational layer: an object stored as a row of its Orion type's
// table. Its frozen properties are the columns (ID_KEY facet: the key; displayId: shown as its
// display; sensitive: never shown); it keeps which properties were changed and their values before.
package com.tridium.orion;

import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public abstract class BOrionObject extends BComponent implements BIOrionObject
{
  static { OrionType.init(); }

  public static final BFacets ID_KEY = BFacets.make("idKey", true);

  public static boolean isKey(Property p) { return p.getFacets().getb("idKey", false); }
  public static boolean isDisplayId(Property p) { return p.getFacets().getb("displayId", false); }
  public static boolean isSensitiveProperty(Property p) { return p.getFacets().getb("sensitive", false); }
  public static String getSensitivePropertyString(Context cx) { return "********"; }

  /** Same Orion type and equivalent values of every property. */
  public static boolean equivalent(BIOrionObject a, BIOrionObject b)
  {
    if (b == null || a.getOrionType() != b.getOrionType()) return false;
    for (Property p : a.getOrionType().getProperties())
    {
      BValue x = a.get(p), y = b.get(p);
      if (x == null ? y != null : !x.equivalent(y)) return false;
    }
    return true;
  }

  /** The type of this object in its space: its own type here. */
  public Type getTypeFromSpace(Type t) { return t; }

  public OrionType getOrionType() { return (OrionType)getType(); }
  public BOrionSpace getOrionSpace() { return db == null ? null : db.getOrionSpace(); }
  public BOrionDatabase getOrionDatabase() { return db; }
  public void setOrionDatabase(BOrionDatabase db) { this.db = db; }
  public BOrd getOrdInSpace() { return BOrd.NULL; }
  public Index[] getIndexes() { return new Index[0]; }
  public boolean isAuditable() { return true; }
  public boolean isSecurityAuditable() { return false; }

  public BValue get(Property p) { return get((Slot)p); }

  public void init(Property p, BValue v) { super.set(p, v, null); originals.remove(p.getName()); modified.remove(p.getName()); }

  public void set(Property p, BValue v, Context cx)
  {
    if (!originals.containsKey(p.getName())) originals.put(p.getName(), get(p));
    super.set(p, v, cx);
    modified.add(p.getName());
  }

  public void copyFrom(BIOrionObject obj)
  {
    if (getOrionType() != obj.getOrionType()) throw new OrionException("Type mismatch: " + obj.getOrionType() + " != " + getOrionType());
    for (Property p : getOrionType().getProperties()) set(p, obj.get(p));
  }

  public void setModified(Property p, boolean value) { if (value) modified.add(p.getName()); else modified.remove(p.getName()); }
  public boolean isModified() { return !modified.isEmpty(); }
  public boolean isModified(Property p) { return modified.contains(p.getName()); }
  public void clearAllModified() { modified.clear(); originals.clear(); }
  public boolean isNull(Property p) { return false; }

  public String toDisplayString(Context cx)
  {
    List<String> l = new ArrayList<>();
    for (Property p : getOrionType().getProperties()) if (isDisplayId(p)) l.add(get(p).toString(cx));
    if (l.isEmpty()) for (Property p : getOrionType().getKey()) l.add(get(p).toString(cx));
    return String.join(", ", l);
  }

  public boolean beforeInsert(OrionSession session) { return true; }
  public void afterInsert(OrionSession session) {}
  public boolean beforeUpdate(OrionSession session) { return true; }
  public void afterUpdate(OrionSession session) {}
  public boolean beforeDelete(OrionSession session) { return true; }
  public void afterDelete(OrionSession session) {}

  /** 702: take the current values as the unmodified ones; 703: a property's value before its change. */
  public Object fw(int id, Object a, Object b, Object c, Object d)
  {
    if (id == 702) { originals.clear(); return null; }
    if (id == 703) { BValue v = originals.get(((Property)a).getName()); return v != null ? v : get((Property)a); }
    return super.fw(id, a, b, c, d);
  }

  public static final Type TYPE = Sys.loadType(BOrionObject.class);

  private BOrionDatabase db;
  private final Map<String, BValue> originals = new HashMap<>();
  private final Set<String> modified = new HashSet<>();
}
