// Stand-in for the host framework (not available here): the station's service manager. Its house
// keeping (trimming services' old entries) is the host's; the stand-in keeps everything.
package com.tridium.sys.service;

import javax.baja.sys.BComponent;

public final class ServiceManager
{
  public static void houseKeeping(BComponent service) {}

  private ServiceManager() {}
}
