// Stand-in for the host framework (not available here): a boolean with its status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusBoolean extends BStatusValue
{
  public static final Property value = newProperty(0, false, null);
  public BStatusBoolean() {}
  public BStatusBoolean(boolean v) { setValue(v); }
  public BStatusBoolean(boolean v, BStatus s) { setValue(v); setStatus(s); }
  public boolean getValue() { return getBoolean(value); }
  public void setValue(boolean v) { setBoolean(value, v, null); }
  public BValue getValueValue() { return get(value); }
  public boolean getBoolean() { return getValue(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);
}
