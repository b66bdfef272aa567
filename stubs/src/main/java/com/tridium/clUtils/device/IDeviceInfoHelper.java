// Stand-in for the cloud-connector host module (not available here): gives the nameplate data of a device.
package com.tridium.clUtils.device;

import java.util.Map;
import javax.baja.driver.BDevice;

public interface IDeviceInfoHelper
{
  Map<String, Object> getDeviceData(BDevice device);
}
