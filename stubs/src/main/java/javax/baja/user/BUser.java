// Stand-in for the host framework (not available here): a station user.
package javax.baja.user;

import javax.baja.sys.*;

public class BUser extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property fullName = newProperty(0, "", null);
  public String getFullName() { return getString(fullName); }
  public void setFullName(String v) { setString(fullName, v, null); }

  public static final Property email = newProperty(0, "", null);
  public String getEmail() { return getString(email); }
  public void setEmail(String v) { setString(email, v, null); }

  public String getUsername() { return getName(); }

  public static final Property language = newProperty(0, "", null);
  public String getLanguage() { return getString(language); }
  public void setLanguage(String v) { setString(language, v, null); }

  public static final Property authenticator = newProperty(0, new javax.baja.security.BPasswordAuthenticator(), null);
  public BValue getAuthenticator() { return get(authenticator); }
  public void setAuthenticator(BValue v) { set(authenticator, v, null); }

  public static final Property permissions = newProperty(0, javax.baja.security.BPermissionsMap.DEFAULT, null);
  public javax.baja.security.BPermissionsMap getPermissions() { return (javax.baja.security.BPermissionsMap)get(permissions); }
  public void setPermissions(javax.baja.security.BPermissionsMap v) { set(permissions, v, null); }

  public static final Property navFile = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public javax.baja.naming.BOrd getNavFile() { return (javax.baja.naming.BOrd)get(navFile); }
  public void setNavFile(javax.baja.naming.BOrd v) { set(navFile, v, null); }

  public static final Property homePage = newProperty(0, javax.baja.naming.BOrd.make("station:|slot:/"), null);
  public javax.baja.naming.BOrd getHomePage() { return (javax.baja.naming.BOrd)get(homePage); }
  public void setHomePage(javax.baja.naming.BOrd v) { set(homePage, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);
}
