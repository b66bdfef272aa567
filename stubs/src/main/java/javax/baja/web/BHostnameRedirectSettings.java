// Stand-in for the host framework (not available here): the web service's redirect of requests to one host name.
package javax.baja.web;

import javax.baja.sys.*;

public final class BHostnameRedirectSettings extends BStruct
{
  public static final Property redirectToHostname = newProperty(0, false, null);
  public static final Property hostname = newProperty(0, "", null);

  public boolean getRedirectToHostname() { return getBoolean(redirectToHostname); }
  public void setRedirectToHostname(boolean v) { setBoolean(redirectToHostname, v, null); }
  public String getHostname() { return getString(hostname); }
  public void setHostname(String v) { setString(hostname, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHostnameRedirectSettings.class);
}
