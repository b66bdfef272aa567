// Stand-in for the host framework (not available here): helpers of the station's web server: the
// URI under which an ord is served, whether HTTP/1.0 requests (no Host header) are accepted (the
// setting web.http10Enabled, a system property), and the web nav file of a user.
package com.tridium.web;

import javax.baja.naming.*;
import javax.baja.user.BUser;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;

public final class WebUtil
{
  public static boolean isHttp10Enabled() { return Boolean.getBoolean("web.http10Enabled"); }

  /** The URI of the ord under the prefix (e.g. "/ord/"). */
  public static String toUri(OrdTarget target, String prefix, BOrd ord)
  {
    return prefix + ord.relativizeToSession().toString().replace("%", "%25").replace(" ", "%20").replace("^", "%5E").replace("|", "%7C");
  }

  /** The URI of the ord on the station's web server the request came to. */
  public static String toUri(OrdTarget target, HttpServletRequest req, BOrd ord)
  {
    return toUri(target, (req == null ? "" : req.getContextPath()) + "/ord/", ord);
  }

  /** The ord of the nav file that the web shows the user (the user's navFile), or the null ord. */
  public static BOrd getWebNavFileOrd(BUser user, WebOp op) { return user == null ? BOrd.NULL : user.getNavFile(); }

  private WebUtil() {}
}
