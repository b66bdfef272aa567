// Stand-in for the host framework (not available here): the base of every framework object.
package javax.baja.sys;

public abstract class BObject implements BIObject
{
  public Type getType() { return Sys.loadType(getClass()); }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public boolean equivalent(Object o) { return equals(o); }

  public String toString(Context cx) { return toString(); }

  public boolean isComponent() { return this instanceof BComponent; }
  public boolean isComplex() { return this instanceof BComplex; }
  public boolean isSimple() { return this instanceof BSimple; }
  public boolean isValue() { return this instanceof BValue; }
  public boolean isStruct() { return this instanceof BStruct; }

  public BComponent asComponent() { return (BComponent)this; }
  public BComplex asComplex() { return (BComplex)this; }
  public BSimple asSimple() { return (BSimple)this; }
  public BValue asValue() { return (BValue)this; }

  /** The agents registered on this object's type (views, field editors, web widgets). */
  public javax.baja.agent.AgentList getAgents(Context cx) { return Sys.getRegistry().getAgents(getType().getTypeInfo()); }
  public javax.baja.agent.AgentList getAgents() { return getAgents(null); }

  public Object fw(int x, Object a, Object b, Object c, Object d) { return null; }

  public <T> T as(Class<T> cls) { return cls.cast(this); }
  public static final Type TYPE = Sys.loadType(BObject.class);
}
