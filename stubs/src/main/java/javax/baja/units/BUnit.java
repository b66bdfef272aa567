// Stand-in for the host framework (not available here): a unit of measure, by name and symbol.
package javax.baja.units;

import java.util.*;
import javax.baja.sys.*;

public final class BUnit extends BSimple implements javax.baja.data.BIDataValue
{
  public static synchronized BUnit getUnit(String name)
  {
    if (name == null || name.isEmpty()) return NULL;
    // Any name gets a new unit with itself as symbol; the framework throws UnitException for a
    // name its unit database lacks.
    return UNITS.computeIfAbsent(name, n -> new BUnit(n, n));
  }
  public static synchronized BUnit make(String name, String symbol) { return UNITS.computeIfAbsent(name, n -> new BUnit(n, symbol)); }
  public static BUnit make(String name, String symbol, BDimension dim) { return make(name, symbol); }

  public static BUnit make(String name, BDimension dimension) { return make(name, name); }

  private BUnit(String name, String symbol) { this.name = name; this.symbol = symbol; }

  public String getUnitName() { return name; }
  public String getSymbol() { return symbol; }
  public boolean isNull() { return name.isEmpty(); }
  public String encodeToString() { return name; }
  public BObject decodeFromString(String s) { return getUnit(s); }
  public String toString(Context cx) { return symbol; }

  private static final Map<String, BUnit> UNITS = new HashMap<>();
  public static final BUnit NULL = new BUnit("", "");
  public static final BUnit DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUnit.class);
  private final String name, symbol;
}
