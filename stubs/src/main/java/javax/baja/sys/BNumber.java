// Stand-in for the host framework (not available here): a number value.
package javax.baja.sys;

public abstract class BNumber extends BSimple implements BINumeric, BIComparable, javax.baja.data.BIDataValue
{
  public abstract double getDouble();
  public int getInt() { return (int)getDouble(); }
  public long getLong() { return (long)getDouble(); }
  public float getFloat() { return (float)getDouble(); }
  public double getNumeric() { return getDouble(); }
  public int compareTo(Object o) { return Double.compare(getDouble(), ((BNumber)o).getDouble()); }
  /**
   * Ignores the precision facet, unlike Niagara, which formats number text by it.
   */
  public String toString(Context cx)
  {
    String s = encodeToString();
    BObject u = cx == null ? null : cx.getFacet(BFacets.UNITS);
    return u == null || u.toString().isEmpty() ? s : s + " " + u;
  }
  public abstract String encodeToString();
  public static final Type TYPE = Sys.loadType(BNumber.class);
}
