/*
 * Boots a copy of the stub station once and checks what FxService and fxApp set up in it, and how
 * they react to later changes. The files the tests read back, px graphics and nav files, live in
 * the station home under the temp folder. The px files are written before boot, so the startup
 * pass sees them. Every test shares the one station: each device a test adds has its own name, and
 * the nav setting switched on in one test is switched off at its end.
 */
package com.rennovio.jciFxDriver;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciFxDriver.appliance.BJciApplianceApp;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.control.*;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.gx.*;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import javax.baja.util.BNameMap;
import javax.baja.web.BWebService;
import javax.net.ssl.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

/** The demo station with FxService and fxApp, booted from a copy whose home holds px files. */
public class FxStationTest
{
  @TempDir static Path root;
  static Path home;

  @BeforeAll static void boot() throws Exception
  {
    home = Files.createDirectories(root.resolve("stations/demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    // A history chart widget, which startup is expected to rewrite to the web chart widget.
    write("Graphics/a.px", "<px><WebWidget js=\"view:history:HistoryChart\"/></px>");
    // Already a webChart widget, in a subfolder; it must stay byte-for-byte unchanged.
    write("Graphics/sub/b.px", "<px><WebWidget js=\"view:webChart:Other\"/></px>");
    // Library graphic with four bindings: two slot paths and two neql queries. One of each names
    // DAT; the others name ZnT or RmT, points no device here has. The graphic test checks which
    // bindings survive.
    write("sysGraphicsFileV2/PCT/AhuGraphic.px", "<px><import/><BoundLabel><ValueBinding ord=\"slot:points/ZnT\"/></BoundLabel>"
      + "<BoundLabel><ValueBinding ord=\"slot:points/DAT\"/></BoundLabel>"
      + "<BoundLabel><ValueBinding ord=\"neql:n:childPoint where n:name='DAT'|single:\"/></BoundLabel>"
      + "<BoundLabel><ValueBinding ord=\"neql:n:childPoint where n:name='RmT'|single:\"/></BoundLabel></px>");
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); }

  static void write(String path, String text) throws IOException
  {
    Path p = home.resolve(path);
    Files.createDirectories(p.getParent());
    Files.write(p, text.getBytes());
  }

  static String read(String path) throws IOException { return new String(Files.readAllBytes(home.resolve(path))); }

  /**
   * Resolves a slot path such as /Drivers/BacnetNetwork in the running station.
   */
  static BComponent at(String slotPath) { return (BComponent)BOrd.make("station:|slot:" + slotPath).get(); }

  @Test void serviceStartsFaultedWithoutLicenceAndSetsUpBehindTheCheck()
  {
    BFxService fx = BFxService.getService();
    // No licence: the service is in fault with this cause, yet the checks that follow show its
    // setup was still done.
    assertTrue(fx.getStatus().isFault());
    assertEquals("NOT Licensed to run Facility Explorer", fx.getFaultCause());
    assertFalse(BFxService.isFacExpBrand(BOrd.make("station:|slot:/")));
    BTuningPolicyMap bacnet = (BTuningPolicyMap)at("/Drivers/BacnetNetwork").get("tuningPolicies");
    // The BACnet network must hold each of these six tuning policies by name.
    for (String n : new String[] { "PersistedSlowPolicy", "HardwareFastPolicy", "HardwareNormalPolicy", "NetworkInputPolicy", "NetworkInputPeerPolicy", "TECSupervisorOnlinePolicy" })
      assertNotNull(bacnet.get(n), n);
    assertEquals("jcin2:JciN2SlaveTuningPolicy", ((BComponent)at("/Drivers/N2Network/tuningPolicies").get("N2SlavePolicy")).getType().toString());
    assertNotNull(at("/Drivers/BacnetNetwork/AHU1").getMixIn(BJciDeviceMixIn.TYPE));
    BJciUserMixIn admin = (BJciUserMixIn)at("/Services/UserService/admin").getMixIn(BJciUserMixIn.TYPE);
    assertEquals("AdminHelp.pdf", admin.getHelpFile());
    assertEquals("UserHelp.pdf", ((BJciUserMixIn)at("/Services/UserService/userTypes/Tenant").getMixIn(BJciUserMixIn.TYPE)).getHelpFile());
    // The MyServlet slot exists on the station but is hidden; myServletAnswersItsLine reaches it
    // over HTTPS.
    assertTrue(Flags.isHidden(Sys.getStation(), Sys.getStation().getSlot("MyServlet")));
    assertEquals("module://jciFxDriver/com/rennovio/jciFxDriver/hx/jcifxlogo.jpg", at("/Services/WebService").get("logo").toString());
    // Reads false once the station is up and the px rewrite checked in the next test has been
    // done.
    assertFalse(fx.getFixPxWebWidget());
  }

  @Test void pxWebWidgetsOfHistoryViewsAreRewrittenOnce() throws Exception
  {
    assertTrue(read("Graphics/a.px").contains("js=\"view:webChart:ChartWidget\""), read("Graphics/a.px"));
    assertEquals("<px><WebWidget js=\"view:webChart:Other\"/></px>", read("Graphics/sub/b.px"));
  }

  @Test void colourResetAndNavSettingReact() throws Exception
  {
    BFxService fx = BFxService.getService();
    fx.setPrimary(BBrush.makeSolid(BColor.make(0xff0000)));
    fx.setResetColorsToDefault(true);
    // Setting the reset flag puts primary back to 0x1181b6, and the flag itself then reads false.
    assertEquals(BBrush.makeSolid(BColor.make(0x1181b6)), fx.getPrimary());
    assertFalse(fx.getResetColorsToDefault());
    // Deleted first, so the file can only be there afterwards because of the setting change.
    Files.delete(home.resolve("NavFile.nav"));
    fx.setNavigationPointsSetToJCIPtExtMgr(true);
    assertTrue(Files.exists(home.resolve("NavFile.nav")));
    // Switched back so the setting does not carry over into other tests on the shared station.
    fx.setNavigationPointsSetToJCIPtExtMgr(false);
  }

  @Test void navFilesAreWrittenAndRebuiltOnChangesAndOnTheSidebarRefresh() throws Exception
  {
    // One nav file per kind of user: the admin file lists the alarm console, the operator file has
    // Administration, and the tenant file does not.
    assertTrue(read("NavFile.nav").contains("<node name='Alarm Console' ord='station:|slot:/Services/AlarmService/AlarmConsole'"));
    assertTrue(read("OperatorNavFile.nav").contains("<node name='Administration'"));
    assertFalse(read("TenantNavFile.nav").contains("<node name='Administration'"));
    // NavFileList gives each user its nav file as a name=ord line.
    assertTrue(read("Properties/NavFileList.txt").contains("admin=file:^NavFile.nav\n"), read("Properties/NavFileList.txt"));
    assertEquals("20", ((BUser)at("/Services/UserService/admin")).getCategoryMask().encodeToString());

    Files.delete(home.resolve("NavFile.nav"));
    // Adding a device under the BACnet network writes NavFile.nav again.
    at("/Drivers/BacnetNetwork").add("VAV2", new javax.baja.bacnet.BBacnetDevice());
    assertTrue(Files.exists(home.resolve("NavFile.nav")));
    // the sidebar's "refresh tree" sets rebuildNavFile on fxApp itself
    Files.delete(home.resolve("NavFile.nav"));
    // The value is free text; setting it on fxApp is enough to rebuild the file.
    BJciApplianceApp.get().setRebuildNavFile("rebuildNavFile at 1");
    assertTrue(Files.exists(home.resolve("NavFile.nav")));
  }

  @Test void newGraphicIsCopiedFromTheLibraryAndCleanedAgainstThePoints() throws Exception
  {
    BDevice dev = (BDevice)at("/Drivers/BacnetNetwork/AHU1");
    BNumericPoint dat = new BNumericPoint();
    dat.setProxyExt(new BBacnetProxyExt());
    ((BComponent)dev.get("points")).add("DAT", dat);
    BJciDeviceMixIn mixin = (BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE);
    mixin.getResourceFileInfo().setResourceFile(BOrd.make("file:^res/ahu.caf"));
    mixin.getResourceFileInfo().setWBGraphicFileName("AhuGraphic.px");
    // The new graphic starts from AhuGraphic.px, the library file name set just above.
    mixin.setBoolean(BJciDeviceMixIn.createNewGraphicFile, true, new BasicContext());

    String px = read("Graphics/AHU1Graphic.px");
    assertTrue(px.contains("slot:points/DAT"), px);
    assertFalse(px.contains("slot:points/ZnT"), px);
    // The neql binding for DAT survives, with its quotes written as &#x27;.
    assertTrue(px.contains("n:name=&#x27;DAT&#x27;|single:"), px);
    assertFalse(px.contains("RmT"), px);
    // The device gains a Graphic view on the new file and a Totalization view on TotPoints.px.
    assertEquals("file:^Graphics/AHU1Graphic.px", ((javax.baja.agent.BPxView)dev.get("Graphic")).getPxFile().toString());
    assertEquals("file:^Graphics/TotPoints.px", ((javax.baja.agent.BPxView)dev.get("Totalization")).getPxFile().toString());
  }

  @Test void aMalformedHxFileIsNotOverwrittenWithTheCleanedGraphic() throws Exception
  {
    at("/Drivers/BacnetNetwork").add("AHU3", new javax.baja.bacnet.BBacnetDevice());
    write("Graphics/AHU3Graphic.px", "<px><Label/></px>");
    // Cut off partway, so it cannot be parsed as XML.
    write("Graphics/AHU3Hx.px", "<px><Label");
    BJciDeviceMixIn mixin = (BJciDeviceMixIn)at("/Drivers/BacnetNetwork/AHU3").getMixIn(BJciDeviceMixIn.TYPE);
    mixin.setBoolean(BJciDeviceMixIn.cleanGraphic, false, null);
    // cleanGraphic goes false, then true with a context; the unreadable AHU3Hx.px must come out
    // unchanged.
    mixin.setBoolean(BJciDeviceMixIn.cleanGraphic, true, new BasicContext());
    assertEquals("<px><Label", read("Graphics/AHU3Hx.px"));
  }

  @Test void writablePointActionsAreRelabeled()
  {
    BDevice dev = (BDevice)at("/Drivers/BacnetNetwork/AHU1");
    BBooleanWritable fan = new BBooleanWritable();
    fan.setProxyExt(new BBacnetProxyExt());
    // trueText and falseText supply the On and Off in the labels.
    fan.setFacets(BFacets.make(new String[] { "trueText", "falseText" }, new BObject[] { BString.make("on"), BString.make("off") }));
    ((BComponent)dev.get("points")).add("Fan", fan);
    BJciDeviceMixIn mixin = (BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE);
    mixin.setBoolean(BJciDeviceMixIn.updateActionMenus, false, null);
    mixin.setBoolean(BJciDeviceMixIn.updateActionMenus, true, new BasicContext());

    BNameMap names = (BNameMap)fan.get("displayNames");
    // Lower-case "to" here, where the LON controller's menu says "Override To On".
    assertEquals("Override to On", names.get("active").getFormat());
    assertEquals("Override to Off", names.get("inactive").getFormat());
    assertEquals("Set Fallback", names.get("set").getFormat());
    assertEquals(4, fan.getFlags(fan.getAction("set")));
    assertEquals(4, fan.getFlags(fan.getAction("emergencyActive")));
  }

  @Test void scheduleLinkEnablesItsUserAndDetailsAreCopied() throws Exception
  {
    BUser op = (BUser)at("/Services/UserService/operator");
    BJciUserMixIn mi = (BJciUserMixIn)op.getMixIn(BJciUserMixIn.TYPE);
    // The schedule link's status boolean drives the user's enabled flag: false disables the
    // operator and true enables it again.
    mi.set(BJciUserMixIn.scheduleLink, new BStatusBoolean(false), new BasicContext());
    assertFalse(op.getEnabled());
    mi.set(BJciUserMixIn.scheduleLink, new BStatusBoolean(true), new BasicContext());
    assertTrue(op.getEnabled());

    BJciUserMixIn from = new BJciUserMixIn();
    from.setPhone("555-0100");
    from.setHelpFile("Site.pdf");
    // as the box dispatches a server-side call: the handler's method, the component by its ord
    standin.RpcCommands.call("jciFxDriver:JciServerSideCallHandler", "updateUserDetails", "/Services/UserService/operator/jciFxDriver_JciUserMixIn", from);
    // The handler copies the phone and help file from the given mixin onto the operator's mixin.
    // The ord ends at that mixin's slot, jciFxDriver_JciUserMixIn.
    assertEquals("555-0100", mi.getPhone());
    assertEquals("Site.pdf", mi.getHelpFile());
  }

  @Test void myServletAnswersItsLine() throws Exception
  {
    // The port is read from the web service's HTTPS binding, so the test follows whatever port the
    // station bound.
    int port = ((BWebService)at("/Services/WebService")).getHttpsPort().getBindingPort();
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(null, new TrustManager[] { new X509TrustManager()
    {
      public void checkClientTrusted(java.security.cert.X509Certificate[] c, String a) {}
      public void checkServerTrusted(java.security.cert.X509Certificate[] c, String a) {}
      public java.security.cert.X509Certificate[] getAcceptedIssuers() { return new java.security.cert.X509Certificate[0]; }
    } }, null);
    HttpsURLConnection c = (HttpsURLConnection)new URL("https://127.0.0.1:" + port + "/MyServlet").openConnection();
    c.setSSLSocketFactory(ssl.getSocketFactory());
    c.setHostnameVerifier((h, s) -> true);
    assertEquals(200, c.getResponseCode());
    String line = new String(c.getInputStream().readAllBytes());
    String os = com.tridium.platform.daemon.LocalSessionUtil.getLocalSession().getHostProperties().getOsName();
    // The expected reply is the platform model, a space, the OS name, then " \n"; CRLF is turned
    // into LF before comparing.
    assertEquals(at("/Services/PlatformServices/SystemPlatformService").get("model") + " " + os + " \n", line.replace("\r\n", "\n"));
  }
}
