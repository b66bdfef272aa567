// Stand-in for the host framework (not available here): something failed its validation.
package javax.baja.util;

import javax.baja.sys.BajaRuntimeException;

public class CannotValidateException extends BajaRuntimeException
{
  public CannotValidateException(String msg) { super(msg); }
}
