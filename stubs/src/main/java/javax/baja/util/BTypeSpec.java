// Stand-in for the host framework (not available here): a type spec module:TypeName.
package javax.baja.util;

import javax.baja.sys.*;

public final class BTypeSpec extends BSimple
{
  public static BTypeSpec make(String module, String name) { return new BTypeSpec(module + ":" + name); }
  public static BTypeSpec make(String spec) { return spec == null || spec.isEmpty() ? NULL : new BTypeSpec(spec); }
  public static BTypeSpec make(Type t) { return new BTypeSpec(t.toString()); }
  private BTypeSpec(String spec) { this.spec = spec; }
  public String getModuleName() { return spec.substring(0, Math.max(0, spec.indexOf(':'))); }
  public String getTypeName() { return spec.substring(spec.indexOf(':') + 1); }
  public Type getResolvedType() { return Sys.getType(spec); }
  public javax.baja.registry.TypeInfo getTypeInfo() { return getResolvedType().getTypeInfo(); }
  public BObject getInstance() { return getResolvedType().getInstance(); }
  public boolean isNull() { return spec.isEmpty(); }
  public String encodeToString() { return spec; }
  public BObject decodeFromString(String s) { return make(s); }
  public static final BTypeSpec NULL = new BTypeSpec("");
  public static final BTypeSpec DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeSpec.class);
  private final String spec;
}
