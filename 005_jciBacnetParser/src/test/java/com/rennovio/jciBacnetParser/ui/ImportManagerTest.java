/*
 * Boots a copy of the stub station once, then runs BJciBacnetImportManager.importBacNetDevice on
 * BACnet devices whose JCI device mixin points at files written into a temp folder. The CAF case
 * checks the returned text, the parse status, the points built from the library match, and the
 * copies saved under the station home. The unknown-file case checks that the import returns "" and
 * builds no points. Both tests share the booted station and its BacnetNetwork, so each adds a
 * device under its own name.
 */
package com.rennovio.jciBacnetParser.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import java.nio.file.*;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

/** The manager's import on saving a device's mixin, run behind its brand check in a copy of the demo station. */
public class ImportManagerTest
{
  /**
   * Static, so both tests and the station boot share one temp folder; job files, the library and
   * the station home all live under it.
   */
  @TempDir static Path root;
  static Path home;

  @BeforeAll static void boot() throws Exception
  {
    // The station home is stations/demo under the temp root, and the saved copies are looked for
    // below it, in resourceFiles and sysLib.
    home = Files.createDirectories(root.resolve("stations/demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  /**
   * Runs once, after both tests, since the station is booted only once for the class.
   */
  @AfterAll static void stop() { Station.shutdown(); }

  @Test void importOfACafFileCopiesItIntoTheStationAndFillsTheDevice() throws Exception
  {
    Path caf = root.resolve("jobs/vav.caf");
    Files.createDirectories(caf.getParent());
    // Object 526 carries BACoid 3001, the id both library entries below match on. Its string ZN-SP
    // is not among the point names asserted later.
    Files.write(caf, ("<caf><object classid=\"575\" objectid=\"1\" ref=\"x/8_1.575_1\">"
      + "<property id=\"3671\"><data><string>PCT 0003.0001.0000.0000</string></data></property>"
      + "<property id=\"3375\"><data><array><BACoid id=\"2\">3001</BACoid></array></data></property></object>"
      + "<object classid=\"526\" objectid=\"12\" ref=\"x/8_1.575_1.526_12\">"
      + "<property id=\"75\"><data><BACoid id=\"2\">3001</BACoid></data></property>"
      + "<property id=\"3807\"><data><boolean>1</boolean></data></property>"
      + "<property id=\"2390\"><data><string>ZN-SP</string></data></property></object></caf>").getBytes());
    BBacnetNetwork net = (BBacnetNetwork)BOrd.make("station:|slot:/Drivers/BacnetNetwork").get();
    BBacnetDevice dev = new BBacnetDevice();
    net.add("Vav1", dev);
    BJciDeviceMixIn mi = (BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE);
    // Backslashes become slashes so the ord path uses '/' on every platform.
    mi.getResourceFileInfo().setResourceFile(BOrd.make("local:|file:" + caf.toString().replace('\\', '/')));
    Path lib = root.resolve("lib/PCT-Vav.xml");
    Files.createDirectories(lib.getParent());
    // Two entries share BACoid 3001. The first gives the CAF point the name ZoneSetpoint; the
    // second, which also sets FXDesc and bacnetProperty, adds SetpointMax.
    Files.write(lib, "<SysLib PCTVersion=\"3.0\" Description=\"VAV\"><Objects><Obj BACoid=\"3001\" Import=\"Y\" FXName=\"ZoneSetpoint\"/><Obj BACoid=\"3001\" Import=\"Y\" FXName=\"SetpointMax\" FXDesc=\"Max\" bacnetProperty=\"65\"/></Objects><Graphics/></SysLib>".getBytes());
    // Built the same way as the CAF ord, but without the local: prefix.
    mi.getResourceFileInfo().setSystemLibraryFile(BOrd.make("file:" + lib.toString().replace('\\', '/')));
    // With "save", the import is expected to copy both files into the station home, as the last
    // two assertions check.
    mi.getResourceFileInfo().setSaveResourceFilesWithStation("save");
    BJciBacnetImportManager m = new BJciBacnetImportManager();
    // Set by hand before the import, since nothing else in the test gives the manager its network.
    m.BacNetNetwork = net;
    // This CAF's import returns "Other"; the parse status must start with "Parsed OK" and is
    // passed in as the failure message.
    assertEquals("Other", m.importBacNetDevice(dev, mi));
    assertTrue(mi.getParseStatus().startsWith("Parsed OK"), mi.getParseStatus());
    // the library's extra point (max present value) is made once, though a sibling follows Objects
    assertEquals("[ZoneSetpoint, SetpointMax]", java.util.Arrays.toString(java.util.Arrays.stream(dev.getPoints().getChildComponents()).map(BComponent::getName).toArray()));
    // Byte-for-byte copies: the CAF lands in resourceFiles and the library in sysLib, each under
    // its own file name.
    assertArrayEquals(Files.readAllBytes(caf), Files.readAllBytes(home.resolve("resourceFiles/vav.caf")));
    assertArrayEquals(Files.readAllBytes(lib), Files.readAllBytes(home.resolve("sysLib/PCT-Vav.xml")));
  }

  @Test void importOfAFileOfAnUnknownKindWithSaveOnFailsWithoutACrash() throws Exception
  {
    Path sab = root.resolve("jobs/app.sab");
    Files.createDirectories(sab.getParent());
    // Three bytes under an .sab name, a kind of file the import is not expected to read.
    Files.write(sab, new byte[] { 1, 2, 3 });
    BBacnetNetwork net = (BBacnetNetwork)BOrd.make("station:|slot:/Drivers/BacnetNetwork").get();
    BBacnetDevice dev = new BBacnetDevice();
    net.add("Sab1", dev);
    BJciDeviceMixIn mi = (BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE);
    mi.getResourceFileInfo().setResourceFile(BOrd.make("local:|file:" + sab.toString().replace('\\', '/')));
    mi.getResourceFileInfo().setSaveResourceFilesWithStation("save");
    BJciBacnetImportManager m = new BJciBacnetImportManager();
    m.BacNetNetwork = net;
    // Failure shows as an empty return and no points, with no exception escaping the call.
    assertEquals("", m.importBacNetDevice(dev, mi));
    assertEquals(0, dev.getPoints().getChildComponents().length);
  }
}
