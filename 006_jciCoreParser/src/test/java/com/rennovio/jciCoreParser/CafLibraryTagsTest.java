/*
 * Runs BJciParseBacnetCaf against small CAF and system-library files written into a temp folder,
 * with a booted copy of the stub station supplying the BacnetNetwork and the tag dictionaries. One
 * test follows a point from the library match through naming to tagging. The other checks that
 * setImportFile refuses a control sequence at once.
 */
package com.rennovio.jciCoreParser;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciBacnetParser.BJciParseBacnetCaf;
import java.nio.file.*;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.tag.Id;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

class CafLibraryTagsTest
{
  @TempDir static Path root;

  @BeforeAll static void boot() throws Exception
  {
    Path home = Files.createDirectories(root.resolve("station"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); }

  /**
   * Wraps data in the property/data envelope every CAF property here uses; for example, prop("75",
   * x) gives <property id="75"><data>x</data></property>.
   */
  static String prop(String id, String data) { return "<property id=\"" + id + "\"><data>" + data + "</data></property>"; }

  // System-library matching in the CAF base: the entry matched by BACoid names the point, and its
  // tags are found in the station's tag dictionaries and put on the point.
  @Test void libraryTagsGoOnTheMatchedPoint() throws Exception
  {
    Path caf = root.resolve("vav.caf"), lib = root.resolve("vav.xml");
    // Object 526's BACoid 3001 is the id the library entry matches. Its own string ZN-T is
    // replaced by the library's FXName, as the lookup of ZoneTemp below shows.
    Files.write(caf, ("<caf><object classid=\"575\" objectid=\"1\" ref=\"x/8_1.575_1\">"
      + prop("3671", "<string>PCT 0003.0001.0000.0000</string>") + prop("3503", "<enum set=\"1\">1</enum>")
      + prop("3900", "<unsignedShort>2095</unsignedShort>") + prop("3899", "<unsignedShort>1</unsignedShort>")
      + prop("75", "<BACoid id=\"575\">1</BACoid>") + prop("3375", "<array><BACoid id=\"2\">3001</BACoid></array>") + "</object>"
      + "<object classid=\"526\" objectid=\"12\" ref=\"x/8_1.575_1.526_12\">" + prop("75", "<BACoid id=\"2\">3001</BACoid>")
      + prop("3807", "<boolean>1</boolean>") + prop("2390", "<string>ZN-T</string>") + "</object></caf>").getBytes());
    // Unprefixed tags are looked up across the dictionaries and all end up as hs ids. hs:sensor
    // names its dictionary directly, and spaceRef carries an ord as its value.
    Files.write(lib, ("<SysLib PCTVersion=\"3.0\"><Objects><Obj BACoid=\"3001\" Import=\"Y\" FXName=\"ZoneTemp\""
      + " Tags=\"zone;air;temp;hs:sensor;spaceRef=station:|slot:/Drivers\"/></Objects><Graphics/></SysLib>").getBytes());
    BBacnetNetwork net = (BBacnetNetwork)BOrd.make("station:|slot:/Drivers/BacnetNetwork").get();
    net.add("CafTags", new BBacnetDevice());
    // Read back from the network by name, so the test works on the component the network holds.
    BBacnetDevice dev = (BBacnetDevice)net.get("CafTags");

    BJciParseBacnetCaf p = new BJciParseBacnetCaf();
    // A full path to a file in the temp root, not in any sysLib folder.
    p.setSysLibFileName(lib.toString());
    // false means the file was accepted; the refused case below returns true.
    assertFalse(p.setImportFile(caf.toString()));
    p.setDeviceInfo(net, "CafTags", 0);
    p.setLocalDevice(dev);
    // 0 means success; otherwise getLastError becomes the failure message.
    assertEquals(0, p.startParse(), p.getLastError());
    BComponent pt = (BComponent)dev.getPoints().get("ZoneTemp");
    assertNotNull(pt, dev.getPoints().toString());
    for (String t : new String[] { "hs:zone", "hs:air", "hs:temp", "hs:sensor" }) assertTrue(pt.tags().contains(Id.newId(t)), t);
    // The spaceRef text comes back as a BOrd, decoded by the tag's value type instead of being
    // kept as a string.
    assertEquals(BOrd.make("station:|slot:/Drivers"), pt.tags().get(Id.newId("hs:spaceRef")).get());
  }

  // A control sequence whose application-mapped property is false is refused.
  @Test void anUnmappedApplicationIsRefused() throws Exception
  {
    Path caf = root.resolve("unmapped.caf");
    Files.write(caf, ("<caf><object classid=\"575\" objectid=\"1\" ref=\"x/8_1.575_1\">"
      + prop("3671", "<string>PCT 0003.0001.0000.0000</string>") + prop("3503", "<enum set=\"1\">1</enum>")
      + prop("3900", "<unsignedShort>2095</unsignedShort>") + prop("3899", "<unsignedShort>1</unsignedShort>")
      + prop("3912", "<boolean>0</boolean>") + "</object></caf>").getBytes());
    // Refused already in setImportFile, before any network or device is given to the parser.
    assertTrue(new BJciParseBacnetCaf().setImportFile(caf.toString()));
  }
}
