// Stand-in for the host framework (not available here): a column of a table.
package javax.baja.collection;

import javax.baja.sys.*;

public class Column
{
  public Column(String name) { this.name = name; }
  public String getName() { return name; }
  public String getDisplayName(Context cx) { return name; }
  public String toString() { return name; }
  private final String name;
}
