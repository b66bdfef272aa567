// Stand-in for the host framework (not available here): a map of slot names to display texts.
package javax.baja.util;

import javax.baja.sys.*;

import java.util.*;

public final class BNameMap extends BSimple
{
  public static BNameMap make(BNameMap base, String name, String text)
  {
    LinkedHashMap<String, String> m = new LinkedHashMap<>(base == null ? Collections.emptyMap() : base.map);
    m.put(name, text);
    return new BNameMap(m);
  }

  private BNameMap(LinkedHashMap<String, String> m) { this.map = m; }

  public BFormat get(String name) { String t = map.get(name); return t == null ? null : BFormat.make(t); }
  public String[] list() { return map.keySet().toArray(new String[0]); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder("{");
    for (Map.Entry<String, String> e : map.entrySet()) sb.append(sb.length() == 1 ? "" : ";").append(e.getKey()).append('=').append(e.getValue());
    return sb.append('}').toString();
  }

  public BObject decodeFromString(String s)
  {
    LinkedHashMap<String, String> m = new LinkedHashMap<>();
    String b = s.trim();
    if (b.startsWith("{")) b = b.substring(1, b.length() - 1);
    for (String kv : b.split(";")) { int i = kv.indexOf('='); if (i > 0) m.put(kv.substring(0, i), kv.substring(i + 1)); }
    return new BNameMap(m);
  }

  public static final BNameMap NULL = new BNameMap(new LinkedHashMap<>());
  public static final BNameMap DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNameMap.class);
  private final LinkedHashMap<String, String> map;
}
