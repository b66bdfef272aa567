// Stand-in for the host framework (not available here): files (module ords) served to the browser
// together, with the resources they depend on.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public abstract class BWebResource extends BSingleton
{
  protected BWebResource(BOrd[] files, Type[] dependencies)
  {
    this.files = files == null ? new BOrd[0] : files.clone();
    this.dependencies = dependencies == null ? new Type[0] : dependencies.clone();
  }

  public BOrd[] getFiles() { return files.clone(); }
  public Type[] getDependencies() { return dependencies.clone(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebResource.class);

  private final BOrd[] files;
  private final Type[] dependencies;
}
