/*
 * Checks the foxwss session ord editor. The port field starts at 443, and loading an ord takes the
 * port from its foxwss query. Saving writes the query back except when the port is 443. Selecting
 * local in the scheme drop-down makes the save produce local: whatever port was typed.
 */
package com.tridium.workbench.ord;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.naming.BOrd;
import javax.baja.ui.BListDropDown;
import org.junit.jupiter.api.Test;

class FoxwssSessionOrdFETest
{
  @Test
  void portComesFromTheFoxwssQueryAndIsLeftOutFor443() throws Exception
  {
    BFoxwssSessionOrdFE fe = new BFoxwssSessionOrdFE();
    assertEquals("443", fe.getPortField().getText());
    fe.loadValue(BOrd.make("ip:localhost|foxwss:8443"));
    assertEquals("8443", fe.getPortField().getText());
    assertEquals("ip:localhost|foxwss:8443", fe.saveValue().toString());
    fe.getPortField().setText("443");
    // For 443 the foxwss query is left out, so only the ip query remains.
    assertEquals("ip:localhost", fe.saveValue().toString());
    fe.getPortField().setText("9443");
    // picking local in the drop-down resets the port to the preferred one
    fe.schemes.setSelectedItem("local");
    fe.schemes.fire(BListDropDown.valueModified, null);
    assertEquals("local:", fe.saveValue().toString());
  }
}
