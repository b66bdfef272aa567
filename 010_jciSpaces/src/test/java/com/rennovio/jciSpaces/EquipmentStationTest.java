/*
 * Boots one demo station in a temporary folder and checks, in a fixed order, how the equipment
 * root does its work. It files driver devices into typed folders, tags devices and points, builds
 * hierarchies, writes Px graphics, and fills in links when an ord is set. All tests share that one
 * station and its files, so each relies on what earlier ones left. The tree built in order 1 is
 * drawn in order 2, the VAV1 node made under Meters in order 4 stays, and order 5 adds a second
 * AHU1. Reordering the tests or running one alone can change their results.
 */
package com.rennovio.jciSpaces;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import java.nio.file.*;
import javax.baja.agent.BPxView;
import javax.baja.control.BNumericPoint;
import javax.baja.driver.BDevice;
import javax.baja.hierarchy.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.tag.Id;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

/**
 * The equipment tree of the demo station (fxApp/equipmentRoot): built from the driver networks,
 * its graphics, tags and hierarchies, and the links filled in on edits.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class EquipmentStationTest
{
  @TempDir static Path root;
  /**
   * Station home; read() and the tests' own file edits resolve paths against it.
   */
  static Path home;

  /**
   * Lays out the station home first, boots, then changes devices on the running station; the
   * station is started only after config.bog and the Graphics and Properties folders are in place.
   */
  @BeforeAll static void boot() throws Exception
  {
    home = Files.createDirectories(root.resolve("demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Files.createDirectories(home.resolve("Graphics"));
    Files.createDirectories(home.resolve("Properties"));
    // Summary points by system type: Ahu shows its DA-T point as "Discharge Temp", VavBox its ZN-T
    // point as "Zone Temp". Order 2 checks that AHU1's DA$2dT point (slot names escape the hyphen
    // as $2d) gets the fx:summary tag and a "Discharge Temp" label, while RA$2dT, which is not
    // listed, gets neither.
    Files.write(home.resolve("Properties/SummaryPointsBySystemType.xml"),
      "<sp><Ahu pointname=\"DA-T\" display=\"Discharge Temp\"/><VavBox pointname=\"ZN-T\" display=\"Zone Temp\"/></sp>".getBytes());
    Station.boot(home.toFile());
    BDevice ahu = (BDevice)at("/Drivers/BacnetNetwork/AHU1");
    // The override is given with spaces; order 1 expects this device back with fxEquipmentType
    // "MixedAirSingleDuct" and equipment type "Ahu".
    mixIn(ahu).setSystemTypeOverride("Mixed Air Single Duct");
    ((BComponent)ahu.get("points")).add("DA$2dT", new BNumericPoint());
    ((BComponent)ahu.get("points")).add("RA$2dT", new BNumericPoint());
    // The N2 device is made from its type name, so the jcin2:JciN2Device type must be loadable;
    // with the VavSingleDuct override, order 1 expects equipment type "VavBox".
    BComponent n2 = at("/Drivers/N2Network");
    n2.add("VAV1", (BValue)Sys.getType("jcin2:JciN2Device").getInstance());
    mixIn((BDevice)n2.get("VAV1")).setSystemTypeOverride("VavSingleDuct");
  }

  /**
   * Shuts the single station down once, after every ordered test.
   */
  @AfterAll static void stop() { Station.shutdown(); }

  /**
   * Resolves a slot path on the running station, e.g. at("/fxApp/equipmentRoot") reads
   * "station:|slot:/fxApp/equipmentRoot"; spaces and hyphens must be passed escaped, as in
   * Air$20Handlers.
   */
  static BComponent at(String slotPath) { return (BComponent)BOrd.make("station:|slot:" + slotPath).get(); }
  /**
   * The device's BJciDeviceMixIn, where the system type override is set.
   */
  static BJciDeviceMixIn mixIn(BDevice d) { return (BJciDeviceMixIn)d.getMixIn(BJciDeviceMixIn.TYPE); }
  /**
   * Reads a generated file as text in the platform default charset, relative to the station home.
   */
  static String read(String path) throws Exception { return new String(Files.readAllBytes(home.resolve(path))); }

  /**
   * After one buildEquipmentList, AHU1 sits in the Air Handlers folder, pointing at its Bacnet
   * slot, with description network_device ("BacnetNetwork_AHU1"); VAV1 sits directly under the
   * root. A folder holding a device has no flags set, while Meters, holding none, is hidden.
   */
  @Test @Order(1) void buildEquipmentListFilesDevicesByType()
  {
    BJciEquipmentRoot eroot = (BJciEquipmentRoot)at("/fxApp/equipmentRoot");
    eroot.buildEquipmentList();
    BJciEquipmentNode ahu = (BJciEquipmentNode)at("/fxApp/equipmentRoot/Air$20Handlers/AHU1");
    assertEquals("slot:/Drivers/BacnetNetwork/AHU1", ahu.getEquipmentOrd().toString());
    assertEquals("BacnetNetwork_AHU1", ahu.getDescription());
    assertEquals("Ahu", ahu.getEquipmentType());
    assertEquals("MixedAirSingleDuct", ahu.getFxEquipmentType());
    assertEquals("VavBox", ((BJciEquipmentNode)eroot.get("VAV1")).getEquipmentType());
    assertEquals(0, eroot.getFlags(eroot.getSlot("Air$20Handlers")));
    assertTrue(Flags.isHidden(eroot, eroot.getSlot("Meters")));
  }

  @Test @Order(2) void graphicsV2TagsAndHierarchies() throws Exception
  {
    BJciEquipmentRoot eroot = (BJciEquipmentRoot)at("/fxApp/equipmentRoot");
    BJciEquipmentNode ahuNode = (BJciEquipmentNode)at("/fxApp/equipmentRoot/Air$20Handlers/AHU1");
    // A served-by link from AHU1 to VAV1 is added before the build, so the graphics built next
    // cover a node with such a child.
    ahuNode.add("servedByVAV1", new BJciEquipmentServedBy((BJciEquipmentNode)eroot.get("VAV1")));
    // Builds every V2 graphic in one call; the asserts below check device and point tags,
    // hierarchy levels and the files written.
    eroot.buildAllEquipmentGraphicsV2();

    BComponent ahu = at("/Drivers/BacnetNetwork/AHU1");
    assertTrue(ahu.tags().contains(Id.newId("hs", "ahu")));
    assertTrue(at("/Drivers/BacnetNetwork/AHU1/points/DA$2dT").tags().contains(Id.newId("fx", "summary")));
    assertFalse(at("/Drivers/BacnetNetwork/AHU1/points/RA$2dT").tags().contains(Id.newId("fx", "summary")));
    BHierarchy air = (BHierarchy)at("/Services/HierarchyService/Air$20Handlers");
    // The Air Handlers hierarchy finds AHU-like devices by their hs tag, then VAV devices whose
    // hs:ahuRef matches the device above.
    assertEquals("n:device and (hs:ahu or hs:fcu or hs:heatPump or hs:rtu or hs:uv)", ((BQueryLevelDef)air.get("AHU$20Devices")).getQuery());
    assertEquals("hs:ahuRef = {deviceid}", ((BQueryLevelDef)air.get("VAV$20Devices")).getQuery());
    // No hierarchy is made for the empty, hidden Meters folder.
    assertNull(at("/Services/HierarchyService").get("Meters"));

    String top = read("Graphics/equipmentRoot.px");
    // The root page links back to the root's own Graphic view and labels the Air Handlers folder
    // by its display name.
    assertTrue(top.contains("hyperlink=\"station:|slot:/fxApp/equipmentRoot|view:Graphic\""), top);
    assertTrue(top.contains("format=\"Air Handlers\""), top);
    // The folder's Graphic view points at a file under Graphics/equipmentRoot named after the
    // folder, with the space kept.
    assertEquals("file:^Graphics/equipmentRoot/Air Handlers.px", ((BPxView)at("/fxApp/equipmentRoot/Air$20Handlers").get("Graphic")).getPxFile().toString());
    // The Info page lists only summary points: DA$2dT with its display text and a binding to its
    // out/value, and no RA$2dT.
    String info = read("Graphics/equipmentRoot/Air Handlers/AHU1Info.px");
    assertTrue(info.contains("text=\"Discharge Temp\""), info);
    assertTrue(info.contains("slot:/Drivers/BacnetNetwork/AHU1/points/DA$2dT/out/value"), info);
    assertFalse(info.contains("RA$2dT"), info);
    // Node paths start at the root's name and follow folder display names with the spaces kept.
    assertEquals("equipmentRoot/Air Handlers/AHU1", ahuNode.getNodePath());

    // the user's own element on the custom layer stays through a rebuild
    String withCustom = top.replace("<!-- END ResponsivePane Child Rows -->",
      "<Label text=\"Lobby\"><LayerTag name=\"LayerTag\" layerName=\"custom\"/></Label><!-- END ResponsivePane Child Rows -->");
    // The edited page is written back first; buildEquipmentGraphicV2 then redraws only the root
    // page, which must keep the custom layer's Label.
    Files.write(home.resolve("Graphics/equipmentRoot.px"), withCustom.getBytes());
    eroot.buildEquipmentGraphicV2();
    assertTrue(read("Graphics/equipmentRoot.px").contains("text=\"Lobby\""));
  }

  /**
   * The V1 build writes the same equipmentRoot.px, replacing the V2 page from order 2 with a
   * canvas page that embeds px/RootPageTop.px and px/EquipLink.px. An element on the custom layer,
   * added inside its CanvasPane, must survive the next V1 build.
   */
  @Test @Order(3) void graphicsV1KeepCustomCanvasElements() throws Exception
  {
    BJciEquipmentRoot eroot = (BJciEquipmentRoot)at("/fxApp/equipmentRoot");
    eroot.buildEquipmentGraphic();
    String px = read("Graphics/equipmentRoot.px");
    assertTrue(px.contains("ord=\"file:^px/RootPageTop.px\""), px);
    assertTrue(px.contains("ord=\"file:^px/EquipLink.px\""), px);
    // The replace matches the closing tag with its exact two-space indent; if the writer's
    // indentation changes, nothing is inserted and the last assert fails.
    Files.write(home.resolve("Graphics/equipmentRoot.px"), px.replace("  </CanvasPane>",
      "    <Label layer=\"custom\" text=\"Note\"/>\n  </CanvasPane>").getBytes());
    eroot.buildEquipmentGraphic();
    assertTrue(read("Graphics/equipmentRoot.px").contains("<Label layer=\"custom\" text=\"Note\"/>"));
  }

  /**
   * Setting an ord renames the node or link after its target and fills its fields. A node "new"
   * under Meters, pointed at VAV1, becomes VAV1. A served-by pointed at AHU1 becomes servedByAHU1
   * of type Ahu. A located-in pointed at Floor1 becomes locatedInFloor1.
   */
  @Test @Order(4) void linksFillThemselvesOnEdits()
  {
    BComponent meters = at("/fxApp/equipmentRoot/Meters");
    meters.add("new", new BJciEquipmentNode());
    BJciEquipmentNode node = (BJciEquipmentNode)meters.get("new");
    node.set(BJciEquipmentNode.equipmentOrd, BOrd.make("slot:/Drivers/N2Network/VAV1"), Context.NULL);
    // Fetched again by the new name, since no slot "new" exists after the set.
    node = (BJciEquipmentNode)meters.get("VAV1");
    assertNull(meters.get("new"));
    assertEquals("N2Network_VAV1", node.getDescription());
    assertEquals("VavBox", node.getEquipmentType());

    node.add("sb", new BJciEquipmentServedBy());
    BJciEquipmentServedBy sb = (BJciEquipmentServedBy)node.get("sb");
    // The served-by ord points straight at the driver device, not at an equipment node, and still
    // yields type "Ahu".
    sb.set(BJciEquipmentServedBy.equipmentNodeOrd, BOrd.make("slot:/Drivers/BacnetNetwork/AHU1"), Context.NULL);
    assertNotNull(node.get("servedByAHU1"));
    assertEquals("Ahu", ((BJciEquipmentServedBy)node.get("servedByAHU1")).getEquipmentType());

    BJciSpaceRoot sroot = (BJciSpaceRoot)at("/fxApp/spaceRoot");
    // Floor1 is added first so that the located-in ord set below has a space to resolve to; its
    // description read back ends with the path passed here.
    sroot.add("Floor1", new BJciSpaceNode("Floor1", "Floor", "spaceRoot/Floor1"));
    node.add("loc", new BJciEquipmentLocatedInSpace());
    BJciEquipmentLocatedInSpace loc = (BJciEquipmentLocatedInSpace)node.get("loc");
    loc.set(BJciEquipmentLocatedInSpace.spaceOrd, BOrd.make("slot:/fxApp/spaceRoot/Floor1"), Context.NULL);
    // Fetched again because the set renamed the link.
    loc = (BJciEquipmentLocatedInSpace)node.get("locatedInFloor1");
    assertTrue(loc.getSpaceDescription().endsWith("spaceRoot/Floor1"), loc.getSpaceDescription());
  }

  /**
   * A device named like one already filed, but on another network, is filed under the root as
   * N2Network_AHU1, the network_device form also used for descriptions.
   */
  @Test @Order(5) void aSecondBuildFilesADeviceNamedAsOneOnAnotherNetwork()
  {
    at("/Drivers/N2Network").add("AHU1", (BValue)Sys.getType("jcin2:JciN2Device").getInstance());
    BJciEquipmentRoot eroot = (BJciEquipmentRoot)at("/fxApp/equipmentRoot");
    eroot.buildEquipmentList();
    assertEquals("slot:/Drivers/N2Network/AHU1", ((BJciEquipmentNode)eroot.get("N2Network_AHU1")).getEquipmentOrd().toString());
  }

  /**
   * Both views are pointed at files that were never written; the V2 build must go on and set each
   * view back to its own generated file.
   */
  @Test @Order(6) void graphicsV2BuildGoesOnWhenAViewsPxFileIsGone()
  {
    BPxView graphic = (BPxView)at("/fxApp/equipmentRoot/Air$20Handlers").get("Graphic");
    BPxView info = (BPxView)at("/fxApp/equipmentRoot/Air$20Handlers/AHU1").get("Info");
    graphic.setPxFile(BOrd.make("file:^Graphics/moved.px"));
    info.setPxFile(BOrd.make("file:^Graphics/movedInfo.px"));
    ((BJciEquipmentRoot)at("/fxApp/equipmentRoot")).buildAllEquipmentGraphicsV2();
    assertEquals("file:^Graphics/equipmentRoot/Air Handlers.px", graphic.getPxFile().toString());
    assertEquals("file:^Graphics/equipmentRoot/Air Handlers/AHU1Info.px", info.getPxFile().toString());
  }

  /**
   * Puts a served-by on a folder node that also has children, then checks that the root page gains
   * a "Served By:" label and still parses as XML. The parse throws on a malformed file, which
   * fails the test.
   */
  @Test @Order(7) void graphicsV2RowOfANodeWithKidsAndServedByIsWellFormed() throws Exception
  {
    BJciEquipmentRoot eroot = (BJciEquipmentRoot)at("/fxApp/equipmentRoot");
    at("/fxApp/equipmentRoot/Air$20Handlers").add("servedByVAV1", new BJciEquipmentServedBy((BJciEquipmentNode)eroot.get("VAV1")));
    eroot.buildEquipmentGraphicV2();
    assertTrue(read("Graphics/equipmentRoot.px").contains("text=\"Served By:\""));
    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(home.resolve("Graphics/equipmentRoot.px").toFile());
  }

  /**
   * The first build makes sure the Info file exists in its V2 form. The replace then inserts a
   * custom-layer Label just before the CanvasPane close, matching the writer's exact newline and
   * one-space indent. The second build must keep that Label.
   */
  @Test @Order(8) void graphicsV2InfoKeepsCustomElements() throws Exception
  {
    BJciEquipmentRoot eroot = (BJciEquipmentRoot)at("/fxApp/equipmentRoot");
    eroot.buildAllEquipmentGraphicsV2();
    Path info = home.resolve("Graphics/equipmentRoot/Air Handlers/AHU1Info.px");
    Files.write(info, read("Graphics/equipmentRoot/Air Handlers/AHU1Info.px").replace("</CanvasPane>\n <LayerTag",
      "<Label layer=\"custom\" text=\"Filter due\"/>\n</CanvasPane>\n <LayerTag").getBytes());
    eroot.buildAllEquipmentGraphicsV2();
    assertTrue(read("Graphics/equipmentRoot/Air Handlers/AHU1Info.px").contains("<Label layer=\"custom\" text=\"Filter due\"/>"));
  }
}
