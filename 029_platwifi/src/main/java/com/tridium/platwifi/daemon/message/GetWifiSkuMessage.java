/*
 * Builds a fixed query, <type name>?sendWifiSku=true, that asks the WiFi servlet for the system's
 * WiFi SKU. As a read request, it keeps the inherited isStateChangeMessage.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that queries the system's wifi SKU.
 */
public class GetWifiSkuMessage extends XmlResponseMessage
{
    public GetWifiSkuMessage(WiFiServletType wiFiServletType)
    {
        path = new StringBuilder(wiFiServletType.name());
        path.append("?").append("sendWifiSku").append("=true");
    }

    @Override
    public String getMessageString()
    {
        return path.toString();
    }

    private final StringBuilder path;
}
