/*
 * Boots a demo station once from a copied config.bog. It adds a numeric prototype with an alarm
 * ext and an interval history ext under pointExtensionDefaults, then adds an N2 device with one
 * proxy point to the N2 network. The tests call the manager's RPCs by name with string arguments,
 * read back JSON strings, and inspect the point's children and proxy ext. The station is shared,
 * so points added in one test stay for the next. The permission test instead calls
 * makeAlarmCommits directly with a user context.
 */
package com.rennovio.jcimgr;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jcin2.point.BJciN2ProxyExt;
import java.io.*;
import java.nio.file.*;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.control.BNumericPoint;
import javax.baja.control.ext.BNumericTotalizerExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.history.ext.BNumericIntervalHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.security.BPermissionsMap;
import javax.baja.security.PermissionException;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.RpcCommands;
import standin.Station;
import standin.ViewCommands;

/** The point extension manager's RPCs, called as its JavaScript calls them, on an N2 point of the demo station. */
public class JciRpcTest
{
  @TempDir static Path root;
  static final String PT = "station:|slot:/Drivers/N2Network/VAV1/points/ZN$2dT";

  @BeforeAll static void boot() throws Exception
  {
    Path home = Files.createDirectories(root.resolve("demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
    BComponent defaults = (BComponent)BOrd.make("station:|slot:/fxApp/pointExtensionDefaults").get();
    BNumericPoint proto = new BNumericPoint();
    proto.add("OutOfRange", new BAlarmSourceExt());
    proto.add("Interval", new BNumericIntervalHistoryExt());
    defaults.add("NumericPoint", proto);
    BComponent n2 = (BComponent)BOrd.make("station:|slot:/Drivers/N2Network").get();
    // The device is built from the type registry by its type name.
    n2.add("VAV1", (BValue)Sys.getType("jcin2:JciN2Device").getInstance());
    BNumericPoint pt = new BNumericPoint();
    // The N2 proxy ext carries the tuning policy name and the poll frequency that the RPCs below
    // change.
    pt.setProxyExt(new BJciN2ProxyExt());
    ((BComponent)((BComponent)n2.get("VAV1")).get("points")).add("ZN$2dT", pt);
  }

  @AfterAll static void stop() { Station.shutdown(); }

  static Object rpc(String method, Object... args) throws Exception { return RpcCommands.call("jciMgr:JciRpc", method, args); }

  @Test void catalogueCommitsPoliciesAndPollFrequency() throws Exception
  {
    // Builds the extension catalogue from pointExtensionDefaults; the listings below read from it.
    rpc("buildPointExtArray", "");
    // The alarm listing holds the prototype's alarm ext, with its name split into words, and then
    // a Remove All entry.
    assertEquals("[{\"displayName\":\"Out Of Range\",\"defaultOrd\":\"NumericPoint/OutOfRange\"},{\"displayName\":\"Remove All\",\"defaultOrd\":\"RemoveAll\"}]",
      rpc("getAvailableExtensions", PT, "alarm"));
    assertTrue(rpc("getAvailableExtensions", PT, "trend").toString().contains("\"defaultOrd\":\"NumericPoint/Interval\""));

    // A commit takes the entry's defaultOrd, the prototype path relative to the defaults folder,
    // and adds one ext of that kind.
    rpc("makeAlarmCommits", PT, "NumericPoint/OutOfRange");
    rpc("makeTrendCommits", PT, "NumericPoint/Interval");
    BNumericPoint pt = (BNumericPoint)BOrd.make(PT).get();
    assertEquals(1, pt.getChildren(BAlarmSourceExt.class).length);
    assertEquals(1, pt.getChildren(BNumericIntervalHistoryExt.class).length);
    // RemoveAll takes every alarm source ext off the point.
    rpc("makeAlarmCommits", PT, "RemoveAll");
    assertEquals(0, pt.getChildren(BAlarmSourceExt.class).length);

    String policies = rpc("getAvailableTuningPolicies", PT).toString();
    assertTrue(policies.contains("\"defaultOrd\":\"N2SlavePolicy\""), policies);
    rpc("makeTuningPolicyCommits", PT, "N2SlavePolicy");
    assertEquals("N2SlavePolicy", ((BJciN2ProxyExt)pt.getProxyExt()).getTuningPolicyName());
    // Applied to the points folder, this resets every proxy under it to defaultPolicy, including
    // one set to N2SlavePolicy just before.
    rpc("setTuningPoliciesDefaults", "station:|slot:/Drivers/N2Network/VAV1/points");
    assertEquals("defaultPolicy", ((BJciN2ProxyExt)pt.getProxyExt()).getTuningPolicyName());

    assertEquals("[{\"displayName\":\"Fast\",\"defaultOrd\":\"fast\"},{\"displayName\":\"Normal\",\"defaultOrd\":\"normal\"},{\"displayName\":\"Slow\",\"defaultOrd\":\"slow\"}]",
      rpc("getAvailablePollFrequency", PT));
    rpc("makePollFrequencyCommits", PT, "fast");
    assertEquals(BPollFrequency.fast, ((BJciN2ProxyExt)pt.getProxyExt()).getPollFrequency());
    // The demo station is not FX branded, so the answer is false.
    assertEquals("[{\"FXBranded\":\"false\"}]", rpc("isFxBrandLicensed", "station:|slot:/"));
  }

  @Test void tuningDefaultsReachThePointsOfAFolderAndDefaultExtensionsCanBeAddedTwice() throws Exception
  {
    BPointFolder folder = new BPointFolder();
    BNumericPoint pt = new BNumericPoint();
    BJciN2ProxyExt proxy = new BJciN2ProxyExt();
    proxy.setTuningPolicyName("N2SlavePolicy");
    pt.setProxyExt(proxy);
    folder.add("DA$2dT", pt);
    ((BComponent)BOrd.make("station:|slot:/Drivers/N2Network/VAV1/points").get()).add("Zone", folder);
    // Folders are walked, so a point one level down is reset as well.
    rpc("setTuningPoliciesDefaults", "station:|slot:/Drivers/N2Network/VAV1/points/Zone");
    assertEquals("defaultPolicy", proxy.getTuningPolicyName());

    String ord = "station:|slot:/Drivers/N2Network/VAV1/points/Zone/DA$2dT";
    // The string null, not a Java null, asks for the default extension type; each call adds one
    // more ext, and none is checked for first.
    rpc("makeTrendCommits", ord, "null");
    rpc("makeTrendCommits", ord, "null");
    assertEquals(2, pt.getChildren(BNumericIntervalHistoryExt.class).length);
    rpc("makeTotalCommits", ord, "null");
    rpc("makeTotalCommits", ord, "null");
    assertEquals(2, pt.getChildren(BNumericTotalizerExt.class).length);
  }

  @Test void aCommitOfAUserWithoutWritePermissionOnThePointIsRefused()
  {
    BNumericPoint pt = new BNumericPoint();
    ((BComponent)BOrd.make("station:|slot:/Drivers/N2Network/VAV1/points").get()).add("RA$2dT", pt);
    BUser reader = new BUser();
    reader.setPermissions(BPermissionsMap.make("r"));
    // The user holds only r, so the commit throws and the point is left with no alarm ext.
    assertThrows(PermissionException.class, () -> BJciRpc.makeAlarmCommits(PT.replace("ZN", "RA"), "null", new BasicContext(reader)));
    assertEquals(0, pt.getChildren(BAlarmSourceExt.class).length);
  }

  @Test void managerViewNamesItsBuildMadeOnlyByAPrivateConstructor()
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The view command resolves the manager view on the points folder and prints its JS build
    // entry, its module id and its file.
    assertTrue(ViewCommands.handle("view", "station:|slot:/Drivers/N2Network/VAV1/points jciMgr:JciPointExtensionManager", new PrintStream(buf, true)));
    assertTrue(buf.toString().contains("build jciMgr:JciMgrJsBuild id \"jciMgr\": [module://jciMgr/rc/jciMgr.built.min.js]"), buf.toString());
  }
}
