// Stand-in for the host framework (not available here): a list of ords.
package javax.baja.naming;

import javax.baja.sys.*;

import java.util.*;

public final class BOrdList extends BSimple
{
  public static BOrdList make(BOrd ord) { return new BOrdList(new BOrd[] { ord }); }
  public static BOrdList make(BOrd[] ords) { return new BOrdList(ords.clone()); }
  private BOrdList(BOrd[] ords) { this.ords = ords; }

  public int size() { return ords.length; }
  public BOrd get(int i) { return ords[i]; }
  public BOrd[] toArray() { return ords.clone(); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (BOrd o : ords) sb.append(sb.length() == 0 ? "" : "\n").append(o);
    return sb.toString();
  }
  public BObject decodeFromString(String s)
  {
    List<BOrd> l = new ArrayList<>();
    for (String p : s.split("\n")) l.add(BOrd.make(p));
    return new BOrdList(l.toArray(new BOrd[0]));
  }

  public static final BOrdList NULL = new BOrdList(new BOrd[0]);
  public static final BOrdList DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdList.class);
  private final BOrd[] ords;
}
