package com.tridium.orion.priv.model;

import com.tridium.orion.BIOrionObject;
import com.tridium.orion.BOrionDatabase;
import com.tridium.orion.BOrionObject;
import com.tridium.orion.BOrionScheme;
import com.tridium.orion.BOrionSpace;
import com.tridium.orion.Index;
import com.tridium.orion.OrionException;
import com.tridium.orion.OrionSession;
import com.tridium.orion.OrionType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.agent.AgentList;
import javax.baja.category.BCategoryMask;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BDynamicOrionObject models a dynamic orion object that behaves as a BIOrionObject.
 * It stores its properties in a hash map keyed by property name and does not
 * enforce any type discipline on its properties.  Because there is no type
 * enforcement on properties, we implement BObject's overridden methods.  In effect
 * this class makes a BObject pretend it is actually a BIOrionObject and store its
 * properties typelessly in a map.
 */
@NiagaraType
public class BDynamicOrionObject
  extends BObject
  implements BIOrionObject, BIProtected
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDynamicOrionObject.class);
  private OrionType orionType;
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  private OrionSession session;

  /**
   * Public constructor.
   */
  public BDynamicOrionObject(OrionType orionType)
  {
    super();
    this.orionType = orionType;
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public OrionType getOrionType()
  {
    return this.orionType;
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public BOrionSpace getOrionSpace()
  {
    return db.getOrionSpace();
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public BOrionDatabase getOrionDatabase()
  {
    return db;
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void setOrionDatabase(BOrionDatabase db)
  {
    this.db = db;
  }

  /**
   * We don't use handles, so this is always null.
   */
  @Override
  public Object getHandle()
  {
    return null;
  }

  /**
   * There is no nav ord, so this is always BOrd.NULL.
   */
  @Override
  public BOrd getNavOrd()
  {
    return BOrd.NULL;
  }

  /**
   * There is no ord in space, so this is always BOrd.NULL.
   */
  @Override
  public BOrd getOrdInSpace()
  {
    return BOrd.NULL;
  }

  @Override
  public Index[] getIndexes()
  {
    return NO_INDEXES;
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public final boolean isAuditable()
  {
    return false;
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public final boolean isSecurityAuditable()
  {
    return false;
  }

  /**
   * {@inheritDoc}.
   */
  public final String getObjectAuditString(Context cx)
  {
    return BOrionScheme.encodeKeysToString(this);
  }

  /**
   * {@inheritDoc}.
   */
  public final String getPropertyAuditString(Property prop, BValue value, Context cx)
  {
    return value.toString(cx);
  }

  /**
   * Set the OrionSession, the context object that this dynamic object
   * belongs to.
   */
  public void setOrionSession(OrionSession session)
  {
    this.session = session;
  }

  /**
   * Return the OrionSession, the context object that this dynamic object
   * belongs to.
   */
  public OrionSession getOrionSession()
  {
    return session;
  }

  // ------------------------------------------------
  // Obj
  // ------------------------------------------------

  @Override
  public void init(Property p, BValue v)
  {
    Prop prop = properties.get(p.getName());
    if (prop == null)
    {
      prop = new Prop(p);
      properties.put(p.getName(), prop);
    }
    prop.initValue(v);
  }

  /**
   * Overrides BObject's set to store the value in the property map instead of a slot,
   * and marks the property as modified.
   */
  @Override
  public void set(Property p, BValue v)
  {
    Prop prop = properties.get(p.getName());
    if (prop == null)
    {
      prop = new Prop(p);
      properties.put(p.getName(), prop);
    }
    prop.setValue(v);
  }

  /**
   * Facets.
   */
  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    return slot.getFacets();
  }

  /**
   * Display name.
   */
  @Override
  public String getDisplayName(Slot slot, Context cx)
  {
    return slot.getDefaultDisplayName(cx);
  }

  // ------------------------------------------------
  // Obj (Orion)
  // ------------------------------------------------

  /**
   * Get a property's value, if it doesn't exist then return the default value for it.
   */
  @Override
  public BValue get(Property p)
  {
    Prop prop = properties.get(p.getName());
    if (prop == null)
    {
      return p.getDefaultValue();
    }
    return prop.getValue();
  }

  /**
   * Get a property's value, if it doesn't exist then return the default value for it.
   */
  @Override
  public BValue get(String pname)
  {
    return get(getOrionType().getProperty(pname));
  }

  /**
   * Copy another BIOrionObject values into this one.  The other object must have the same orion type as this one.
   *
   * @param obj the object to copy into this one
   */
  @Override
  public void copyFrom(BIOrionObject obj)
  {
    if (getOrionType() != obj.getOrionType())
    {
      throw new OrionException("Type mismatch: " + obj.getOrionType() + " != " + getOrionType());
    }

    Property[] props = getOrionType().getProperties();
    for (int i = 0; i < props.length; ++i)
    {
      set(props[i], obj.get(props[i]));
    }
  }

  /**
   * Set whether a property is modified.
   *
   * @param p     the property
   * @param value true = modified, false = unmodified
   */
  @Override
  public void setModified(Property p, boolean value)
  {
    synchronized (properties)
    {
      Prop prop = properties.get(p.getName());
      if (prop != null)
      {
        prop.setModified(value);
      }
    }
  }

  /**
   * Query whether this object has changed any of its properties, this is not implemented.
   */
  @Override
  public boolean isModified()
  {
    throw new OrionException("Not implemented.");
  }

  /**
   * Query whether a property is modified.
   *
   * @param p the property to check
   * @return true if modified, false if unmodified
   */
  @Override
  public boolean isModified(Property p)
  {
    synchronized (properties)
    {
      Prop prop = properties.get(p.getName());
      if (prop == null)
      {
        return false;
      }
      return prop.isModified();
    }
  }

  /**
   * Clear any modified flags on the object.
   */
  @Override
  public void clearAllModified()
  {
    synchronized (properties)
    {
      for (Iterator<Prop> i = properties.values().iterator(); i.hasNext(); )
      {
        i.next().setModified(false);
      }
    }
  }

  /**
   * Short display string built from the display id properties,
   * or from the key properties if none are marked.
   */
  @Override
  public String toDisplayString(Context cx)
  {
    OrionType type = getOrionType();
    Property[] dps = type.getProperties();
    int displayCount = 0;
    StringBuilder s = new StringBuilder(64);
    for (int i = 0; i < dps.length; ++i)
    {
      if (BOrionObject.isDisplayId(dps[i]))
      {
        if (displayCount != 0)
        {
          s.append(", ");
        }
        s.append(get(dps[i]).toString(cx));
        displayCount++;
      }
    }
    if (displayCount == 0)
    {
      // Use key if nothing marked explicitly
      dps = type.getKey();
      for (int i = 0; i < dps.length; ++i)
      {
        if (i != 0)
        {
          s.append(", ");
        }
        s.append(get(dps[i]).toString(cx));
      }
    }
    return s.toString();
  }

  /**
   * Check for equality, disregarding modified state.
   *
   * @param o the object to compare to.
   */
  @Override
  public boolean equivalent(Object o)
  {
    return BOrionObject.equivalent(this, (BIOrionObject) o);
  }

  // ------------------------------------------------
  // Internals
  // ------------------------------------------------

  private class Prop
  {

    public Prop(Property p)
    {
      property = p;
    }

    /**
     * Set the value, this does not set the modification status.  This is for when a property is initialized.
     *
     * @param val the value to set
     */
    public void initValue(BValue val)
    {
      this.value = val;
    }

    /**
     * Set the value and the modified flag.
     */
    public void setValue(BValue v)
    {
      value = v;
      modified = true;
    }

    /**
     * Return the BValue, regardless of whether it is null or not.
     */
    public BValue getValue()
    {
      return value;
    }

    /**
     * Set whether the property is marked modified.
     */
    public void setModified(boolean modified)
    {
      this.modified = modified;
    }

    /**
     * Return the property modified status
     */
    public boolean isModified()
    {
      return modified;
    }

    Property property;     // property of object

    BValue value;          // value (may be null)

    boolean modified = false;   // modified

  }

  @Override
  public BPermissions getPermissions(Context context)
  {
    BOrionDatabase db = this.getOrionDatabase();
    if (db == null)
    {
      return BPermissions.all;
    }
    return db.getPermissions(context);
  }

  public boolean canRead(OrdTarget t)
  {
    if (t.get() != this) throw new IllegalStateException();
    BPermissions perm = t.getPermissionsForTarget();
    // operator read
    return perm.has(1);
  }

  public boolean canWrite(OrdTarget t)
  {
    if (t.get() != this) throw new IllegalStateException();
    BPermissions perm = t.getPermissionsForTarget();
    // operator write
    return perm.has(2);
  }

  public boolean canInvoke(OrdTarget t)
  {
    return false;
  }

  /* Always returns BCategoryMask.NULL.
   */
  public BCategoryMask getCategoryMask()
  {
    return BCategoryMask.NULL;
  }

  /* Always returns BCategoryMask.NULL.
   */
  public BCategoryMask getAppliedCategoryMask()
  {
    return BCategoryMask.NULL;
  }

  /**
   * Agents for an object are the agents which handle BIOrionObject
   * followed by the agents specific to this object's orion type.
   */
  @Override
  public AgentList getAgents(Context cx)
  {
    super.getAgents(cx);
    BTypeSpec typeSpec = orionType.getOrionTypeId().getTypeSpec();
    TypeInfo typeInfo = typeSpec.getTypeInfo();
    AgentList typeAgents = Sys.getRegistry().getSpecificAgents(typeInfo);

    AgentList objAgents = Sys.getRegistry().getAgents(BIOrionObject.TYPE.getTypeInfo());
    int len = typeAgents.size();
    for (int i = 0; i < len; ++i)
    {
      objAgents.add(typeAgents.get(i));
    }
    return objAgents;
  }

  // ------------------------------------------------
  // OrionObj
  // ------------------------------------------------

  /**
   * Don't override unless your class really needs it.
   */
  @Override
  public boolean beforeInsert(OrionSession session)
  {
    return true;
  }

  /**
   * Don't override unless your class really needs it.
   */
  @Override
  public void afterInsert(OrionSession session)
  {
  }

  /**
   * Don't override unless your class really needs it.
   */
  @Override
  public boolean beforeUpdate(OrionSession session)
  {
    return true;
  }

  /**
   * Don't override unless your class really needs it.
   */
  @Override
  public void afterUpdate(OrionSession session)
  {
  }

  /**
   * Don't override unless your class really needs it.
   */
  @Override
  public boolean beforeDelete(OrionSession session)
  {
    return true;
  }

  /**
   * Don't override unless your class really needs it.
   */
  @Override
  public void afterDelete(OrionSession session)
  {
  }

  /**
   * Check if a property is null, only applies to optional properties.
   */
  @Override
  public boolean isNull(Property p)
  {
    return nulls.contains(p.getName());
  }

  /**
   * Set the property null support flag.
   */
  private void setNull(Property p, boolean isNull)
  {
    if (isNull)
    {
      nulls.add(p.getName());
    }
    else
    {
      nulls.remove(p.getName());
    }
  }

  /**
   * Fast un-named methods for virtual methods.
   */
  @Override
  public Object fw(int id, Object a, Object b, Object c, Object d)
  {
    switch (id)
    {
      case ORION_SET_NULL_PROPERTY:
        Property p = (Property) a;
        boolean isNull = ((Boolean) b).booleanValue();
        setNull(p, isNull);
        return null;
    }

    return super.fw(id, a, b, c, d);
  }

  public static final int ORION_SET_NULL_PROPERTY = 704;

  // ------------------------------------------------
  // Fields
  // ------------------------------------------------

  private Map<String, Prop> properties = new HashMap<>();

  private Set<String> nulls = new HashSet<>();

  private BOrionDatabase db;

  // shared, always zero length
  private static final Index[] NO_INDEXES = new Index[0];

}
