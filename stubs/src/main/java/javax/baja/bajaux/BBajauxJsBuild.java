// Stand-in for the host framework (not available here): the JS build of the host's bajaux module.
package javax.baja.bajaux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
public final class BBajauxJsBuild extends BJsBuild
{
  public static final BBajauxJsBuild INSTANCE = new BBajauxJsBuild();
  private BBajauxJsBuild() { super("bajaux", new BOrd[] { BOrd.make("module://bajaux/rc/bajaux.built.min.js") }); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBajauxJsBuild.class);
}
