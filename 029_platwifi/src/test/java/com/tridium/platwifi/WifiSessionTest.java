/*
 * Runs the WifiUtil jobs against a daemon session opened on a fresh copy of a sample state folder,
 * "wifi" or "legacy". Assertions check both the settings model that WifiUtil fills in and the
 * files the session leaves in the copy. Under fs/ are the files the daemon reads and writes,
 * wifi.properties holds daemon state, and requests.log lists the requests in the order they came.
 * Each test gets its own copy, so tests may change files freely.
 */
package com.tridium.platwifi;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.tcpip.dhcpd.BDhcpdAdapterSettings;
import com.tridium.platwifi.status.BWifiSwitchEnum;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import javax.baja.sys.BFacets;
import javax.baja.sys.BasicContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The WifiUtil jobs against the stand-in daemon, on the sample states in 029_platwifi/daemon. */
class WifiSessionTest
{
  /**
   * A new temporary folder is injected for each test, so copies never collide.
   */
  @TempDir Path dir;

  @Test
  void loadReadsFilesAndSavesTheRepairedDhcpRange() throws Exception
  {
    BWifiSettings w = new BWifiSettings();
    WifiUtil.loadFromSession(w, Daemons.copy("wifi", dir));
    BSupplicantNetBlock office = (BSupplicantNetBlock)w.getSupplicantNetworkBlocks().get("Office");
    // The PSK is expected whole, "=" signs included.
    assertEquals("ab=cd=ef", office.getPsk().getValue());
    assertTrue(office.getDisabled());
    assertEquals(BHapdHwModeEnum.ieee802_11n, w.getSapHwMode());
    assertEquals("255.255.255.0", w.getSapAdapterNetmask());
    assertEquals("controller1", w.getTcpIpHostSettings().getHostName());
    BDhcpdAdapterSettings ap = (BDhcpdAdapterSettings)w.getDhcpdHostSettings().getDhcpdSubnets().get("wlan1");
    // The repaired range runs from .2 to .9, which is 8 addresses, and load writes that range back
    // to dhcpd.conf.
    assertEquals(8, ap.getRange());
    assertTrue(Daemons.read(dir, "fs/etc/dhcp/dhcpd.conf").contains("range 192.168.11.2 192.168.11.9;"));
  }

  @Test
  void legacyLoadMigratesNetCfgAndDhcpdConf() throws Exception
  {
    BWifiSettings w = new BWifiSettings();
    // The legacy sample keeps its settings in wifi_net.cfg and its own dhcpd configuration; load
    // maps both into the same model.
    WifiUtil.loadFromSession(w, Daemons.copy("legacy", dir));
    assertEquals("192.168.20.1", w.getSapAdapterIp());
    // The SSID keeps its "=" sign.
    assertEquals("Legacy=AP", w.getSapSsid());
    assertEquals(BWifiFreqBandEnum.band50, w.getSapFreqBand());
    BDhcpdAdapterSettings ap = (BDhcpdAdapterSettings)w.getDhcpdHostSettings().getDhcpdSubnets().get("tiw_sap0");
    assertEquals("192.168.20.10", ap.getStartClientAddress());
    assertEquals(16, ap.getRange());
    assertEquals(300, ap.getDefaultLeaseTime().getSeconds());
    // Converting back writes the access-point section in manual mode with the loaded address.
    assertTrue(WifiUtil.wifiSettingsToWifiNetCfg(w).contains("[en3]\ntype wifi\nosname tiw_sap0\nmode manual\nmanual_ip 192.168.20.1\n"));
  }

