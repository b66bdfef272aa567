/*
 * Builds the query that sets the wireless card's country code, and flags it as a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that sets the wireless card's country code using the code provided.
 *
 */
public class SetCountryCodeMessage
  extends XmlResponseMessage
{
  public SetCountryCodeMessage(WiFiServletType wiFiServletType, String region)
  {
    path = new StringBuilder(wiFiServletType.name());
    // Unlike the messages that send a true flag, the encoded region is the value of setCountryCode
    // itself: <type name>?setCountryCode=<encoded region>.
    path.append("?").append("setCountryCode").append("=").append(HttpUtil.encodeUrl(region));
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * @return true
   */
  @Override
  public boolean isStateChangeMessage()
  {
    return true;
  }

  private final StringBuilder path;
}
