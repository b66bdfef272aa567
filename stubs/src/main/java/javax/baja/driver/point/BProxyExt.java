// Stand-in for the host framework (not available here): the driver side of a proxy point: its link to the device.
package javax.baja.driver.point;

import javax.baja.sys.*;

public class BProxyExt extends javax.baja.control.BAbstractProxyExt
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property tuningPolicyName = newProperty(0, "defaultPolicy", null);
  public String getTuningPolicyName() { return getString(tuningPolicyName); }
  public void setTuningPolicyName(String v) { setString(tuningPolicyName, v, null); }

  public javax.baja.driver.BDevice getDevice()
  {
    for (BComplex c = getParent(); c != null; c = c.getParent()) if (c instanceof javax.baja.driver.BDevice) return (javax.baja.driver.BDevice)c;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProxyExt.class);
}
