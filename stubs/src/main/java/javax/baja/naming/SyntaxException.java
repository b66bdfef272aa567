// Stand-in for the host framework (not available here).
package javax.baja.naming;

public class SyntaxException extends javax.baja.sys.BajaRuntimeException
{
  public SyntaxException() { super(); }
  public SyntaxException(String msg) { super(msg); }
  public SyntaxException(String msg, Throwable cause) { super(msg, cause); }
}
