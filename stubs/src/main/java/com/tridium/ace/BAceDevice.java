// Stand-in for the host framework (not available here): an ACE controller device, the parent of
// ACE applications.
package com.tridium.ace;

import javax.baja.sys.*;

public class BAceDevice extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceDevice.class);
}
