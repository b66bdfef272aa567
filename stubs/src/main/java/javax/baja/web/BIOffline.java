// Stand-in for the host framework (not available here): marks a web widget that works without a connection to a station.
package javax.baja.web;

import javax.baja.sys.*;

public interface BIOffline extends BInterface
{
  Type TYPE = Sys.loadType(BIOffline.class);
}
