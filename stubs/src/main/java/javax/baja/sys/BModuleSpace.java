// Stand-in for the host framework (not available here): the space of the installed modules' files
// (module:// ords).
package javax.baja.sys;

public class BModuleSpace extends javax.baja.space.BSpace
{
  public static final BModuleSpace INSTANCE = new BModuleSpace();
  private BModuleSpace() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModuleSpace.class);
}
