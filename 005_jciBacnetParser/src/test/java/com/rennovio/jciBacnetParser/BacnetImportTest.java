/*
 * Runs the four BACnet import parsers (APD, CAF, SAX with a library and a review dialog, and the
 * WT-4000 CSV) on files written into a temporary tree next to a booted copy of the demo station.
 * Each parser is driven in the same order: setImportFile, setDeviceInfo with the BACnet network
 * and a device name, usually setLocalDevice, then startParse, which is expected to return 0. The
 * tests then check the proxy points, facets, object ids and tuning policies the parse left on the
 * device or network. Every test uses its own device name, so points from one import never meet
 * another's.
 */
package com.rennovio.jciBacnetParser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.point.*;
import javax.baja.control.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

/** The four BACnet imports, run on files written here into a copy of the demo station. */
public class BacnetImportTest
{
  @TempDir static Path root;
  static Path home;

  /**
   * The station is booted once for all tests, so the network and its tuning policies are shared
   * between them.
   */
  @BeforeAll static void boot() throws Exception
  {
    home = Files.createDirectories(root.resolve("stations/demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); }

  /**
   * Creates any missing parent directories, writes the text with the platform default charset, and
   * returns the absolute path that setImportFile takes.
   */
  static String write(String path, String text) throws IOException
  {
    Path p = root.resolve(path);
    Files.createDirectories(p.getParent());
    Files.write(p, text.getBytes());
    return p.toString();
  }

  static BBacnetNetwork network() { return (BBacnetNetwork)BOrd.make("station:|slot:/Drivers/BacnetNetwork").get(); }

  /**
   * Returns the named device, adding a plain BACnet device only if none exists, so a second call
   * gives back the same device.
   */
  static BBacnetDevice device(String name)
  {
    BBacnetNetwork net = network();
    if (net.get(name) == null) net.add(name, new BBacnetDevice());
    return (BBacnetDevice)net.get(name);
  }

  @Test void apdImportMakesProxyPointsAndPolicies() throws IOException
  {
    // Application profile entries are matched to BACnet objects by their Key. ZN-T's object also
    // carries a Value of ZoneTemp, and the point takes that name, while FAN and MODE keep their
    // profile names.
    String apd = write("res/ahu.apd", "<Profile><Device>FX-PCG</Device><Tool>FXT 4.0.0</Tool>"
      + "<ApplicationProfile><P Name=\"ZN-T\" Type=\"105\" Direction=\"output\" Key=\"K1\"/>"
      + "<P Name=\"FAN\" Type=\"95\" Direction=\"input\" Key=\"K2\"/><P Name=\"MODE\" Type=\"108\" Direction=\"output\" Key=\"K3\"/></ApplicationProfile>"
      + "<NetworkProfiles><BACnetProfile><Objs>"
      + "<Obj Id=\"0\"><Props><P Id=\"85\" FXItmKey=\"K1\"/><P Id=\"75\" Value=\"1\"/><P Id=\"77\" Value=\"ZoneTemp\"/><P Id=\"117\" Value=\"62\"/><P Id=\"22\" AppOverride=\"True\"/></Props></Obj>"
      + "<Obj Id=\"5\"><Props><P Id=\"85\" FXItmKey=\"K2\"/><P Id=\"75\" Value=\"7\"/><P Id=\"4\" Value=\"On\"/><P Id=\"46\" Value=\"Off\"/></Props></Obj>"
      + "<Obj Id=\"19\"><Props><P Id=\"85\" FXItmKey=\"K3\"/><P Id=\"75\" Value=\"3\"/><P Id=\"110\"><States><State Name=\"Auto\" Value=\"1\"/><State Name=\"Heat\" Value=\"2\"/><State Name=\"Cool\" Value=\"3\"/></States></P></Props></Obj>"
      + "</Objs></BACnetProfile></NetworkProfiles></Profile>");
    BJciBacNetParseApd p = new BJciBacNetParseApd();
    // All tests expect false from setImportFile for a file they have just written.
    assertFalse(p.setImportFile(apd));
    BBacnetDevice dev = device("Apd1");
    p.setDeviceInfo(network(), "Apd1", 0);
    p.setLocalDevice(dev);
    assertEquals(0, p.startParse());
    BBacnetPointDeviceExt pts = dev.getPoints();
    BNumericPoint zt = (BNumericPoint)pts.get("ZoneTemp");
    assertEquals("precision=1,units=celsius", zt.getFacets().toString());
    BBacnetProxyExt px = (BBacnetProxyExt)zt.getProxyExt();
    // The object with Id 0 and instance 1 is expected to become analogInput:1.
    assertEquals("analogInput:1", px.getObjectId().toString());
    // The AutoGenCOVPolicy point goes with COV being turned on for the device, as the next check
    // asserts.
    assertEquals("AutoGenCOVPolicy", px.getTuningPolicyName());
    assertTrue(dev.getUseCov());
    assertTrue(pts.get("FAN") instanceof BBooleanWritable);
    assertEquals("trueText=On,falseText=Off", ((BControlPoint)pts.get("FAN")).getFacets().toString());
    // The enum range is built from the States list, in file order, with each name and value.
    assertEquals("range={Auto=1,Heat=2,Cool=3}", ((BEnumPoint)pts.get("MODE")).getFacets().toString());
    // After the import, each of these seven policies is expected to exist on the network.
    for (String tp : new String[] { "PersistedSlowPolicy", "HardwareFastPolicy", "HardwareNormalPolicy", "NetworkInputPolicy",
                                    "NetworkInputPeerPolicy", "TECSupervisorOnlinePolicy", "AutoGenCOVPolicy" })
      assertTrue(network().getTuningPolicies().get(tp) instanceof BBacnetTuningPolicy, tp);
  }

  /** A schedule object (type 17) has no point type here: it is left out and the import goes on. */
  @Test void apdImportSkipsAnObjectOfAnUnmappedType() throws IOException
  {
    // The schedule object is followed by a plain binary object, so the test can show that the
    // import carries on past the skipped one.
    String apd = write("res/sched.apd", "<Profile><Device>FX-PCG</Device><Tool>FXT 4.0.0</Tool>"
      + "<ApplicationProfile><P Name=\"OCC-SCHED\" Type=\"95\" Direction=\"output\" Key=\"K1\"/>"
      + "<P Name=\"FAN\" Type=\"95\" Direction=\"input\" Key=\"K2\"/></ApplicationProfile>"
      + "<NetworkProfiles><BACnetProfile><Objs>"
      + "<Obj Id=\"17\"><Props><P Id=\"85\" FXItmKey=\"K1\"/><P Id=\"75\" Value=\"1\"/></Props></Obj>"
      + "<Obj Id=\"5\"><Props><P Id=\"85\" FXItmKey=\"K2\"/><P Id=\"75\" Value=\"7\"/></Props></Obj>"
      + "</Objs></BACnetProfile></NetworkProfiles></Profile>");
    BJciBacNetParseApd p = new BJciBacNetParseApd();
    assertFalse(p.setImportFile(apd));
    BBacnetDevice dev = device("Apd2");
    p.setDeviceInfo(network(), "Apd2", 0);
    p.setLocalDevice(dev);
    assertEquals(0, p.startParse());
    // Points are looked up under escaped slot names, so the hyphen in OCC-SCHED is looked up as
    // $2d.
    assertNull(dev.getPoints().get("OCC$2dSCHED"));
    assertTrue(dev.getPoints().get("FAN") instanceof BBooleanWritable);
  }

  /**
   * Builds one connection entry: a struct of four unsigned shorts, filled in the order sb, sa, db,
   * da.
   */
  static String conn(int sb, int sa, int db, int da)
  {
    // The same element is repeated four times so that String.format fills the four arguments in
    // order.
    String u = "<structElement><unsignedShort>%d</unsignedShort></structElement>";
    return "<struct>" + String.format(u + u + u + u, sb, sa, db, da) + "</struct>";
  }

  /**
   * Wraps data in a property element with the given id, which is the form the CAF objects use.
   */
  static String prop(String id, String data) { return "<property id=\"" + id + "\"><data>" + data + "</data></property>"; }

  /**
   * Network inputs of the control sequence (one peer-to-peer), a value its connections read (a
   * writable shadow on relinquish default) and one they write (read-only), a hardware BV, an
   * object not exposed.
   */
  @Test void cafImportMakesPointsWithPoliciesFromTheControlSequence() throws IOException
  {
    // HIDDEN is the only object without the 3807 entry. OA-T is the only one with a 748 struct,
    // which refers to an object of another device, and it is the one expected to get the peer
    // policy.
    String caf = write("res/vav.caf", "<caf>"
      + "<object classid=\"575\" objectid=\"1\" ref=\"x/8_1.575_1\">"
      + prop("3671", "<string>PCT 0003.0001.0000.0000</string>") + prop("3503", "<enum set=\"1\">1</enum>")
      + prop("3900", "<unsignedShort>2095</unsignedShort>") + prop("3899", "<unsignedShort>1</unsignedShort>")
      + prop("75", "<BACoid id=\"575\">1</BACoid>")
      + prop("3375", "<array><BACoid id=\"2\">3001</BACoid><BACoid id=\"2\">3002</BACoid><BACoid id=\"700\">5</BACoid><BACoid id=\"700\">6</BACoid></array>")
      + prop("3118", "<array>" + conn(2, 2, 0, 1) + conn(1, 0, 3, 4) + "</array>") + "</object>"
      + "<object classid=\"526\" objectid=\"14\" ref=\"x/8_1.575_1.700_5.526_14\">"
      + prop("75", "<BACoid id=\"2\">3003</BACoid>") + prop("3807", "<boolean>1</boolean>") + prop("2390", "<string>SHADOWED</string>")
      + prop("3365", "<enum set=\"0\">2</enum>") + "</object>"
      + "<object classid=\"526\" objectid=\"15\" ref=\"x/8_1.575_1.700_6.526_15\">"
      + prop("75", "<BACoid id=\"2\">3004</BACoid>") + prop("3807", "<boolean>1</boolean>") + prop("2390", "<string>ROUTED</string>")
      + prop("3365", "<enum set=\"0\">4</enum>") + "</object>"
      + "<object classid=\"526\" objectid=\"12\" ref=\"x/8_1.575_1.526_12\">"
      + prop("75", "<BACoid id=\"2\">3001</BACoid>") + prop("3807", "<boolean>1</boolean>")
      + prop("2390", "<string>ZN-SP</string>") + prop("117", "<enum set=\"507\">64</enum>") + "</object>"
      + "<object classid=\"526\" objectid=\"13\" ref=\"x/8_1.575_1.526_13\">"
      + prop("75", "<BACoid id=\"2\">3002</BACoid>") + prop("3807", "<boolean>1</boolean>") + prop("2390", "<string>OA-T</string>")
      + prop("748", "<struct><structElement><BACoid id=\"2\">7</BACoid></structElement><structElement><enum set=\"0\">0</enum></structElement>"
        + "<structElement><unsignedShort>1</unsignedShort></structElement><structElement><BACoid id=\"8\">100</BACoid></structElement></struct>") + "</object>"
      + "<object classid=\"168\" objectid=\"4\" ref=\"x/8_1.168_4\">"
      + prop("75", "<BACoid id=\"5\">4001</BACoid>") + prop("3807", "<boolean>1</boolean>")
      + prop("2390", "<string>OCC</string>") + prop("4", "<string>Occupied</string>") + prop("46", "<string>Unoccupied</string>") + "</object>"
      + "<object classid=\"165\" objectid=\"9\" ref=\"x/8_1.165_9\">"
      + prop("75", "<BACoid id=\"2\">3009</BACoid>") + prop("2390", "<string>HIDDEN</string>") + "</object>"
      + "</caf>");
    BJciParseBacnetCaf p = new BJciParseBacnetCaf();
    assertFalse(p.setImportFile(caf));
    BBacnetDevice dev = device("Caf1");
    p.setDeviceInfo(network(), "Caf1", 0);
    p.setLocalDevice(dev);
    // The four parsers share the same setup sequence; only the file type and parser class differ.
    assertEquals(0, p.startParse());
    BBacnetPointDeviceExt pts = dev.getPoints();
    BBacnetProxyExt shadow = (BBacnetProxyExt)((BNumericWritable)pts.get("SHADOWED")).getProxyExt();
    assertEquals(104, shadow.getPropertyId().getOrdinal());
    assertEquals("PersistedSlowPolicy", shadow.getTuningPolicyName());
    assertTrue(pts.get("ROUTED") instanceof BNumericPoint && !(pts.get("ROUTED") instanceof BNumericWritable));
    // ZN-SP becomes a writable point with fahrenheit facets and object id analogValue:3001, which
    // is the BACoid given in its 75 entry.
    BNumericWritable sp = (BNumericWritable)pts.get("ZN$2dSP");
    assertEquals("precision=1,units=fahrenheit", sp.getFacets().toString());
    assertEquals("analogValue:3001", ((BBacnetProxyExt)sp.getProxyExt()).getObjectId().toString());
    assertEquals("NetworkInputPolicy", ((BBacnetProxyExt)sp.getProxyExt()).getTuningPolicyName());
    assertEquals("NetworkInputPeerPolicy", ((BBacnetProxyExt)((BControlPoint)pts.get("OA$2dT")).getProxyExt()).getTuningPolicyName());
    // OCC's texts come from its 4 and 46 entries, and it is expected to take the hardware policy.
    BBooleanPoint occ = (BBooleanPoint)pts.get("OCC");
    assertEquals("trueText=Occupied,falseText=Unoccupied", occ.getFacets().toString());
    assertEquals("HardwareNormalPolicy", ((BBacnetProxyExt)occ.getProxyExt()).getTuningPolicyName());
    assertTrue(dev.getUseCov());
    // COV is on for the device, but the network's default policy is left with COV off.
    assertFalse(((BBacnetTuningPolicy)network().getTuningPolicies().getDefaultPolicy()).getUseCov());
  }

  /**
   * Builds a Sedona component element; props holds its nested props or child components.
   */
  static String comp(String name, String type, String props) { return "<comp name=\"" + name + "\" type=\"" + type + "\">" + props + "</comp>"; }
  static String val(String name, String v) { return "<prop name=\"" + name + "\" val=\"" + v + "\"/>"; }

  /** With review on (retype, rename, untick), rows skip the device's slot: each edit lands on its own point. */
  @Test void saxImportWithLibraryAndReview() throws IOException
  {
    // The SystemType note's ConfigType is expected to turn into the Single Duct override. The
    // bacoid1 note links ZN-T and OCC to BACoids 3001 and 4001, which the library marks for
    // import.
    String sax = write("res/vav.sax", "<sedona><app>" + comp("Station", "sys::App",
        comp("SystemType", "easyioeuBasic::Note", val("Line1", "SystemType=VAV\\nConfigType=SD"))
      + comp("bacoid1", "easyioeuBasic::Note", val("Line1", "ZN-T,3001,R,degF\\nOCC,4001,W"))
      + comp("ZN-T", "easyioFGBacnet::BACServerAV", val("objName", "ZN-T") + val("instanceNumber", "5"))
      + comp("OCC", "easyioFGBacnet::BACServerBV", val("objName", "OCC") + val("instanceNumber", "7"))
      + comp("MODE", "easyioFWBacnet::BACServerMSV", val("objName", "MODE") + val("instanceNumber", "2") + val("stateText", "Off,Heat,Cool")))
      + "</app></sedona>");
    String lib = write("lib/vav.xml", "<SysLib Description=\"VAV\"><Objects>"
      + "<Obj BACoid=\"-1\" Import=\"y\" FXName=\"Device\" FXDesc=\"\" PointOrder=\"0\" Tags=\"\"/>"
      + "<Obj BACoid=\"3001\" Import=\"y\" FXName=\"ZoneTemp\" FXDesc=\"Zone temperature\" PointOrder=\"1\" Tags=\"\"/>"
      + "<Obj BACoid=\"4001\" Import=\"y\" FXName=\"Occupancy\" FXDesc=\"\" PointOrder=\"2\" Tags=\"\"/>"
      + "</Objects><Graphics/></SysLib>");
    BJciParseBacnetSax p = new BJciParseBacnetSax();
    assertFalse(p.setImportFile(sax));
    // The library file is expected to be accepted, and a true return is checked here.
    assertTrue(p.setSysLibFileName(lib));
    BBacnetDevice dev = device("Sax1");
    p.setDeviceInfo(network(), "Sax1", 0);
    p.setLocalDevice(dev);
    // Review on makes startParse open the point review dialog, which the queued actions below
    // answer.
    com.rennovio.jciFxDriver.appliance.BJCIOptions.make().setReviewPointsOnImport(true);
    p.shell = new standin.ViewShell(null, null, System.out);
    // The actions are used in queue order. Row 0 (ZN-T) gets the type Enum, row 1 (OCC) is renamed
    // Occupied, and row 2 (MODE) is unticked, each saved before Update ends the review.
    for (String a : new String[] { "pick 0", "type 1 Enum", "press Save", "pick 1", "type 0 Occupied", "press Save", "pick 2", "type 2 false", "press Save", "press Update" }) standin.Dialogs.queue(a);
    assertEquals(0, p.startParse());
    BBacnetPointDeviceExt pts = dev.getPoints();
    // Unticking MODE leaves two control points.
    assertEquals(2, pts.getChildren(BControlPoint.class).length);
    BEnumPoint zt = (BEnumPoint)pts.get("ZN$2dT");
    assertTrue(zt.getProxyExt() instanceof BBacnetEnumProxyExt);
    // After the retype, the proxy still uses instance 5 from instanceNumber, not the 3001 BACoid.
    assertEquals("analogValue:5", ((BBacnetProxyExt)zt.getProxyExt()).getObjectId().toString());
    // The review name Occupied is used, not the library's Occupancy.
    BBooleanWritable occ = (BBooleanWritable)pts.get("Occupied");
    assertEquals("binaryValue:7", ((BBacnetProxyExt)occ.getProxyExt()).getObjectId().toString());
    assertNull(pts.get("MODE"));
    assertEquals("Single Duct", ((com.rennovio.jciFxDriver.BJciDeviceMixIn)dev.getMixIn(com.rennovio.jciFxDriver.BJciDeviceMixIn.TYPE)).getSystemTypeOverride());
  }

  /**
   * The column names carry padding spaces after the commas, and the parser must accept the header
   * as written.
   */
  static final String WT_HEADER = "Type String,  Type, ID,  Descriptor, Dev_type, Units,  Modbus Addr, Modbus Register,  UTC register\n";

  /** Point folders under the gateway; then stat devices, with their graphics and the gateway graphic's buttons. */
  @Test void wt4000CsvImportInBothFormats() throws IOException
  {
    // Rows with Type 0 go on the gateway itself. The Type 1 rows sit under Modbus Addr 5, and the
    // test expects them in a WT4000_5 folder with a Points folder inside it.
    String folders = write("res/gw1.csv", WT_HEADER + "av,0,5,WT-4000 Temp,0,64,0,100,0\nai,1,6,Zone Temp,1,62,5,101,0\nbi,1,7,Fan,1,95,5,102,0\n");
    BJciBacnetParseWT4000CSV p = new BJciBacnetParseWT4000CSV();
    assertFalse(p.setImportFile(folders));
    BBacnetDevice gw = device("Gw1");
    p.setDeviceInfo(network(), "Gw1", 0);
    p.setLocalDevice(gw);
    assertEquals(0, p.startParse());
    // The Units column value 64 is expected to give fahrenheit facets, as in the other imports.
    assertEquals("precision=1,units=fahrenheit", ((BNumericWritable)gw.getPoints().get("WT$2d4000$20Temp")).getFacets().toString());
    BBacnetPointFolder stat = (BBacnetPointFolder)((BComponent)gw.getPoints().get("WT4000_5")).get("Points");
    assertEquals("analogInput:6", ((BBacnetProxyExt)((BNumericPoint)stat.get("Zone$20Temp")).getProxyExt()).getObjectId().toString());
    assertEquals("trueText=On,falseText=Off", ((BBooleanPoint)stat.get("Fan")).getFacets().toString());
    // In this file the stat rows have Type 145 or 160 rather than 1, and each Modbus Addr (5 and
    // 6) is expected to become its own device.
    String stats = write("res/gw2.csv", WT_HEADER + "av,0,5,Gateway Temp,0,64,0,100,0\nai,145,6,Zone Temp,1,62,5,101,0\nbi,145,7,Fan,1,95,5,102,0\nai,160,8,Room Temp,1,62,6,101,0\n");
    p = new BJciBacnetParseWT4000CSV();
    assertFalse(p.setImportFile(stats));
    BBacnetDevice gw2 = device("Gw2");
    com.rennovio.jciFxDriver.BJciDeviceMixIn mi = (com.rennovio.jciFxDriver.BJciDeviceMixIn)gw2.getMixIn(com.rennovio.jciFxDriver.BJciDeviceMixIn.TYPE);
    // Asks the import to make a new gateway graphic from the template files named on the next
    // lines.
    mi.setCreateNewGraphicFile(true);
    mi.getResourceFileInfo().setWBGraphicFileName("Gw.px");
    mi.getResourceFileInfo().setWBSubDeviceGraphicFileName("Stat.px");
    // The same templates are written into all three directories under the station home, so the
    // import finds them whichever directory it reads.
    for (String d : new String[] { "sysPxFile", "sysGraphicsFile", "sysGraphicsFileV2" })
    {
      Files.createDirectories(home.resolve(d));
      Files.write(home.resolve(d + "/Gw.px"), "<PxFile><import><module name=\"kitPx\"/></import><content><CanvasPane name=\"content\"/></content></PxFile>".getBytes());
      Files.write(home.resolve(d + "/Stat.px"), "<PxFile><content><CanvasPane name=\"content\"><BoundLabel><ValueBinding ord=\"slot:points/Zone$20Temp\"/></BoundLabel></CanvasPane></content></PxFile>".getBytes());
    }
    p.setDeviceInfo(network(), "Gw2", 0);
    p.setLocalDevice(gw2);
    assertEquals(0, p.startParse());
    assertNotNull(gw2.getPoints().get("Gateway$20Temp"));
    // Sub-devices are named from the gateway name and the Modbus Addr: Gw2_5 and Gw2_6.
    BBacnetDevice stat5 = (BBacnetDevice)network().get("Gw2_5"), stat6 = (BBacnetDevice)network().get("Gw2_6");
    assertEquals(2, stat5.getPoints().getChildren(BControlPoint.class).length);
    assertEquals("binaryInput:7", ((BBacnetProxyExt)((BBooleanPoint)stat5.getPoints().get("Fan")).getProxyExt()).getObjectId().toString());
    // Units 62 gives celsius here, matching the APD import.
    assertEquals("precision=1,units=celsius", ((BNumericPoint)stat6.getPoints().get("Room$20Temp")).getFacets().toString());
    assertNotNull(stat5.get("Graphic"));
    assertNotNull(stat6.get("Totalization"));
    // The new gateway graphic goes to Graphics/NEWGw2Graphic.px. The test expects it to import the
    // bacnet module and to hold a button that links to Gw2_6's Graphic view.
    String gwPx = new String(Files.readAllBytes(home.resolve("Graphics/NEWGw2Graphic.px")));
    assertTrue(gwPx.contains("<module name=\"bacnet\"/>") && gwPx.contains("hyperlink=\"station:|slot:/Drivers/BacnetNetwork/Gw2_6|view:Graphic\""), gwPx);
    // Each sub-device gets a copy of the stat template. The Zone$20Temp binding stays in Gw2_5's
    // copy, which has that point, and is missing from Gw2_6's, which has only Room Temp.
    assertTrue(new String(Files.readAllBytes(home.resolve("Graphics/Gw2_5Graphic.px"))).contains("Zone$20Temp"));
    assertFalse(new String(Files.readAllBytes(home.resolve("Graphics/Gw2_6Graphic.px"))).contains("Zone$20Temp"));
  }

  /** With no device given, the parser makes one; its sub-devices' graphics step reads it. */
  @Test void wt4000CsvImportWithNoDeviceGivenMakesTheDevice() throws IOException
  {
    // setLocalDevice is never called, so the parser must add Gw3 to the network itself before it
    // builds the WT4000_5 folder.
    String csv = write("res/gw3.csv", WT_HEADER + "av,0,5,WT-4000 Temp,0,64,0,100,0\nai,1,6,Zone Temp,1,62,5,101,0\n");
    BJciBacnetParseWT4000CSV p = new BJciBacnetParseWT4000CSV();
    assertFalse(p.setImportFile(csv));
    p.setDeviceInfo(network(), "Gw3", 0);
    assertEquals(0, p.startParse());
    BBacnetDevice gw = (BBacnetDevice)network().get("Gw3");
    assertNotNull(gw.getPoints().get("WT4000_5"));
  }
}
