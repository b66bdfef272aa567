// Stand-in for the host framework (not available here): serves the station's servlet components
// (javax.baja.web.BWebServlet) at /<servletName>; the servlets the modules declare take their
// own paths first.
package com.tridium.web;

import java.io.IOException;
import javax.baja.web.BWebServlet;
import javax.baja.web.WebOp;
import javax.servlet.http.*;

public class StationServlets extends HttpServlet
{
  protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    String p = req.getPathInfo() == null ? req.getServletPath() : req.getServletPath() + req.getPathInfo();
    String name = p.replaceFirst("^/+", "");
    if (name.contains("/")) name = name.substring(0, name.indexOf('/'));
    BWebServlet servlet = BWebServlet.find(name);
    if (servlet == null) { res.sendError(404); return; }
    try { servlet.service(new WebOp(req, res)); }
    catch (IOException e) { throw e; }
    catch (Exception e) { throw new IOException(e); }
  }
}
