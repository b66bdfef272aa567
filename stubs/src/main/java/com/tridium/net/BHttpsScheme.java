// Stand-in for the host framework (not available here): the https: ord scheme (a web address); the
// stand-in names it and does not fetch it.
package com.tridium.net;

import javax.baja.naming.*;
import javax.baja.sys.*;

public class BHttpsScheme extends BOrdScheme
{
  public static final BHttpsScheme INSTANCE = new BHttpsScheme();
  private BHttpsScheme() { super("https"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery q) { throw new UnresolvedException("https ords are not fetched by the stand-in: " + q); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpsScheme.class);
}
