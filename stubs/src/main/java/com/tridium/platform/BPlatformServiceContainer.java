// Stand-in for the host framework (not available here): the station's container of platform services.
package com.tridium.platform;

import javax.baja.sys.*;

public class BPlatformServiceContainer extends BAbstractService
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatformServiceContainer.class);
}
