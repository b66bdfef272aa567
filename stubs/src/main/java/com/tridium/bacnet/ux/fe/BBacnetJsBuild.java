// Stand-in for the host framework (not available here): the JS build of the host's bacnet module.
package com.tridium.bacnet.ux.fe;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
public final class BBacnetJsBuild extends BJsBuild
{
  public static final BBacnetJsBuild INSTANCE = new BBacnetJsBuild();
  private BBacnetJsBuild() { super("bacnet", new BOrd[] { BOrd.make("module://bacnet/rc/bacnet.built.min.js") }); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetJsBuild.class);
}
