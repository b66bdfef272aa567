// Stand-in for the host framework (not available here): the result of a query ord: the entities it found.
package javax.baja.query;

import javax.baja.sys.*;

import java.util.*;

public class BQueryResult extends BObject
{
  public BQueryResult(List<? extends javax.baja.tag.Entity> found) { this.found = new ArrayList<>(found); }

  public javax.baja.util.CloseableIterator<javax.baja.tag.Entity> getResults()
  {
    Iterator<javax.baja.tag.Entity> it = found.iterator();
    return new javax.baja.util.CloseableIterator<javax.baja.tag.Entity>()
    {
      public boolean hasNext() { return it.hasNext(); }
      public javax.baja.tag.Entity next() { return it.next(); }
    };
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQueryResult.class);
  private final List<javax.baja.tag.Entity> found;
}
