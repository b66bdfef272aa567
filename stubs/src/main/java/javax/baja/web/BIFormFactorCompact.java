// Stand-in for the host framework (not available here): marks a browser widget as fit for a compact (dialog) size.
package javax.baja.web;

import javax.baja.sys.*;

public interface BIFormFactorCompact extends BIFormFactor
{
  Type TYPE = Sys.loadType(BIFormFactorCompact.class);
}
