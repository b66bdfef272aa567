// Stand-in for the host framework (not available here): the station's Drivers folder, a service holding the device networks.
package javax.baja.driver;

import javax.baja.sys.*;

public class BDriverContainer extends BComponent implements BIService
{
  public Type[] getServiceTypes() { return new Type[] { TYPE }; }
  public void serviceStarted() throws Exception {}
  public void serviceStopped() throws Exception {}

  public BDeviceNetwork[] getNetworks() { return getChildren(BDeviceNetwork.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDriverContainer.class);
}
