// Stand-in for the host framework (not available here): a web profile (how the station's web pages look for a user).
package javax.baja.web;

import javax.baja.sys.*;

public interface BIWebProfile extends BInterface
{
  Type TYPE = Sys.loadType(BIWebProfile.class);
}
