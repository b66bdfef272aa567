// Stand-in for the host framework's BACnet driver (not available here): a folder of BACnet proxy points.
package javax.baja.bacnet.point;

import javax.baja.sys.*;

public class BBacnetPointFolder extends javax.baja.driver.point.BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPointFolder.class);
}
