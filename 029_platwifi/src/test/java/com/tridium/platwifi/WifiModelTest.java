/*
 * Checks the Wi-Fi model without a daemon. It covers a platform service started in a bare station,
 * the query string each daemon message builds, and how scan lines become network and
 * supplicant-block vectors. It also checks how enums map to config tokens.
 */
package com.tridium.platwifi;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;
import com.tridium.platwifi.daemon.message.*;
import com.tridium.platwifi.security.*;
import com.tridium.platwifi.status.BWifiSwitchEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BServiceContainer;
import javax.baja.sys.BStation;
import javax.baja.util.Lexicon;
import org.junit.jupiter.api.Test;

class WifiModelTest
{
  @Test
  void serviceStartsInAStation() throws Exception
  {
    BStation station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BWifiPlatformService wifi = new BWifiPlatformService();
    services.add("WifiPlatformService", wifi);
    station.startTree();
    assertTrue(wifi.isRunning());
    assertEquals(Lexicon.make("platWifi").get("WifiPlatformService.description"), wifi.getPlatformServiceDescription());
    // Expected defaults: a five-second poll and an empty access-point adapter address.
    assertEquals(BRelTime.makeSeconds(5), wifi.getPollFrequency());
    assertEquals("", wifi.getSettings().getSapAdapterIp());
    station.stopTree();
  }

  @Test
  void messagesQueryTheServlet()
  {
    WiFiServletType w = WiFiServletType.wifi;
    // Parallel arrays: each message must build the query string at the same index.
    XmlResponseMessage[] m = {
      new ConnectNetworkMessage(w, "wlan0", "3"), new DisconnectNetworkMessage(w, "wlan0"), new GetChannelListMessage(w, "DE"),
      new GetClientListMessage(w), new GetCountryCodeMessage(w), new GetCountryListMessage(w), new GetScanResultsMessage(w, "wlan 0"),
      new GetWifiSkuMessage(w), new ReconfigureNetworksMessage(w), new ScanMessage(w, "wlan&0"), new SetCountryCodeMessage(w, "US"),
      new SetGatewaySwitchingMessage(w, true), new SetIPAddressMessage(w, "192.168.11.1/24"), new SetSapTimeoutMessage(w, 10),
      new SetWiFiEnabledMessage(w, false), new SetWiFiSwitchPositionMessage(WiFiServletType.qnxwifi, BWifiSwitchEnum.accessPoint) };
    // The servlet type chooses the path. Argument values are URL-encoded, so a space becomes "+",
    // "&" becomes "%26" and "/" becomes "%2F", and the switch position is sent as a number.
    String[] q = {
      "wifi?connectToNetwork=true&adapter=wlan0&network_id=3", "wifi?disconnectFromNetwork=true&adapter=wlan0", "wifi?sendChannelList=true&cc=DE",
      "wifi?sendClientList=true", "wifi?sendCountryCode=true", "wifi?sendCountryList=true", "wifi?scanResults=true&adapter=wlan+0",
      "wifi?sendWifiSku=true", "wifi?reconfigureNetworks=true", "wifi?scan=true&adapter=wlan%260", "wifi?setCountryCode=US",
      "wifi?gwswitch=true", "wifi?setIpAddress=192.168.11.1%2F24", "wifi?setSapTimeout=10", "wifi?wifiEnabled=false", "qnxwifi?switchMode=2" };
    for (int i = 0; i < m.length; i++) assertEquals(q[i], m[i].getMessageString());
    // Connecting counts as a state change; asking for the client list does not.
    assertTrue(m[0].isStateChangeMessage());
    assertFalse(m[3].isStateChangeMessage());
  }

  @Test
  void networksSyncIntoVectorsAndNetBlocks()
  {
    // Tab-separated scan line: BSSID, frequency, signal, flags and SSID. Flags for both WPA-PSK
    // and WPA2-PSK still give WPA2-PSK settings.
    BWifiNetwork a = BWifiNetwork.makeNetwork("00:11:22:33:44:55\t2437\t-60\t[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]\tHome");
    BWifiNetwork b = BWifiNetwork.makeNetwork("66:77:88:99:aa:bb\t2412\t-70\t[WPA2-PSK-CCMP][ESS]\tLab");
    assertTrue(a.getSecuritySettings() instanceof BWifiWPA2PSKSettings);
    BWifiNetworkVector nets = new BWifiNetworkVector();
    nets.sync(new BWifiNetwork[] { a, b });
    // A second sync holding only a copy of b drops a, leaving one entry.
    nets.sync(new BWifiNetwork[] { (BWifiNetwork)b.newCopy(true) });
    assertEquals(1, nets.getLength());
    assertNotNull(nets.get("Lab"));
    BSupplicantNetBlockVector blocks = new BSupplicantNetBlockVector();
    blocks.sync(new BSupplicantNetBlock[] { BSupplicantNetBlock.make(a), BSupplicantNetBlock.make(b) });
    BSupplicantNetBlock home = (BSupplicantNetBlock)blocks.get("Home");
    // The mixed WPA/WPA2 network gets both protocols, and both ciphers in its pairwise list.
    assertEquals("WPA RSN", home.getProto());
    assertEquals("CCMP TKIP", home.getPairwise());
    assertEquals(2, blocks.getLength());
  }

  @Test
  void rescanOfAnOpenNetworkDropsTheOldPskSettings()
  {
    BWifiNetwork n = BWifiNetwork.makeNetwork("00:11:22:33:44:55\t2437\t-60\t[WPA2-PSK-CCMP][ESS]\tHome");
    // The rescan shows only [ESS], so the policy falls to none and the PSK settings are replaced.
    n.updateNetworkFromScanResultsLine("00:11:22:33:44:55\t2437\t-60\t[ESS]\tHome");
    assertEquals(BWifiSecurityPolicy.none, n.getSecurityPolicies());
    assertTrue(n.getSecuritySettings() instanceof BWifiNoneSettings);
  }

  @Test
  void enumsMapToConfigTokens()
  {
    // One hardware mode gives different hw_mode lines: "a" for the 5 GHz band and "g" for 2.4 GHz.
    assertEquals("hw_mode=a\n", BHapdHwModeEnum.ieee802_11n.makeConfFileLine(BWifiFreqBandEnum.band50));
    assertEquals("hw_mode=g\n", BHapdHwModeEnum.ieee802_11n.makeConfFileLine(BWifiFreqBandEnum.band24));
    assertEquals(BHapdKeyManagementEnum.wpaPsk, BHapdKeyManagementEnum.toHapdKeyManagementEnum("WPA-PSK"));
    assertEquals("CCMP", BWifiEncryptionMethod.toCipherString(BWifiEncryptionMethod.ccmp));
    assertEquals(BWifiProtocol.rsn, BWifiProtocol.toWifiProtocol("RSN"));
    // The protocol, authentication method and key management together pick the policy: RSN with
    // open authentication and WPA-PSK yields WPA2-PSK.
    assertEquals(BWifiSecurityPolicy.wpa_2_psk, BWifiSecurityPolicy.toSecurityPolicy("RSN", BWifiAuthenticationMethod.open, BWifiKeyManagementEnum.wpaPsk));
    assertTrue(BWifiSecuritySettings.make(BWifiSecurityPolicy.wpa_3_sae) instanceof BWifiWPA3SAESettings);
  }
}
