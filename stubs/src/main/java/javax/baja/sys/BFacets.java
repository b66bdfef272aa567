// Stand-in for the host framework (not available here): an immutable name to value map that
// describes a slot or a value (units, range, precision, field editor, ...).
// Encoded as name=module:Type:value pairs joined by '|'.
package javax.baja.sys;

import java.util.*;
import javax.baja.data.BIDataValue;
import javax.baja.units.BUnit;

public final class BFacets extends BSimple implements Context
{
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String PRECISION = "precision";
  public static final String UNITS = "units";
  public static final String UNIT_CONVERSION = "unitConversion";
  public static final String RANGE = "range";
  public static final String TRUE_TEXT = "trueText";
  public static final String FALSE_TEXT = "falseText";
  public static final String FIELD_WIDTH = "fieldWidth";
  public static final String FIELD_EDITOR = "fieldEditor";
  public static final String UX_FIELD_EDITOR = "uxFieldEditor";
  public static final String MULTI_LINE = "multiLine";
  public static final String SECURITY = "security";
  public static final String TARGET_TYPE = "targetType";
  public static final String SHOW_SECONDS = "showSeconds";
  public static final String SHOW_MILLISECONDS = "showMilliseconds";
  public static final String SHOW_DATE = "showDate";
  public static final String SHOW_TIME = "showTime";
  public static final String ALLOW_NULL = "allowNull";
  public static final String RADIX = "radix";

  public static BFacets make(String name, BObject value) { return NULL.with(name, value); }
  public static BFacets make(String name1, BObject value1, String name2, BObject value2) { return make(name1, value1).with(name2, value2); }
  public static BFacets make(String name, String value) { return make(name, BString.make(value)); }
  public static BFacets make(String name, boolean value) { return make(name, BBoolean.make(value)); }
  public static BFacets make(String name, int value) { return make(name, BInteger.make(value)); }
  public static BFacets make(String name, double value) { return make(name, BDouble.make(value)); }
  public static BFacets make(String[] names, BObject[] values)
  {
    BFacets f = NULL;
    for (int i = 0; i < names.length; i++) f = f.with(names[i], values[i]);
    return f;
  }
  public static BFacets make(String[] names, BIDataValue[] values)
  {
    BObject[] v = new BObject[values.length];
    for (int i = 0; i < v.length; i++) v[i] = (BObject)values[i];
    return make(names, v);
  }
  public static BFacets make(Map<String, ?> map)
  {
    BFacets f = NULL;
    for (Map.Entry<String, ?> e : map.entrySet()) f = f.with(e.getKey(), (BObject)e.getValue());
    return f;
  }
  public static BFacets make(BFacets base, String name, BObject value) { return (base == null ? NULL : base).with(name, value); }
  public static BFacets make(BFacets base, BFacets more)
  {
    BFacets f = base == null ? NULL : base;
    if (more != null) for (Map.Entry<String, BObject> e : more.map.entrySet()) f = f.with(e.getKey(), e.getValue());
    return f;
  }
  public static BFacets makeRemove(BFacets base, String name)
  {
    BFacets f = new BFacets();
    f.map.putAll(base.map);
    f.map.remove(name);
    return f;
  }

  public static BFacets makeBoolean() { return makeBoolean("true", "false"); }
  public static BFacets makeBoolean(String trueText, String falseText) { return make(new String[] { TRUE_TEXT, FALSE_TEXT }, new BObject[] { BString.make(trueText), BString.make(falseText) }); }
  public static BFacets makeEnum(BEnumRange range) { return make(RANGE, range); }
  public static BFacets makeInt(int min, int max) { return make(new String[] { MIN, MAX }, new BObject[] { BInteger.make(min), BInteger.make(max) }); }
  public static BFacets makeInt(BUnit units, int min, int max) { return make(makeInt(min, max), UNITS, units); }
  public static BFacets makeNumeric() { return makeNumeric(1); }
  public static BFacets makeNumeric(int precision) { return make(PRECISION, BInteger.make(precision)); }
  public static BFacets makeNumeric(BUnit units, int precision) { return make(makeNumeric(precision), UNITS, units == null ? BUnit.NULL : units); }
  public static BFacets makeNumeric(BUnit units, BInteger precision, BNumber min, BNumber max) { return makeNumeric(units, precision.getInt(), min.getDouble(), max.getDouble()); }
  public static BFacets makeNumeric(BUnit units, int precision, double min, double max)
  {
    return make(make(makeNumeric(units, precision), MIN, BDouble.make(min)), MAX, BDouble.make(max));
  }

