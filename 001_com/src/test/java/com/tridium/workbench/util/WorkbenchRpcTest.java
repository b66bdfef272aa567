/*
 * Calls the workbench RPCs against a station holding one folder. For that folder the best view id
 * is empty and the view list has no entries. An ord that does not resolve throws. The brand title
 * comes from the wb.brandTitle system property, which finally clears along with the station.
 */
package com.tridium.workbench.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import javax.baja.sys.*;
import javax.baja.util.BFolder;
import org.junit.jupiter.api.Test;

class WorkbenchRpcTest
{
  @Test
  void rpcsAnswerForAStationComponent()
  {
    BStation station = new BStation();
    station.add("Drivers", new BFolder());
    Sys.setStation(station);
    try
    {
      assertEquals("", BWorkbenchRpc.getBestViewId("station:|slot:/Drivers", "", List.of("workbench:PropertySheet"), null));
      assertEquals("{\"ord\":\"station:|slot:/Drivers\",\"views\":[]}", BWorkbenchRpc.getWorkbenchViewList("station:|slot:/Drivers", null).toString());
      assertThrows(RuntimeException.class, () -> BWorkbenchRpc.getBestViewId("station:|slot:/Nothing", "", null, null));
      System.setProperty("wb.brandTitle", "Demo Bench");
      assertEquals("Demo Bench", BWorkbenchRpc.getBrandTitle(null));
    }
    finally { Sys.setStation(null); System.clearProperty("wb.brandTitle"); }
  }
}
