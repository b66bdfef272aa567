// Stand-in for the host framework (not available here): a number with its status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusNumeric extends BStatusValue
{
  public static final Property value = newProperty(0, 0d, null);
  public BStatusNumeric() {}
  public BStatusNumeric(double v) { setValue(v); }
  public double getValue() { return getDouble(value); }
  public void setValue(double v) { setDouble(value, v, null); }
  public BValue getValueValue() { return get(value); }
  public double getNumeric() { return getValue(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);
}