  @Test
  void legacyLoadRepairsAnAccessPointWithoutAddress() throws Exception
  {
    BDaemonSession s = Daemons.copy("legacy", dir);
    Path cfg = dir.resolve("fs/opt/niagara/platform/wifi/wifi_net.cfg");
    // Replaces the access-point section with one in dhcp mode and no address. Load must rewrite it
    // in manual mode with an address and netmask.
    java.nio.file.Files.writeString(cfg, "[en3]\ntype wifi\nosname tiw_sap0\nmode dhcp\n");
    WifiUtil.loadFromSession(new BWifiSettings(), s);
    assertTrue(Daemons.read(dir, "fs/opt/niagara/platform/wifi/wifi_net.cfg").contains("mode manual\nmanual_ip 192.168.20.1\nmanual_netmask 255.255.255.0\n"));
  }

  @Test
  void legacySaveInStationPositionReconfiguresAndConnectsFromTheFixedSupplicantFile() throws Exception
  {
    BDaemonSession s = Daemons.copy("legacy", dir);
    // Moves the switch to station before saving, and expects the switch move to succeed.
    assertTrue(WifiUtil.wifiSwitchPositionToSession(BWifiSwitchEnum.station, s));
    BWifiSettings w = new BWifiSettings();
    WifiUtil.loadFromSession(w, s);
    BSupplicantNetBlock home = new BSupplicantNetBlock();
    home.setSsid("Home");
    w.getSupplicantNetworkBlocks().add("Home", home);
    // The facet in the context chooses which file saveToSession writes; here that is the
    // supplicant file.
    WifiUtil.saveToSession(w, s, new BasicContext(null, BFacets.make(WifiUtil.SAVE_TYPE_SUPPLICANT, true)));
    // Network 0 on the station adapter is expected to be the Home block just saved, as the state
    // file then shows.
    assertTrue(WifiUtil.connectFromSession("tiw_sta0", "0", s));
    assertTrue(Daemons.read(dir, "wifi.properties").contains("\nsta.ssid=Home\n"));
  }

  @Test
  void saveWritesOnlyTheSelectedFileThenTimeoutAndReconfigure() throws Exception
  {
    BDaemonSession s = Daemons.copy("wifi", dir);
    BWifiSettings w = new BWifiSettings();
    WifiUtil.loadFromSession(w, s);
    w.getSupplicantNetworkBlocks().remove("Office");
    w.setUseAllowList(true);
    // Two saves in turn, each choosing one file, so the supplicant file loses Office and the
    // hostapd file gains the allow list.
    WifiUtil.saveToSession(w, s, new BasicContext(null, BFacets.make(WifiUtil.SAVE_TYPE_SUPPLICANT, true)));
    WifiUtil.saveToSession(w, s, new BasicContext(null, BFacets.make(WifiUtil.SAVE_TYPE_HOSTAPD, true)));
    assertFalse(Daemons.read(dir, "fs/etc/wpa_supplicant/wpa_supplicant.conf").contains("Office"));
    assertTrue(Daemons.read(dir, "fs/etc/hostapd/hostapd.conf").contains("\naccept_mac_file=/opt/niagara/wifi/hostapd.accept\n"));
    // endsWith checks the full order. Each save transfers and writes its file and then sets the
    // SAP timeout. The supplicant save also asks for a reconfigure, and the hostapd save lists the
    // wifi directory first.
    assertTrue(Daemons.read(dir, "requests.log").endsWith("platform?fileTransfer=1\n  wrote /etc/wpa_supplicant/wpa_supplicant.conf\n"
      + "wifi?setSapTimeout=10\nwifi?reconfigureNetworks=true\nplatform?getDirectory=wifi&files=false&dirs=false&absolute=true\n"
      + "platform?fileTransfer=1\n  wrote /etc/hostapd/hostapd.conf\nwifi?setSapTimeout=10\n"));
  }

