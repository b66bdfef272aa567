// Stand-in for the host framework (not available here): a folder of proxy points in a points extension.
package javax.baja.driver.point;

import javax.baja.sys.*;

public class BPointFolder extends BComponent
{
  public BPointDeviceExt getDeviceExt()
  {
    for (BComplex c = getParent(); c != null; c = c.getParent()) if (c instanceof BPointDeviceExt) return (BPointDeviceExt)c;
    return null;
  }

  public javax.baja.control.BControlPoint[] getPoints() { return getChildren(javax.baja.control.BControlPoint.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointFolder.class);
}
