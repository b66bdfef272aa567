/*
 * Opens the component finder on a started station through console commands, types a name pattern
 * into its first field and presses Find. It then reads the private result table by reflection. A
 * trailing wildcard matches two of three folders, which appear as display paths in a single
 * column. hyperlink(1) prints the slot ord of the second row. A backslash makes * literal, so only
 * a*b matches and aXb does not.
 */
package com.tridium.workbench.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import javax.baja.sys.*;
import javax.baja.ui.table.*;
import javax.baja.util.BFolder;
import org.junit.jupiter.api.*;

class ComponentFinderTest
{
  /**
   * Clears the static station after each test; neither test stops its station.
   */
  @AfterEach
  void stop() { Sys.setStation(null); }

  @Test
  void findsByNameWithWildcardsShowsDisplayPathsAndHyperlinksSlotPaths() throws Exception
  {
    BStation station = new BStation();
    BFolder points = new BFolder();
    station.add("Points", points);
    for (String n : new String[] { "Temp1", "Temp2", "Hum1" }) points.add(n, new BFolder());
    Sys.setStation(station);
    station.startTree();

    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(printed, true);
    standin.Dialogs.out = out;
    // opened from the console as the workbench opens it; not modal, it stays open
    new standin.Console(out).run("call com.tridium.workbench.util.BComponentFinder open station:|slot:/ Find /");
    BComponentFinder finder = (BComponentFinder)standin.ViewCommands.getOpen();
    // Field 0 gets Temp*, which matches Temp1 and Temp2 but not Hum1.
    standin.ViewCommands.handle("type", "0 Temp*", out);
    standin.ViewCommands.handle("press", "Find", out);

    BTable table = (BTable)field(finder, "table");
    TableModel shown = table.getModel();
    assertEquals(1, shown.getColumnCount());
    assertEquals(2, shown.getRowCount());
    assertEquals("Points/Temp1", shown.getValueAt(0, 0));
    finder.hyperlink(1);
    // The printed ord appends the second row's slot path to the finder's base ord.
    assertTrue(printed.toString().contains("hyperlink: station:|slot:/|slot:/Points/Temp2"), printed.toString());
    standin.ViewCommands.handle("close", "", out);
    // Dialog output is a static stream and is put back to System.out for later tests.
    standin.Dialogs.out = System.out;
  }

  @Test
  void aBackslashMakesTheNextWildcardPartOfTheName() throws Exception
  {
    BStation station = new BStation();
    BFolder points = new BFolder();
    station.add("Points", points);
    // The names are escaped into valid slot names, while the table shows the unescaped a*b.
    for (String n : new String[] { "a*b", "aXb" }) points.add(javax.baja.naming.SlotPath.escape(n), new BFolder());
    Sys.setStation(station);
    station.startTree();

    PrintStream out = new PrintStream(new ByteArrayOutputStream(), true);
    standin.Dialogs.out = out;
    new standin.Console(out).run("call com.tridium.workbench.util.BComponentFinder open station:|slot:/ Find /");
    BComponentFinder finder = (BComponentFinder)standin.ViewCommands.getOpen();
    // The Java literal is a\\*b, so the field receives a\*b.
    standin.ViewCommands.handle("type", "0 a\\*b", out);
    standin.ViewCommands.handle("press", "Find", out);

    TableModel shown = ((BTable)field(finder, "table")).getModel();
    assertEquals(1, shown.getRowCount());
    assertEquals("Points/a*b", shown.getValueAt(0, 0));
    standin.ViewCommands.handle("close", "", out);
    standin.Dialogs.out = System.out;
  }

  /**
   * Reads a private field of BComponentFinder by name.
   */
  private static Object field(Object o, String name) throws Exception
  {
    java.lang.reflect.Field f = BComponentFinder.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
