/*
 * Boots a station from a copied config in a temporary home and tests its web service: host header
 * validation, both through the settings object and through a live HTTPS request, href rewriting of
 * a station HTML page, and how a custom WebEnv picks a user's home page and filters views. The
 * settings object is read once after boot and shared by every test, so changes one test makes stay
 * for the others unless it resets them.
 */
package com.tridium.web;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.Socket;
import java.nio.file.*;
import java.security.cert.X509Certificate;
import javax.net.ssl.*;
import javax.baja.file.BIFile;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.agent.AgentInfo;
import javax.baja.user.BUser;
import javax.baja.web.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WebTest
{
  /**
   * A static TempDir gives one directory for the whole class, used as the station home and for the
   * html and nav files the tests write.
   */
  @TempDir static Path home;
  static BHostHeaderValidationSettings settings;

  @BeforeAll
  static void boot() throws Exception
  {
    // Copied in before boot so the station starts from this configuration.
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    standin.Station.boot(home.toFile());
    // Resolved only after boot, through the running station's slot path.
    settings = (BHostHeaderValidationSettings)BOrd.make("station:|slot:/Services/WebService/HostHeaderValidationSettings").get();
  }

  @AfterAll
  static void stop() { standin.Station.shutdown(); }

  @Test
  void hostHeadersMatchConfiguredNamesWildcardsAddressesAndPorts()
  {
    // Validation is still off here, so even an unlisted host passes.
    assertTrue(settings.isHostHeaderValid("evil.org", true));
    settings.setValidateHostHeader(true);
    // The list mixes ';' and ',' separators and holds a wildcard, a host with port and a bracketed
    // IPv6 address.
    settings.setValidHostHeaders("*.example.com; 192.0.2.5:8443, [2001:db8::1]");
    assertTrue(settings.isHostHeaderValid("a.example.com", true));
    // The wildcard covers one label only: a.example.com matches, a.b.example.com does not.
    assertFalse(settings.isHostHeaderValid("a.b.example.com", true));
    assertFalse(settings.isHostHeaderValid("evil.org", false));
    // A listed port must match exactly, so 9000 is refused.
    assertTrue(settings.isHostHeaderValid("192.0.2.5:8443", true));
    assertFalse(settings.isHostHeaderValid("192.0.2.5:9000", true));
    // Loopback hosts such as [::1] and localhost pass though not listed, while an empty host
    // fails.
    assertTrue(settings.isHostHeaderValid("[::1]:443", true));
    assertTrue(settings.isHostHeaderValid("localhost", false));
    assertFalse(settings.isHostHeaderValid("", false));

    // One bad entry rejects the whole value, and the previous list is kept, as the next assertion
    // shows.
    assertThrows(LocalizableRuntimeException.class, () -> settings.setValidHostHeaders("good.example.com; bad_host!"));
    assertEquals("*.example.com; 192.0.2.5:8443, [2001:db8::1]", settings.getValidHostHeaders());

    settings.setValidHostHeaders("");
    // With the list cleared, auto-population fills in a non-empty list.
    settings.autoPopulateValidHostHeaders();
    assertFalse(settings.getValidHostHeaders().isEmpty());
  }

  @Test
  void webServerRefusesARequestWhoseHostHeaderIsNotValid() throws Exception
  {
    assertFalse(settings.getValidHostHeaders().isEmpty());
    settings.setValidateHostHeader(true);
    settings.setValidHostHeaders("good.example");
    try
    {
      // 400 is the refusal for an unlisted host, while 404 shows a listed host got past the check
      // and only /none was not found.
      assertEquals("400", status("evil.example"));
      assertEquals("404", status("good.example"));
    }
    finally
    {
      // Turned off in finally so a failed assertion doesn't leave validation on in the shared
      // settings.
      settings.setValidateHostHeader(false);
    }
  }

  /**
   * Sends a raw HTTP/1.1 GET with the given Host header over TLS to the service's HTTPS port and
   * returns the second token of the status line, e.g. "HTTP/1.1 404 Not Found" gives "404". The
   * trust manager checks nothing, so the handshake goes through whatever certificate the station
   * presents.
   */
  static String status(String host) throws Exception
  {
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(null, new TrustManager[] { new X509TrustManager()
    {
      public void checkClientTrusted(X509Certificate[] c, String a) {}
      public void checkServerTrusted(X509Certificate[] c, String a) {}
      public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    } }, null);
    try (Socket s = ssl.getSocketFactory().createSocket("127.0.0.1", ((BWebService)settings.getParent()).getHttpsPort().getBindingPort()))
    {
      s.getOutputStream().write(("GET /none HTTP/1.1\r\nHost: " + host + "\r\nConnection: close\r\n\r\n").getBytes());
      return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine().split(" ")[1];
    }
  }

  @Test
  void hrefsOfAStationPageAreRewritten() throws Exception
  {
    Files.createDirectories(home.resolve("html"));
    Files.writeString(home.resolve("html/index.html"),
      "<link rel=\"stylesheet\" href=\"style/site.css\"><script src='/module/web/app.js'></script>"
      + "<img src=/img/logo.png><a href=\"../doc.pdf\">Doc</a><a href=\"#top\">Top</a>"
      + "<a href=\"/fox/x\">ws</a><a href=\"https://example.com/\">x</a><!-- <a href=\"hidden.html\"> -->");
    OrdTarget page = BOrd.make("file:^html/index.html").resolve();
    StringWriter out = new StringWriter();
    try (InputStream in = Files.newInputStream(home.resolve("html/index.html")))
    {
      WebSnoopHtmlWriter.pipe(page, null, in, out);
    }
    // Relative and root-relative hrefs become /file/ paths resolved against html/, "../doc.pdf"
    // becomes an ord link with '^' encoded as %5E, while /module, /fox, fragments, absolute URLs
    // and commented-out markup stay as written, each in its original quoting.
    assertEquals("<link rel=\"stylesheet\" href=\"/file/html/style/site.css\"><script src='/module/web/app.js'></script>"
      + "<img src=/file/img/logo.png><a href=\"/ord/file:%5Edoc.pdf\">Doc</a><a href=\"#top\">Top</a>"
      + "<a href=\"/fox/x\">ws</a><a href=\"https://example.com/\">x</a><!-- <a href=\"hidden.html\"> -->", out.toString());
  }

  @Test
  void webEnvHomePageComesFromTheUsersNavFileElseTheHomePage() throws Exception
  {
    Files.createDirectories(home.resolve("nav"));
    Files.writeString(home.resolve("nav/web.nav"),
      "<nav><node name=\"Drivers\" ord=\"station:|slot:/Drivers\"><node name=\"S\" ord=\"station:|slot:/Services\"/></node></nav>");
    WebEnv env = new WebEnv()
    {
      { filter = WebEnv.add(null, WebEnv.pxView); }
      public BIWebProfile getWebProfile(WebOp op) { return null; }
    };
    BWebService.setWebEnv(env);
    BUser user = new BUser();
    WebOp op = new WebOp(BOrd.make("station:|slot:/Services/WebService").resolve(), null, user);
    assertSame(env, WebEnv.make(op));
    assertEquals("station:|slot:/", env.getHomePage(op).toString());
    user.setNavFile(BOrd.make("file:^nav/web.nav"));
    // With the nav file set, the home page is the ord of the top-level node, not its nested child.
    assertEquals("station:|slot:/Drivers", env.getHomePage(op).toString());
    user.setNavFile(BOrd.make("file:^nav/missing.nav"));
    // A nav file that doesn't exist falls back to the station root without an error.
    assertEquals("station:|slot:/", env.getHomePage(op).toString());
    // The filter built with pxView in the initializer limits every listed view to that type.
    for (AgentInfo v : env.getViews(op).list()) assertTrue(v.getAgentType().getType().is(WebEnv.pxView.getType()));
  }
}
