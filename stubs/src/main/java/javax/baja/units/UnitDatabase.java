// Stand-in for the host framework (not available here): the database of units; the stand-in's
// units are made on first use by BUnit.getUnit.
package javax.baja.units;

public final class UnitDatabase
{
  public static UnitDatabase getDefault() { return INSTANCE; }
  public static BUnit getUnit(String name) { return BUnit.getUnit(name); }
  private static final UnitDatabase INSTANCE = new UnitDatabase();
  private UnitDatabase() {}
}
