// Stand-in for the host framework (not available here): a servlet of the station's web server,
// served under /<servlet name>.
package javax.baja.web;

import javax.baja.sys.*;

public interface BINiagaraWebServlet extends BInterface
{
  String getServletName();

  Type TYPE = Sys.loadType(BINiagaraWebServlet.class);
}
