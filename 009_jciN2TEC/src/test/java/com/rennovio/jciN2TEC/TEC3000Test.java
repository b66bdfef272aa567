/*
 * Boots a station once for the whole class, from a stub config placed in a temporary folder. It
 * checks that TEC3000 model devices added to the station's N2 network build themselves from
 * palette masters: points, tags, graphic and totalization views, and system type. The boot lays
 * out the station home with a graphic template and puts a fan-coil library in a sibling
 * jciStandards folder. All tests share the one station, so each adds its device under a name of
 * its own.
 */
package com.rennovio.jciN2TEC;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciN2TEC.utilities.JciN2TEC3000SelectionSupport;
import java.nio.file.*;
import javax.baja.agent.BPxView;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.tag.Id;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

/** A TEC3000 model device added to the demo station's N2 network fills itself from the palette. */
public class TEC3000Test
{
  @TempDir static Path root;
  static Path home;

  @BeforeAll static void boot() throws Exception
  {
    home = Files.createDirectories(root.resolve("stations/demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Files.createDirectories(home.resolve("sysGraphicsFile"));
    // The template binds ZN$2dT, a binding the copied device graphic must keep, as the first test
    // checks.
    Files.write(home.resolve("sysGraphicsFile/TEC3000Graphic.px"), "<px><BoundLabel><ValueBinding ord=\"slot:points/ZN$2dT\"/></BoundLabel></px>".getBytes());
    Path lib = Files.createDirectories(root.resolve("stations/jciStandards/sysLib"));
    Files.copy(Paths.get("stubs/jciStandards/sysLib/TEC-FanCoil.xml"), lib.resolve("TEC-FanCoil.xml"));
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); }

  @Test void model1StartsFromItsMasterTaggedAndWithViews() throws Exception
  {
    BComponent n2 = (BComponent)BOrd.make("station:|slot:/Drivers/N2Network").get();
    // Adding the device is the only action taken. The four points, tags, views and system type
    // checked below all come from what the device does when it is added.
    n2.add("TEC1", new BJciN2TEC3000Model1());
    BJciN2TEC3000Model1 dev = (BJciN2TEC3000Model1)n2.get("TEC1");

    assertNotNull(dev.getPoints().get("ZN$2dT"));
    assertEquals(4, dev.getPoints().getPoints().length);
    assertTrue(dev.tags().contains(Id.newId("hs", "fcu")));
    assertTrue(dev.tags().contains(Id.newId("fx", "tec3000")));
    assertTrue(((BComponent)dev.getPoints().get("ZN$2dT")).tags().contains(Id.newId("fx", "summary")));
    assertFalse(((BComponent)dev.getPoints().get("ZN$2dSP")).tags().contains(Id.newId("fx", "summary")));
    assertEquals("file:^Graphics/TEC1Graphic.px", ((BPxView)dev.get("Graphic")).getPxFile().toString());
    // The copy is read from the station home's Graphics folder, the folder the file:^ ord above
    // names.
    String px = new String(Files.readAllBytes(home.resolve("Graphics/TEC1Graphic.px")));
    assertTrue(px.contains("slot:points/ZN$2dT"), px);
    assertEquals("file:^Graphics/TotPoints.px", ((BPxView)dev.get("Totalization")).getPxFile().toString());
    assertEquals("FanCoil", ((BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE)).getSystemTypeOverride());
    assertTrue(dev.getRanAddGraphic());
    assertTrue(dev.getRanGetTags());
  }

  @Test void aStartAfterTheGraphicWasNotAddedKeepsItsTotalizationView()
  {
    BComponent n2 = (BComponent)BOrd.make("station:|slot:/Drivers/N2Network").get();
    BJciN2TEC3000Model1 dev = new BJciN2TEC3000Model1();
    // With a Graphic view already present, the add-graphic step does not run, and getRanAddGraphic
    // shows this. The test then checks that createGraphics still adds the Totalization view.
    dev.add("Graphic", new BPxView());
    n2.add("TEC2", dev);
    assertFalse(dev.getRanAddGraphic());
    dev.createGraphics();   // as the next start does
    assertEquals("file:^Graphics/TotPoints.px", ((BPxView)dev.get("Totalization")).getPxFile().toString());
  }

  @Test void mastersAreFoundUnderImperialAndMetric()
  {
    BJciN2TEC3000Model3 d = new BJciN2TEC3000Model3();
    // The palette info is loaded before loadMaster is called.
    d.loadPaletteInfo();
    assertTrue(d.loadMaster());
    assertEquals(4, d.getTECMaster(BJciN2TEC3000.MODEL3).getPoints().getPoints().length);
    // 0 is not a model constant, so no master is returned for it.
    assertNull(d.getTECMaster(0));

    JciN2TEC3000SelectionSupport s = new JciN2TEC3000SelectionSupport(BOrd.make("module://jciN2TEC/module.palette"));
    s.loadPaletteInfo();
    assertTrue(s.loadTEC3000Masters());
    assertNotNull(s.getTEC3000Master(JciN2TEC3000SelectionSupport.TEC3000MODEL3ROOFTOP, JciN2TEC3000SelectionSupport.METRIC));
    // For the same model, the one-argument lookup and the METRIC lookup return different master
    // objects.
    assertNotSame(s.getTEC3000Master(JciN2TEC3000SelectionSupport.TEC3000MODEL1FLOATFC, JciN2TEC3000SelectionSupport.METRIC),
                  s.getTEC3000Master(JciN2TEC3000SelectionSupport.TEC3000MODEL1FLOATFC));
  }
}
