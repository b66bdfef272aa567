/*
 * Checks the nameplate data that BDeviceInfoHelper builds for devices. A plain device gets its
 * name with escapes undone, its type and a version. A device whose class has a registered helper
 * also gets the fields that helper adds.
 */
package com.tridium.clUtils.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import org.junit.jupiter.api.Test;

class BDeviceInfoHelperTest
{
  public static class BPlainDevice extends BDevice {}
  public static class BVavDevice extends BDevice {}
  public static class BNet extends BDeviceNetwork {}

  /** A nameplate helper found through the registry (test module descriptor); handles BVavDevice. */
  public static class BTestDeviceInfoHelper extends BDeviceInfoHelper
  {
    /**
     * Registered under the class name, so getData sends BVavDevice, but not BPlainDevice, to this
     * helper.
     */
    protected void registerSelf() { registerHelper(BVavDevice.class.getName(), this); }
    public Map<String, Object> getDeviceData(BDevice device)
    {
      Map<String, Object> m = super.getDeviceData(device);
      m.put("vendor", "vav-" + device.getName());
      return m;
    }
  }

  @Test
  void nameplateDataDefaultAndThroughRegisteredHelper()
  {
    BNet net = new BNet();
    BPlainDevice ahu = new BPlainDevice();
    BVavDevice vav = new BVavDevice();
    net.add("AHU$2d1", ahu);
    net.add("Vav1", vav);

    // The slot name AHU$2d1 comes back as AHU-1, and the version is 1.
    assertEquals(Map.of("name", "AHU-1", "type", ahu.getType().toString(), "version", 1), BDeviceInfoHelper.getData(ahu));
    assertEquals("vav-Vav1", BDeviceInfoHelper.getData(vav).get("vendor"));
    assertEquals("Vav1", BDeviceInfoHelper.getData(vav).get("name"));
  }
}
