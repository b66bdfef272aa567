// Stand-in for the host framework (not available here): a slot that holds a value.
package javax.baja.sys;

public class Property extends Slot
{
  Property(int flags, BValue def, BFacets facets) { super(flags, facets); this.def = def; }

  public BValue getDefaultValue() { return def; }

  public Type getType() { return def == null ? BValue.TYPE : def.getType(); }

  public Type getValueType() { return getType(); }

  /** 0 boolean, 1 (unused), 2 int, 3 long, 4 float, 5 double, 6 String, 7 object. */
  public int getTypeAccess()
  {
    if (def instanceof BBoolean) return 0;
    if (def instanceof BInteger) return 2;
    if (def instanceof BLong) return 3;
    if (def instanceof BFloat) return 4;
    if (def instanceof BDouble) return 5;
    if (def instanceof BString) return 6;
    return 7;
  }

  public boolean isEquivalentToDefaultValue(BValue v) { return def != null && def.equivalent(v); }

  BValue def;
}
