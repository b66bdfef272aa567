// Stand-in for the host framework (not available here): marks an agent that only the browser UI shows.
package javax.baja.web;

import javax.baja.sys.*;

public interface BIWebOnly extends BInterface
{
  Type TYPE = Sys.loadType(BIWebOnly.class);
}