  @Test
  void allowListLoadsAndSaves() throws Exception
  {
    BDaemonSession s = Daemons.copy("wifi", dir);
    BWifiMacAddressVector macs = new BWifiMacAddressVector();
    WifiUtil.allowListFromSession(macs, s, "/opt/niagara/wifi/hostapd.accept");
    // The loaded entry is expected to be the address that ends up second in the written file.
    assertEquals("11:22:33:44:55:66", ((BWifiMacAddress)macs.get("mac1")).getMac());
    WifiUtil.allowListToSession(macs, s, "/opt/niagara/wifi/copy.accept");
    // Writing keeps the loaded order, one address per line, each followed by a newline.
    assertEquals("aa:bb:cc:dd:ee:ff\n11:22:33:44:55:66\n", Daemons.read(dir, "fs/opt/niagara/wifi/copy.accept"));
  }

  @Test
  void monitorDataFollowsTheSwitch() throws Exception
  {
    BDaemonSession s = Daemons.copy("wifi", dir);
    // The monitor data must report the switch position set just before.
    assertTrue(WifiUtil.wifiSwitchPositionToSession(BWifiSwitchEnum.accessPoint, s));
    BWifiMonitorData m = new BWifiMonitorData();
    WifiUtil.monitorDataFromSession(m, s);
    assertEquals(BWifiSwitchEnum.accessPoint, m.getWifiSwitchPosition());
    assertEquals("sap_running", m.getWifimonState());
  }

  @Test
  void discoverParsesScanResults() throws Exception
  {
    // A pause of 0 means no wait between scan and results.
    BWifiNetworkVector v = WifiUtil.discoverFromSession("wlan0", Daemons.copy("wifi", dir), 0);
    assertEquals(4, v.getLength());
    // Networks are keyed by their BSSID in escaped slot-name form.
    BWifiNetwork home = (BWifiNetwork)v.get("$300$3a11$3a22$3a33$3a44$3a55");
    // The channel number comes from the frequency in the sample's scan results.
    assertEquals(6, home.getChannel());
    assertEquals(80, home.getSignalStrength());
    assertEquals("wpa_2_psk", home.getSecurityPolicies().getTag());
    assertEquals("rsn", home.getProtocols().getTag());
    BSupplicantNetBlock b = BSupplicantNetBlock.make(home);
    assertEquals("RSN", b.getProto());
    assertEquals("CCMP", b.getPairwise());
  }

  @Test
  void listsComeFromTheDaemon() throws Exception
  {
    BDaemonSession s = Daemons.copy("wifi", dir);
    BWifiClientListVector clients = new BWifiClientListVector();
    WifiUtil.clientListFromSession(clients, s);
    assertEquals(2, clients.getLength());
    BWifiChannelListVector channels = new BWifiChannelListVector();
    WifiUtil.channelListFromSession(channels, s, "US");
    assertEquals(15, channels.getLength());
    // Key b_1_c_36 means band ordinal 1, which is band50, and channel 36.
    assertEquals(BWifiFreqBandEnum.band50, ((BWifiChannelListEntry)channels.get("b_1_c_36")).getBand());
    ArrayList<String> countries = new ArrayList<>();
    WifiUtil.countryListFromSession(countries, s);
    // Country list entries are code, dash, name.
    assertEquals("DE-Germany", countries.get(1));
    assertEquals("US", WifiUtil.countryCodeFromSession(s));
    assertEquals("WL1837MOD", WifiUtil.wifiSkuFromSession(s));
  }

  @Test
  void commandsChangeTheDaemonState() throws Exception
  {
    BDaemonSession s = Daemons.copy("wifi", dir);
    assertTrue(WifiUtil.wifiEnabledToSession(false, s));
    assertTrue(WifiUtil.countryCodeToSession("DE", s));
    // An unknown country code makes the call return false rather than throw.
    assertFalse(WifiUtil.countryCodeToSession("XX", s));
    // Network id 1 on wlan0 is the Office block of the sample.
    assertTrue(WifiUtil.connectFromSession("wlan0", "1", s));
    assertTrue(Daemons.read(dir, "wifi.properties").contains("\nsta.ssid=Office\n"));
    assertTrue(WifiUtil.disconnectFromSession("wlan0", s));
    // Connecting through wlan1 is expected to fail.
    assertFalse(WifiUtil.connectFromSession("wlan1", "0", s));
    String state = Daemons.read(dir, "wifi.properties");
    // The state file keeps each command's effect: Wi-Fi disabled, the new country code and the
    // station state after the disconnect.
    assertTrue(state.startsWith("wifiEnabled=false\n") && state.contains("\ncountryCode=DE\n") && state.contains("\nsta.wpa_state=2\n"));
  }

