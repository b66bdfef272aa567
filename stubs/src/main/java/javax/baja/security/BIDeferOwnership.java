// Stand-in for the host framework (not available here): marks a component whose ownership is
// left to whoever handles it.
package javax.baja.security;

import javax.baja.sys.*;

public interface BIDeferOwnership extends BInterface
{
  Type TYPE = Sys.loadType(BIDeferOwnership.class);
}
