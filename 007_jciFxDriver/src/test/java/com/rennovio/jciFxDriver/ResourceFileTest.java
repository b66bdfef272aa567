/*
 * Tests that analysing a resource file (CSV, CAF, APD or SAX) through doResourceFileChanged picks
 * a system library XML under jciStandards/sysLib, reads the system of units and chooses the
 * workbench graphic whose condition matches. A per-class temp folder is made the Baja home before
 * any test runs, and libraries() writes three library files there for the tests to match; the SAX
 * test adds a fourth under a second home named by user.home.baja. Each test writes its own
 * resource file, wraps it with info(), runs the analysis and asserts on the returned library path
 * and on the object's fields.
 */
package com.rennovio.jciFxDriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import javax.baja.naming.BOrd;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Resource files analysed against the system libraries in <home>/jciStandards/sysLib. */
public class ResourceFileTest
{
  @TempDir static Path home;

  @BeforeAll static void libraries() throws IOException
  {
    // Set before any library is written or any file analysed, so library lookups land inside the
    // temp folder; reset() clears it so later test classes do not see it.
    System.setProperty("baja.home", home.toString());
    // Two WB files with different Condition1 values; the CSV test expects FileName2, condition V1,
    // to be chosen, with its SubDeviceGraphic carried into the stored condition string.
    write("jciStandards/sysLib/StatGateway.xml", "<SysLib><Graphics><Files Type=\"WB\"><FileName1 Condition1=\"V2\">Gw2</FileName1>"
      + "<FileName2 Condition1=\"V1\" SubDeviceGraphic=\"Stat\">Gw1</FileName2></Files></Graphics></SysLib>");
    write("jciStandards/sysLib/PCT-Vav-Sd.xml", "<SysLib><Graphics><Files Type=\"WB\"><FileName1 Condition1=\"5\">VavSd</FileName1></Files></Graphics></SysLib>");
    write("jciStandards/sysLib/AhuLib.xml", "<SysLib/>");
  }

  @AfterAll static void reset() { System.clearProperty("baja.home"); }

  /**
   * Creates missing parent folders, writes the text in the platform default charset and returns a
   * file ord with backslashes turned into slashes, so the ord has the same form on every platform.
   */
  static BOrd write(String path, String text) throws IOException
  {
    Path p = home.resolve(path);
    Files.createDirectories(p.getParent());
    Files.write(p, text.getBytes());
    return BOrd.make("file:" + p.toString().replace('\\', '/'));
  }

  /**
   * Only sets the resource file; analysis runs later, when a test passes the object to its own
   * doResourceFileChanged.
   */
  static BResourceFileInformation info(BOrd resource)
  {
    BResourceFileInformation ri = new BResourceFileInformation();
    ri.setResourceFile(resource);
    return ri;
  }

  @Test void csvGatewayFileGivesUnitsVersionAndLibraryGraphic() throws IOException
  {
    BResourceFileInformation ri = info(write("res/gw.csv", "Name,Type,Addr,Desc\nGW1,159,1,WT-4000 gateway\nT1,145,2,stat\n"));
    String lib = ri.doResourceFileChanged(ri);
    // Only the ending is checked because the temp folder prefix differs on each run.
    assertTrue(lib.endsWith("/jciStandards/sysLib/StatGateway.xml"), lib);
    assertEquals(1, ri.getSystemOfUnits());
    assertEquals("V1", ri.gatewayCSVVersion);
    assertEquals("Gw1.px", ri.getWBGraphicFileName());
    // Twelve semicolon-separated fields: "Gw1.px" first, "V1" second and "Stat.px" tenth, all
    // others empty.
    assertEquals("Gw1.px;V1;;;;;;;;Stat.px;;", ri.allGraphicsAndConds.get("FileName2"));
    assertTrue(ri.allDevTypes.containsKey(145) && ri.allDevTypes.containsKey(159));
  }

  @Test void cafFileGivesSystemTypeLibraryAndUnits() throws IOException
  {
    BResourceFileInformation ri = info(write("res/vav.caf", VAV_CAF));
    String lib = ri.doResourceFileChanged(ri);
    assertTrue(lib.endsWith("/jciStandards/sysLib/PCT-Vav-Sd.xml"), lib);
    assertEquals(0, ri.getSystemOfUnits());
    assertEquals("VavSd.px", ri.getWBGraphicFileName());
    assertEquals(1, ri.allBacoids.size());
  }

