// Stand-in for the host framework (not available here): the platform service of an embedded QNX controller, with its minimum free disk setting.
package com.tridium.platform.qnx;

import javax.baja.sys.*;

public class BSystemPlatformServiceQnx extends com.tridium.platform.BSystemPlatformService
{
  public static final Property minFreeDiskPercentage = newProperty(0, 10, null);
  public int getMinFreeDiskPercentage() { return getInt(minFreeDiskPercentage); }
  public void setMinFreeDiskPercentage(int v) { setInt(minFreeDiskPercentage, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemPlatformServiceQnx.class);
}
