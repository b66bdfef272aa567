// Stand-in for the host framework (not available here): the JS build of the host's bajaui module.
package javax.baja.bajaui.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
public final class BBajauiJsBuild extends BJsBuild
{
  public static final BBajauiJsBuild INSTANCE = new BBajauiJsBuild();
  private BBajauiJsBuild() { super("bajaui", new BOrd[] { BOrd.make("module://bajaui/rc/bajaui.built.min.js") }); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBajauiJsBuild.class);
}
