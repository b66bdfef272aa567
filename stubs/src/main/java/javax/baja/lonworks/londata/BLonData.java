// Stand-in for the host framework (not available here): the data of a LON network variable or
// configuration parameter: its elements (BLonPrimitive) or nested data, in order, each a property
// whose facets describe it (type: the element qualifiers; res: the resolution of a scaled number;
// precision, min, max, units).
package javax.baja.lonworks.londata;

import javax.baja.sys.*;
import javax.baja.units.BUnit;

public class BLonData extends BComponent
{
  public BLonData() {}

  /** Data of one element, named value. */
  public BLonData(BLonPrimitive element, BLonElementQualifiers qualifiers, BUnit units)
  {
    BFacets f = BFacets.make("type", qualifiers == null ? BLonElementQualifiers.DEFAULT : qualifiers);
    if (units != null) f = BFacets.make(f, BFacets.UNITS, units);
    add("value", element, 0, f);
  }

  /** Adds an element (or nested data) with its facets. */
  public BLonData addElement(String name, BValue element, BFacets facets) { add(name, element, 0, facets); return this; }

  /** Sets the elements, depth first, from the values in order; surplus values are ignored. */
  public void initDataElements(float[] values) { init(this, values, new int[1]); }

  private static void init(BLonData d, float[] values, int[] next)
  {
    for (Property p : d.getPropertiesArray())
    {
      BValue v = d.get(p);
      if (v instanceof BLonData) init((BLonData)v, values, next);
      else if (v instanceof BLonPrimitive && next[0] < values.length) d.set(p, ((BLonPrimitive)v).withValue(values[next[0]++]));
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonData.class);
}
