// Stand-in for the host framework (not available here): a LON network variable or configuration
// parameter of a device, holding its data.
package javax.baja.lonworks;

import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.*;

public abstract class BLonComponent extends BComponent
{
  public static final Property data = newProperty(0, new BLonData(), null);
  public BValue getData() { return get(data); }
  public void setData(BLonData v) { set(data, v, null); }
  public static final Type TYPE = Sys.loadType(BLonComponent.class);
}
