// Stand-in for the host framework (not available here): one web request on the station: the
// target its ord resolved to (if any), the servlet request and response, and the user.
package javax.baja.web;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import javax.servlet.http.*;

public class WebOp extends OrdTarget
{
  public WebOp(HttpServletRequest req, HttpServletResponse res) { this(null, req, res, null); }

  public WebOp(OrdTarget target, HttpServletRequest req, BUser user) { this(target, req, null, user); }

  private WebOp(OrdTarget target, HttpServletRequest req, HttpServletResponse res, BUser user)
  {
    super(target, target == null ? null : target.get());
    this.target = target;
    this.req = req;
    this.res = res;
    this.user = user;
  }

  public HttpServletRequest getRequest() { return req; }
  public HttpServletResponse getResponse() { return res; }
  public BUser getUser() { return user; }
  public javax.baja.naming.BOrd getOrd() { return target == null ? null : target.getOrd(); }
  public BWebService getService() { return (BWebService)Sys.getService(BWebService.TYPE); }

  private final OrdTarget target;
  private final HttpServletRequest req;
  private final HttpServletResponse res;
  private final BUser user;
}