  private BFacets() {}

  private BFacets with(String name, BObject value)
  {
    BFacets f = new BFacets();
    f.map.putAll(map);
    if (value == null) f.map.remove(name); else f.map.put(name, value);
    return f;
  }

  public BObject get(String name) { return map.get(name); }
  public BObject get(String name, BObject def) { BObject v = map.get(name); return v == null ? def : v; }
  public BObject getFacet(String name) { return get(name); }
  public String gets(String name, String def) { BObject v = map.get(name); return v == null ? def : v.toString(); }
  public int geti(String name, int def) { BObject v = map.get(name); return v instanceof BNumber ? (int)((BNumber)v).getDouble() : def; }
  public double getd(String name, double def) { BObject v = map.get(name); return v instanceof BNumber ? ((BNumber)v).getDouble() : def; }
  public float getf(String name, float def) { return (float)getd(name, def); }
  public boolean getb(String name, boolean def) { BObject v = map.get(name); return v instanceof BBoolean ? ((BBoolean)v).getBoolean() : def; }
  public String[] list() { return map.keySet().toArray(new String[0]); }
  public int size() { return map.size(); }
  public boolean isNull() { return map.isEmpty(); }
  public boolean isEmpty() { return map.isEmpty(); }
  public BFacets getFacets() { return this; }
  public BUnit getUnits() { BObject u = map.get(UNITS); return u instanceof BUnit ? (BUnit)u : null; }
  public Map<String, BObject> toMap() { return new LinkedHashMap<>(map); }

  private static final String[][] CODES = {
    { "s", "baja:String" }, { "b", "baja:Boolean" }, { "i", "baja:Integer" }, { "l", "baja:Long" }, { "f", "baja:Float" },
    { "d", "baja:Double" }, { "E", "baja:EnumRange" }, { "u", "baja:Unit" }, { "r", "baja:RelTime" }, { "a", "baja:AbsTime" },
    { "o", "baja:Ord" }, { "t", "baja:TypeSpec" }, { "e", "baja:DynamicEnum" } };

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet())
    {
      if (sb.length() > 0) sb.append('|');
      String v;
      try { v = e.getValue() instanceof BSimple ? ((BSimple)e.getValue()).encodeToString() : e.getValue().toString(); }
      catch (java.io.IOException ex) { v = e.getValue().toString(); }
      String spec = e.getValue().getType().toString(), code = spec;
      for (String[] c : CODES) if (c[1].equals(spec)) code = c[0];
      sb.append(e.getKey()).append('=').append(code).append(':').append(v.replace("\\", "\\\\").replace("|", "\\p"));
    }
    return sb.toString();
  }

  /** name=code:value pairs joined by '|'; the code is a one-letter code or a module:Type spec. */
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    BFacets f = new BFacets();
    if (s == null || s.isEmpty()) return NULL;
    for (String part : s.split("\\|"))
    {
      int eq = part.indexOf('=');
      String name = part.substring(0, eq), rest = part.substring(eq + 1);
      int c1 = rest.indexOf(':');
      String spec = rest.substring(0, c1), val = rest.substring(c1 + 1);
      for (String[] c : CODES) if (c[0].equals(spec)) spec = c[1];
      if (!spec.contains(":")) { int c2 = val.indexOf(':'); spec = spec + ":" + val.substring(0, c2); val = val.substring(c2 + 1); }
      val = val.replace("\\p", "|").replace("\\\\", "\\");
      BObject proto = Sys.getType(spec).getInstance();
      f.map.put(name, proto instanceof BSimple ? ((BSimple)proto).decodeFromString(val) : proto);
    }
    return f;
  }

  public String toString(Context cx)
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet()) sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append('=').append(e.getValue());
    return sb.toString();
  }

  public static final BFacets NULL = new BFacets();
  public static final BFacets DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFacets.class);

  private final LinkedHashMap<String, BObject> map = new LinkedHashMap<>();
}
