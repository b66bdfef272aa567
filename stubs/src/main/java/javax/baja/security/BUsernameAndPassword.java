// Stand-in for the host framework (not available here): a user name and password.
package javax.baja.security;

import javax.baja.sys.*;

public class BUsernameAndPassword extends BStruct implements BIUserCredentials
{
  public static final Property username = newProperty(0, "", null);
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);

  public BUsernameAndPassword() {}
  public BUsernameAndPassword(String user, String pass) { this(user, BPassword.make(pass)); }
  public BUsernameAndPassword(String user, BPassword pass) { setString(username, user, null); set(password, pass, null); }

  public String getUsername() { return getString(username); }
  public BPassword getPassword() { return (BPassword)get(password); }
  public void setUsername(String v) { setString(username, v, null); }
  public void setPassword(BPassword v) { set(password, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUsernameAndPassword.class);
}
