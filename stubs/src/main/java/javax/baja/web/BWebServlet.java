// Stand-in for the host framework (not available here): a servlet component of the station,
// served by the station's web server at /<servletName> (see com.tridium.web.StationServlets).
package javax.baja.web;

import javax.baja.sys.*;

public abstract class BWebServlet extends BComponent implements BINiagaraWebServlet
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

  /** The servlet component of the station with that servlet name, or null. */
  public static BWebServlet find(String name)
  {
    BStation s = Sys.getStation();
    return s == null ? null : find(s, name);
  }

  private static BWebServlet find(BComponent c, String name)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (k instanceof BWebServlet && ((BWebServlet)k).getServletName().equals(name)) return (BWebServlet)k;
      BWebServlet w = find(k, name);
      if (w != null) return w;
    }
    return null;
  }

  public static final Type TYPE = Sys.loadType(BWebServlet.class);
}
