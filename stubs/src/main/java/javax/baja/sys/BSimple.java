// Stand-in for the host framework (not available here): an immutable value encoded as a string.
package javax.baja.sys;

import java.io.IOException;

public abstract class BSimple extends BValue
{
  public abstract String encodeToString() throws IOException;

  public abstract BObject decodeFromString(String s) throws IOException;

  public String toString(Context cx) { try { return encodeToString(); } catch (IOException e) { return super.toString(); } }

  public String toString() { return toString(null); }

  public boolean equals(Object o)
  {
    if (o == null || o.getClass() != getClass()) return false;
    try { return encodeToString().equals(((BSimple)o).encodeToString()); } catch (IOException e) { return false; }
  }

  public int hashCode() { try { return encodeToString().hashCode(); } catch (IOException e) { return 0; } }

  public static final Type TYPE = Sys.loadType(BSimple.class);
}
