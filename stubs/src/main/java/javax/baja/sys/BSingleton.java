// Stand-in for the host framework (not available here): a type with one instance (its INSTANCE field).
package javax.baja.sys;

public abstract class BSingleton extends BObject
{
  public static final Type TYPE = Sys.loadType(BSingleton.class);
}
