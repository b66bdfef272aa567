// Stand-in for the host framework (not available here): a value with its status.
package javax.baja.status;

import javax.baja.sys.*;

public abstract class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public abstract BValue getValueValue();
  /** Takes the other's value and status. */
  public void copyFrom(BStatusValue v) { set("value", v.getValueValue()); setStatus(v.getStatus()); }

  public String toString(Context cx) { return getValueValue() + " " + getStatus(); }

  public static final Type TYPE = Sys.loadType(BStatusValue.class);
}
