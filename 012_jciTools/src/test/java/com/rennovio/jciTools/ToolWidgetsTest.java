/*
 * Runs three graphics widgets in a ViewShell whose output goes to a byte buffer, so any link that
 * is followed shows up as text. While the brand check fails, the link list and the chart button
 * show error text and follow nothing. Setting savedShell directly reaches the menu and binding
 * logic behind that check. The launch button's command returns null and prints nothing.
 */
package com.rennovio.jciTools;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import javax.baja.naming.BOrd;
import javax.baja.ui.*;
import javax.baja.ui.event.BMouseEvent;
import org.junit.jupiter.api.Test;
import standin.ViewShell;

/** The graphics widgets in a workbench shell: brand-checked links, and what lies behind the check. */
public class ToolWidgetsTest
{
  @Test void linkWidgetsRefuseWithoutTheBrandAndLinkBehindTheCheck() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ViewShell shell = new ViewShell(BOrd.make("station:|slot:/Drivers/N2Network/VAV1"), null, new PrintStream(bytes, true));
    BHyperLinkList list = new BHyperLinkList();
    list.setLinkToA(BOrd.make("station:|slot:/Drivers"));
    list.setLinkToALabel("Drivers");
    list.setLinkToC(BOrd.make("station:|slot:/Services"));
    list.setLinkToCLabel("Services");
    BChartLinkButton chart = new BChartLinkButton();
    BValueBinding binding = new BValueBinding();
    binding.setOrd(BOrd.make("station:|slot:/Drivers/N2Network/VAV1/points/ZoneTemp"));
    chart.add("binding", binding);
    BLaunchButton launch = new BLaunchButton();
    shell.add("list", list);
    shell.add("chart", chart);
    shell.add("launch", launch);
    shell.startTree();

    // Pressing the list runs the brand check; it fails, so the text becomes the error marker and
    // no hyperlink line is printed.
    list.mousePressed(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, list, 0, 1, 1, 1));
    assertEquals("ERROR~!", list.getText());
    chart.getCommand().invoke();
    assertEquals("ERROR!", chart.getText());
    assertFalse(bytes.toString().contains("hyperlink:"));

    // behind the check: the menu holds the links set, each followed in the shell
    list.savedShell = shell;
    // Links A and C are set and B is not, so the menu has two items, in A then C order.
    BMenuItem[] items = list.makeLinktoMenu().getMenuItems();
    assertEquals(2, items.length);
    assertEquals("Drivers", items[0].getText());
    items[1].getCommand().invoke();
    assertTrue(bytes.toString().contains("hyperlink: station:|slot:/Services"), bytes.toString());
    // The history point name is taken from the last path segment of the bound ord.
    chart.bindingsChanged();
    assertEquals("ZoneTemp", chart.getHistoryPointName());

    int before = bytes.size();
    assertNull(launch.getCommand().invoke());
    assertEquals(before, bytes.size());
  }
}
