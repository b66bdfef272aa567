// Stand-in for the host framework (not available here): the size class a browser widget is made for.
package javax.baja.web;

import javax.baja.sys.*;

public interface BIFormFactor extends BInterface
{
  Type TYPE = Sys.loadType(BIFormFactor.class);
}
