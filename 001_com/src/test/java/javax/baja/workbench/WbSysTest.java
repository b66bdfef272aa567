/*
 * isVersionTheSame holds for one module at version 1.0. It fails when that module is at 4.14.0,
 * when a second module hx ux is added, or when the map is null.
 */
package javax.baja.workbench;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import javax.baja.util.Version;
import org.junit.jupiter.api.Test;

class WbSysTest
{
  @Test
  void remoteModuleVersionsMatchOnlyWhenEveryModuleIsHereInThatVersion()
  {
    assertTrue(WbSys.isVersionTheSame(Map.of("workbench ux", new Version("1.0")), "host"));
    assertFalse(WbSys.isVersionTheSame(Map.of("workbench ux", new Version("4.14.0")), "host"));
    assertFalse(WbSys.isVersionTheSame(Map.of("workbench ux", new Version("1.0"), "hx ux", new Version("1.0")), "host"));
    assertFalse(WbSys.isVersionTheSame(null, "host"));
  }
}