  @Test void csvWithAMultiByteCharacterStillGivesItsLibrary() throws IOException
  {
    // The degree sign takes more than one byte in UTF-8, yet the gateway library must still be
    // found.
    BResourceFileInformation ri = info(write("res/gw3.csv", "Name,Type,Addr,Desc\nGW1,159,1,WT-4000 gateway 21\u00b0C\n"));
    String lib = ri.doResourceFileChanged(ri);
    assertTrue(lib.endsWith("/jciStandards/sysLib/StatGateway.xml"), lib);
  }

  /**
   * The second object's BACoid value 5 matches Condition1 "5" in PCT-Vav-Sd.xml, which is what
   * gives VavSd.px.
   */
  static final String VAV_CAF = "<caf><object classid=\"575\" objectid=\"1\">"
    + "<p id=\"3503\"><data><enum set=\"1\">1</enum></data></p>"
    + "<p id=\"3900\"><data><unsignedShort>2095</unsignedShort></data></p>"
    + "<p id=\"3899\"><data><unsignedShort>1</unsignedShort></data></p></object>"
    + "<object classid=\"2\" objectid=\"2\"><p id=\"75\"><data><BACoid id=\"2\">5</BACoid></data></p></object></caf>";

  @Test void cafAfterACsvIsJudgedByItsOwnBacoidConditions() throws IOException
  {
    // Analysing a CSV first leaves CSV state in the object; the CAF analysed next must still get
    // its graphic from its own bacoids.
    BResourceFileInformation ri = info(write("res/gw2.csv", "Name,Type,Addr,Desc\nGW1,159,1,WT-4000 gateway\n"));
    ri.doResourceFileChanged(ri);
    ri.setResourceFile(write("res/vav2.caf", VAV_CAF));
    ri.doResourceFileChanged(ri);
    assertEquals("VavSd.px", ri.getWBGraphicFileName());
  }

  @Test void apdFileGivesUnitsAndLibrary() throws IOException
  {
    BResourceFileInformation ri = info(write("res/ahu.apd", "<Apd><UnitSystem>SI</UnitSystem><Supervisor><SysLib>AhuLib.xml</SysLib></Supervisor></Apd>"));
    String lib = ri.doResourceFileChanged(ri);
    assertTrue(lib.endsWith("/jciStandards/sysLib/AhuLib.xml"), lib);
    assertEquals(0, ri.getSystemOfUnits());
    assertEquals(lib, ri.getSystemLibraryFile().toString());
  }

  @Test void saxFileFindsItsLibraryInTheSharedHome() throws IOException
  {
    // The SAX library exists only under this folder, so the test passes only if the lookup reaches
    // this home; cleared in finally so other tests see baja.home alone.
    System.setProperty("user.home.baja", home.resolve("shared").toString());
    try
    {
      write("shared/jciStandards/sysLib/PCT-Ahu-Masd.xml", "<SysLib><Graphics><Files Type=\"WB\"><FileName1 Condition1=\"\">AhuMasd</FileName1></Files></Graphics></SysLib>");
      // Line1 holds SystemType, ConfigType and Units entries separated by a literal backslash and
      // n; the test expects them to select PCT-Ahu-Masd.xml with units 0.
      BResourceFileInformation ri = info(write("res/ahu.sax", "<sax><comp name=\"SystemType\" type=\"easyioeuBasic::Note\">"
        + "<prop name=\"Line1\" val=\"SystemType=AHU\\nConfigType=MASD\\nUnits=Metric\"/></comp></sax>"));
      String lib = ri.doResourceFileChanged(ri);
      assertTrue(lib.endsWith("/shared/jciStandards/sysLib/PCT-Ahu-Masd.xml"), lib);
      assertEquals(0, ri.getSystemOfUnits());
      assertEquals(lib, ri.getSystemLibraryFile().toString());
      assertEquals("AhuMasd.px", ri.getWBGraphicFileName());
    }
    finally { System.clearProperty("user.home.baja"); }
  }

  @Test void systemTypeComesFromTheSystemsBundle()
  {
    // A known first argument decides the type, a blank first argument falls back to the second,
    // and an unknown one gives "Other".
    BJciDeviceMixIn mixin = new BJciDeviceMixIn();
    assertEquals("FanCoil", mixin.getSystemType("Fan Coil", "x"));
    assertEquals("VavSingleDuct", mixin.getSystemType("", "Single Duct"));
    assertEquals("Other", mixin.getSystemType("Unknown", "y"));
  }
}
