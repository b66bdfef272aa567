// Stand-in for the host framework (not available here): the cloud link module's RPK authenticator
// component (the type the device registration widget is shown on).
package com.tridium.cloudLink.forge;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.*;

@NiagaraType
public class BRpkAuthenticator extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRpkAuthenticator.class);
}
