// Stand-in for the host framework (not available here): the categories of objects that are no
// components, by their ords ("ord=mask;ord=mask").
package javax.baja.category;

import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public final class BOrdToCategoryMap extends BSimple
{
  public static BOrdToCategoryMap make(Map<String, BCategoryMask> m) { return new BOrdToCategoryMap(new TreeMap<>(m)); }
  private BOrdToCategoryMap(TreeMap<String, BCategoryMask> m) { map = m; }

  /** The mask given to exactly this ord, or null. */
  public BCategoryMask getCategoryMask(BOrd ord) { return map.get(ord.toString()); }

  /** The mask of the ord, else of the nearest ord above it (the ord cut at a '/' or '|'), or null. */
  public BCategoryMask getAppliedCategoryMask(BOrd ord)
  {
    for (String s = ord.toString(); !s.isEmpty(); )
    {
      BCategoryMask m = map.get(s);
      if (m != null) return m;
      int i = Math.max(s.lastIndexOf('/'), s.lastIndexOf('|'));
      if (i < 0) break;
      s = s.substring(0, i);
    }
    return null;
  }

  /** A copy of this map with the ord's mask set (a null mask removes it). */
  public BOrdToCategoryMap setCategoryMask(BOrd ord, BCategoryMask mask)
  {
    TreeMap<String, BCategoryMask> m = new TreeMap<>(map);
    if (mask == null || mask.isNull()) m.remove(ord.toString()); else m.put(ord.toString(), mask);
    return new BOrdToCategoryMap(m);
  }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BCategoryMask> e : map.entrySet()) sb.append(sb.length() == 0 ? "" : ";").append(e.getKey()).append('=').append(e.getValue().encodeToString());
    return sb.toString();
  }

  public BObject decodeFromString(String s)
  {
    TreeMap<String, BCategoryMask> m = new TreeMap<>();
    for (String kv : s.split(";")) { int i = kv.lastIndexOf('='); if (i > 0) m.put(kv.substring(0, i), BCategoryMask.make(kv.substring(i + 1))); }
    return new BOrdToCategoryMap(m);
  }


  public static final BOrdToCategoryMap DEFAULT = new BOrdToCategoryMap(new TreeMap<>());
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdToCategoryMap.class);
  private final TreeMap<String, BCategoryMask> map;
}
