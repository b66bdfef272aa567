// Stand-in for the host framework (not available here): the station's web server, a Jetty server
// (the outside library) with one https connector on the loopback address. The servlets are the
// ones the modules declare in META-INF/servlets.properties ("name=class": served under /name;
// "listener.x=class": an HTTP session listener). The TLS key is a self-signed one made for this
// run with the JDK's keytool.
package javax.baja.web;

import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.util.*;
import javax.baja.sys.*;
import javax.baja.web.BINiagaraWebServlet;
import com.tridium.web.BHostHeaderValidationSettings;
import com.tridium.web.StationServlets;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.*;
import org.eclipse.jetty.server.*;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.eclipse.jetty.servlet.*;
import org.eclipse.jetty.util.ssl.SslContextFactory;

public class BWebServer extends BComponent
{
  /** Starts the server on the port (0: any free port) and returns the port bound; a request whose
      Host header the service's host header validation settings refuse is answered 400. */
  public int start(int port, BWebService service) throws Exception
  {
    String pw = Long.toHexString(new SecureRandom().nextLong());
    File ks = File.createTempFile("web", ".p12");
    ks.delete();
    ks.deleteOnExit();
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
      "-genkeypair", "-alias", "web", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
      "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
      "-keystore", ks.getPath(), "-storepass", pw, "-keypass", pw).redirectErrorStream(true).start();
    String msg = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) throw new IOException("keytool: " + msg);

    SslContextFactory.Server ssl = new SslContextFactory.Server();
    ssl.setKeyStorePath(ks.getPath());
    ssl.setKeyStorePassword(pw);
    ssl.setKeyStoreType("PKCS12");
    jetty = new Server();
    ServerConnector https = new ServerConnector(jetty, ssl);
    https.setHost(InetAddress.getLoopbackAddress().getHostAddress());
    https.setPort(port);
    jetty.addConnector(https);

    ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
    ctx.setContextPath("/");
    Properties decl = new Properties();
    for (Enumeration<URL> e = BWebServer.class.getClassLoader().getResources("META-INF/servlets.properties"); e.hasMoreElements(); )
      try (InputStream in = e.nextElement().openStream()) { decl.load(in); }
    for (String name : new TreeSet<>(decl.stringPropertyNames()))
    {
      Class<?> cls = Class.forName(decl.getProperty(name).trim());
      if (name.startsWith("listener."))
        ctx.getSessionHandler().addEventListener((HttpSessionListener)cls.getDeclaredConstructor().newInstance());
      else
      {
        ctx.addServlet(new ServletHolder(name, cls.asSubclass(Servlet.class)), "/" + name + "/*");
        servlets.add(new Declared(name));
      }
    }
    ctx.addServlet(new ServletHolder("station", StationServlets.class), "/*");
    ctx.addServlet(new ServletHolder("cloudFoxRelay", com.tridium.cloudLink.transport.CloudFoxRelayServlet.class), com.tridium.cloudLink.transport.CloudFoxRelayServlet.PATH + "*"); // the cloud's relay, standing in here
    HandlerWrapper hosts = new HandlerWrapper()
    {
      public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException
      {
        for (BHostHeaderValidationSettings h : service.getChildren(BHostHeaderValidationSettings.class))
          if (!h.isHostHeaderValid(req.getHeader("Host"), req.isSecure()))
          {
            base.setHandled(true);
            res.sendError(400, "Invalid Host header");
            return;
          }
        super.handle(target, base, req, res);
      }
    };
    hosts.setHandler(ctx);
    jetty.setHandler(hosts);
    jetty.start();
    return https.getLocalPort();
  }

  public void stop() throws Exception { if (jetty != null) jetty.stop(); }

  /** The servlets this server serves. */
  public BINiagaraWebServlet[] getServlets() { return servlets.toArray(new BINiagaraWebServlet[0]); }

  private static final class Declared extends BObject implements BINiagaraWebServlet
  {
    Declared(String name) { this.name = name; }
    public String getServletName() { return name; }
    private final String name;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebServer.class);
  private Server jetty;
  private final List<BINiagaraWebServlet> servlets = new ArrayList<>();
}
