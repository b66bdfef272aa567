// Stand-in for the host framework (not available here): a component that holds an ordered list of
// child values; a name ending in '?' is made unique (name, name1, name2, ...).
package javax.baja.sys;

public class BVector extends BComponent
{
  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (name != null && name.endsWith("?"))
    {
      String base = name.substring(0, name.length() - 1);
      name = base;
      for (int i = 1; getSlot(name) != null; i++) name = base + i;
    }
    return super.add(name, value, flags, facets, cx);
  }

  /** The number of child values. */
  public int getLength() { return getDynamicPropertiesArray().length; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVector.class);
}
