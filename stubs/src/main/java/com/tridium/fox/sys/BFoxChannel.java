// Stand-in for the host framework (not available here): a channel of a fox connection. Types of
// older stations a newer one refuses to take are "blacklisted legacy types"; the stand-in host
// has no such types, so none is.
package com.tridium.fox.sys;

import javax.baja.sys.*;

public abstract class BFoxChannel extends BComponent
{
  public static boolean isBlacklistedLegacyType(Type type) { return false; }

  /** The fox session of the connection this channel belongs to. */
  protected com.tridium.fox.session.FoxSession foxSession() throws java.io.IOException
  {
    BFoxConnection c = (BFoxConnection)getParent().getParent();
    if (c.getFoxSession() == null) throw new java.io.IOException("not connected");
    return c.getFoxSession();
  }

  public static final Type TYPE = Sys.loadType(BFoxChannel.class);
}
