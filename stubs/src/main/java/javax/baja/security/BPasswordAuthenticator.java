// Stand-in for the host framework (not available here): a user's authenticator that checks a password.
package javax.baja.security;

import javax.baja.sys.*;

public class BPasswordAuthenticator extends BStruct
{
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  public BPassword getPassword() { return (BPassword)get(password); }
  public void setPassword(BPassword v) { set(password, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordAuthenticator.class);
}
