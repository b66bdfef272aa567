// Stand-in for the host framework (not available here): the station's Services folder.
package javax.baja.sys;

public class BServiceContainer extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServiceContainer.class);
}
