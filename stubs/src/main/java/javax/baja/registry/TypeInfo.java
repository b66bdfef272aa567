// Stand-in for the host framework (not available here): what the registry knows of a type.
package javax.baja.registry;

import javax.baja.sys.*;

/**
 * In this stub TypeInfo is a class wrapping an already loaded Type; in the framework it is an
 * interface.
 */
public class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }
  public String getTypeName() { return type.getTypeName(); }
  public String getModuleName() { return type.getModuleName(); }
  public javax.baja.util.BTypeSpec getTypeSpec() { return type.getTypeSpec(); }
  public String getTypeClassName() { return type.getTypeClassName(); }
  public BObject getInstance() { return type.getInstance(); }
  public boolean is(TypeInfo t) { return type.is(t.type); }
  public boolean isAbstract() { return type.isAbstract() || type.isInterface(); }
  public boolean is(Type t) { return type.is(t); }
  public String toString() { return type.toString(); }
  public boolean equals(Object o) { return o instanceof TypeInfo && ((TypeInfo)o).type.equals(type); }
  public int hashCode() { return type.hashCode(); }

  private final Type type;
}
