/*
 * Drives the spaces and equipment managers through console commands on one booted demo station,
 * checking both what they print and what they change in the station. The single test is one
 * script: spaces created near its start are deleted, linked and used as targets later, and
 * equipment is moved and then deleted. Each step therefore relies on the ones before it, and run()
 * must see a command accepted before the next one is sent.
 */
package com.rennovio.jciSpaces;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;
import standin.ViewCommands;

/** The spaces and equipment managers as the views on the demo station's roots, worked from the console. */
public class ManagersTest
{
  @TempDir static Path root;
  /**
   * Holds one command's console output; run() empties it before each command.
   */
  private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
  /**
   * Autoflush is on, so all printed text is in buf by the time run() reads it.
   */
  private final PrintStream out = new PrintStream(buf, true);

  @BeforeAll static void boot() throws Exception
  {
    Path home = Files.createDirectories(root.resolve("demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); }

  /**
   * Runs one console command and returns only what that command printed; the assert fails the test
   * when handle reports the command as not handled.
   */
  private String run(String cmd, String args)
  {
    buf.reset();
    assertTrue(ViewCommands.handle(cmd, args, out));
    return buf.toString();
  }

  static BComponent at(String slotPath) { return (BComponent)BOrd.make("station:|slot:" + slotPath).get(); }

  @Test void newSpacesWithAutoIncrementAndNewEquipmentWithout()
  {
    String view = run("view", "/fxApp/spaceRoot");
    assertTrue(view.contains("editor jciSpaces:JciSpacesManager"), view);
    assertTrue(view.contains("choices: Site | Building | Floor | Wing | Zone | Room"), view);
    // These answers create spaces from Floor7 on, so Floor7, Floor8 and Floor9 exist afterwards.
    // Floor9 shows in the printed row, Floor8 is checked by its type, and Floor7 is the located-in
    // target later.
    for (String a : new String[] { "type 2 Floor", "type 3 Floor7", "type 4 3", "Add Space" }) run("answer", a);
    String added = run("press", "New Space");
    assertTrue(added.contains("Floor9 | Floor | spaceRoot | spaceRoot/Floor9"), added);
    assertEquals("Floor", ((BJciSpaceNode)at("/fxApp/spaceRoot/Floor8")).getSpaceType());
    // Row 3 is Floor9, the space removed after the confirm dialog; Floor8 stays.
    run("pick", "3");
    String deleted = run("press", "Delete Space");
    assertTrue(deleted.contains("Confirm Delete"), deleted);
    assertNull(at("/fxApp/spaceRoot").get("Floor9"));
    assertNotNull(at("/fxApp/spaceRoot").get("Floor8"));
    run("close", "");

    run("view", "/fxApp/equipmentRoot");
    // Without auto increment, the answers still yield two distinct nodes, AHU and AHU1, both under
    // the root.
    for (String a : new String[] { "type 3 AHU", "type 4 2", "type 5 false", "Add Equipment" }) run("answer", a);
    String eq = run("press", "New Equipment");
    assertNotNull(at("/fxApp/equipmentRoot/AHU"), eq);
    assertNotNull(at("/fxApp/equipmentRoot/AHU1"), eq);
    run("close", "");

    // the type editors come from the properties' facets
    String fe = run("view", "/fxApp/equipmentRoot/AHU1/equipmentType");
    assertTrue(fe.contains("editor jciSpaces:JciEquipmentTypeFE"), fe);
    // The typed value reaches the station only on the save that follows.
    run("type", "0 Boiler");
    run("save", "");
    assertEquals("Boiler", ((BJciEquipmentNode)at("/fxApp/equipmentRoot/AHU1")).getEquipmentType());
    run("close", "");
    // served-by and located-in links picked in the managers' dialogs
    run("view", "/fxApp/spaceRoot");
    // Picking row 2 (Floor8) and then an entry in the dialog's list adds a served-by named after
    // that equipment, servedByAHU.
    run("pick", "2");
    run("answer", "pick list 1 1");
    run("answer", "Add");
    run("press", "Add Served By");
    assertNotNull(at("/fxApp/spaceRoot/Floor8").get("servedByAHU"));
    run("answer", "pick list 0 0");
    run("answer", "Delete Link");
    run("press", "Delete Served By");
    run("close", "");
    assertNull(at("/fxApp/spaceRoot/Floor8").get("servedByAHU"));
    run("view", "/fxApp/equipmentRoot");
    // The same pick pattern on the equipment side links AHU1 to Floor7, and the link is named
    // locatedInFloor7.
    run("pick", "2");
    run("answer", "pick list 1 1");
    run("answer", "Add");
    run("press", "Add Located In");
    run("close", "");
    assertEquals("spaceRoot/Floor7", ((BJciEquipmentLocatedInSpace)at("/fxApp/equipmentRoot/AHU1/locatedInFloor7")).getSpaceDescription());

    // change parent moves the node under the one chosen; delete removes it from its parent
    run("view", "/fxApp/equipmentRoot");
    run("pick", "2");
    run("answer", "type 1 AHU");
    run("answer", "Move");
    run("press", "Change Parent");
    assertNull(at("/fxApp/equipmentRoot").get("AHU1"));
    assertNotNull(at("/fxApp/equipmentRoot/AHU/AHU1").get("locatedInFloor7"));
    run("pick", "2");
    run("press", "Delete Equipment");
    run("close", "");
    assertNull(at("/fxApp/equipmentRoot/AHU").get("AHU1"));
    // Save writes the ord of the row picked (loaded into the ord editor), not one typed for another row
    at("/fxApp/equipmentRoot").add("boxB", new BJciEquipmentNode());
    run("view", "/fxApp/equipmentRoot");
    run("pick", "1");
    // The ord is typed while row 1, AHU, is picked. Saving row 2, boxB, afterwards must not write
    // that ord there, so boxB's ord stays null.
    run("type", "2 station:|slot:/Drivers/BacnetNetwork/AHU1");
    run("press", "Save");
    run("pick", "2");
    String saved = run("press", "Save");
    run("close", "");
    assertEquals("station:|slot:/Drivers/BacnetNetwork/AHU1", ((BJciEquipmentNode)at("/fxApp/equipmentRoot/AHU")).getEquipmentOrd().toString());
    assertTrue(((BJciEquipmentNode)at("/fxApp/equipmentRoot/boxB")).getEquipmentOrd().isNull(), saved);

    // The spaceType editor is a dropdown whose current entry is Floor, the type Floor8 was created
    // with.
    fe = run("view", "/fxApp/spaceRoot/Floor8/spaceType");
    assertTrue(fe.contains("dropdown [0] \"Floor\" choices: Site | Building | Floor | Wing | Zone | Room"), fe);
    run("close", "");
  }
}
