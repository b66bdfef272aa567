// Stand-in for the host framework (not available here): a unit name the unit database cannot give.
package javax.baja.units;

public class UnitException extends javax.baja.sys.BajaRuntimeException
{
  public UnitException(String msg) { super(msg); }
}
