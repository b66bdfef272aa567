// Stand-in for the host framework (not available here): the http: ord scheme (a web address); the
// stand-in names it and does not fetch it.
package com.tridium.net;

import javax.baja.naming.*;
import javax.baja.sys.*;

public class BHttpScheme extends BOrdScheme
{
  public static final BHttpScheme INSTANCE = new BHttpScheme();
  private BHttpScheme() { super("http"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery q) { throw new UnresolvedException("http ords are not fetched by the stand-in: " + q); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpScheme.class);
}
