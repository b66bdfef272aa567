// Stand-in for the host framework (not available here): marks a browser widget as fit for a small (field editor) size.
package javax.baja.web;

import javax.baja.sys.*;

public interface BIFormFactorMini extends BIFormFactor
{
  Type TYPE = Sys.loadType(BIFormFactorMini.class);
}
