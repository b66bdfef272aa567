// Stand-in for the host framework (not available here): a password authenticator that validates
// a typed password against the one it keeps.
package javax.baja.security;

import javax.baja.sys.*;

public class BPasswordCache extends BPasswordAuthenticator
{
  public static BPasswordCache make(String pw) { BPasswordCache c = new BPasswordCache(); c.setPassword(BPassword.make(pw)); return c; }

  public boolean validate(String pw) throws AuthenticationException
  {
    return pw != null && pw.equals(java.security.AccessController.doPrivileged((java.security.PrivilegedAction<String>)getPassword()::getValue));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordCache.class);
}
