// Stand-in for the host framework (not available here): credentials that name a user and a
// client certificate (alias and password) in the certificate store.
package javax.baja.security;

import javax.baja.sys.*;

public class BCertificateAliasCredential extends BStruct implements BIUserCredentials
{
  public static final Property username = newProperty(0, "", null);
  public String getUsername() { return getString(username); }
  public void setUsername(String v) { setString(username, v, null); }

  public static final Property certificateAlias = newProperty(0, "", null);
  public String getCertificateAlias() { return getString(certificateAlias); }
  public void setCertificateAlias(String v) { setString(certificateAlias, v, null); }

  public static final Property certificatePassword = newProperty(0, BPassword.DEFAULT, null);
  public BPassword getCertificatePassword() { return (BPassword)get(certificatePassword); }
  public void setCertificatePassword(BPassword v) { set(certificatePassword, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificateAliasCredential.class);
}
