// Stand-in for the host framework (not available here): the platform service of this machine: model and host id.
package com.tridium.platform;

import javax.baja.sys.*;

public class BSystemPlatformService extends BAbstractService
{
  public static final Property model = newProperty(Flags.READONLY | Flags.TRANSIENT, System.getProperty("os.arch", ""), null);
  public static final Property hostId = newProperty(Flags.READONLY | Flags.TRANSIENT, Sys.getHostId(), null);

  public String getModel() { return getString(model); }
  public String getHostId() { return getString(hostId); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemPlatformService.class);
}
