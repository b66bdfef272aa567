// Stand-in for the host framework (not available here): a servlet of the station's web service, served at /<servletName>.
package javax.baja.web;

import javax.baja.sys.*;

public abstract class BWebServlet extends BComponent
{
  public static final Property servletName = newProperty(Flags.READONLY, "", null);
  public String getServletName() { return getString(servletName); }
  public void setServletName(String v) { setString(servletName, v, null); }

  public void doGet(WebOp op) throws Exception { op.getResponse().sendError(405); }
  public void doPost(WebOp op) throws Exception { op.getResponse().sendError(405); }

  public void service(WebOp op) throws Exception
  {
    if ("POST".equalsIgnoreCase(op.getRequest().getMethod())) doPost(op); else doGet(op);
  }

  public static final Type TYPE = Sys.loadType(BWebServlet.class);
}
