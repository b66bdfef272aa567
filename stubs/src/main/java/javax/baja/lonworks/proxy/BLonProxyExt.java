// Stand-in for the host framework (not available here): the proxy extension of a LON point: the
// network variable or configuration parameter (targetComp, its slot name on the device) and the
// element of its data (targetName) the point reads, with the element's device facets.
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public abstract class BLonProxyExt extends javax.baja.driver.point.BProxyExt
{
  public static final Property targetComp = newProperty(0, "", null);
  public static final Property targetName = newProperty(0, "", null);
  public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);

  public String getTargetComp() { return getString(targetComp); }
  public void setTargetComp(String v) { setString(targetComp, v, null); }
  public String getTargetName() { return getString(targetName); }
  public void setTargetName(String v) { setString(targetName, v, null); }
  public BFacets getDeviceFacets() { return (BFacets)get(deviceFacets); }
  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }

  /** Called when the point's facets change; the stand-in converts nothing, so there is nothing to redo. */
  public void pointFacetsChanged() {}

  public static final Type TYPE = Sys.loadType(BLonProxyExt.class);
}
