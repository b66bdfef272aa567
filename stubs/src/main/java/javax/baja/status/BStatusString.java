// Stand-in for the host framework (not available here): a string with its status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusString extends BStatusValue
{
  public static final Property value = newProperty(0, "", null);
  public BStatusString() {}
  public BStatusString(String v) { setValue(v); }
  public String getValue() { return getString(value); }
  public void setValue(String v) { setString(value, v, null); }
  public BValue getValueValue() { return get(value); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusString.class);
}
