// Stand-in for the host framework (not available here).
package javax.baja.sys;

public class ModuleNotFoundException extends BajaRuntimeException
{
  public ModuleNotFoundException() { super(); }
  public ModuleNotFoundException(String msg) { super(msg); }
  public ModuleNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
