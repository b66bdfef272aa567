// Stand-in for the host framework (not available here): values marked for a copy or move.
package javax.baja.space;

import javax.baja.sys.*;

public class Mark
{
  public Mark(BObject[] values) { this.values = values.clone(); }
  public Mark(BObject value) { this(new BObject[] { value }); }

  public BObject[] getValues() { return values.clone(); }
  public int size() { return values.length; }

  private final BObject[] values;
}