  @Test
  void supplicantConfParseAndGenerate() throws Exception
  {
    BWifiSettings w = new BWifiSettings();
    String conf = "network={\nssid=\"Home\"\nkey_mgmt=WPA-PSK\npsk=\"sec=ret12\"\npriority=2\n}\n";
    // Parsing reads only what the block states.
    WifiUtil.wpaSupplicantConfToWifiSettings(w.getSupplicantNetworkBlocks(), new ByteArrayInputStream(conf.getBytes(StandardCharsets.UTF_8)));
    String out = WifiUtil.wifiSettingsToWpaSupplicantConf(w, WiFiServletType.wifi);
    // Generating fills in the missing keys (proto, pairwise, group, scan_ssid, auth_alg, disabled)
    // and indents each line with a tab. The output is passed as the failure message.
    assertTrue(out.contains("network={\n\tssid=\"Home\"\n\tproto=WPA RSN\n\tkey_mgmt=WPA-PSK\n\tpairwise=CCMP TKIP\n\tgroup=CCMP TKIP\n"
      + "\tpsk=\"sec=ret12\"\n\tscan_ssid=0\n\tpriority=2\n\tauth_alg=OPEN\n\tdisabled=0\n}\n"), out);
  }

  @Test
  void hostapdConfParseAndGenerate() throws Exception
  {
    BWifiSettings w = new BWifiSettings();
    String conf = "interface=wlan1\nssid=My=AP\nchannel=36\nhw_mode=a\nieee80211n=1\nht_capab=[HT40-][SHORT-GI-40]\nwpa=2\n"
      + "wpa_key_mgmt=WPA-PSK\nwpa_pairwise=CCMP\nwpa_passphrase=Zm9vYmFyYmF6==\n";
    WifiUtil.hostapdConfToWifiSettings(w, new ByteArrayInputStream(conf.getBytes(StandardCharsets.UTF_8)));
    // hw_mode=a maps to the 5 GHz band, and an HT40- capability to ht40.
    assertEquals(BWifiFreqBandEnum.band50, w.getSapFreqBand());
    assertEquals(BHtCapabilityEnum.ht40, w.getSapHtCapab());
    String out = WifiUtil.wifiSettingsToHostapdConf(w, WiFiServletType.wifi);
    // The SSID keeps its "=" sign, and generation adds a station limit of 8.
    assertTrue(out.contains("\nssid=My=AP\nchannel=36\nhw_mode=a\nmax_num_sta=8\n"), out);
    // The passphrase keeps its trailing "=" signs.
    assertTrue(out.contains("\nwpa_passphrase=Zm9vYmFyYmF6==\n"), out);
  }

  @Test
  void discoverRejectsALongPauseAndLoadAHostWithoutWifi() throws Exception
  {
    BDaemonSession s = Daemons.copy("wifi", dir);
    // A pause of 10001 is expected to be rejected.
    assertThrows(IllegalArgumentException.class, () -> WifiUtil.discoverFromSession("wlan0", s, 10001));
    // A host whose only servlet is dhcpd has no Wi-Fi, so load is expected to throw
    // UnsupportedOperationException.
    java.nio.file.Files.writeString(dir.resolve("host.properties"), "servlets=dhcpd\n");
    assertThrows(UnsupportedOperationException.class, () -> WifiUtil.loadFromSession(new BWifiSettings(), s));
  }
}
