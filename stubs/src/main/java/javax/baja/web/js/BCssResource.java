// Stand-in for the host framework (not available here): style sheets (module ords) served to the browser.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public abstract class BCssResource extends BWebResource
{
  protected BCssResource(BOrd[] files) { super(files, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCssResource.class);
}
