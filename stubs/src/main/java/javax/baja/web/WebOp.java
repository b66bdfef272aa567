// Stand-in for the host framework (not available here): one web request to a servlet, with its response.
package javax.baja.web;

import javax.servlet.http.*;

public class WebOp
{
  public WebOp(HttpServletRequest req, HttpServletResponse res) { this.req = req; this.res = res; }

  public HttpServletRequest getRequest() { return req; }
  public HttpServletResponse getResponse() { return res; }

  private final HttpServletRequest req;
  private final HttpServletResponse res;
}
