// Stand-in for the host framework (not available here): marks a browser widget as fit for the full (view) size.
package javax.baja.web;

import javax.baja.sys.*;

public interface BIFormFactorMax extends BIFormFactor
{
  Type TYPE = Sys.loadType(BIFormFactorMax.class);
}
