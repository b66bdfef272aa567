// Stand-in for the host framework (not available here): resolves a list of ords at once; an ord
// that does not resolve gives null.
package javax.baja.naming;

import javax.baja.sys.*;

public class BatchResolve
{
  public BatchResolve(BOrd[] ords) { this.ords = ords; this.targets = new BObject[ords.length]; }
  public void resolve(BObject base) { resolve(base, null); }
  public void resolve(BObject base, Context cx)
  {
    for (int i = 0; i < ords.length; i++)
    {
      try { targets[i] = ords[i].get(base, cx); } catch (RuntimeException e) { targets[i] = null; }
    }
  }
  public int size() { return ords.length; }
  public BObject get(int i) { return targets[i]; }
  public BOrd getOrd(int i) { return ords[i]; }
  private final BOrd[] ords;
  private final BObject[] targets;
}
