// Stand-in for the host framework (not available here): the station's web service. Its web server
// (BWebServer, the outside library Jetty) serves https on the loopback address, on
// the port of the setting web.https.port (system property; 0 or unset: any free port).
package javax.baja.web;

import java.util.logging.Logger;
import javax.baja.net.BServerPort;
import javax.baja.sys.*;

public class BWebService extends BAbstractService
{
  public static final Property httpsEnabled = newProperty(0, true, null);
  public static final Property httpsPort = newProperty(0, new BServerPort(Integer.getInteger("web.https.port", 0)), null);

  public boolean getHttpsEnabled() { return getBoolean(httpsEnabled); }
  public void setHttpsEnabled(boolean v) { setBoolean(httpsEnabled, v, null); }
  public BServerPort getHttpsPort() { return (BServerPort)get(httpsPort); }
  public void setHttpsPort(BServerPort v) { set(httpsPort, v, null); }

  public static final Property loginTemplate = newProperty(0, javax.baja.util.BTypeSpec.NULL, null);
  public javax.baja.util.BTypeSpec getLoginTemplate() { return (javax.baja.util.BTypeSpec)get(loginTemplate); }
  public void setLoginTemplate(javax.baja.util.BTypeSpec v) { set(loginTemplate, v, null); }

  public BWebServer getWebServer() { return server; }

  /** The web environment of the request: the one the web profile module registered (setWebEnv), or null. */
  public IWebEnv getWebEnv(WebOp op) { return webEnv; }
  public static void setWebEnv(IWebEnv env) { webEnv = env; }
  private static IWebEnv webEnv;

  public static final Property hostnameRedirectSettings = newProperty(0, new BHostnameRedirectSettings(), null);
  public BHostnameRedirectSettings getHostnameRedirectSettings() { return (BHostnameRedirectSettings)get(hostnameRedirectSettings); }

  public void serviceStarted() throws Exception
  {
    for (com.tridium.web.BHostHeaderValidationSettings h : getChildren(com.tridium.web.BHostHeaderValidationSettings.class)) h.autoPopulateValidHostHeaders();
    if (!getHttpsEnabled()) return;
    server = new BWebServer();
    int port = server.start(getHttpsPort().getPublicServerPort(), this);
    getHttpsPort().setBindingPort(port);
    BStation st = Sys.getStation();
    if (st != null) st.setSysInfo(BFacets.make(st.getSysInfo(), "preferredFoxwssPort", BInteger.make(port)));
    log.info("web server: https on 127.0.0.1:" + port);
  }

  public void serviceStopped() throws Exception
  {
    if (server != null) server.stop();
    server = null;
    getHttpsPort().setBindingPort(0);
  }

  public static final Logger log = Logger.getLogger("web");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
  private volatile BWebServer server;
}
