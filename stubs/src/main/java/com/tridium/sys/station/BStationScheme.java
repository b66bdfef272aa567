// Stand-in for the host framework (not available here): the station: ord scheme.
package com.tridium.sys.station;

import javax.baja.naming.*;
import javax.baja.sys.*;

public final class BStationScheme extends BOrdScheme
{
  public static final BStationScheme INSTANCE = new BStationScheme();
  private BStationScheme() { super("station"); }
  public OrdTarget resolve(OrdTarget base, OrdQuery query) { return BOrdScheme.lookup(getId()).resolve(base, query); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationScheme.class);
}
