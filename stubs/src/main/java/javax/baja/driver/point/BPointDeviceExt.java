// Stand-in for the host framework (not available here): a device's points extension, holding proxy points and point folders.
package javax.baja.driver.point;

import javax.baja.sys.*;

public class BPointDeviceExt extends javax.baja.driver.BDeviceExt
{
  public Type getProxyExtType() { return BProxyExt.TYPE; }
  public Type getPointFolderType() { return BPointFolder.TYPE; }

  /** The control points directly in this extension (not those in point folders). */
  public javax.baja.control.BControlPoint[] getPoints() { return getChildren(javax.baja.control.BControlPoint.class); }

  public BPointDeviceExt getDeviceExt() { return this; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointDeviceExt.class);
}
