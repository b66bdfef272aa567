/*
 * Builds the query that fetches the results of the last scan on one adapter, whose name is encoded
 * into the adapter parameter. It also exposes a timeout constant.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that gets last wifi network scan results.
 *
 */
public class GetScanResultsMessage
  extends XmlResponseMessage
{
  public GetScanResultsMessage(WiFiServletType wiFiServletType, String adapter)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("scanResults").append("=true");
    path.append("&").append("adapter").append("=").append(HttpUtil.encodeUrl(adapter));
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * Ten seconds in milliseconds: 1000 * 10 = 10000.
   */
  public static final int SCAN_RESULTS_TIMEOUT_MS = 1000 * 10;

  private final StringBuilder path;
}
