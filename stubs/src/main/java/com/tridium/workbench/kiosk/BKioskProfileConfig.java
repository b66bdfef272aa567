// Stand-in for the host framework (not available here): the mixin on a user that names the
// workbench profile a kiosk opens the user's frames with.
package com.tridium.workbench.kiosk;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import javax.baja.util.BTypeSpec;

@NiagaraType(agent = @AgentOn(types = "baja:User"))
public class BKioskProfileConfig extends BStruct implements BIMixIn
{
  public static final Property typeSpec = newProperty(0, BTypeSpec.make("workbench:WbProfile"), null);
  public BTypeSpec getTypeSpec() { return (BTypeSpec)get(typeSpec); }
  public void setTypeSpec(BTypeSpec v) { set(typeSpec, v, null); }

  /** The user's config (its mixin), or a default one when the user has none. */
  public static BKioskProfileConfig get(BUser user)
  {
    BValue m = user.getMixIn(TYPE);
    return m instanceof BKioskProfileConfig ? (BKioskProfileConfig)m : new BKioskProfileConfig();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKioskProfileConfig.class);
}
