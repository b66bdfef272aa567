// Stand-in for the host framework (not available here): the authentication service; its
// authentication schemes sit in its authenticationSchemes folder.
package com.tridium.authn;

import javax.baja.sys.*;

public class BAuthenticationService extends BAbstractService
{
  public static final Property authenticationSchemes = newProperty(0, new BComponent(), null);
  public BComponent getAuthenticationSchemes() { return (BComponent)get(authenticationSchemes); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuthenticationService.class);
}
