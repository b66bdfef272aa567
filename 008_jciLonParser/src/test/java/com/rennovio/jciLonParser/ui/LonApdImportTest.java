/*
 * Runs the APD importer end to end against an in-memory station. Each test writes a small FX
 * application file and a matching system library to a temporary folder. It then points the parser,
 * or the LON import manager, at those files and checks the LON device, proxy points and graphic
 * that result. Setup builds a station with a LON network and an fxApp/pointExtensionDefaults
 * folder, whose prototype point carries a reusable trend extension, and installs it as the current
 * station. Teardown puts back the previous station, the workbench shell and the station.home
 * property, so no test leaks state into the next.
 */
package com.rennovio.jciLonParser.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.fault.BOutOfRangeFaultAlgorithm;
import javax.baja.control.*;
import javax.baja.history.ext.BNumericIntervalHistoryExt;
import javax.baja.lonworks.*;
import javax.baja.lonworks.londata.*;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.*;
import javax.baja.util.BFolder;
import com.rennovio.jciSupport.enums.BJciLonOccupancyEnum;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciLonParser.BJciLonParseApd;
import javax.baja.naming.BOrd;
import javax.baja.workbench.mgr.MgrEdit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class LonApdImportTest
{
  /**
   * An FX application of six points and its LON profile: three NVs tied to function block 0
   * through PointKey, and two CPs carrying raw values. HtgSP and Mode are permanent with initial
   * values. The HtgSP value uses a comma as the decimal separator, which the first test expects to
   * be read as 21.5. Mode at 3 is the value the library conditions below are checked against.
   */
  static final String APD =
    "<FXApplication><Device>FX-PCG26</Device><Tool>Builder 4.1.0</Tool><ApplicationProfile>" +
    "<P Name='ZN-T' Type='105' Direction='Out' Key='1'/>" +
    "<P Name='OCC-S' Type='109' Direction='In' Key='2'/>" +
    "<P Name='EFF-OCC' Type='109' Direction='Out' Key='3'/>" +
    "<P Name='HtgSP' Type='105' Direction='In' Key='4' Permanent='1' Value='21,5'/>" +
    "<P Name='ClgSP' Type='105' Direction='In' Key='5'/>" +
    "<P Name='Mode' Type='108' Direction='In' Key='6' Permanent='1' Value='3'/>" +
    "</ApplicationProfile><NetworkProfiles><LONProfile>" +
    "<Header ProgramID='80:00:0C:50:3C:03:04:65' NodeSelfDocString='&amp;3.4@0NodeObject'/>" +
    "<FuncBlocks><FuncBlock Key='0'/></FuncBlocks><Items>" +
    "<Item PointKey='1' Index='3' FuncBlockKey='0' SelfDoc='&amp;3.4@0|2' StorageClass='NV'/>" +
    "<Item PointKey='2' Index='4' FuncBlockKey='0' SelfDoc='@0|3' StorageClass='NV'/>" +
    "<Item PointKey='3' Index='5' FuncBlockKey='0' SelfDoc='@0|4' StorageClass='NV'/>" +
    "<Item PointKey='4' Index='0' SelfDoc='1,,0x00,0,2,0' StorageClass='CP' RawValue='0866'/>" +
    "<Item PointKey='5' Index='1' SelfDoc='1,,0x00,1,2,0' StorageClass='CP' RawValue='0960'/>" +
    "</Items></LONProfile></NetworkProfiles></FXApplication>";

  /**
   * Library entries are keyed by APD point name. Condition1 lists the Mode values for which a
   * point is imported, so with Mode at 3, OCC-S (1,2) is dropped and EFF-OCC (2,3) is kept. Mode
   * has no entry here and gets no proxy point. Trend names a prototype extension under
   * pointExtensionDefaults, while ClgSP asks for a 10 minute interval trend and a totalization
   * through its Extensions element.
   */
  static final String LIB =
    "<Library Description='Single Duct' GraphicFile='vav'>" +
    "<ZN-T Import='true' Name='ZoneTemp' Description='Zone temperature' Alarm='true' Trend='trend5min'/>" +
    "<OCC-S Import='true' Condition_Name1='Mode' Condition1='1,2'/>" +
    "<EFF-OCC Import='true' Condition_Name1='Mode' Condition1='2,3'/>" +
    "<HtgSP Import='true' Alternate_SI_Units='deg F' Alternate_US_Units='deg F'/>" +
    "<ClgSP Import='true'><Extensions Totalization='true'><Trend Interval='true' Interval_Time='10'/></Extensions></ClgSP>" +
    "</Library>";

  @TempDir Path dir;
  BStation station;
  BComponent oldStation;
  /**
   * Read when the test instance is made, before any test changes it, so restore can put the
   * property back, or clear it if it was unset.
   */
  String oldHome = System.getProperty("station.home");

  @BeforeEach void station()
  {
    oldStation = Sys.getStation();
    station = new BStation();
    BFolder drivers = new BFolder();
    station.add("Drivers", drivers);
    drivers.add("LonNetwork", new BLonNetwork());
    BFolder app = new BFolder(), defaults = new BFolder();
    station.add("fxApp", app);
    app.add("pointExtensionDefaults", defaults);
    // The prototype holds a 5 minute interval history extension under the name trend5min, the same
    // name ZN-T's Trend attribute asks for.
    BNumericWritable proto = new BNumericWritable();
    BNumericIntervalHistoryExt h = new BNumericIntervalHistoryExt();
    h.setInterval(BRelTime.makeMinutes(5));
    proto.add("trend5min", h);
    defaults.add("ZnTemp", proto);
    Sys.setStation(station);
  }

  /**
   * The workbench shell is reset here as well, because the mixin test installs one in a static
   * field.
   */
  @AfterEach void restore() { Sys.setStation((BStation)oldStation); javax.baja.workbench.BWbShell.current = null; if (oldHome == null) System.clearProperty("station.home"); else System.setProperty("station.home", oldHome); }

  /**
   * Shared setup for the parse tests: writes both files, adds an empty device vav1 to the network,
   * and drives the parser in the order noted below. setImportFile returns false on success, so its
   * assertion fails with the parser's last error when the file is refused. startParse returns 0 on
   * success.
   */
  BDynamicDevice parse() throws Exception
  {
    Files.write(dir.resolve("vav.apd"), APD.getBytes());
    Files.write(dir.resolve("vav.xml"), LIB.getBytes());
    BLonNetwork net = (BLonNetwork)((BComponent)station.get("Drivers")).get("LonNetwork");
    BDynamicDevice dev = new BDynamicDevice();
    net.add("vav1", dev);
    // the order the LON import manager sets a parser up in
    BJciLonParseApd p = new BJciLonParseApd();
    p.setLocalDevice(dev);
    p.setSysLibFileName(dir.resolve("vav.xml").toString());
    assertFalse(p.setImportFile(dir.resolve("vav.apd").toString()), p.getLastError());
    p.setDeviceInfo(net, "vav1", 0);
    p.setSystemOfUnits(0);
    assertEquals(0, p.startParse(), p.getLastError());
    assertEquals("Single Duct", p.getAppGroup());
    return dev;
  }

  // The APD v4 job: NVs, CPs with initial values, library-matched proxy points with facets,
  // units, enum range and extensions, and the device set up from the LON profile header.
  @Test void apdBuildsTheLonDevice() throws Exception
  {
    BDynamicDevice dev = parse();
    // Hyphens are escaped in slot names, so the NV for ZN-T sits under ZN$2dT. Its NV index 3
    // comes from the Item's Index attribute.
    BNetworkVariable zn = (BNetworkVariable)dev.get("ZN$2dT");
    assertEquals(3, zn.getNvIndex());
    assertEquals(16380, zn.getNvConfigData().getSelector());
    // The program ID is the Header's colon-separated value with the colons removed. The NodeObject
    // in the header's self-doc string goes with getHasNodeObject being true.
    assertEquals("80000C503C030465", dev.getDeviceData().getProgramId().encodeToString());
    assertTrue(dev.getDeviceData().getHasNodeObject());
    assertEquals(15, dev.getDeviceData().getAddressCount());
    // each CP keeps its own initial value: HtgSP from the APD value, ClgSP from its raw value
    assertEquals(21.5, ((BLonFloat)((BLonData)((BConfigParameter)dev.get("HtgSP")).getData()).get("value")).getDouble(), 1e-6);
    assertEquals(24.0, ((BLonFloat)((BLonData)((BConfigParameter)dev.get("ClgSP")).getData()).get("value")).getDouble(), 1e-6);

    // Points come out in APD order. Each is renamed where the library gives a Name (ZN-T becomes
    // ZoneTemp) and escaped otherwise.
    BControlPoint[] pts = dev.getPoints().getPoints();
    String names = "";
    for (BControlPoint cp : pts) names += cp.getName() + " ";
    assertEquals("ZoneTemp EFF$2dOCC HtgSP ClgSP ", names);   // OCC-S fails its condition (Mode is 3)
    BNumericPoint zt = (BNumericPoint)pts[0];
    // The proxy of ZoneTemp targets the NV slot by its escaped name.
    assertEquals("ZN$2dT", ((BLonProxyExt)zt.getProxyExt()).getTargetComp());
    assertEquals("celsius", zt.getFacets().get("units").toString());
    // Alarm='true' in the library entry adds an alarm extension with an out-of-range fault
    // algorithm.
    BAlarmSourceExt alarm = zt.getChildren(BAlarmSourceExt.class)[0];
    assertTrue(alarm.getFaultAlgorithm() instanceof BOutOfRangeFaultAlgorithm);
    // the trend comes from the prototype under fxApp/pointExtensionDefaults
    assertEquals(BRelTime.makeMinutes(5), zt.getChildren(BNumericIntervalHistoryExt.class)[0].getInterval());
    BEnumRange occ = (BEnumRange)pts[1].getFacets().get("range");   // the LON enum the SNVT name maps to
    assertEquals(BJciLonOccupancyEnum.TYPE, occ.getFrozenType());
    assertEquals("occNull", occ.getTag(-1));
    // HtgSP, an input in the APD, is made a writable point. Both of its alternate unit attributes
    // name deg F, and the point ends up in fahrenheit.
    assertTrue(pts[2] instanceof BNumericWritable);
    assertEquals("fahrenheit", pts[2].getFacets().get("units").toString());
    // From the ClgSP Extensions element, Totalization adds the NumericTotalization slot and
    // Interval_Time='10' gives a 10 minute trend.
    assertNotNull(pts[3].get("NumericTotalization"));
    assertEquals(BRelTime.makeMinutes(10), pts[3].getChildren(BNumericIntervalHistoryExt.class)[0].getInterval());
  }

  // With no device given, the parse makes a new device on the network and fills that one.
  @Test void apdWithoutADeviceMakesOneOnTheNetwork() throws Exception
  {
    Files.write(dir.resolve("vav.apd"), APD.getBytes());
    Files.write(dir.resolve("vav.xml"), LIB.getBytes());
    BLonNetwork net = (BLonNetwork)((BComponent)station.get("Drivers")).get("LonNetwork");
    // Same files, but setLocalDevice is never called. The parser creates vav2 on the network from
    // the name given to setDeviceInfo, and the NV index check shows that new device was filled.
    BJciLonParseApd p = new BJciLonParseApd();
    p.setSysLibFileName(dir.resolve("vav.xml").toString());
    assertFalse(p.setImportFile(dir.resolve("vav.apd").toString()), p.getLastError());
    p.setDeviceInfo(net, "vav2", 0);
    p.setSystemOfUnits(0);
    assertEquals(0, p.startParse(), p.getLastError());
    assertEquals(3, ((BNetworkVariable)((BDynamicDevice)net.get("vav2")).get("ZN$2dT")).getNvIndex());
  }

  // The join: saving the JCI mixin column of a LON device in the LON import manager runs the
  // import (the manager is opened behind its brand check: the network is handed over directly).
  @Test void savingTheMixinColumnImportsTheDevice() throws Exception
  {
    Files.write(dir.resolve("vav.apd"), APD.getBytes());
    Files.write(dir.resolve("vav.xml"), LIB.getBytes());
    BLonNetwork net = (BLonNetwork)((BComponent)station.get("Drivers")).get("LonNetwork");
    BDynamicDevice dev = new BDynamicDevice();
    net.add("vav1", dev);
    BJciLonImportManager mgr = new BJciLonImportManager();
    // The manager's network field is set directly, and a view shell opened on the network ord is
    // installed as the current workbench shell, so the manager works outside a running workbench.
    mgr.lonNetwork = net;
    BOrd netOrd = BOrd.make("station:|slot:/Drivers/LonNetwork");
    javax.baja.workbench.BWbShell.current = new standin.ViewShell(netOrd, netOrd.resolve(), System.out);
    assertTrue(mgr.new Model(mgr).accept(dev));   // listed: a LON device without points

    BJciDeviceMixIn mi = new BJciDeviceMixIn();
    // Backslashes are turned into slashes so that a Windows temp path still makes a valid file
    // ord.
    mi.getResourceFileInfo().setResourceFile(BOrd.make("file:" + dir.resolve("vav.apd").toString().replace('\\', '/')));
    mi.getResourceFileInfo().setSystemLibraryFile(BOrd.make("file:" + dir.resolve("vav.xml").toString().replace('\\', '/')));
    mi.setCleanGraphic(false);
    mi.setCreateNewGraphicFile(true);
    // station.home points at the temp folder, which holds the graphic template for the device's
    // system type. The import copies that template to Graphics/vav1Graphic.px under the same home.
    System.setProperty("station.home", dir.toString());
    Files.createDirectories(dir.resolve("sysGraphicsFileV2"));
    Files.write(dir.resolve("sysGraphicsFileV2/VavSingleDuctGraphic.px"), "<px version='1.0'/>".getBytes());
    // Saving one edited row with the filled mixin runs the import on vav1 and writes the parse
    // status and system type back into the mixin.
    mgr.colmixin.save(new MgrEdit(mgr, "edit").addRow(dev), mi, null);

    assertEquals(4, dev.getPoints().getPoints().length);
    assertTrue(mi.getParseStatus().startsWith("Parsed OK"), mi.getParseStatus());
    // The system type matches the template name VavSingleDuctGraphic.px placed above, written with
    // spaces and without the Graphic suffix.
    assertEquals("Vav Single Duct", mi.getSystemTypeOverride());
    assertFalse(mgr.new Model(mgr).accept(dev));   // no longer listed once it has points
    // the system graphic of its system type, copied for the device and made its Graphic view
    assertTrue(Files.exists(dir.resolve("Graphics/vav1Graphic.px")));
    // The file:^ ord is relative to the station home, here the temp folder.
    assertEquals("file:^Graphics/vav1Graphic.px", ((javax.baja.agent.BPxView)dev.get("Graphic")).getPxFile().toString());
  }

  // An APD file made for a device other than an FX one is refused.
  @Test void anApdOfAnotherDeviceIsRefused() throws Exception
  {
    // Only the Device element changes. A true return from setImportFile means the file was
    // refused.
    Files.write(dir.resolve("vma.apd"), APD.replace("FX-PCG26", "VMA1630").getBytes());
    assertTrue(new BJciLonParseApd().setImportFile(dir.resolve("vma.apd").toString()));
  }
}
