// Stand-in for the host framework (not available here): the alias of a certificate in the
// certificate store and the password that opens it.
package javax.baja.security;

import javax.baja.sys.*;

public class BCertificateAliasAndPassword extends BStruct
{
  public static final Property alias = newProperty(0, "", null);
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);

  public BCertificateAliasAndPassword() {}
  public BCertificateAliasAndPassword(String a, BPassword p) { setString(alias, a, null); set(password, p, null); }

  public static final BCertificateAliasAndPassword DEFAULT = new BCertificateAliasAndPassword();
  public String getAlias() { return getString(alias); }
  public BPassword getPassword() { return (BPassword)get(password); }
  public void setAlias(String v) { setString(alias, v, null); }
  public void setPassword(BPassword v) { set(password, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificateAliasAndPassword.class);
}
