// Stand-in for the host framework (not available here): an enum value with its status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public BStatusEnum() {}
  public BStatusEnum(BEnum v) { setValue(v); }
  public BEnum getValue() { return (BEnum)get(value); }
  public void setValue(BEnum v) { set(value, (BValue)v, null); }
  public BValue getValueValue() { return get(value); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusEnum.class);
}
