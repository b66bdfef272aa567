// Stand-in for the host framework (not available here).
package javax.baja.sys;

public class ServiceNotFoundException extends BajaRuntimeException
{
  public ServiceNotFoundException() { super(); }
  public ServiceNotFoundException(String msg) { super(msg); }
  public ServiceNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
