// Stand-in for the host framework (not available here): the station's web service: an HTTP server on this machine (loopback, port from the system property web.port, 0 = any free port) that serves the station's servlets at /<servletName>.
package javax.baja.web;

import javax.baja.sys.*;

import com.sun.net.httpserver.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.servlet.http.*;

public class BWebService extends BAbstractService
{
  public static final Property loginTemplate = newProperty(0, javax.baja.util.BTypeSpec.NULL, null);
  public javax.baja.util.BTypeSpec getLoginTemplate() { return (javax.baja.util.BTypeSpec)get(loginTemplate); }
  public void setLoginTemplate(javax.baja.util.BTypeSpec v) { set(loginTemplate, v, null); }

  public static final Property httpPort = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getHttpPort() { return getInt(httpPort); }

  public void serviceStarted() throws Exception
  {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("web.port", 0)), 0);
    server.createContext("/", this::handle);
    server.start();
    setInt(httpPort, server.getAddress().getPort(), null);
  }

  public void serviceStopped() throws Exception { if (server != null) server.stop(0); server = null; }

  /** The servlet named by the first path segment: any BWebServlet in the station with that servletName. */
  public BWebServlet findServlet(String name)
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

  /** Runs one request through the servlet it names. */
  public WebOp serve(String method, String path, OutputStream body, int[] status) throws Exception
  {
    String p = path.startsWith("/") ? path.substring(1) : path;
    String name = p.contains("/") ? p.substring(0, p.indexOf('/')) : p;
    if (name.contains("?")) name = name.substring(0, name.indexOf('?'));
    WebOp op = new WebOp(request(method, path), response(body, status));
    BWebServlet servlet = findServlet(name);
    if (servlet == null) { status[0] = 404; return op; }
    servlet.service(op);
    op.getResponse().getWriter().flush();
    return op;
  }

  private void handle(HttpExchange ex) throws IOException
  {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    int[] status = { 200 };
    try { serve(ex.getRequestMethod(), ex.getRequestURI().toString(), body, status); }
    catch (Exception e) { status[0] = 500; body.reset(); body.write(String.valueOf(e).getBytes(StandardCharsets.UTF_8)); }
    byte[] b = body.toByteArray();
    ex.sendResponseHeaders(status[0], b.length == 0 ? -1 : b.length);
    if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    ex.close();
  }

  private static HttpServletRequest request(String method, String uri)
  {
    return (HttpServletRequest)Proxy.newProxyInstance(BWebService.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
      (proxy, m, a) ->
      {
        switch (m.getName())
        {
          case "getMethod": return method;
          case "getRequestURI": return uri.contains("?") ? uri.substring(0, uri.indexOf('?')) : uri;
          case "getQueryString": return uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : null;
          case "toString": return method + " " + uri;
          default: throw new UnsupportedOperationException("request." + m.getName());
        }
      });
  }

  private static HttpServletResponse response(OutputStream body, int[] status)
  {
    PrintWriter pw = new PrintWriter(new OutputStreamWriter(body, StandardCharsets.UTF_8));
    return (HttpServletResponse)Proxy.newProxyInstance(BWebService.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
      (proxy, m, a) ->
      {
        switch (m.getName())
        {
          case "setStatus": case "sendError": status[0] = (Integer)a[0]; return null;
          case "getStatus": return status[0];
          case "getWriter": return pw;
          case "setContentType": case "setCharacterEncoding": case "setHeader": case "addHeader": return null;
          case "toString": return "response " + status[0];
          default: throw new UnsupportedOperationException("response." + m.getName());
        }
      });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
  private HttpServer server;
}
