// Stand-in for the host framework (not available here): one web request on the station: the
// target its ord resolved to, the servlet request, and the user.
package javax.baja.web;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;

public class WebOp extends OrdTarget
{
  public WebOp(OrdTarget target, HttpServletRequest request, BUser user)
  {
    super(target, target.get());
    this.target = target;
    this.request = request;
    this.user = user;
  }

  public HttpServletRequest getRequest() { return request; }
  public BUser getUser() { return user; }
  public javax.baja.naming.BOrd getOrd() { return target.getOrd(); }
  public BWebService getService() { return (BWebService)Sys.getService(BWebService.TYPE); }

  private final OrdTarget target;
  private final HttpServletRequest request;
  private final BUser user;
}
