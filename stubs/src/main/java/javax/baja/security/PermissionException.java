// Stand-in for the host framework (not available here): the user lacks a permission.
package javax.baja.security;

import javax.baja.sys.BajaRuntimeException;

public class PermissionException extends BajaRuntimeException
{
  public PermissionException() { super("permission denied"); }
  public PermissionException(String msg) { super(msg); }
}
