// Stand-in for the host framework (not available here): a built (bundled) JavaScript file of a module,
// with its id and the builds and resources it depends on.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public abstract class BJsBuild extends BWebResource
{
  protected BJsBuild(String id, BOrd[] files) { super(files, null); this.id = id; }
  protected BJsBuild(String id, BOrd file, Type[] dependencies) { super(new BOrd[] { file }, dependencies); this.id = id; }

  public String getId() { return id; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJsBuild.class);

  private final String id;
}
