/*
 * Round-trips a fox session through the session agent's XML pickle. The port, the FOXS connection
 * type (stored as a useFoxs flag) and the websocket port all come back from unpickle. An empty
 * element unpickles to port 1911, the fox-or-foxwss type and websocket port -1.
 */
package com.tridium.workbench.nav;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.fox.sys.BFoxSession;
import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.BLocalHost;
import javax.baja.xml.XElem;
import org.junit.jupiter.api.Test;

class FoxSessionAgentTest
{
  @Test
  void pickleAndUnpickleKeepTheConnectionSettings()
  {
    XElem x = new XElem("s");
    BFoxSessionAgent.INSTANCE.pickle(BFoxSession.make("S1", BLocalHost.INSTANCE, 4911, FoxConnectionTypeEnum.FOXS, 8443), x);
    assertEquals("4911", x.get("port"));
    assertEquals("true", x.get("useFoxs"));
    BFoxSession back = (BFoxSession)BFoxSessionAgent.INSTANCE.unpickle(BLocalHost.INSTANCE, x);
    assertEquals("S1", back.getStationName());
    assertEquals(FoxConnectionTypeEnum.FOXS, back.getFoxConnectionType());
    assertEquals(8443, back.getRawWebsocketPort());

    // An element with no attributes shows the defaults that unpickle falls back on.
    BFoxSession plain = (BFoxSession)BFoxSessionAgent.INSTANCE.unpickle(BLocalHost.INSTANCE, new XElem("s"));
    assertEquals(1911, plain.getPort());
    assertEquals(FoxConnectionTypeEnum.FOX_OR_FOXWSS, plain.getFoxConnectionType());
    assertEquals(-1, plain.getRawWebsocketPort());
  }
}
