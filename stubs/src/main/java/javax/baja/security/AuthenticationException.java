// Stand-in for the host framework (not available here): a failed log-in.
package javax.baja.security;

import javax.baja.sys.BajaRuntimeException;

public class AuthenticationException extends BajaRuntimeException
{
  public AuthenticationException() { super(); }
  public AuthenticationException(String msg) { super(msg); }
  public AuthenticationException(String msg, Throwable cause) { super(msg, cause); }
}
