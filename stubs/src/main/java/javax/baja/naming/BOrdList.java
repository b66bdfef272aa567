// Stand-in for the host framework (not available here): a list of ords.
package javax.baja.naming;

import javax.baja.sys.*;

/**
 * Keeps a copy of the given ords and encodes them joined by newlines; an empty text decodes to the
 * empty list.
 */
public final class BOrdList extends BSimple
{
  public static BOrdList make(BOrd[] ords) { return new BOrdList(ords.clone()); }
  public static BOrdList make(String encoded) { return (BOrdList)NULL.decodeFromString(encoded); }
  public static BOrdList make(BOrd ord) { return new BOrdList(new BOrd[] { ord }); }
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
    if (s.isEmpty()) return NULL;
    String[] p = s.split("\n");
    BOrd[] o = new BOrd[p.length];
    for (int i = 0; i < p.length; i++) o[i] = BOrd.make(p[i]);
    return make(o);
  }
  public static final BOrdList NULL = new BOrdList(new BOrd[0]);
  public static final BOrdList DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdList.class);
  private final BOrd[] ords;
}
