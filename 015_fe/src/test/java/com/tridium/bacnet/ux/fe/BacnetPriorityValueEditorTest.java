/*
 * Checks that viewing a BACnet priority value finds the editor registered on its type and prints
 * its JavaScript module, file and build.
 */
package com.tridium.bacnet.ux.fe;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import javax.baja.bacnet.datatypes.BBacnetPriorityValue;
import javax.baja.sys.BComponent;
import org.junit.jupiter.api.Test;
import standin.ViewCommands;

class BacnetPriorityValueEditorTest
{
  /** view on a priority value finds the editor registered on its type and prints its JsInfo. */
  @Test
  void viewPrintsJsInfo()
  {
    BComponent c = new BComponent();
    c.add("pv", new BBacnetPriorityValue());
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The ord reaches the pv slot through the component's handle, so no station path is needed.
    assertTrue(ViewCommands.handle("view", "h:" + c.getHandle() + "|slot:pv", new PrintStream(buf, true)));
    String s = buf.toString();
    assertTrue(s.contains("agent bacnet:BacnetPriorityValueEditor"), s);
    assertTrue(s.contains("js: module://bacnet/rc/fe/BacnetPriorityValueEditor.js (mini)"), s);
    assertTrue(s.contains("build bacnet:BacnetJsBuild id \"bacnet\""), s);
  }
}
