// Stand-in for the host framework (not available here): a folder of ACE applications in a device.
package com.tridium.ace.sys;

import javax.baja.sys.*;
import javax.baja.util.BFolder;

public class BAceFolder extends BFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceFolder.class);
}
