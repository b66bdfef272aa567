// Stand-in for the host framework (not available here): the runtime type of a framework class,
// named module:TypeName by the module descriptors (META-INF/modules/<part>.properties) on the class path.
package javax.baja.sys;

import java.lang.reflect.*;
import java.util.*;
import javax.baja.nre.annotations.*;
import javax.baja.registry.TypeInfo;
import javax.baja.util.Lexicon;

public class Type
{
  protected Type(Class<?> cls, String module, String name)
  {
    this.cls = cls;
    this.module = module;
    this.name = name;
  }

  public String getTypeName() { return name; }
  public String getModuleName() { return module; }
  public BModule getModule() { return BModule.make(module); }
  public javax.baja.util.BTypeSpec getTypeSpec() { return javax.baja.util.BTypeSpec.make(module, name); }
  public TypeInfo getTypeInfo() { return new TypeInfo(this); }
  public Class<?> getTypeClass() { return cls; }
  public String getTypeClassName() { return cls.getName(); }
  public Lexicon getLexicon() { return Lexicon.make(module); }

  /**
   * The context is ignored here, so the name always comes from the default lexicon; the framework
   * uses the context to choose the lexicon's language.
   */
  public String getDisplayName(Context cx)
  {
    String dn = Lexicon.make(module).get(name + ".displayName", null);
    return dn != null ? dn : javax.baja.nre.util.TextUtil.toFriendly(name);
  }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public Type getSuperType()
  {
    Class<?> s = cls.getSuperclass();
    return s == null || !BObject.class.isAssignableFrom(s) ? null : Sys.loadType(s);
  }

  public Type[] getInterfaces()
  {
    List<Type> l = new ArrayList<>();
    for (Class<?> i : cls.getInterfaces()) if (BInterface.class.isAssignableFrom(i) || BIObject.class.isAssignableFrom(i)) l.add(Sys.loadType(i));
    return l.toArray(new Type[0]);
  }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }
  public boolean is(Class<?> c) { return c.isAssignableFrom(cls); }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }
  public boolean isInterface() { return cls.isInterface(); }
  public boolean isConcrete() { return !isAbstract() && !isInterface(); }
  public boolean isComponent() { return BComponent.class.isAssignableFrom(cls); }
  public boolean isComplex() { return BComplex.class.isAssignableFrom(cls); }
  public boolean isSimple() { return BSimple.class.isAssignableFrom(cls); }
  public boolean isStruct() { return BStruct.class.isAssignableFrom(cls); }
  public boolean isEnum() { return BEnum.class.isAssignableFrom(cls); }
  public boolean isFrozenEnum() { return BFrozenEnum.class.isAssignableFrom(cls); }
  public boolean isValue() { return BValue.class.isAssignableFrom(cls); }

  /** A new instance (complexes), or the default instance (simples, enums and singletons: annotated, or made only by a private constructor). */
  public BObject getInstance()
  {
    try
    {
      if (BFrozenEnum.class.isAssignableFrom(cls)) return BFrozenEnum.rangeOf(cls).getDefaultInstance();
      if (BSimple.class.isAssignableFrom(cls) || cls.isAnnotationPresent(NiagaraSingleton.class) || cls.getConstructors().length == 0)
      {
        for (String f : new String[] { "DEFAULT", "INSTANCE", "NULL" })
        {
          try
          {
            Field fd = cls.getField(f);
            if (Modifier.isStatic(fd.getModifiers()) && cls.isInstance(fd.get(null))) return (BObject)fd.get(null);
          }
          catch (NoSuchFieldException e) { /* next */ }
        }
      }
      Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (InvocationTargetException e)
    {
      throw new BajaRuntimeException("Cannot make " + this + ": " + e.getCause(), e.getCause());
    }
    catch (ReflectiveOperationException e)
    {
      throw new BajaRuntimeException("Cannot make " + this + ": " + e, e);
    }
  }

  /** The frozen slots: the static Property/Action/Topic fields of the class and its super classes, named after their fields. */
  public List<Slot> getFrozenSlots()
  {
    if (frozen == null)
    {
      List<Slot> l = new ArrayList<>();
      Type sup = getSuperType();
      if (sup != null) l.addAll(sup.getFrozenSlots());
      for (Field f : cls.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          f.setAccessible(true);
          Slot s = (Slot)f.get(null);
          if (s == null) continue;
          if (s.name == null) { s.name = f.getName(); s.declaringType = this; }
          final String n = s.name;
          l.removeIf(x -> x.name.equals(n));
          l.add(s);
        }
        catch (IllegalAccessException e) { throw new BajaRuntimeException(e.toString(), e); }
      }
      frozen = l;
    }
    return frozen;
  }

  public Slot getSlot(String name)
  {
    for (Slot s : getFrozenSlots()) if (s.name.equals(name)) return s;
    return null;
  }
  public Property getProperty(String name) { Slot s = getSlot(name); return s instanceof Property ? (Property)s : null; }
  public Property[] getProperties() { List<Property> l = new ArrayList<>(); for (Slot s : getFrozenSlots()) if (s instanceof Property) l.add((Property)s); return l.toArray(new Property[0]); }
  public Action[] getActions() { List<Action> l = new ArrayList<>(); for (Slot s : getFrozenSlots()) if (s instanceof Action) l.add((Action)s); return l.toArray(new Action[0]); }

  /** The type specs that this type declares itself an agent on (@NiagaraType(agent=@AgentOn(types=...))). */
  public String[] getAgentOn()
  {
    NiagaraType nt = cls.getAnnotation(NiagaraType.class);
    return nt == null ? new String[0] : nt.agent().types();
  }

  public boolean equals(Object o) { return o instanceof Type && ((Type)o).cls == cls; }
  public int hashCode() { return cls.hashCode(); }
  public String toString() { return module + ":" + name; }

  final Class<?> cls;
  final String module;
  final String name;
  private List<Slot> frozen;
}
