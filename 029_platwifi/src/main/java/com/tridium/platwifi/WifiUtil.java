package com.tridium.platwifi;

import com.tridium.nre.security.PBEDecryptingInputStream;
import com.tridium.nre.security.PBEEncodingKey;
import com.tridium.nre.util.IPAddressUtil;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.BHostProperties;
import com.tridium.platform.daemon.DaemonClientEncodingInfo;
import com.tridium.platform.daemon.DaemonFileUtil;
import com.tridium.platform.daemon.file.BCachedDaemonFileSpace;
import com.tridium.platform.daemon.message.FileTransferMessage;
import com.tridium.platform.daemon.message.GetDirectoryMessage;
import com.tridium.platform.daemon.message.GetTcpIpMessage;
import com.tridium.platform.daemon.message.GetWiFiMonitorDataMessage;
import com.tridium.platform.daemon.message.GetWiFiSettingsMessage;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.tcpip.TcpUtil;
import com.tridium.platform.tcpip.dhcpd.BDhcpdAdapterSettings;
import com.tridium.platform.tcpip.dhcpd.BDhcpdHostSettings;
import com.tridium.platform.tcpip.dhcpd.BDhcpdServerType;
import com.tridium.platform.tcpip.dhcpd.DhcpdUtil;
import com.tridium.platwifi.daemon.message.ConnectNetworkMessage;
import com.tridium.platwifi.daemon.message.DisconnectNetworkMessage;
import com.tridium.platwifi.daemon.message.GetChannelListMessage;
import com.tridium.platwifi.daemon.message.GetClientListMessage;
import com.tridium.platwifi.daemon.message.GetCountryCodeMessage;
import com.tridium.platwifi.daemon.message.GetCountryListMessage;
import com.tridium.platwifi.daemon.message.GetScanResultsMessage;
import com.tridium.platwifi.daemon.message.GetWifiSkuMessage;
import com.tridium.platwifi.daemon.message.ReconfigureNetworksMessage;
import com.tridium.platwifi.daemon.message.ScanMessage;
import com.tridium.platwifi.daemon.message.SetCountryCodeMessage;
import com.tridium.platwifi.daemon.message.SetIPAddressMessage;
import com.tridium.platwifi.daemon.message.SetSapTimeoutMessage;
import com.tridium.platwifi.daemon.message.SetWiFiEnabledMessage;
import com.tridium.platwifi.daemon.message.SetWiFiSwitchPositionMessage;
import com.tridium.platwifi.security.BHapdEncryptionMethod;
import com.tridium.platwifi.security.BHapdKeyManagementEnum;
import com.tridium.platwifi.security.BHapdWpaConfigEnum;
import com.tridium.platwifi.status.BWifiSupplicantStateEnum;
import com.tridium.platwifi.status.BWifiSwitchEnum;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.FileUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.security.BPassword;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Utility methods for reading and writing Wi-Fi settings through a daemon session.
 */
public class WifiUtil
{

  /**
   * Static helpers only; no instances.
   */
  private WifiUtil()
  {
  }

////////////////////////////////////////////////////////////////
// Session methods
////////////////////////////////////////////////////////////////

  /**
   * Get the Wi-Fi XML settings and configuration from the remote daemon,
   * populating the slots of the provided Wi-Fi XML settings object.
   * <p>
   * The remote host system must support the <code>qnxwifi</code> or <code>wifi</code> servlet.
   *
   * @param wifiSettings the settings object
   * @param daemonSession the daemon session
   * @throws Exception if the settings and configuration cannot be fetched
   */
  public static void loadFromSession(BWifiSettings wifiSettings, BDaemonSession daemonSession) throws Exception
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    // Unsupported hosts throw here, while saveToSession only logs and returns for the same case.
    if (!supportsWiFi(daemonSession))
    {
      throw new UnsupportedOperationException("Wi-Fi is not supported on platform");
    }

    // start is set only when FINEST is enabled; the elapsed time is only logged under that same
    // level.
    long start = 0;

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Loading Wi-Fi XML settings from daemon session...");
      start = Clock.ticks();
    }

    // The servlet type decides which XML elements are read and whether file paths come from the
    // host or from legacy constants.
    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the settings XML from the remote host
    InputStream xmlStream = daemonSession.getInputStream(new GetWiFiSettingsMessage(servletType));
    // The whole settings document is parsed before any field is set, so a parse failure leaves the
    // settings object untouched.
    XElem wifiSettingsElem = XParser.make(xmlStream).parse();

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Using Wi-Fi servlet XML:");
      wifiSettingsElem.dump();
    }

    //Process general settings
    wifiSettings.setWifiEnabled(wifiSettingsElem.getb("wifiEnabled", false));

    // Only the wifi servlet reports read-only, reboot and switch type; legacy hosts are given
    // fixed values below.
    if (servletType == WiFiServletType.wifi)
    {
      wifiSettings.setWifiReadonly(wifiSettingsElem.getb("wifiReadonly", false));
      wifiSettings.setWifiRequiresReboot(wifiSettingsElem.getb("wifiRequiresReboot", false));
      wifiSettings.setWifiSwitchType(BWifiSwitchTypeEnum.make(wifiSettingsElem.geti("wifiSwitchType", 0)));
    }
    else
    {
      //Not supported by legacy servlet
      wifiSettings.setWifiReadonly(false);
      wifiSettings.setWifiRequiresReboot(false);
      wifiSettings.setWifiSwitchType(BWifiSwitchTypeEnum.hardware);
    }

    //Process monitor data
    BWifiMonitorData wifiMonitorData = wifiSettings.getMonitorData();
    // A missing wifiSwitch element maps ordinal 0, and a missing wifiEnabled element reads as
    // false.
    wifiMonitorData.setWifiSwitchPosition(BWifiSwitchEnum.make(wifiSettingsElem.geti("wifiSwitch", 0)));
    wifiMonitorData.setWifimonState(wifiSettingsElem.get("wifimonState"));
    wifiMonitorData.setWifiEnabled(wifiSettingsElem.getb("wifiEnabled", false));

    //Process station adapter (client) settings
    XElem stationSettingsElem = wifiSettingsElem.elem("stationSettings");
    // Missing stationSettings or accessPointSettings elements abort the load, because later steps
    // read file paths from them.
    if (stationSettingsElem == null)
    {
      throw new Exception("Missing stationSettings element");
    }

    wifiSettings.setStaAdapterName(stationSettingsElem.get("staAdapter"));

    if (servletType == WiFiServletType.wifi)
    {
      wifiSettings.setStaConfigurationFilePath(stationSettingsElem.get("staConfigurationFile"));
    }
    else
    {
      //Hardcoded for legacy QNX Wi-Fi support
      wifiSettings.setStaConfigurationFilePath(TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_FILE_PATH);
    }

    // Missing station elements default to supplicant state ordinal 0 and empty strings, so a
    // disconnected station still loads.
    wifiSettings.setStaWpaSupplicantState(BWifiSupplicantStateEnum.make(stationSettingsElem.geti("wpa_state", 0)));
    wifiSettings.setStaCurrentNetworkSsid(stationSettingsElem.get("ssid", ""));
    wifiSettings.setStaCurrentNetworkAddress(stationSettingsElem.get("address", ""));
    wifiSettings.setStaCurrentNetworkIpAddress(stationSettingsElem.get("ip_address", ""));
    wifiSettings.setStaSwitchDefaultGateway(stationSettingsElem.getb("gwswitch", false));

    //Process hotspot adapter (access point) settings
    XElem accessPointSettingsElem = wifiSettingsElem.elem("accessPointSettings");
    if (accessPointSettingsElem == null)
    {
      throw new Exception("Missing accessPointSettings element");
    }

    wifiSettings.setSapAdapterName(accessPointSettingsElem.get("sapAdapter", ""));

    if (servletType == WiFiServletType.wifi)
    {
      wifiSettings.setSapConfigurationFilePath(accessPointSettingsElem.get("sapConfigurationFile"));
      wifiSettings.setAllowListFilePath(accessPointSettingsElem.get("sapAllowListFile"));
    }
    else
    {
      //Hardcoded for legacy QNX Wi-Fi support
      wifiSettings.setSapConfigurationFilePath(TRIDIUM_LEGACY_WIFI_HOSTAPD_FILE_PATH);
      wifiSettings.setAllowListFilePath(TRIDIUM_LEGACY_WIFI_ALLOW_LIST_PATH);
    }

    // The timeout is sent in minutes; if sap_to is absent, 10 minutes is used.
    wifiSettings.setSapTimeout(BRelTime.makeMinutes(accessPointSettingsElem.geti("sap_to", 10)));

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Load of Wi-Fi XML settings from daemon session complete (" + (Clock.ticks() - start) + "ms)");
    }

    //Get the function configuration info from the remote host
    try (PBEEncodingKey pbeEncodingKey = PBEEncodingKey.random())
    {
      // Inner resources close first, so the file space is closed before the random key it decrypts
      // with is released.
      try (BCachedDaemonFileSpace space = BCachedDaemonFileSpace.make(daemonSession, pbeEncodingKey))
      {
        FilePath supplicantConfFilePath = new FilePath(wifiSettings.getStaConfigurationFilePath());

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Retrieving Wi-Fi client configuration file at '" + supplicantConfFilePath + "'");
          start = Clock.ticks();
        }

        BIFile wpaSupplicantFile = space.findFile(supplicantConfFilePath);
        // A missing supplicant file leaves the network block vector as it was; parsing it clears
        // the vector first.
        if (wpaSupplicantFile != null)
        {
          //wpa_supplicant files are transferred encrypted from the host
          InputStream decryptedWpaSupplicantInputStream =
            new PBEDecryptingInputStream(wpaSupplicantFile.getInputStream(), pbeEncodingKey);

          BSupplicantNetBlockVector blocks = wifiSettings.getSupplicantNetworkBlocks();
          wpaSupplicantConfToWifiSettings(blocks, decryptedWpaSupplicantInputStream);
        }
        else if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Wi-Fi client configuration file '" + supplicantConfFilePath + "' not found, using defaults");
        }

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Load of Wi-Fi client configuration file from daemon session complete ("
            + (Clock.ticks() - start) + "ms)");
        }

        FilePath hostapdConfFilePath = new FilePath(wifiSettings.getSapConfigurationFilePath());

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Retrieving Wi-Fi host configuration file at '" + hostapdConfFilePath + "'");
          start = Clock.ticks();
        }

        BIFile hostapdFile = space.findFile(hostapdConfFilePath);
        if (hostapdFile != null)
        {
          //hostapd files are transferred encrypted from the host
          InputStream decryptedHostapdInputStream =
            new PBEDecryptingInputStream(hostapdFile.getInputStream(), pbeEncodingKey);

          // Hostapd settings are parsed before the allow list and IP handling below, which read
          // the paths and key management loaded here.
          hostapdConfToWifiSettings(wifiSettings, decryptedHostapdInputStream);

          //Check if WPA-PSK requires migration to legacy support
          if ((servletType == WiFiServletType.qnxwifi) &&
              (wifiSettings.getSapWpaKeyMgmt() != BHapdKeyManagementEnum.wpaPsk))
          {
            // Legacy QNX hosts support only WPA-PSK access points, so any other loaded scheme is
            // replaced and written back on the next save.
            if (LOG.isLoggable(Level.FINEST))
            {
              LOG.finest("Migrating unsupported access point key management scheme '"
                + wifiSettings.getSapWpaKeyMgmt() + "' to '" + BHapdKeyManagementEnum.wpaPsk
                + "' for legacy Wi-Fi environment");
            }
            wifiSettings.setSapWpaKeyMgmt(BHapdKeyManagementEnum.wpaPsk);
          }
        }
        else if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Wi-Fi host configuration file '" + hostapdConfFilePath + "' not found, using defaults");
        }

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Load of Wi-Fi host configuration file from daemon session complete ("
            + (Clock.ticks() - start) + "ms)");
        }

        // The wifi servlet reports the access point address inside the settings XML, while legacy
        // hosts keep it in wifi_net.cfg.
        if (servletType == WiFiServletType.wifi)
        {
          //IP address is provided in CIDR format
          String cidrFormat = accessPointSettingsElem.get("ip_address");
          // A missing or malformed ip_address element throws here and aborts the load after the
          // configuration files were already read.
          String[] ipAddressAndSubnetMask = cidrToIpAddressAndSubnetMask(cidrFormat);

          wifiSettings.setSapAdapterIp(ipAddressAndSubnetMask[0]);
          wifiSettings.setSapAdapterNetmask(ipAddressAndSubnetMask[1]);
        }
        else
        {
          //Hardcoded for legacy QNX Wi-Fi support
          FilePath wifiNetCfgFilePath = new FilePath(TRIDIUM_LEGACY_WIFI_WIFI_NET_CFG_FILE_PATH);

          if (LOG.isLoggable(Level.FINEST))
          {
            LOG.finest("Retrieving Wi-Fi network configuration file at '" + wifiNetCfgFilePath + "'");
            start = Clock.ticks();
          }

          BIFile wifiNetCfgFile = space.findFile(wifiNetCfgFilePath);
          // A missing wifi_net.cfg leaves the access point address at its default, which
          // fixSapIpAddress below replaces if it is not a valid IPv4 address.
          if (wifiNetCfgFile != null)
          {
            //Results in sap_ip_address and sap_subnet_mask being populated
            InputStream decryptedWiFiNetworkConfInputStream =
              new PBEDecryptingInputStream(wifiNetCfgFile.getInputStream(), pbeEncodingKey);

            wifiNetCfgToWifiSettings(wifiSettings, decryptedWiFiNetworkConfInputStream);
          }
          else if (LOG.isLoggable(Level.FINEST))
          {
            LOG.finest("Wi-Fi network configuration file '" + wifiNetCfgFilePath + "' not found, using defaults");
          }

          if (LOG.isLoggable(Level.FINEST))
          {
            LOG.finest("Load of Wi-Fi network configuration file from daemon session complete ("
              + (Clock.ticks() - start) + "ms)");
          }
        }
      }
    }

    //Get the dhcpd settings and configuration from the remote host
    xmlStream = daemonSession.getInputStream(new GetTcpIpMessage());
    // TCP/IP host settings are loaded on every path, before the DHCP branch that may throw.
    TcpUtil.updateFields(wifiSettings.getTcpIpHostSettings(), XParser.make(xmlStream).parse());

    // A host with a dhcpd servlet always uses it; without one, a wifi servlet host fails here, and
    // only legacy QNX hosts get a template built in code.
    if (daemonSession.getHostProperties().supportsServlet("dhcpd"))
    {
      DhcpdUtil.loadFromSessionWiFi(wifiSettings.getDhcpdHostSettings(), daemonSession);
    }
    else if (servletType == WiFiServletType.wifi)
    {
      throw new UnsupportedOperationException("DHCP server is not supported on platform");
    }
    else if (servletType == WiFiServletType.qnxwifi)
    {
      //If DHCP is not supported, generate a template in code
      BDhcpdHostSettings dhcpdHostSettings = wifiSettings.getDhcpdHostSettings();

      // Existing subnets are cleared so the template holds exactly one entry, the legacy access
      // point adapter.
      dhcpdHostSettings.getDhcpdSubnets().removeAll();

      BDhcpdAdapterSettings dhcpdAdapterSettings = new BDhcpdAdapterSettings();
      dhcpdAdapterSettings.setAdapterId(TRIDIUM_LEGACY_WIFI_SAP_ADAPTER);
      dhcpdAdapterSettings.setAdapterOsName(TRIDIUM_LEGACY_WIFI_SAP_ADAPTER);
      dhcpdAdapterSettings.setIsReadOnly(false);
      dhcpdAdapterSettings.setIsDhcpdIpv4Supported(true);
      dhcpdAdapterSettings.setIsDhcpdIpv4Enabled(true);

      dhcpdHostSettings.setDhcpdServerType(BDhcpdServerType.dhcpd);
      dhcpdHostSettings.setDhcpdConfPath(TRIDIUM_LEGACY_WIFI_DHCPD_CONF_FILE_PATH);
      // The adapter is stored under its escaped name, and legacyDhcpdConfToDhcpdHostSettings and
      // both fix methods look it up by that same escaped name.
      String propName = SlotPath.escape(TRIDIUM_LEGACY_WIFI_SAP_ADAPTER);
      dhcpdHostSettings.getDhcpdSubnets().add(propName, dhcpdAdapterSettings, 3);

      //Get the dhcpd.conf file
      try (PBEEncodingKey pbeEncodingKey = PBEEncodingKey.random())
      {
        try (BCachedDaemonFileSpace space = BCachedDaemonFileSpace.make(daemonSession, pbeEncodingKey))
        {
          FilePath wifiDhcpdConfFilePath = new FilePath(TRIDIUM_LEGACY_WIFI_DHCPD_CONF_FILE_PATH);

          if (LOG.isLoggable(Level.FINEST))
          {
            LOG.finest("Retrieving legacy Wi-Fi dhcpd configuration file at '" + wifiDhcpdConfFilePath + "'");
            start = Clock.ticks();
          }

          BIFile wifiDhcpdConfFile = space.findFile(wifiDhcpdConfFilePath);
          if (wifiDhcpdConfFile != null)
          {
            //Migrate the settings from the legacy dhcpd.conf file
            InputStream decryptedWiFiDhcpdConfInputStream =
              new PBEDecryptingInputStream(wifiDhcpdConfFile.getInputStream(), pbeEncodingKey);
            // Lease times and subnet settings from the legacy file overwrite the template values
            // just set; a missing file leaves the template as built.
            legacyDhcpdConfToDhcpdHostSettings(dhcpdHostSettings, propName, decryptedWiFiDhcpdConfInputStream);
          }
          else if (LOG.isLoggable(Level.FINEST))
          {
            LOG.finest("Legacy Wi-Fi dhcpd configuration file '" + wifiDhcpdConfFilePath + "' not found, using defaults");
          }

          if (LOG.isLoggable(Level.FINEST))
          {
            LOG.finest("Load of legacy Wi-Fi dhcpd configuration file from daemon session complete ("
              + (Clock.ticks() - start) + "ms)");
          }
        }
      }
    }

    // BFacets.NULL marks that no repair was needed; the identity check below depends on it staying
    // the same instance when nothing is merged in.
    BFacets saveFacets = BFacets.NULL;

    //These settings should be compatible with all Wi-Fi adapter DHCP server configurations
    String templateIpAddress = WIFI_DEFAULT_IP;
    String templateSubnetMask = WIFI_DEFAULT_SUBNET_MASK;
    int templateMinDhcpClients = WIFI_MIN_DHCP_CLIENTS;
    int templateMaxDhcpClient = WIFI_MAX_DHCP_CLIENTS;
    //  Legacy QNX Wi-Fi hosts
    boolean isTridiumQNX = (servletType == WiFiServletType.qnxwifi);
    // Legacy QNX hosts currently use the same default address and mask as other hosts but allow up
    // to 16 DHCP clients instead of 8.
    if (isTridiumQNX)
    {
      templateIpAddress = TRIDIUM_LEGACY_WIFI_DEFAULT_IP;
      templateSubnetMask = TRIDIUM_LEGACY_WIFI_DEFAULT_SUBNET_MASK;
      templateMinDhcpClients = WIFI_MIN_DHCP_CLIENTS;
      // 16 matches the max_num_sta value written to legacy hostapd.conf, just as
      // WIFI_MAX_DHCP_CLIENTS matches the generic max_num_sta of 8.
      templateMaxDhcpClient = 16;
    }

    //Attempt to fix any issue with current Wi-Fi access point network settings
    if (fixSapIpAddress(wifiSettings, templateIpAddress, templateSubnetMask))
    {
      if (LOG.isLoggable(Level.FINEST))
      {
        LOG.finest("Detected access point network discrepancy during load, updating Wi-Fi access point network configuration");
      }

      // Fixes found during load are remembered as save types, so only the files that were actually
      // corrected are written back.
      saveFacets = BFacets.make(saveFacets, BFacets.make(SAVE_TYPE_WIFINETCFG, true));
    }

    //Fix issue with current Wi-Fi access point DHCPv4 server settings
    if (fixDhcpdWifiSettings(wifiSettings, templateMinDhcpClients, templateMaxDhcpClient, isTridiumQNX))
    {
      if (LOG.isLoggable(Level.FINEST))
      {
        LOG.finest("Detected access point DHCP server discrepancy during load, updating Wi-Fi DHCP server configuration");
      }

      // Facets are merged, so an address fix and a DHCP fix together write both the network
      // configuration and the DHCP configuration.
      saveFacets = BFacets.make(saveFacets, BFacets.make(SAVE_TYPE_DHCPD, true));
    }

    //Save fixes to the remote session
    if (saveFacets != BFacets.NULL)
    {
      // Saving from load also pushes the access point timeout, and may reconfigure supplicant
      // networks if the supplicant file were selected; here only the repaired files are selected.
      saveToSession(wifiSettings, daemonSession, new BasicContext(null, saveFacets));
    }
  }

  /**
   * Save the Wi-Fi settings and configuration information to the remote daemon.
   * This updates the settings and configuration stored on the remote system with
   * the current values of the provided Wi-Fi XML settings object.
   * <p>
   * The context facets select which files are saved, using a <code>true</code> value with a key
   * from one of the listed <code>SAVE_TYPE_XXXX</code> string constants. If none is present,
   * all files are saved.
   *
   * @param wifiSettings the settings object
   * @param daemonSession the daemon session
   * @param context the context defining which settings to save
   * @throws Exception if the Wi-Fi settings and configuration file cannot be saved
   */
  public static void saveToSession(BWifiSettings wifiSettings, BDaemonSession daemonSession, Context context)
    throws Exception
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    // A host without a Wi-Fi servlet is skipped quietly rather than reported as an error.
    if (!supportsWiFi(daemonSession))
    {
      if (LOG.isLoggable(Level.FINEST))
      {
        LOG.finest("Remote session '" + daemonSession.getHost() + "' does not support the Wi-Fi servlet, skipping save");
      }
      return;
    }

    // A null context is treated like empty facets, which leads to saving every file.
    BFacets saveFacets = context != null ? context.getFacets() : BFacets.NULL;

    //Default to save all settings
    if (!facetsHasWiFiSaveType(saveFacets))
    {
      // A save type counts as present even when its value is false, so the all-files default
      // applies only when none of the keys appears at all.
      saveFacets = BFacets.make(saveFacets, BFacets.make(SAVE_TYPE_ALL, true));
    }

    boolean writeSupplicantFile = true;
    boolean writeHostapdFile = true;
    boolean writeWiFiNetcfgFile = true;
    boolean writeDhcpdFile = true;

    //Determine which file should be saved
    if (!saveFacets.getb(SAVE_TYPE_ALL, false))
    {
      // SAVE_TYPE_NONE wins over any other type except SAVE_TYPE_ALL, which is tested first.
      if (saveFacets.getb(SAVE_TYPE_NONE, false))
      {
        writeSupplicantFile = false;
        writeHostapdFile = false;
        writeWiFiNetcfgFile = false;
        writeDhcpdFile = false;
      }
      else
      {
        // Each file is written only if its own key is true. Facets holding only
        // SAVE_TYPE_HOSTAPD=false therefore write nothing, without taking the SAVE_TYPE_NONE path.
        writeSupplicantFile = saveFacets.getb(SAVE_TYPE_SUPPLICANT, false);
        writeHostapdFile = saveFacets.getb(SAVE_TYPE_HOSTAPD, false);
        writeWiFiNetcfgFile = saveFacets.getb(SAVE_TYPE_WIFINETCFG, false);
        writeDhcpdFile = saveFacets.getb(SAVE_TYPE_DHCPD, false);
      }
    }

    // With no file selected, the encryption key and transfer are skipped entirely, and only the
    // timeout message below is sent.
    boolean writeAnyFile = writeSupplicantFile | writeHostapdFile | writeWiFiNetcfgFile | writeDhcpdFile;

    // Resolved once per save, since every message below must target the same servlet.
    WiFiServletType servletType = getWiFiServletType(daemonSession);

    long start = 0;

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Saving Wi-Fi settings to daemon session...");
      start = Clock.ticks();
    }

    //Write the settings and configuration files to the remote host. Files are transferred encrypted.
    if (writeAnyFile)
    {
      // A fresh random key is used for each save; it encrypts every queued file and is released
      // when the block ends.
      try (PBEEncodingKey pbeEncodingKey = PBEEncodingKey.random())
      {
        //A single FileTransferMessage because we may need to transfer more than one file
        FileTransferMessage fileTransferMessage = DaemonClientEncodingInfo.makeMessage(daemonSession, pbeEncodingKey);

        if (writeSupplicantFile)
        {
          // The supplicant text is built before the stream, so a null setting reaching
          // writeLineUnquoted fails the save before anything is queued.
          String wpaSupplicantConf = wifiSettingsToWpaSupplicantConf(wifiSettings, servletType);

          //Transfer the wpa_supplicant file
          InputStream supplicantInputStream =
            new ByteArrayInputStream(wpaSupplicantConf.getBytes(StandardCharsets.UTF_8));
          try (supplicantInputStream)
          {
            FilePath wpaSupplicantConfFilePath = new FilePath(wifiSettings.getStaConfigurationFilePath());

            if (LOG.isLoggable(Level.FINEST))
            {
              LOG.finest("Saving Wi-Fi client configuration file to path '" + wpaSupplicantConfFilePath + "'");
            }

            fileTransferMessage.addPBEEncryptedElement(supplicantInputStream, wpaSupplicantConfFilePath);
          }
        }

        if (writeHostapdFile)
        {
          // The allow list directory is resolved to an absolute remote path only once; after the
          // dynamic slot exists, later saves reuse it even if the allow list path setting has
          // changed.
          if ((servletType == WiFiServletType.wifi) && (wifiSettings.get(ABSOLUTE_ALLOW_LIST_FILE_PATH_SLOT_NAME) == null))
          {
            String unresolvedAllowListFileString = wifiSettings.getAllowListFilePath();
            FilePath unresolvedAllowListFilePath = new FilePath(unresolvedAllowListFileString);

            //Resolve the absolute path of the allow list directory on the remote host
            InputStream xmlInputStream =
              daemonSession.getInputStream(new GetDirectoryMessage(
                unresolvedAllowListFilePath.getParent(),
                false,
                false,
                true,
                daemonSession.getFileSpace()));

            // If the directory lookup returns no stream, the slot stays absent and hostapd.conf
            // falls back to the unresolved allow list path.
            if (xmlInputStream != null)
            {
              XElem allowListParentPathElem = XParser.make(xmlInputStream).parse();

              if (LOG.isLoggable(Level.FINEST))
              {
                LOG.finest("Using Wi-Fi directory in allow list file path creation:");
                allowListParentPathElem.dump();
              }

              String allowListParentFilePath = allowListParentPathElem.get("path");
              // The separator is taken from the returned remote path, a backslash if it contains
              // one and a forward slash otherwise, so the joined path matches the host's style.
              char remoteFileSeparatorChar = allowListParentFilePath.contains("\\") ? '\\' : '/';
              String resolvedAllowListFilePath = allowListParentFilePath +
                remoteFileSeparatorChar + unresolvedAllowListFilePath.getName();

              if (LOG.isLoggable(Level.FINEST))
              {
                LOG.finest("Using absolute path of allow list '" + resolvedAllowListFilePath + "'");
              }

              // The resolved path is cached as a dynamic BString slot on the settings object, and
              // wifiSettingsToHostapdConf prefers it over the configured path.
              wifiSettings.add(ABSOLUTE_ALLOW_LIST_FILE_PATH_SLOT_NAME, BString.make(resolvedAllowListFilePath));
            }
          }

          String hostapdConf = wifiSettingsToHostapdConf(wifiSettings, servletType);

          //Transfer the hostapd file
          InputStream hostapdInputStream =
            new ByteArrayInputStream(hostapdConf.getBytes(StandardCharsets.UTF_8));
          try (hostapdInputStream)
          {
            FilePath hostapdConfFilePath = new FilePath(wifiSettings.getSapConfigurationFilePath());

            if (LOG.isLoggable(Level.FINEST))
            {
              LOG.finest("Saving Wi-Fi host configuration file to path '" + hostapdConfFilePath + "'");
            }

            fileTransferMessage.addPBEEncryptedElement(hostapdInputStream, hostapdConfFilePath);
          }
        }

        if (writeWiFiNetcfgFile)
        {
          if (servletType == WiFiServletType.wifi)
          {
            //Update the access point IP address and netmask
            String cidrFormat = ipAddressAndSubnetMaskToCIDR(wifiSettings.getSapAdapterIp(), wifiSettings.getSapAdapterNetmask());
            // On the wifi servlet the access point address goes to the host as a CIDR message
            // right away, not inside the file transfer, so it is applied even if the later
            // transfer fails.
            if (!daemonSession.sendMessage(new SetIPAddressMessage(servletType, cidrFormat)))
            {
              throw new BajaRuntimeException("Failed to update Wi-Fi access point IP address");
            }
          }
          else
          {
            // Legacy QNX hosts keep the access point address in wifi_net.cfg, so the whole file is
            // regenerated and queued with the other files.
            String wifiNetCfg = wifiSettingsToWifiNetCfg(wifiSettings);

            //Transfer the wifi_net.cfg file
            InputStream dhcpdInputStream =
              new ByteArrayInputStream(wifiNetCfg.getBytes(StandardCharsets.UTF_8));
            try (dhcpdInputStream)
            {
              FilePath wifiNetCfgFilePath = new FilePath(TRIDIUM_LEGACY_WIFI_WIFI_NET_CFG_FILE_PATH);

              if (LOG.isLoggable(Level.FINEST))
              {
                LOG.finest("Saving Wi-Fi network configuration file to path '" + wifiNetCfgFilePath + "'");
              }

              fileTransferMessage.addPBEEncryptedElement(dhcpdInputStream, wifiNetCfgFilePath);
            }
          }
        }

        // The DHCP configuration is only queued into the shared transfer message here; it is sent
        // with the other files below.
        if (writeDhcpdFile)
        {
          BDhcpdHostSettings dhcpdHostSettings = wifiSettings.getDhcpdHostSettings();

          if (LOG.isLoggable(Level.FINEST))
          {
            FilePath dhcpdConfPath = new FilePath(dhcpdHostSettings.getDhcpdConfPath());
            LOG.finest("Saving Wi-Fi DHCP server configuration file to path '" + dhcpdConfPath + "'");
          }

          DhcpdUtil.saveToSessionNoTransfer(dhcpdHostSettings, daemonSession, fileTransferMessage);
        }

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Starting file transfer for host...");
        }
        // All selected files go in one encrypted transfer; if it reports failure, none of the
        // later timeout or reconfigure messages are sent.
        if (!DaemonFileUtil.transfer(daemonSession, fileTransferMessage, null))
        {
          throw new BajaRuntimeException("Failed to save Wi-Fi settings");
        }
        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("File transfer for host complete");
        }
      }
    }

    //Update the session timeout on the remote host
    if (!daemonSession.sendMessage(
      new SetSapTimeoutMessage(servletType, wifiSettings.getSapTimeout().getMinutes())))
    {
      // The access point timeout is sent on every save that reaches this point, even when
      // SAVE_TYPE_NONE suppresses all file writes.
      throw new BajaRuntimeException("Failed to update Wi-Fi access point timeout");
    }

    //Reconfigure the current wpa_supplicant interface connected networks
    if (writeSupplicantFile &&
      (wifiSettings.getMonitorData().getWifiSwitchPosition() == BWifiSwitchEnum.station))
    {
      // The running supplicant is told to reload its networks only when its file was rewritten and
      // the switch is in station position; in hotspot position the new file waits until the next
      // start.
      if (!daemonSession.sendMessage(new ReconfigureNetworksMessage(servletType)))
      {
        throw new BajaRuntimeException("Failed to reconfigure Wi-Fi Host Settings");
      }
    }

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Save of Wi-Fi settings to daemon session complete (" + (Clock.ticks() - start) + "ms)");
    }
  }

////////////////////////////////////////////////////////////////
// Daemon methods
////////////////////////////////////////////////////////////////

  /**
   * Check if the host defined in the provided Niagara daemon session supports
   * Wi-Fi, which requires the <code>qnxwifi</code> or <code>wifi</code> servlet.
   *
   * @param daemonSession the remote Niagara daemon session
   * @return <code>true</code> if Wi-Fi is supported, <code>false</code> otherwise
   */
  public static boolean supportsWiFi(BDaemonSession daemonSession)
  {
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    BHostProperties hostProperties = daemonSession.getHostProperties();

    // Either servlet name counts; getWiFiServletType decides which one is actually used.
    return hostProperties.supportsServlet("qnxwifi") ||
      hostProperties.supportsServlet("wifi");
  }

  /**
   * Get which of the Wi-Fi servlets to use when communicating with the host
   * defined in the provided Niagara daemon session.
   *
   * @param daemonSession the remote Niagara daemon session
   * @return the Wi-Fi servlet type
   */
  public static WiFiServletType getWiFiServletType(BDaemonSession daemonSession)
  {
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    BVector remoteServlets = daemonSession.getHostProperties().getServletNames();

    // qnxwifi is checked first, so a host offering both servlets is handled as a legacy QNX host.
    if (remoteServlets.getProperty("qnxwifi") != null)
    {
      return WiFiServletType.qnxwifi;
    }

    if (remoteServlets.getProperty("wifi") != null)
    {
      return WiFiServletType.wifi;
    }

    throw new UnsupportedOperationException("Wi-Fi is not supported on platform");
  }

////////////////////////////////////////////////////////////////
// Monitor methods
////////////////////////////////////////////////////////////////

  /**
   * Get the Wi-Fi XML monitor data from the remote daemon
   * populating the slots of the provided Wi-Fi XML monitor data object.
   * <p>
   * The remote host system must support the <code>qnxwifi</code> or <code>wifi</code> servlet.
   *
   * @param wifiMonitorData the monitor data object
   * @param daemonSession the daemon session
   * @throws Exception if the settings and configuration cannot be fetched
   */
  public static void monitorDataFromSession(BWifiMonitorData wifiMonitorData, BDaemonSession daemonSession)
    throws Exception
  {
    Objects.requireNonNull(wifiMonitorData, "wifiMonitorData argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    long start = 0;

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Loading Wi-Fi XML monitor data from daemon session...");
      start = Clock.ticks();
    }

    // Throws UnsupportedOperationException when neither servlet exists, so no separate support
    // check is needed here.
    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the monitor data from the remote host
    InputStream xmlStream = daemonSession.getInputStream(new GetWiFiMonitorDataMessage(servletType.name()));
    XElem monitorDataElem = XParser.make(xmlStream).parse();

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Using Wi-Fi monitor XML:");
      monitorDataElem.dump();
    }

    //Process monitor data
    wifiMonitorData.setWifiSwitchPosition(BWifiSwitchEnum.make(monitorDataElem.geti("wifiSwitch", 0)));
    wifiMonitorData.setWifimonState(monitorDataElem.get("wifimonState"));
    wifiMonitorData.setWifiEnabled(monitorDataElem.getb("wifiEnabled", false));

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Load of Wi-Fi XML monitor data from daemon session complete ("
        + (Clock.ticks() - start) + "ms)");
    }
  }

////////////////////////////////////////////////////////////////
// Discover methods
////////////////////////////////////////////////////////////////

  /**
   * Perform a discover against a Wi-Fi adapter on the system by scanning
   * for availble networks.
   *
   * @param adapter the Wi-Fi adapter name
   * @param daemonSession the daemon session
   * @param scanResultsPauseMs how long to wait for the system to populate scan results
   * @return the available networks or an empty result
   * @throws Exception if the discover fails or is unsupported
   */
  public static BWifiNetworkVector discoverFromSession(String adapter, BDaemonSession daemonSession, long scanResultsPauseMs)
    throws Exception
  {
    Objects.requireNonNull(adapter, "adapter argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");
    // The pause must lie between MIN_SCAN_SLEEP_MS and MAX_SCAN_SLEEP_MS inclusive, that is 0 to
    // 10000 ms.
    if ((scanResultsPauseMs < MIN_SCAN_SLEEP_MS) || (scanResultsPauseMs > MAX_SCAN_SLEEP_MS))
    {
      throw new IllegalArgumentException("scanResultsPauseMs is not valid");
    }

    //Networks are keyed by their escaped BSSID
    BWifiNetworkVector resultVector = new BWifiNetworkVector();

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Tell the remote host to start a scan
    InputStream xmlStream = daemonSession.getInputStream(new ScanMessage(servletType, adapter));
    XElem scanElem = XParser.make(xmlStream).parse();

    // A response without statusCode counts as 400, so a missing code is treated as a failed scan
    // and an empty vector is returned.
    int statusCode = scanElem.geti("statusCode", 400);
    if (statusCode != 200)
    {
      LOG.warning("Failed to send initial scan message, returning empty result" + " (statusCode = " + statusCode + ")");
      return resultVector;
    }

    // An interrupt ends the wait early and is thrown to the caller, so no results are fetched.
    //Wait for the remote host to populate scan results
    Thread.sleep(scanResultsPauseMs);

    //Get the scan results from the remote host, use extended timeout to accommodate scan_results parsing time
    xmlStream = daemonSession.getInputStream(new GetScanResultsMessage(servletType, adapter), 10000);
    // Results are fetched with a 10000 ms timeout because the host needs time to parse its scan
    // results.
    XElem scanResultsElem = XParser.make(xmlStream).parse();

    if (scanResultsElem.geti("wifiNetworks", 0) > 0)
    {
      XElem[] scanResultsElems = scanResultsElem.elems("wifiNetwork");

      for (XElem scanResultElem : scanResultsElems)
      {
        //makeNetwork may throw runtime exceptions, so we need to catch them all and continue processing results
        String networkDescription = scanResultElem.get("description", null);
        // Each result is handled on its own, so one bad description or failed add skips only that
        // network.
        try
        {
          BWifiNetwork wifiNetwork = BWifiNetwork.makeNetwork(networkDescription);
          // Networks are keyed by escaped BSSID; any exception from parsing or adding the entry is
          // caught below and the result is skipped.
          resultVector.add(
            SlotPath.escape(wifiNetwork.getBssid()),
            wifiNetwork,
            3,
            BFacets.make(BFacets.FIELD_EDITOR, BString.make("platWifi:WifiNetworkEditor")),
            (Context)null);
        }
        catch (Exception exception)
        {
          // The stack trace is logged only at FINE; otherwise just the exception text is appended
          // to the warning.
          if (LOG.isLoggable(Level.FINE))
          {
            LOG.log(Level.WARNING, "Failed to parse or add discovered network from scan_result '"
              + networkDescription + "', skipping result", exception);
          }
          else
          {
            LOG.log(Level.WARNING, "Failed to parse or add discovered network from scan_result '"
              + networkDescription + "', skipping result (" + exception + ")");
          }
        }
      }
    }

    return resultVector;
  }

  /**
   * Get the MAC address client list XML from the remote host and add
   * each entry into the provided wifiClientListVector.
   * <p>
   * All entries are removed from the client list vector prior to processing.
   *
   * @param wifiClientListVector the wifiClientListVector as an output
   * @param daemonSession the remote session
   * @throws Exception if we fail to get the MAC address client list
   */
  public static void clientListFromSession(BWifiClientListVector wifiClientListVector, BDaemonSession daemonSession)
    throws Exception
  {
    Objects.requireNonNull(wifiClientListVector, "wifiClientListVector argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    //Remove all client list entries
    wifiClientListVector.removeAll();

    // The vector is cleared before the request, so if the request fails the caller is left with an
    // empty list.
    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the client list XML from the remote host
    InputStream xmlStream = daemonSession.getInputStream(new GetClientListMessage(servletType));
    XElem clientListElem = XParser.make(xmlStream).parse();

    XElem[] clientElems = clientListElem.elems("client");
    for (XElem clientElem : clientElems)
    {
      String mac = clientElem.get("mac");
      String time = clientElem.get("time");

      BWifiClientListEntry entry = new BWifiClientListEntry(mac, time);

      // A slot name ending in "?" has the vector generate a unique name, so every client gets its
      // own slot even when MAC addresses repeat.
      wifiClientListVector.add(MAC_ADDRESS_SLOT_NAME_PREFIX + "?", entry);
    }
  }

  /**
   * Get the current Wi-Fi channel list XML from the remote host and add
   * each entry into the provided wifiChannelListVector.
   * <p>
   * All entries are removed from the channel list vector prior to processing.
   *
   * @param wifiChannelListVector the wifiChannelListVector as an output
   * @param daemonSession the remote session
   * @param countryCode the country code
   * @throws Exception if we fail to get the Wi-Fi channel list
   */
  public static void channelListFromSession(BWifiChannelListVector wifiChannelListVector,
    BDaemonSession daemonSession,
    String countryCode)
    throws Exception
  {
    Objects.requireNonNull(wifiChannelListVector, "wifiChannelListVector argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");
    Objects.requireNonNull(countryCode, "countryCode argument cannot be null");

    //Remove all channel list entries
    wifiChannelListVector.removeAll();

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the channel list XML from the remote host
    InputStream xmlStream = daemonSession.getInputStream(new GetChannelListMessage(servletType, countryCode));
    XElem channelListElem = XParser.make(xmlStream).parse();

    // Entries are tagged with the country code from the response, which may differ from the one
    // requested.
    String responseCountryCode = channelListElem.get("countryCode");

    XElem[] entryElems = channelListElem.elems("entry");
    for (XElem entryElem : entryElems)
    {
      String bandConfigLine = entryElem.get("bandConfig");

      // A malformed entry with the wrong token count is skipped, but a non-numeric token throws
      // and aborts the whole list.
      channelListEntryFromString(wifiChannelListVector, bandConfigLine, responseCountryCode);
    }
  }

  /**
   * Get the Wi-Fi channel list country list XML from the remote host and add
   * each entry into the provided countryList.
   * <p>
   * All entries are removed from the country list prior to processing.
   *
   * @param countryList the countryList as an output
   * @param daemonSession the remote session
   * @throws Exception if we fail to get the Wi-Fi country list
   */
  public static void countryListFromSession(ArrayList<String> countryList, BDaemonSession daemonSession)
    throws Exception
  {
    Objects.requireNonNull(countryList, "countryList argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    // The list is cleared before the request, so a failure leaves it empty.
    countryList.clear();

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the country list XML from the remote host
    InputStream xmlStream = daemonSession.getInputStream(new GetCountryListMessage(servletType));
    XElem countryListElem = XParser.make(xmlStream).parse();

    XElem[] countryElems = countryListElem.elems("country");
    for (XElem countryElem : countryElems)
    {
      String code = countryElem.get("code");
      String name = countryElem.get("name");

      // Each entry is stored as code and name joined by a hyphen.
      countryList.add(code + "-" + name);
    }
  }

  /**
   * Sets the Wi-Fi enabled state on the host.
   *
   * @param wifiEnabled the enable or disabled action
   * @param daemonSession the remote session
   * @return <code>true</code> if the operaton executed successfully, <code>false</code> otherwise
   * @throws Exception if we fail to set the Wi-Fi enabled state
   */
  public static boolean wifiEnabledToSession(boolean wifiEnabled, BDaemonSession daemonSession) throws Exception
  {
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Enable or disable Wi-Fi on the remote host
    InputStream xmlStream = daemonSession.getInputStream(new SetWiFiEnabledMessage(servletType, wifiEnabled));
    XElem wifiEnabledElem = XParser.make(xmlStream).parse();

    // Success requires an explicit 200; a missing status code counts as 400.
    return (wifiEnabledElem.geti(STATUS_CODE, 400) == 200);
  }

  /**
   * Sets the Wi-Fi switch position on the host.
   *
   * @param wifiSwitchEnum the client or hotspot action
   * @param daemonSession the remote session
   * @return true if the request executed successfully, false otherwise
   * @throws Exception if we fail to set the Wi-Fi switch position
   */
  public static boolean wifiSwitchPositionToSession(BWifiSwitchEnum wifiSwitchEnum,
    BDaemonSession daemonSession)
    throws Exception
  {
    Objects.requireNonNull(wifiSwitchEnum, "wifiSwitchEnum argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Set the Wi-Fi switch position on the remote host
    InputStream xmlStream = daemonSession.getInputStream(new SetWiFiSwitchPositionMessage(servletType, wifiSwitchEnum));
    XElem wifiSwitchPositionElem = XParser.make(xmlStream).parse();

    return (wifiSwitchPositionElem.geti(STATUS_CODE, 400) == 200);
  }

  /**
   * Get the Wi-Fi Country Code from the remote host
   *
   * @param daemonSession the remote session
   * @throws Exception if we fail to get the Wi-Fi country code
   */
  public static String countryCodeFromSession(BDaemonSession daemonSession)
    throws Exception
  {
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the country code from the remote host
    InputStream xmlStream = daemonSession.getInputStream(new GetCountryCodeMessage(servletType));
    XElem countryCodeElem = XParser.make(xmlStream).parse();

    // Returns null if the response has no cc element.
    return countryCodeElem.get("cc");
  }

  /**
   * Set the Wi-Fi Country Code on the remote host
   *
   * @param countryCode country code to set
   * @param daemonSession the remote session
   * @throws Exception if we fail to set the Wi-Fi country code
   */
  public static boolean countryCodeToSession(String countryCode, BDaemonSession daemonSession) throws Exception
  {
    Objects.requireNonNull(countryCode, "countryCode argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Sets the country code for the Wi-Fi adapter
    InputStream xmlStream = daemonSession.getInputStream(new SetCountryCodeMessage(servletType, countryCode));
    XElem countryCodeElem = XParser.make(xmlStream).parse();

    return (countryCodeElem.geti(STATUS_CODE, 400) == 200);
  }

  /**
   * Get the Wi-Fi SKU from the Wi-Fi adapter
   *
   * @param daemonSession the remote session
   * @throws Exception if we fail to get the Wi-Fi SKU
   */
  public static String wifiSkuFromSession(BDaemonSession daemonSession) throws Exception
  {
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Get the Wi-Fi SKU from the Wi-Fi adapter
    InputStream xmlStream = daemonSession.getInputStream(new GetWifiSkuMessage(servletType));
    XElem skuElem = XParser.make(xmlStream).parse();

    return skuElem.get("sku");
  }

  /**
   * Connects to a Wi-Fi network on the host.
   *
   * @param adapter the desired Wi-Fi adapter name, example is <code>tiw_sta0</code>
   * @param networkId the network id to connect to, example is <code>wpa_supplicant network id</code>
   * @param daemonSession the remote session
   * @return true if the connect request executed successfully, false otherwise
   * @throws Exception if we fail to connect to a network
   */
  public static boolean connectFromSession(String adapter, String networkId, BDaemonSession daemonSession) throws Exception
  {
    Objects.requireNonNull(adapter, "adapter argument cannot be null");
    Objects.requireNonNull(networkId, "networkId argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Tell the remote host wpa_supplicant to connect the network
    InputStream xmlStream = daemonSession.getInputStream(new ConnectNetworkMessage(servletType, adapter, networkId));
    XElem connectNetworkElem = XParser.make(xmlStream).parse();

    return (connectNetworkElem.geti(STATUS_CODE, 400) == 200);
  }

  /**
   * Disconnects the currently connected Wi-Fi network on the host.
   *
   * @param adapter the current Wi-Fi adapter name, example is <code>tiw_sta0</code>
   * @param daemonSession the remote session
   * @return true if the disconnect request executed successfully, false otherwise
   * @throws Exception if we fail to disconnect the network
   */
  public static boolean disconnectFromSession(String adapter, BDaemonSession daemonSession) throws Exception
  {
    Objects.requireNonNull(adapter, "adapter argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");

    WiFiServletType servletType = getWiFiServletType(daemonSession);

    //Tell the remote host wpa_supplicant to disconnect the supplicant network
    InputStream xmlStream = daemonSession.getInputStream(new DisconnectNetworkMessage(servletType, adapter));
    XElem disconnectNetworkElem = XParser.make(xmlStream).parse();

    return (disconnectNetworkElem.geti(STATUS_CODE, 400) == 200);
  }

////////////////////////////////////////////////////////////////
// Supplicant and supplicant network block configuration methods
////////////////////////////////////////////////////////////////

  /**
   * Take the provided wpa_supplicant.conf InputStream and create client BSupplicantNetBlock objects.
   * <p>
   * All entries are removed from the supplicantNetBlockVector prior to processing.
   * <p>
   * Any setting not defined in a supplicant network block of the provided InputStream
   * retains its default value.
   *
   * @param supplicantNetBlockVector the supplicantNetBlockVector as an output
   * @param inputStream the wpa_supplicant.conf file InputStream
   * @throws Exception if the InputStream contents cannot be parsed properly
   */
  public static void wpaSupplicantConfToWifiSettings(BSupplicantNetBlockVector supplicantNetBlockVector,
    InputStream inputStream)
    throws Exception
  {
    // The stream is read to the end but not closed here; that stays with the caller.
    Objects.requireNonNull(supplicantNetBlockVector, "supplicantNetBlockVector argument cannot be null");
    Objects.requireNonNull(inputStream, "inputStream argument cannot be null");

    //Remove all client network block entries
    supplicantNetBlockVector.removeAll();

    // The whole file is read into memory before parsing, because the secret-masking log below
    // needs every line.
    String wpaSupplicantLinesAsString = FileUtil.readString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    String[] wpaSupplicantLines = TextUtil.split(wpaSupplicantLinesAsString, NEWLINE_CHAR);

    if (LOG.isLoggable(Level.FINEST))
    {
      // psk and sae_password values are replaced with "[obscured]" before logging, so secrets
      // never reach the FINEST log.
      StringBuilder obscuredSettingsBuilder = new StringBuilder();
      for (String settingToLog : wpaSupplicantLines)
      {
        if (settingToLog.contains(WPA_SUPPLICANT_CONF_PSK + EQUALS)
          || settingToLog.contains(WPA_SUPPLICANT_CONF_SAE_PASSWORD + EQUALS))
        {
          obscuredSettingsBuilder.append(TAB);
          if (settingToLog.contains(WPA_SUPPLICANT_CONF_PSK))
          {
            obscuredSettingsBuilder.append(WPA_SUPPLICANT_CONF_PSK);
          }
          else if (settingToLog.contains(WPA_SUPPLICANT_CONF_SAE_PASSWORD))
          {
            obscuredSettingsBuilder.append(WPA_SUPPLICANT_CONF_SAE_PASSWORD);
          }
          obscuredSettingsBuilder.append(EQUALS).append("[obscured]").append(NEWLINE);
        }
        else
        {
          obscuredSettingsBuilder.append(settingToLog).append(NEWLINE);
        }
      }

      LOG.finest("wpaSupplicantConfToWifiSettings creating Wi-Fi settings from string:\n"
        + obscuredSettingsBuilder);
    }

    // The outer loop advances the shared line index too, so the line that closes a block is
    // skipped along with the block.
    for (int currentLineNumber = 0; currentLineNumber < wpaSupplicantLines.length; currentLineNumber++)
    {
      String wpaSupplicantLine = wpaSupplicantLines[currentLineNumber].trim();

      // A block is recognised only when the trimmed line starts with network={ and has no spaces
      // around the equals sign; other top-level lines are ignored.
      if (!wpaSupplicantLine.startsWith(WPA_SUPPLICANT_CONF_NETWORK + EQUALS + OPEN_BRACE))
      {
        continue;
      }

      // Keys absent from the block keep the defaults of a new BSupplicantNetBlock.
      BSupplicantNetBlock networkBlock = new BSupplicantNetBlock();

      //Move into the network block section
      currentLineNumber++;

      //Read in lines from the network section
      for (; currentLineNumber < wpaSupplicantLines.length; currentLineNumber++)
      {
        wpaSupplicantLine = wpaSupplicantLines[currentLineNumber].trim();
        // A block without a closing brace runs to the end of the file and is still added.
        if (wpaSupplicantLine.startsWith(CLOSE_BRACE))
        {
          //Reached the end of this network block
          break;
        }

        if (wpaSupplicantLine.isEmpty() || wpaSupplicantLine.startsWith(COMMENT))
        {
          continue;
        }

        // A key with no value is skipped, so the split below always has a second element.
        if (wpaSupplicantLine.endsWith(EQUALS))
        {
          continue;
        }

        // The value is all the text after the first equals sign.
        String[] keyValuePair = wpaSupplicantLine.split(EQUALS, 2);

        switch (keyValuePair[0])
        {
          case WPA_SUPPLICANT_CONF_SSID:
            // unquote strips every quote character, not just the outer pair, so the string "a"b"
            // becomes ab.
            networkBlock.setSsid(unquote(keyValuePair[1]));
            break;
          case WPA_SUPPLICANT_CONF_PROTO:
            networkBlock.setProto(keyValuePair[1]);
            break;
          case WPA_SUPPLICANT_CONF_KEY_MGMT:
            networkBlock.setKey_mgmt(keyValuePair[1]);
            break;
          case WPA_SUPPLICANT_CONF_PAIRWISE:
            networkBlock.setPairwise(keyValuePair[1]);
            break;
          case WPA_SUPPLICANT_CONF_GROUP:
            networkBlock.setGroup(keyValuePair[1]);
            break;
          case WPA_SUPPLICANT_CONF_PSK:
            // psk is unquoted like ssid because the writer always emits it in quotes.
            networkBlock.setPsk(BPassword.make(unquote(keyValuePair[1])));
            break;
          case WPA_SUPPLICANT_CONF_SCAN_SSID:
            networkBlock.setScan_ssid(Integer.parseInt(keyValuePair[1]));
            break;
          case WPA_SUPPLICANT_CONF_PRIORITY:
            networkBlock.setPriority(Integer.parseInt(keyValuePair[1]));
            break;
          case WPA_SUPPLICANT_CONF_DISABLED:
            // Any value other than "0" marks the network disabled.
            networkBlock.setDisabled(!ZERO.equals(keyValuePair[1]));
          default:
            break;
        }
      }

      // Blocks are keyed by escaped SSID; when an SSID repeats, the first block wins and later
      // ones are dropped.
      String propName = SlotPath.escape(networkBlock.getSsid());
      if (supplicantNetBlockVector.get(propName) == null)
      {
        supplicantNetBlockVector.add(propName, networkBlock, 3);
      }
    }
  }

  /**
   * Return a string representation of current wpa_supplicant.conf file contents
   * from the provided client supplicantNetBlocks.
   *
   * @param wifiSettings the settings to use for the contents of the file
   * @param servletType the type of Wi-Fi servlet being used
   */
  public static String wifiSettingsToWpaSupplicantConf(BWifiSettings wifiSettings, WiFiServletType servletType)
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");
    Objects.requireNonNull(servletType, "servletType argument cannot be null");

    StringBuilder wpaSupplicantContents = new StringBuilder();

    wpaSupplicantContents.append(DESCRIPTION).append(NEWLINE);
    wpaSupplicantContents.append(MODIFY_WARNING).append(NEWLINE);
    // The creation timestamp makes the file text differ on every save, even when no setting
    // changed.
    wpaSupplicantContents.append(CREATED).append(BAbsTime.now()).append(NEWLINE);

    wpaSupplicantContents.append(NEWLINE);

    // Legacy QNX hosts need the global supplicant lines first; the wifi servlet file holds network
    // blocks only.
    if (servletType == WiFiServletType.qnxwifi)
    {
      //Hard-coded values for legacy QNX units
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_CTRL_INTERFACE, TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_CTRL_PATH);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_UPDATE_CONFIG, TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_UPDATE_CONFIG_VALUE);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_DEVICE_NAME, TRIDIUM_LEGACY_WIFI_DEVICE_NAME);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_MANUFACTURER, TRIDIUM_LEGACY_WIFI_MANUFACTURER);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_MODEL_NAME, TRIDIUM_LEGACY_WIFI_MODEL_NAME);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_MODEL_NUMBER, TRIDIUM_LEGACY_WIFI_MODEL_NUMBER);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_SERIAL_NUMBER, TRIDIUM_LEGACY_WIFI_SERIAL_NUMBER);
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_P2P_DISABLED, TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_P2P_DISABLED_VALUE);
      wpaSupplicantContents.append(NEWLINE);
    }

    BSupplicantNetBlockVector supplicantNetBlockVector = wifiSettings.getSupplicantNetworkBlocks();
    BSupplicantNetBlock[] supplicantNetBlocks = supplicantNetBlockVector.getChildren(BSupplicantNetBlock.class);

    for (BSupplicantNetBlock supplicantNetBlock : supplicantNetBlocks)
    {
      writeLineUnquoted(wpaSupplicantContents, EMPTY, WPA_SUPPLICANT_CONF_NETWORK, OPEN_BRACE);

      writeLineQuoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_SSID, supplicantNetBlock.getSsid());
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_PROTO, supplicantNetBlock.getProto());
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_KEY_MGMT, supplicantNetBlock.getKey_mgmt());
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_PAIRWISE, supplicantNetBlock.getPairwise());
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_GROUP, supplicantNetBlock.getGroup());

      BPassword psk = supplicantNetBlock.getPsk();
      // The secret is read inside doPrivileged so that the read runs with this code's own
      // permissions rather than the caller's. A default password is written as psk="".
      writeLineQuoted(wpaSupplicantContents,
        TAB,
        WPA_SUPPLICANT_CONF_PSK,
        psk.isDefault() ? EMPTY : AccessController.doPrivileged((PrivilegedAction<String>)supplicantNetBlock.getPsk()::getValue));

      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_SCAN_SSID, String.valueOf(supplicantNetBlock.getScan_ssid()));
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_PRIORITY, String.valueOf(supplicantNetBlock.getPriority()));
      // Every block is written with open authentication regardless of the loaded settings.
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_AUTH_ALG, WPA_SUPPLICANT_CONF_AUTH_ALG_OPEN_VALUE);

      // SAE networks get ieee80211w=2, which in wpa_supplicant requires management frame
      // protection.
      if (WPA_SUPPLICANT_CONF_KEY_MGMT_SAE_VALUE.equals(supplicantNetBlock.getKey_mgmt()))
      {
        writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_IEEE80211W, "2");
      }

      // disabled is always written as 0 or 1, matching the parser, which treats anything but "0"
      // as disabled.
      writeLineUnquoted(wpaSupplicantContents, TAB, WPA_SUPPLICANT_CONF_DISABLED, supplicantNetBlock.getDisabled() ? "1" : "0");

      wpaSupplicantContents.append(CLOSE_BRACE).append(NEWLINE);
      wpaSupplicantContents.append(NEWLINE);
    }

    if (LOG.isLoggable(Level.FINEST))
    {
      // The generated text is masked the same way as on load before it is logged.
      String[] settingsToLog = TextUtil.split(wpaSupplicantContents.toString(), NEWLINE_CHAR);
      StringBuilder obscuredSettingsBuilder = new StringBuilder();
      for (String settingToLog : settingsToLog)
      {
        if (settingToLog.contains(WPA_SUPPLICANT_CONF_PSK + EQUALS)
          || settingToLog.contains(WPA_SUPPLICANT_CONF_SAE_PASSWORD + EQUALS))
        {
          obscuredSettingsBuilder.append(TAB);
          if (settingToLog.contains(WPA_SUPPLICANT_CONF_PSK))
          {
            obscuredSettingsBuilder.append(WPA_SUPPLICANT_CONF_PSK);
          }
          else if (settingToLog.contains(WPA_SUPPLICANT_CONF_SAE_PASSWORD))
          {
            obscuredSettingsBuilder.append(WPA_SUPPLICANT_CONF_SAE_PASSWORD);
          }
          obscuredSettingsBuilder.append(EQUALS).append("[obscured]").append(NEWLINE);
        }
        else
        {
          obscuredSettingsBuilder.append(settingToLog).append(NEWLINE);
        }
      }

      LOG.finest("wifiSettingsToWpaSupplicantConf created Wi-Fi client configuration string:\n"
        + obscuredSettingsBuilder);
    }

    return wpaSupplicantContents.toString();
  }

////////////////////////////////////////////////////////////////
// hostapd.conf configuration methods
////////////////////////////////////////////////////////////////

  /**
   * Take the provided hostapd.conf InputStream and populate the wifiSettings.
   * <p>
   * If the hostapd.conf InputStream does not contain the necessary configuration line
   * for a setting, the slot will retain its default setting.
   *
   * @param wifiSettings the object to populate the settings into
   * @param inputStream the hostapd.conf file InputStream
   * @throws Exception if the InputStream contents cannot be parsed properly, such as a number format exception
   */
  public static void hostapdConfToWifiSettings(BWifiSettings wifiSettings, InputStream inputStream) throws Exception
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");
    Objects.requireNonNull(inputStream, "inputStream argument cannot be null");

    boolean ieee80211n = false;
    // hw_mode defaults to g when the file has no hw_mode line, giving 802.11g on the 2.4 GHz band
    // unless ieee80211n is on.
    String hw_mode = HOSTAPD_CONF_IEEE_802_11G;

    String hostapdLinesAsString = FileUtil.readString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    String[] hostapdLines = TextUtil.split(hostapdLinesAsString, NEWLINE_CHAR);

    // wpa_passphrase, wpa_psk and sae_password values are obscured before logging.
    if (LOG.isLoggable(Level.FINEST))
    {
      StringBuilder obscuredSettingsBuilder = new StringBuilder();
      for (String settingToLog : hostapdLines)
      {
        if (settingToLog.contains(HOSTAPD_CONF_WPA_PASSPHRASE + EQUALS)
          || settingToLog.contains(HOSTAPD_CONF_WPA_PSK + EQUALS)
          || settingToLog.contains(HOSTAPD_CONF_SAE_PASSWORD + EQUALS))
        {
          obscuredSettingsBuilder.append(EMPTY);
          if (settingToLog.contains(HOSTAPD_CONF_WPA_PASSPHRASE))
          {
            obscuredSettingsBuilder.append(HOSTAPD_CONF_WPA_PASSPHRASE);
          }
          else if (settingToLog.contains(HOSTAPD_CONF_WPA_PSK))
          {
            obscuredSettingsBuilder.append(HOSTAPD_CONF_WPA_PSK);
          }
          else if (settingToLog.contains(HOSTAPD_CONF_SAE_PASSWORD))
          {
            obscuredSettingsBuilder.append(HOSTAPD_CONF_SAE_PASSWORD);
          }
          obscuredSettingsBuilder.append(EQUALS).append("[obscured]").append(NEWLINE);
        }
        else
        {
          obscuredSettingsBuilder.append(settingToLog).append(NEWLINE);
        }
      }

      LOG.finest("hostapdConfToWifiSettings creating Wi-Fi settings from string:\n" + obscuredSettingsBuilder);
    }

    for (int currentLineNumber = 0; currentLineNumber < hostapdLines.length; currentLineNumber++)
    {
      String hostapdLine = hostapdLines[currentLineNumber].trim();
      // Comment lines are skipped unless they mention accept_mac_file, which is written commented
      // out when the allow list is off.
      if (hostapdLine.isEmpty() ||
        (hostapdLine.startsWith(COMMENT) && !hostapdLine.contains(HOSTAPD_CONF_ACCEPT_MAC_FILE)))
      {
        continue;
      }

      // A key with nothing after its first equals sign has no value and is skipped, so
      // split(EQUALS)[1] below always exists.
      if (hostapdLine.indexOf(EQUALS) == hostapdLine.length() - 1)
      {
        continue;
      }

      // Each key is matched with its trailing equals sign, so keys that share a prefix, such as
      // wpa and wpa_key_mgmt, stay apart.
      if (hostapdLine.startsWith(HOSTAPD_CONF_INTERFACE + EQUALS))
      {
        wifiSettings.setSapAdapterName(hostapdLine.split(EQUALS, 2)[1]);
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_SSID + EQUALS))
      {
        wifiSettings.setSapSsid(hostapdLine.split(EQUALS, 2)[1]);
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_CHANNEL + EQUALS))
      {
        wifiSettings.setSapChannel(Integer.parseInt(hostapdLine.split(EQUALS)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_HW_MODE + EQUALS))
      {
        // hw_mode is only recorded here, because the mode and band depend on ieee80211n, which may
        // appear later in the file.
        hw_mode = hostapdLine.split(EQUALS)[1].trim();
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_IGNORE_BROADCAST_SSID + EQUALS))
      {
        wifiSettings.setIgnoreBroadcastSsid(Integer.parseInt(hostapdLine.split(EQUALS)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_COUNTRY_CODE + EQUALS))
      {
        wifiSettings.setCountryCode(hostapdLine.split(EQUALS)[1]);
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_HT_CAPAB + EQUALS))
      {
        // Only the "[HT40-]" marker counts as HT40; a line with neither marker maps to HT20.
        boolean ht20 = hostapdLine.contains(HOSTAPD_CONF_HT_20);
        boolean ht40 = hostapdLine.contains(HOSTAPD_CONF_HT_40);

        if (ht20 && ht40)
        {
          wifiSettings.setSapHtCapab(BHtCapabilityEnum.ht20ht40);
        }
        else if (ht40)
        {
          wifiSettings.setSapHtCapab(BHtCapabilityEnum.ht40);
        }
        else
        {
          wifiSettings.setSapHtCapab(BHtCapabilityEnum.ht20);
        }
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_IEEE8021N + EQUALS))
      {
        ieee80211n = !ZERO.equals(hostapdLine.split(EQUALS)[1]);
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_WPA + EQUALS))
      {
        // Line order within the file does not matter for these keys; the last occurrence wins.
        wifiSettings.setSapWpa(BHapdWpaConfigEnum.toHapdWpaConfigEnum(hostapdLine.split(EQUALS)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_WPA_KEY_MGMT + EQUALS))
      {
        wifiSettings.setSapWpaKeyMgmt(BHapdKeyManagementEnum.toHapdKeyManagementEnum(hostapdLine.split(EQUALS)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_WPA_PAIRWISE + EQUALS))
      {
        wifiSettings.setSapWpaPairwise(BHapdEncryptionMethod.toHapdEncryptionMethod(hostapdLine.split(EQUALS)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_WPA_PASSPHRASE + EQUALS))
      {
        // The passphrase is stored unquoted, matching how wifiSettingsToHostapdConf writes it.
        wifiSettings.setSapWpaPassphrase(BPassword.make(hostapdLine.split(EQUALS, 2)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_MACADDR_ACL + EQUALS))
      {
        wifiSettings.setUseAllowList(!ZERO.equals(hostapdLine.split(EQUALS)[1]));
      }
      else if (hostapdLine.startsWith(HOSTAPD_CONF_ACCEPT_MAC_FILE + EQUALS) ||
        hostapdLine.startsWith(COMMENT + HOSTAPD_CONF_ACCEPT_MAC_FILE + EQUALS))
      {
        //Ignore the allow list absolute file path
      }
    }

    //Convert the hostapd hw_mode and ieee80211n settings to the hardware mode and frequency band
    if (ieee80211n)
    {
      // With ieee80211n on, the mode is always 802.11n and hw_mode only picks the band.
      wifiSettings.setSapHwMode(BHapdHwModeEnum.ieee802_11n);

      // For hw_mode a, channel 184 and above selects the 4.9 GHz band, and lower channels select 5
      // GHz.
      if (HOSTAPD_CONF_IEEE_802_11A.equalsIgnoreCase(hw_mode))
      {
        //Check for 4.9GHz channels
        if (wifiSettings.getSapChannel() >= WIFI_BAND_CONFIG_49GHZ_CHANNEL_START)
        {
          wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band49);
        }
        else
        {
          wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band50);
        }
      }
      else
      {
        wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band24);
      }
    }
    else
    {
      // Without ieee80211n, hw_mode picks the mode directly; any value other than a or b falls
      // back to 802.11g.
      if (HOSTAPD_CONF_IEEE_802_11A.equalsIgnoreCase(hw_mode))
      {
        wifiSettings.setSapHwMode(BHapdHwModeEnum.ieee802_11a);

        //Check for 4.9GHz channel
        if (wifiSettings.getSapChannel() >= WIFI_BAND_CONFIG_49GHZ_CHANNEL_START)
        {
          wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band49);
        }
        else
        {
          wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band50);
        }
      }
      else if (HOSTAPD_CONF_IEEE_802_11B.equalsIgnoreCase(hw_mode))
      {
        wifiSettings.setSapHwMode(BHapdHwModeEnum.ieee802_11b);
        wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band24);
      }
      else
      {
        wifiSettings.setSapHwMode(BHapdHwModeEnum.ieee802_11g);
        wifiSettings.setSapFreqBand(BWifiFreqBandEnum.band24);
      }
    }
  }

  /**
   * Return a string representation of current hostapd.conf file contents
   * from the provided wifiSettings.
   *
   * @param wifiSettings the settings to use for the contents of the file
   * @param servletType the type of Wi-Fi servlet being used
   */
  public static String wifiSettingsToHostapdConf(BWifiSettings wifiSettings, WiFiServletType servletType)
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");
    Objects.requireNonNull(servletType, "servletType argument cannot be null");

    StringBuilder hostapdContents = new StringBuilder();

    // Header comments are written first; the parser skips them as comment lines.
    hostapdContents.append(DESCRIPTION).append(NEWLINE);
    hostapdContents.append(MODIFY_WARNING).append(NEWLINE);
    hostapdContents.append(CREATED).append(BAbsTime.now()).append(NEWLINE);

    hostapdContents.append(NEWLINE);

    // Only legacy QNX hosts get the control interface and driver lines.
    if (servletType == WiFiServletType.qnxwifi)
    {
      //Hard-coded for legacy QNX Wi-Fi support
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_CTRL_INTERFACE, TRIDIUM_LEGACY_WIFI_HOSTAPD_CTRL_PATH);
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_CTRL_INTERFACE_GROUP, TRIDIUM_LEGACY_WIFI_HOSTAPD_CTRL_INTERFACE_GROUP);
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_DRIVER, TRIDIUM_LEGACY_WIFI_DRIVER);
    }

    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_INTERFACE, wifiSettings.getSapAdapterName());

    hostapdContents.append(NEWLINE);
    hostapdContents.append(HOSTAPD_CONF_IEEE80211_COMMENT).append(NEWLINE);
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_SSID, wifiSettings.getSapSsid());
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_CHANNEL, String.valueOf(wifiSettings.getSapChannel()));
    hostapdContents.append(wifiSettings.getSapHwMode().makeConfFileLine(wifiSettings.getSapFreqBand()));

    // The station limit matches the DHCP client maximum used during load: 16 for legacy QNX hosts
    // and 8 otherwise.
    if (servletType == WiFiServletType.qnxwifi)
    {
      //Hard-coded for legacy QNX Wi-Fi support
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_MAX_NUM_STA, TRIDIUM_LEGACY_HOSTAPD_CONF_MAX_NUM_STA_VALUE);
    }
    else
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_MAX_NUM_STA, HOSTAPD_CONF_MAX_NUM_STA_VALUE);
    }

    //Always use open authentication, not shared key
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_AUTH_ALGS, "1");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_DISASSOC_LOW_ACK, "0");

    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IGNORE_BROADCAST_SSID, String.valueOf(wifiSettings.getIgnoreBroadcastSsid()));
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_PREAMBLE, "1");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_DTIM_PERIOD, "2");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_BEACON_INT, HOSTAPD_CONF_BEACON_INT_VALUE);

    hostapdContents.append(NEWLINE);
    hostapdContents.append(HOSTAPD_CONF_DFS_COMMENT).append(NEWLINE);
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021D, "1");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021H, "1");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_COUNTRY_CODE, wifiSettings.getCountryCode());

    hostapdContents.append(NEWLINE);
    hostapdContents.append(HOSTAPD_CONF_IEEE80211N_COMMENT).append(NEWLINE);
    // ieee80211n is 1 only in 802.11n mode, and only that mode adds the basic and supported rate
    // lines.
    if (BHapdHwModeEnum.ieee802_11a.equals(wifiSettings.getSapHwMode()))
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021N, ZERO);
    }
    else if (BHapdHwModeEnum.ieee802_11b.equals(wifiSettings.getSapHwMode()))
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021N, ZERO);
    }
    else if (BHapdHwModeEnum.ieee802_11g.equals(wifiSettings.getSapHwMode()))
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021N, ZERO);
    }
    else if (BHapdHwModeEnum.ieee802_11n.equals(wifiSettings.getSapHwMode()))
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021N, "1");
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_BASIC_RATES, HOSTAPD_CONF_BASIC_RATES_IEEE80211N);
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_SUPPORTED_RATES, HOSTAPD_CONF_SUPPORTED_RATES_IEEE80211N);
    }
    else
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE8021N, ZERO);
    }
    hostapdContents.append(wifiSettings.getSapHtCapab().makeConfFileLine());

    hostapdContents.append(NEWLINE);
    hostapdContents.append(HOSTAPD_CONF_IEEE80211I_COMMENT).append(NEWLINE);
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA, BHapdWpaConfigEnum.toWpaConfigString(wifiSettings.getSapWpa()));
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA_KEY_MGMT, BHapdKeyManagementEnum.toKeyManagementString(wifiSettings.getSapWpaKeyMgmt()));
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA_PAIRWISE, BHapdEncryptionMethod.toCipherString(wifiSettings.getSapWpaPairwise()));
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA_GROUP_REKEY, "0");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA_STRICT_REKEY, "0");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA_GMK_REKEY, "0");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WPA_PTK_REKEY, "0");
    BPassword wpaPassphrase = wifiSettings.getSapWpaPassphrase();
    // The passphrase is written unquoted; a default password yields an empty value, which the
    // parser then skips.
    writeLineUnquoted(hostapdContents,
      EMPTY,
      HOSTAPD_CONF_WPA_PASSPHRASE,
      wpaPassphrase.isDefault() ? EMPTY : AccessController.doPrivileged((PrivilegedAction<String>)wifiSettings.getSapWpaPassphrase()::getValue));
    // SAE key management adds ieee80211w=2 so management frame protection is required.
    if (HOSTAPD_CONF_KEY_MGMT_SAE_VALUE.equals(BHapdKeyManagementEnum.toKeyManagementString(wifiSettings.getSapWpaKeyMgmt())))
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_IEEE80211W, "2");
    }

    hostapdContents.append(NEWLINE);
    if (servletType == WiFiServletType.qnxwifi)
    {
      //Hard-coded for legacy QNX Wi-Fi support
      hostapdContents.append(HOSTAPD_CONF_LOGGER_COMMENT).append(NEWLINE);
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_LOGGER_SYSLOG, "-1");
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_LOGGER_SYSLOG_LEVEL, "2");
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_LOGGER_STDOUT, "-1");
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_LOGGER_STDOUT_LEVEL, "2");
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_DUMP_FILE, TRIDIUM_LEGACY_WIFI_DUMP_PATH);
      hostapdContents.append(NEWLINE);
    }

    hostapdContents.append(HOSTAPD_CONF_MULTIMEDIA_COMMENT).append(NEWLINE);
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_WMM_ENABLED, "1");
    writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_UAPSD_ADVERTISEMENT_ENABLED, "1");

    hostapdContents.append(NEWLINE);
    hostapdContents.append(HOSTAPD_CONF_ALLOW_LIST_COMMON).append(NEWLINE);

    // The configured path is the fallback; on the wifi servlet a resolved absolute path replaces
    // it when one was cached.
    String allowListAbsoluteFilePath = wifiSettings.getAllowListFilePath();
    if (servletType == WiFiServletType.wifi)
    {
      //Prefer the resolved absolute path if it exists
      BValue dynamicPropertyValue = wifiSettings.get(ABSOLUTE_ALLOW_LIST_FILE_PATH_SLOT_NAME);
      if (dynamicPropertyValue != null)
      {
        allowListAbsoluteFilePath = ((BString)dynamicPropertyValue).getString();
      }
    }

    // When the allow list is off, the path is still written as a comment, so it survives a round
    // trip.
    if (wifiSettings.getUseAllowList())
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_MACADDR_ACL, "1");
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_ACCEPT_MAC_FILE, allowListAbsoluteFilePath);
    }
    else
    {
      writeLineUnquoted(hostapdContents, EMPTY, HOSTAPD_CONF_MACADDR_ACL, "0");
      writeLineUnquoted(hostapdContents, EMPTY, COMMENT + HOSTAPD_CONF_ACCEPT_MAC_FILE, allowListAbsoluteFilePath);
    }
    hostapdContents.append(NEWLINE);

    if (LOG.isLoggable(Level.FINEST))
    {
      String[] settingsToLog = TextUtil.split(hostapdContents.toString(), NEWLINE_CHAR);
      StringBuilder obscuredSettingsBuilder = new StringBuilder();
      for (String settingToLog : settingsToLog)
      {
        if (settingToLog.contains(HOSTAPD_CONF_WPA_PASSPHRASE + EQUALS)
          || settingToLog.contains(HOSTAPD_CONF_WPA_PSK + EQUALS)
          || settingToLog.contains(HOSTAPD_CONF_SAE_PASSWORD + EQUALS))
        {
          obscuredSettingsBuilder.append(EMPTY);
          if (settingToLog.contains(HOSTAPD_CONF_WPA_PASSPHRASE))
          {
            obscuredSettingsBuilder.append(HOSTAPD_CONF_WPA_PASSPHRASE);
          }
          else if (settingToLog.contains(HOSTAPD_CONF_WPA_PSK))
          {
            obscuredSettingsBuilder.append(HOSTAPD_CONF_WPA_PSK);
          }
          else if (settingToLog.contains(HOSTAPD_CONF_SAE_PASSWORD))
          {
            obscuredSettingsBuilder.append(HOSTAPD_CONF_SAE_PASSWORD);
          }
          obscuredSettingsBuilder.append(EQUALS).append("[obscured]").append(NEWLINE);
        }
        else
        {
          obscuredSettingsBuilder.append(settingToLog).append(NEWLINE);
        }
      }

      LOG.finest("wifiSettingsToHostapdConf created Wi-Fi host configuration string:\n" + obscuredSettingsBuilder);
    }

    return hostapdContents.toString();
  }

////////////////////////////////////////////////////////////////
// wifi_net.cfg configuration methods
////////////////////////////////////////////////////////////////

  /**
   * Take the provided wifi_net.cfg InputStream and populate the wifiSettings.
   * <p>
   * If the wifi_net.cfg InputStream does not contain the necessary configuration line
   * for a setting, the slot will retain its default setting.
   *
   * @param wifiSettings the object to populate the settings into
   * @param inputStream the wifi_net.cfg file InputStream
   * @throws Exception if the InputStream contents cannot be parsed properly
   */
  public static void wifiNetCfgToWifiSettings(BWifiSettings wifiSettings, InputStream inputStream) throws Exception
  {
    // Sections of the wifi_net.cfg file look like:
    // [en2]
    // type wifi
    // osname tiw_sta0
    // mode dhcp
    // mode6 auto

    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");
    Objects.requireNonNull(inputStream, "inputStream argument cannot be null");

    String wifiNetCfgFile = FileUtil.readString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("wifiNetCfgToWifiSettings creating Wi-Fi settings from string:\n" + wifiNetCfgFile);
    }

    // Splitting on the bracketed headers drops them, so each section holds only the lines that
    // followed its header.
    String[] sections = wifiNetCfgFile.split(NET_CFG_SECTION_REGEX);

    for (String section : sections)
    {
      // Each section starts with the newline that followed its header, so a real adapter name is
      // found past index 0; the text before the first header never matches.
      if (section.indexOf(TRIDIUM_LEGACY_WIFI_SAP_ADAPTER) > 0)
      {
        wifiSettings.setSapAdapterName(TRIDIUM_LEGACY_WIFI_SAP_ADAPTER);

        // Lines are not trimmed, so keys must start at column 0 to be recognised.
        String[] lines = section.split(NEWLINE);

        for (String line : lines)
        {
          if (line.startsWith(NET_CFG_MANUAL_IP))
          {
            wifiSettings.setSapAdapterIp(line.split(SPACE)[1]);
          }
          else if (line.startsWith(NET_CFG_MANUAL_NETMASK))
          {
            wifiSettings.setSapAdapterNetmask(line.split(SPACE)[1]);
          }
          else if (line.startsWith(NET_CFG_MODE + SPACE + NET_CFG_DHCP))
          {
            // A dhcp mode line stores the literal "dhcp" as the address and netmask; that fails
            // the IPv4 check in fixSapIpAddress, which then replaces them.
            wifiSettings.setSapAdapterIp(NET_CFG_DHCP);
            wifiSettings.setSapAdapterNetmask(NET_CFG_DHCP);
          }
        }
      }
      else if (section.indexOf(TRIDIUM_LEGACY_WIFI_STA_ADAPTER) > 0)
      {
        // Adapter names are set to the fixed legacy names, not to the osname value in the file.
        wifiSettings.setStaAdapterName(TRIDIUM_LEGACY_WIFI_STA_ADAPTER);
      }
    }
  }

  /**
   * Return a formatted string containing the Wi-Fi client and Wi-Fi host adapter sections
   * suitable for use with <code>wifi_net.cfg</code>.
   * The client adapter will be set to use DHCP, the host adapter a manual IP address and netmask.
   *
   * @return a formatted string with the client and host adapter sections
   * @param wifiSettings the settings to use for the contents of the file
   */
  public static String wifiSettingsToWifiNetCfg(BWifiSettings wifiSettings)
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");

    StringBuilder netCfgContent = new StringBuilder();

    //Client adapter
    netCfgContent.append(TRIDIUM_LEGACY_WIFI_CLIENT_ADAPTER_ID).append(NEWLINE);
    // The client section always uses DHCP, whatever the settings hold.
    netCfgContent
      .append(NET_CFG_TYPE)
      .append(SPACE)
      .append(NET_CFG_WIFI)
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_OSNAME)
      .append(SPACE)
      .append(wifiSettings.getStaAdapterName())
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_MODE)
      .append(SPACE)
      .append(NET_CFG_DHCP)
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_MODE6)
      .append(SPACE)
      .append(NET_CFG_AUTO)
      .append(NEWLINE);

    netCfgContent.append(NEWLINE);

    //Host adapter
    netCfgContent.append(TRIDIUM_LEGACY_WIFI_HOST_ADAPTER_ID).append(NEWLINE);
    netCfgContent
      .append(NET_CFG_TYPE)
      .append(SPACE)
      .append(NET_CFG_WIFI)
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_OSNAME)
      .append(SPACE)
      .append(wifiSettings.getSapAdapterName())
      .append(NEWLINE);
    // The host section always uses manual mode with the stored address and netmask, so the values
    // must already be valid.
    netCfgContent
      .append(NET_CFG_MODE)
      .append(SPACE)
      .append(NET_CFG_MANUAL)
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_MANUAL_IP)
      .append(SPACE)
      .append(wifiSettings.getSapAdapterIp())
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_MANUAL_NETMASK)
      .append(SPACE)
      .append(wifiSettings.getSapAdapterNetmask())
      .append(NEWLINE);
    netCfgContent
      .append(NET_CFG_MODE6)
      .append(SPACE)
      .append(NET_CFG_AUTO)
      .append(NEWLINE);
    netCfgContent.append(NEWLINE);

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("wifiSettingsToWifiNetCfg created Wi-Fi network configuration string:\n" + netCfgContent);
    }

    return netCfgContent.toString();
  }

////////////////////////////////////////////////////////////////
// dhcpd_ti18xx.conf configuration methods
////////////////////////////////////////////////////////////////

  /**
   * Take the provided dhcpd_ti18xx.conf InputStream and migrate the following settings to the
   * adapter settings stored under the given slot name of the dhcpdHostSettings subnets
   * <ul>
   *   <li><code>default-lease-time</code> to the {@link BDhcpdAdapterSettings#getDefaultLeaseTime()}</li>
   *   <li><code>max-lease-time</code> to the {@link BDhcpdAdapterSettings#getMaxLeaseTime()}</li>
   *   <li>the <code>subnet</code> section settings</li>
   * </ul>
   * <p>
   * If the dhcpd_ti18xx.conf InputStream does not contain the necessary configuration line,
   * the slot will retain its default setting. Nothing is done if no adapter settings exist
   * under the given slot name.
   *
   * @param dhcpdHostSettings the object to populate the settings into
   * @param accessPointAdapterSlotName the children access point adapter settings
   * @param inputStream the dhcpd_ti18xx.conf file InputStream
   * @throws Exception if the InputStream contents cannot be parsed properly
   */
  public static void legacyDhcpdConfToDhcpdHostSettings(BDhcpdHostSettings dhcpdHostSettings,
    String accessPointAdapterSlotName, InputStream inputStream) throws Exception
  {
    Objects.requireNonNull(dhcpdHostSettings, "dhcpdHostSettings argument cannot be null");
    Objects.requireNonNull(accessPointAdapterSlotName, "accessPointAdapterSlotName argument cannot be null");
    Objects.requireNonNull(inputStream, "inputStream argument cannot be null");

    //Migrate to the commonly used adapter settings
    BDhcpdAdapterSettings dhcpdAdapterSettings =
      (BDhcpdAdapterSettings)dhcpdHostSettings.getDhcpdSubnets().get(accessPointAdapterSlotName);
    // Without adapter settings under this slot name, nothing is parsed and the stream is left
    // unread.
    if (dhcpdAdapterSettings == null)
    {
      return;
    }

    String dhcpdLinesAsString = FileUtil.readString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    String[] dhcpdLines = TextUtil.split(dhcpdLinesAsString, NEWLINE_CHAR);

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("legacyDhcpdConfToDhcpdHostSettings creating dhcpd settings from string:\n" + dhcpdLinesAsString);
    }

    // The subnet helper returns the index where it stopped, and the loop continues from there.
    for (int currentLineNumber = 0; currentLineNumber < dhcpdLines.length; currentLineNumber++)
    {
      String currentLine = dhcpdLines[currentLineNumber].trim();
      // A lease line must end with a semicolon; for example "default-lease-time 600;" yields a
      // lease of 600 seconds.
      if (currentLine.startsWith(DHCPD_CONF_DEFAULT_LEASE_TIME) && currentLine.endsWith(SEMICOLON))
      {
        // The number is the second space-separated token before the semicolon, so extra spaces
        // between tokens break the parse.
        String defaultLeaseLine = currentLine.substring(0, currentLine.indexOf(SEMICOLON));
        String intStr = defaultLeaseLine.split(SPACE)[1];
        dhcpdAdapterSettings.setDefaultLeaseTime(BRelTime.makeSeconds(Integer.parseInt(intStr)));
      }
      else if (currentLine.startsWith(DHCPD_CONF_MAX_LEASE_TIME) && currentLine.endsWith(SEMICOLON))
      {
        String maxLeaseLine = currentLine.substring(0, currentLine.indexOf(SEMICOLON));
        String intStr = maxLeaseLine.split(SPACE)[1];
        dhcpdAdapterSettings.setMaxLeaseTime(BRelTime.makeSeconds(Integer.parseInt(intStr)));
      }
      else if (currentLine.startsWith(DHCPD_CONF_SUBNET) && currentLine.endsWith(OPEN_BRACE))
      {
        //Populate all DHCP settings from the subnet section
        currentLineNumber = DhcpdUtil.stringToDhcpdSettingsDhcpdSubnet(dhcpdAdapterSettings, dhcpdLines, currentLine, currentLineNumber);

        //Move past the close brace
        currentLineNumber++;
      }
    }
  }

////////////////////////////////////////////////////////////////
// Allow MAC address list configuration methods
////////////////////////////////////////////////////////////////

  /**
   * Read the allow list file from the remote host and create client BWifiMacAddress objects
   * from the contents of the allow list.
   * <p>
   * All entries are removed from the wifiMacAddressVector if the file is found.
   *
   * @param wifiMacAddressVector the wifiMacAddressVector as an output
   * @param daemonSession the remote session
   * @param allowListPath the path of the allow list file
   * @throws Exception if we fail to get the allow list
   */
  public static void allowListFromSession(BWifiMacAddressVector wifiMacAddressVector,
    BDaemonSession daemonSession,
    String allowListPath)
    throws Exception
  {
    Objects.requireNonNull(wifiMacAddressVector, "wifiMacAddressVector argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");
    Objects.requireNonNull(allowListPath, "allowListPath argument cannot be null");

    long start = 0;

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Loading Wi-Fi allow list file from daemon session...");
      start = Clock.ticks();
    }

    // A fresh key decrypts the allow list; the file space closes before the key.
    try (PBEEncodingKey pbeEncodingKey = PBEEncodingKey.random())
    {
      try (BCachedDaemonFileSpace space = BCachedDaemonFileSpace.make(daemonSession, pbeEncodingKey))
      {
        FilePath allowListFilePath = new FilePath(allowListPath);

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Retrieving Wi-Fi allow list file at '" + allowListFilePath + "'");
        }

        BIFile allowListFile = space.findFile(allowListFilePath);
        // A missing file leaves the vector as it was; only a found file clears and refills it.
        if (allowListFile != null)
        {
          //Allow list files are transferred encrypted from the host
          InputStream decryptedAllowListInputStream =
            new PBEDecryptingInputStream(allowListFile.getInputStream(), pbeEncodingKey);

          allowListToWifiSettings(wifiMacAddressVector, decryptedAllowListInputStream);
        }
        else if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Wi-Fi allow list file '" + allowListFilePath + "' not found, using defaults");
        }
      }
    }

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("Load of Wi-Fi allow list file from daemon session complete (" + (Clock.ticks() - start) + "ms)");
    }
  }

  /**
   * Create the allow list file from the wifiMacAddressVector and save it on the specified session.
   *
   * @param wifiMacAddressVector the allow list as an input
   * @param daemonSession the remote session
   * @param allowListPath the desired path to save the file.
   * @throws Exception if we fail to save the allow list
   */
  public static void allowListToSession(BWifiMacAddressVector wifiMacAddressVector,
    BDaemonSession daemonSession,
    String allowListPath)
    throws Exception
  {
    Objects.requireNonNull(wifiMacAddressVector, "wifiMacAddressVector argument cannot be null");
    Objects.requireNonNull(daemonSession, "daemonSession argument cannot be null");
    Objects.requireNonNull(allowListPath, "allowListPath argument cannot be null");

    try (PBEEncodingKey pbeEncodingKey = PBEEncodingKey.random())
    {
      // One transfer message carries just the allow list, encrypted with this call's random key.
      FileTransferMessage fileTransferMessage = DaemonClientEncodingInfo.makeMessage(daemonSession, pbeEncodingKey);

      String fileContents = wifiSettingsToAllowList(wifiMacAddressVector);

      //Transfer the allow list file
      InputStream allowListInputStream =
        new ByteArrayInputStream(fileContents.getBytes(StandardCharsets.UTF_8));
      try (allowListInputStream)
      {
        FilePath allowListFilePath = new FilePath(allowListPath);

        if (LOG.isLoggable(Level.FINEST))
        {
          LOG.finest("Saving Wi-Fi allow list file to path '" + allowListFilePath + "'");
        }

        fileTransferMessage.addPBEEncryptedElement(allowListInputStream, allowListFilePath);
      }

      if (LOG.isLoggable(Level.FINEST))
      {
        LOG.finest("Starting allow list file transfer for host...");
      }
      if (!DaemonFileUtil.transfer(daemonSession, fileTransferMessage, null))
      {
        throw new BajaRuntimeException("Failed to save new Wi-Fi allow list");
      }
      if (LOG.isLoggable(Level.FINEST))
      {
        LOG.finest("File transfer for host complete");
      }
    }
  }

  /**
   * Take the provided allowListInputStream and create client BWifiMacAddress objects
   * from the contents of the allow list.
   * <p>
   * All entries are removed from the wifiMacAddressVector prior to processing.
   *
   * @param wifiMacAddressVector the wifiMacAddressVector as an output
   * @param inputStream the allow list file InputStream
   * @throws Exception if the InputStream contents cannot be parsed properly
   */
  public static void allowListToWifiSettings(BWifiMacAddressVector wifiMacAddressVector,
    InputStream inputStream)
    throws Exception
  {
    Objects.requireNonNull(wifiMacAddressVector, "wifiMacAddressVector argument cannot be null");
    Objects.requireNonNull(inputStream, "inputStream argument cannot be null");

    // Cleared first, so the vector ends up reflecting only the lines read.
    wifiMacAddressVector.removeAll();

    String allowListLinesAsString = FileUtil.readString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    String[] allowListLines = FileUtil.readLines(new StringReader(allowListLinesAsString));

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("allowListToWifiSettings creating Wi-Fi settings from string:\n" + allowListLinesAsString);
    }

    for (String allowListLine : allowListLines)
    {
      // Each line is trimmed and used as the MAC address string as it stands.
      String mac = allowListLine.trim();
      BWifiMacAddress entry = new BWifiMacAddress(mac);

      // The "?" suffix has the vector generate a unique slot name for each address.
      wifiMacAddressVector.add(
        MAC_ADDRESS_SLOT_NAME_PREFIX + "?",
        entry,
        3,
        BFacets.make(BFacets.FIELD_EDITOR, BString.make("platWifi:MacAddressFE")),
        (Context)null);
    }
  }

  /**
   * Make a string to be saved to the allow list file based off the MAC address vector setting.
   *
   * @param wifiMacAddressVector the allow list to use for the contents of the file
   */
  public static String wifiSettingsToAllowList(BWifiMacAddressVector wifiMacAddressVector)
  {
    Objects.requireNonNull(wifiMacAddressVector, "wifiMacAddressVector argument cannot be null");

    StringBuilder allowListContents = new StringBuilder();

    // One MAC per line, each ending in a newline; an empty vector gives an empty file.
    BWifiMacAddress[] wifiMacAddresses = wifiMacAddressVector.getChildren(BWifiMacAddress.class);
    for (BWifiMacAddress wifiMacAddress : wifiMacAddresses)
    {
      allowListContents.append(wifiMacAddress.getMac()).append(NEWLINE);
    }

    if (LOG.isLoggable(Level.FINEST))
    {
      LOG.finest("wifiSettingsToAllowList created Wi-Fi allow list string:\n" + allowListContents);
    }

    return allowListContents.toString();
  }

////////////////////////////////////////////////////////////////
// Channel list configuration methods
////////////////////////////////////////////////////////////////

  /**
   * Take the provided bandConfigLine string and create BWifiChannelListEntry objects
   * from the contents of the string.
   * <p>
   * The band config line is expected in the format:
   *     "region band tx_power dfs num_chan &lt;chan list&gt;"
   * and must contain exactly {@link #WIFI_BAND_CONFIG_MAX_TOKEN_COUNT} tokens, otherwise it is skipped.
   *
   * @param wifiChannelListVector the wifiChannelListVector as an output
   * @param bandConfigLine the string for the channel band configuration
   * @param countryCode the country code for the bandConfigLine
   */
  private static void channelListEntryFromString(BWifiChannelListVector wifiChannelListVector,
    String bandConfigLine,
    String countryCode)
  {
    Objects.requireNonNull(wifiChannelListVector, "wifiChannelListVector argument cannot be null");
    Objects.requireNonNull(bandConfigLine, "bandConfigLine argument cannot be null");
    Objects.requireNonNull(countryCode, "countryCode argument cannot be null");

    // Tokens are separated by whitespace, so runs of spaces or tabs count as one separator.
    StringTokenizer tokenizer = new StringTokenizer(bandConfigLine);

    int tokenCount = tokenizer.countTokens();

    // Exactly 20 tokens are required: five header values followed by the channel tokens.
    if (tokenCount != WIFI_BAND_CONFIG_MAX_TOKEN_COUNT)
    {
      LOG.warning("Band config entry '" + bandConfigLine + "' has invalid token count ("
        + tokenCount + " != " + WIFI_BAND_CONFIG_MAX_TOKEN_COUNT + "), skipping entry");
      return;
    }

    // An unknown region ordinal is logged and stored as "NONE", but a non-numeric token throws
    // NumberFormatException.
    String region = WIFI_BAND_CONFIG_REGION_NONE_NAME;
    String token = tokenizer.nextToken();
    switch (Integer.parseInt(token))
    {
      case WIFI_BAND_CONFIG_REGION_FCC_ORDINAL:
        region = WIFI_BAND_CONFIG_REGION_FCC_NAME;
        break;
      case WIFI_BAND_CONFIG_REGION_ETSI_ORDINAL:
        region = WIFI_BAND_CONFIG_REGION_ETSI_NAME;
        break;
      case WIFI_BAND_CONFIG_REGION_JP_ORDINAL:
        region = WIFI_BAND_CONFIG_REGION_JP_NAME;
        break;
      default:
        LOG.warning("Band config entry '" + bandConfigLine + "' has unrecognized region ordinal "
          + token + ", defaulting to " + WIFI_BAND_CONFIG_REGION_NONE_NAME);
    }

    // An unknown band ordinal is logged and falls back to the 2.4 GHz band.
    BWifiFreqBandEnum band = BWifiFreqBandEnum.band24;
    token = tokenizer.nextToken();
    switch (Integer.parseInt(token))
    {
      case 0:
        band = BWifiFreqBandEnum.band24;
        break;
      case 1:
        band = BWifiFreqBandEnum.band50;
        break;
      case 2:
        band = BWifiFreqBandEnum.band49;
        break;
      default:
        LOG.warning("Band config entry '" + bandConfigLine + "' has unrecognized band ordinal "
          + token + ", defaulting to " + BWifiFreqBandEnum.band24);
    }

    token = tokenizer.nextToken();
    int dBm = Integer.parseInt(token);

    token = tokenizer.nextToken();
    // Any DFS value other than "0" counts as enabled.
    boolean DFS = !ZERO.equals(token);

    token = tokenizer.nextToken();
    int numChannels = Integer.parseInt(token);

    // No more than num_chan channels are read, and reading stops early if the tokens run out.
    for (int currentChannel = 0; currentChannel < numChannels; currentChannel++)
    {
      if (!tokenizer.hasMoreTokens())
      {
        break;
      }

      token = tokenizer.nextToken();
      int channel = Integer.parseInt(token);

      BWifiChannelListEntry entry = new BWifiChannelListEntry();

      entry.setCountryCode(countryCode);
      entry.setBand(band);
      entry.setTxPower(dBm);
      entry.setDynamicFrequencySelection(DFS);
      entry.setRegion(region);
      entry.setChannel(channel);

      // The slot name combines band ordinal and channel; band ordinal 1 with channel 36 gives
      // b_1_c_36, so a repeated channel in one band produces a clashing name.
      wifiChannelListVector.add(
        String.format(CHANNEL_SLOT_NAME_FORMAT, band.getOrdinal(), channel), entry);
    }
  }

////////////////////////////////////////////////////////////////
// Save methods
////////////////////////////////////////////////////////////////

  /**
   * Check if the provided context facets contain a {@link BFacets} that is recognized by the
   * save operation of {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}.
   *
   * @param facets the Facets to check for the recognized {@link BFacets}
   * @return <code>true</code> if any of the {@link BFacets} are found, <code>false</code> otherwise
   */
  private static boolean facetsHasWiFiSaveType(BFacets facets)
  {
    // Null or empty facets never select a save type.
    if (facets == null || facets.isEmpty())
    {
      return false;
    }

    // A key counts as present whatever its value; saveToSession reads the values afterwards.
    boolean facetsHasWiFiSaveType = false;

    facetsHasWiFiSaveType |= facets.get(SAVE_TYPE_ALL) != null;

    facetsHasWiFiSaveType |= facets.get(SAVE_TYPE_NONE) != null;

    facetsHasWiFiSaveType |= facets.get(SAVE_TYPE_SUPPLICANT) != null;

    facetsHasWiFiSaveType |= facets.get(SAVE_TYPE_HOSTAPD) != null;

    facetsHasWiFiSaveType |= facets.get(SAVE_TYPE_WIFINETCFG) != null;

    facetsHasWiFiSaveType |= facets.get(SAVE_TYPE_DHCPD) != null;

    return facetsHasWiFiSaveType;
  }

////////////////////////////////////////////////////////////////
// IP address methods
////////////////////////////////////////////////////////////////

  /**
   * Set the Wi-Fi access point adapter IP address and netmask to the provided defaultIp and defaultNetmask,
   * respectively, if the Wi-Fi access point adapter IP address on the wifiSettings is not a numeric IPv4 address string.
   * The DHCPv4 server settings are consulted to see if the access point adapter is being managed, in which case
   * the valid Wi-Fi access point adapter IP address and Wi-Fi access point adapter netmask are set.
   *
   * @param wifiSettings the object to check and set the HW settings into
   * @param defaultIp the IPv4 address to set if the adapter IP address is invalid
   * @param defaultNetmask the IPv4 address to set if the adapter netmask is invalid
   * @return <code>true</code> if changes were made to the provided wifiSettings, <code>false</code> otherwise
   */
  private static boolean fixSapIpAddress(BWifiSettings wifiSettings, String defaultIp, String defaultNetmask)
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");

    // The defaults are checked even when the current address is valid and they end up unused.
    if (!IPAddressUtil.isIpv4Address(defaultIp))
    {
      throw new IllegalArgumentException("Invalid default IP address " + defaultIp);
    }

    if (!IPAddressUtil.isIpv4SubnetMask(defaultNetmask))
    {
      throw new IllegalArgumentException("Invalid default netmask " + defaultNetmask);
    }

    //Check for the Wi-Fi access point adapter IP address from the Wi-Fi settings
    if (IPAddressUtil.isIpv4Address(wifiSettings.getSapAdapterIp()))
    {
      // A valid address keeps both the address and the netmask as they are; the netmask is not
      // checked on this path.
      return false;
    }

    //Set IP address and netmask to default values on the Wi-Fi settings
    String newSapAdapterIp = defaultIp;
    String newSapAdapterNetmask = defaultNetmask;

    //Consult the DHCPd settings to see if the access point adapter is being managed
    BDhcpdHostSettings dhcpdHostSettings = wifiSettings.getDhcpdHostSettings();
    // The DHCP subnet of the access point adapter is looked up by its escaped adapter name.
    BDhcpdAdapterSettings dhcpdAdapterSettings =
      (BDhcpdAdapterSettings)dhcpdHostSettings.getDhcpdSubnets().get(SlotPath.escape(wifiSettings.getSapAdapterName()));
    if (dhcpdAdapterSettings != null)
    {
      //Attempt to set valid adapter IP address based on the adapter DHCPd subnet
      String sapAdapterDhcpSubnet = dhcpdAdapterSettings.getSubnet();

      // Only a valid DHCP subnet replaces the defaults; the adapter then takes the address that
      // follows the subnet address, along with the DHCP netmask.
      if (IPAddressUtil.isIpv4Address(sapAdapterDhcpSubnet))
      {
        newSapAdapterIp = DhcpdUtil.getNextIpAddress(sapAdapterDhcpSubnet);
        newSapAdapterNetmask = dhcpdAdapterSettings.getSubnetMask();
      }
    }

    // Reached only when the address was invalid, so a true return always means both values were
    // rewritten.
    wifiSettings.setSapAdapterIp(newSapAdapterIp);
    wifiSettings.setSapAdapterNetmask(newSapAdapterNetmask);

    return true;
  }

////////////////////////////////////////////////////////////////
// DHCP server methods
////////////////////////////////////////////////////////////////

  /**
   * Fix issues with the {@link BDhcpdAdapterSettings} settings of the Wi-Fi access point adapter
   * compared to the Wi-Fi access point network settings.
   *
   * @param wifiSettings the object to check and fix the DHCP server settings of
   * @param minClients the minimum clients the DHCP server must serve
   * @param maxClients the maximum clients the DHCP server can manage
   * @param isTridiumQNX <code>true</code> for legacy QNX hosts, where the enabled flag is not altered
   * @return <code>true</code> if changes were made to the Wi-Fi settings, <code>false</code> otherwise
   */
  private static boolean fixDhcpdWifiSettings(BWifiSettings wifiSettings, int minClients, int maxClients,
    boolean isTridiumQNX)
  {
    Objects.requireNonNull(wifiSettings, "wifiSettings argument cannot be null");

    // minClients and maxClients must both be at least WIFI_MIN_DHCP_CLIENTS, and minClients may
    // not exceed maxClients; breaking either rule throws before any setting is touched.
    if (minClients < WIFI_MIN_DHCP_CLIENTS)
    {
      throw new IllegalArgumentException("Cannot fix DHCP server Wi-Fi settings, provided minClients < "
        + WIFI_MIN_DHCP_CLIENTS);
    }

    if (maxClients < WIFI_MIN_DHCP_CLIENTS)
    {
      throw new IllegalArgumentException("Cannot fix DHCP server Wi-Fi settings, provided maxClients < "
        + WIFI_MIN_DHCP_CLIENTS);
    }

    if (minClients > maxClients)
    {
      throw new IllegalArgumentException("Cannot fix DHCP server Wi-Fi settings, provided minClients > maxClients");
    }

    //Find the matching adapter settings
    BDhcpdHostSettings dhcpdHostSettings = wifiSettings.getDhcpdHostSettings();
    BDhcpdAdapterSettings dhcpdAdapterSettings =
      (BDhcpdAdapterSettings)dhcpdHostSettings.getDhcpdSubnets().get(SlotPath.escape(wifiSettings.getSapAdapterName()));

    // An access point adapter with no DHCP subnet entry is not created here; the method then
    // reports no change.
    if (dhcpdAdapterSettings == null)
    {
      return false;
    }

    //Serve the configured Wi-Fi access point network
    String sapAdapterIpAddress = wifiSettings.getSapAdapterIp();
    String sapAdapterNetmask = wifiSettings.getSapAdapterNetmask();

    // Nothing is changed unless both the adapter address and netmask are valid IPv4 values, since
    // every derived subnet and pool address depends on them.
    if (!(IPAddressUtil.isIpv4Address(sapAdapterIpAddress) && IPAddressUtil.isIpv4SubnetMask(sapAdapterNetmask)))
    {
      //Invalid access point network settings, skip the fix
      return false;
    }

    boolean dhcpdAdapterSettingsModified = false;

    //Fix the support flag
    if (!dhcpdAdapterSettings.getIsDhcpdIpv4Supported())
    {
      dhcpdAdapterSettings.setIsDhcpdIpv4Supported(true);
      dhcpdAdapterSettingsModified = true;
    }

    //Fix the enabled flag (required for non-legacy access point adapters)
    if (!isTridiumQNX && !dhcpdAdapterSettings.getIsDhcpdIpv4Enabled())
    {
      // Legacy QNX hosts keep their enabled flag as loaded; every other host has the DHCP server
      // forced on for the access point adapter.
      dhcpdAdapterSettings.setIsDhcpdIpv4Enabled(true);
      dhcpdAdapterSettingsModified = true;
    }

    //Fix the subnet
    String sapAdapterSubnet = IPAddressUtil.getIPv4NetworkPrefix(sapAdapterIpAddress, sapAdapterNetmask);
    if (IPAddressUtil.compare(sapAdapterSubnet, dhcpdAdapterSettings.getSubnet()) != 0)
    {
      dhcpdAdapterSettings.setSubnet(sapAdapterSubnet);
      dhcpdAdapterSettingsModified = true;
    }

    //Fix the subnet mask
    if (IPAddressUtil.compare(sapAdapterNetmask, dhcpdAdapterSettings.getSubnetMask()) != 0)
    {
      dhcpdAdapterSettings.setSubnetMask(sapAdapterNetmask);
      dhcpdAdapterSettingsModified = true;
    }

    // This local value follows any range adjustment, because the end address check further down
    // must use the adjusted range.
    int dhcpdRange = dhcpdAdapterSettings.getRange();

    //Fix the range
    int adjustedDhcpdRange = DhcpdUtil.fixDhcpdAdapterSettingsRange(dhcpdRange, minClients, maxClients, dhcpdAdapterSettings.getSubnetMask());
    // The range is checked against minClients and maxClients and against the adapter's subnet
    // mask, which may have been replaced just above.
    if (adjustedDhcpdRange != dhcpdRange)
    {
      dhcpdRange = adjustedDhcpdRange;
      dhcpdAdapterSettings.setRange(adjustedDhcpdRange);
      dhcpdAdapterSettingsModified = true;
    }

    String startIpAddress = dhcpdAdapterSettings.getStartClientAddress();

    //Fix the defaultStartIp if it's empty, set it to default value
    if (startIpAddress.isEmpty())
    {
      // An empty start address becomes the address that follows the access point adapter address,
      // so the pool begins right after the adapter.
      startIpAddress = DhcpdUtil.getNextIpAddress(sapAdapterIpAddress);
      dhcpdAdapterSettings.setStartClientAddress(startIpAddress);
      dhcpdAdapterSettingsModified = true;
    }

    //Fix the start address
    String adjustedStartIpAddress = DhcpdUtil.fixDhcpdAdapterSettingsStartAddress(startIpAddress, sapAdapterSubnet, sapAdapterNetmask);
    // The start address is stored only if the fix moved it, so an address already inside the
    // subnet leaves the modified flag unchanged.
    if (IPAddressUtil.compare(adjustedStartIpAddress, startIpAddress) != 0)
    {
      startIpAddress = adjustedStartIpAddress;
      dhcpdAdapterSettings.setStartClientAddress(adjustedStartIpAddress);
      dhcpdAdapterSettingsModified = true;
    }

    //Fix the end, must occur after start ip address fix
    String endClientAddress = DhcpdUtil.getEndIpAddress(startIpAddress, dhcpdRange);
    // The end address is derived from the start address after its fix, using the range that may
    // have been adjusted above, so both fixes must run before this step.
    String dhcpEndAddressPrefix = IPAddressUtil.getIPv4NetworkPrefix(endClientAddress, sapAdapterNetmask);
    // If the last client address has a network prefix outside the access point subnet, the pool
    // overruns the subnet and the range is reduced below.
    if (IPAddressUtil.compare(dhcpEndAddressPrefix, sapAdapterSubnet) != 0)
    {
      //Decrement the range until calculated EndClientAddress equals the subnet
      adjustedDhcpdRange = dhcpdRange;
      // The range shrinks one address at a time until the last client address falls back inside
      // the access point subnet, or the range drops below minClients.
      while (adjustedDhcpdRange >= minClients &&
        IPAddressUtil.compare(dhcpEndAddressPrefix, sapAdapterSubnet) != 0)
      {
        adjustedDhcpdRange--;
        endClientAddress = DhcpdUtil.getEndIpAddress(startIpAddress, adjustedDhcpdRange);
        dhcpEndAddressPrefix = IPAddressUtil.getIPv4NetworkPrefix(endClientAddress, sapAdapterNetmask);
      }

      // The shrunk range is stored only if it changed and is still above minClients, and the
      // stored value is one below the loop's final value; if the loop ran down to minClients, the
      // range is left as it was.
      if (adjustedDhcpdRange != dhcpdRange && adjustedDhcpdRange > minClients)
      {
        adjustedDhcpdRange--;
        dhcpdAdapterSettings.setRange(adjustedDhcpdRange);
        dhcpdAdapterSettingsModified = true;
      }
    }

    return dhcpdAdapterSettingsModified;
  }

////////////////////////////////////////////////////////////////
// Utility methods
////////////////////////////////////////////////////////////////

  /**
   * Write a key-value pair line in Linux conf file format without quotation marks.
   * <p>
   * Example is
   * <ul>
   *   <p>key=value</p>
   * </ul>
   */
  private static void writeLineUnquoted(StringBuilder content, String linePrefix, String key, String value)
  {
    Objects.requireNonNull(content, "content argument cannot be null");
    Objects.requireNonNull(linePrefix, "linePrefix argument cannot be null");
    Objects.requireNonNull(key, "key argument cannot be null");
    Objects.requireNonNull(value, "value argument cannot be null");

    // A null value throws, so every setting written through here must be non-null before a save.
    content.append(linePrefix).append(key).append(EQUALS).append(value).append(NEWLINE);
  }

  /**
   * Write a key-value pair line in Linux conf file format with quotation marks around the value.
   * ex.
   * <ul>
   *   <p>ssid="my value"</p>
   * </ul>
   */
  private static void writeLineQuoted(StringBuilder content, String linePrefix, String key, String value)
  {
    Objects.requireNonNull(content, "content argument cannot be null");
    Objects.requireNonNull(linePrefix, "linePrefix argument cannot be null");
    Objects.requireNonNull(key, "key argument cannot be null");
    Objects.requireNonNull(value, "value argument cannot be null");

    // Quotes inside the value are not escaped; on load, unquote strips every quote character.
    content.append(linePrefix).append(key).append(EQUALS).append(QUOTE)
      .append(value)
      .append(QUOTE).append(NEWLINE);
  }

  /**
   * Remove quotation marks from the provided String.
   */
  private static String unquote(String value)
  {
    Objects.requireNonNull(value, "value argument cannot be null");

    // Every quote character is removed, not only the surrounding pair.
    return TextUtil.replace(value, QUOTE, EMPTY);
  }

  /**
   * Compute the CIDR notation from a given IP address and subnet mask.
   * <p>CIDR notation is in the form: 192.168.0.1/24
   *
   * @param ipAddress an IP address in the form: 192.168.0.1
   * @param subnetMask a netmask in the form: 255.255.255.0
   * @return the IP address in CIDR notation, ex. 192.168.0.1/24
   */
  private static String ipAddressAndSubnetMaskToCIDR(String ipAddress, String subnetMask)
  {
    Objects.requireNonNull(ipAddress, "ipAddress argument cannot be null");
    Objects.requireNonNull(subnetMask, "subnetMask argument cannot be null");

    if (!IPAddressUtil.isIpv4Address(ipAddress))
    {
      throw new IllegalArgumentException("Invalid IP address " + ipAddress);
    }

    if (!IPAddressUtil.isIpv4SubnetMask(subnetMask))
    {
      throw new IllegalArgumentException("Invalid netmask " + subnetMask);
    }

    //IP Address is valid, calculate CIDR
    byte[] subnetMaskBytes = IPAddressUtil.numericStringToByteArray(subnetMask);
    // The four mask octets are packed into one int, high octet first, so the set bits can be
    // counted in a single call.
    int netmaskBits = (subnetMaskBytes[0] & 0xff) << 24;
    netmaskBits |= (subnetMaskBytes[1] & 0xff) << 16;
    netmaskBits |= (subnetMaskBytes[2] & 0xff) << 8;
    netmaskBits |= (subnetMaskBytes[3] & 0xff);

    netmaskBits = Integer.bitCount(netmaskBits);

    return ipAddress + "/" + netmaskBits;
  }

  /**
   * Parse out the IP address and netmask from a given IP address in CIDR notation.
   * <p>CIDR notation is in the form: 192.168.0.1/24
   *
   * @param cidrIpAddress an IP address in the form: 192.168.0.1/24
   * @return a String array containing the IP address and the netmask, ex. [192.168.0.1, 255.255.255.0]
   */
  private static String[] cidrToIpAddressAndSubnetMask(String cidrIpAddress)
  {
    Objects.requireNonNull(cidrIpAddress, "cidrIpAddress argument cannot be null");

    // The text must split into exactly two parts, address and prefix length; anything else,
    // including an empty string or a second separator, is rejected.
    String[] ipAddressAndNetmaskArray = TextUtil.split(cidrIpAddress, (char)47);
    if (ipAddressAndNetmaskArray.length != 2)
    {
      throw new IllegalArgumentException("Invalid CIDR address: " + cidrIpAddress);
    }

    // Only an IPv4 address with a numeric prefix from 0 to 32 is accepted; a non-numeric prefix
    // throws NumberFormatException from parseInt before the range check.
    if (IPAddressUtil.isIpv4Address(ipAddressAndNetmaskArray[0]))
    {
      int netmaskInt = Integer.parseInt(ipAddressAndNetmaskArray[1]);
      if (netmaskInt < 0 ||
        netmaskInt > 32)
      {
        throw new IllegalArgumentException("Invalid CIDR address: " + cidrIpAddress);
      }
    }
    else
    {
      throw new IllegalArgumentException("Invalid CIDR address: " + cidrIpAddress);
    }

    long netmask = 0xFFFFFFFFL;
    // Shifting a long rather than an int keeps a /0 prefix working: a shift of 32 clears the low
    // bits, where an int shift of 32 would leave the value unchanged. For /24 this gives
    // 0xFFFFFFFF00 before the mask below.
    netmask <<= (32 - Integer.parseInt(ipAddressAndNetmaskArray[1]));
    // Masking back to 32 bits drops the bits pushed above bit 31, so /24 leaves 0xFFFFFF00, and /0
    // leaves 0.
    netmask &= 0xFFFFFFFFL;

    StringBuilder subnetMaskBuilder = new StringBuilder();
    subnetMaskBuilder.insert(0, (netmask & 0xff)).insert(0, ".");
    subnetMaskBuilder.insert(0, (netmask >> 8 & 0xff)).insert(0, ".");
    subnetMaskBuilder.insert(0, (netmask >> 16 & 0xff)).insert(0, ".");
    subnetMaskBuilder.insert(0, (netmask >> 24 & 0xff));

    return new String[]{ipAddressAndNetmaskArray[0], subnetMaskBuilder.toString()};
  }

  /**
   * The single logger for this class; all secret-bearing text is masked before it reaches FINEST.
   */
  private static final Logger LOG = Logger.getLogger("plat.wifi");

  /**
   * Defines the type of save operation for
   * {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}
   * requires a {@link BFacets} setting of <code>true</code> for one of the following methods.
   * <p>
   * The <code>SAVE_TYPE_XXXX</code> facets can be combined, if no
   * {@link BFacets} setting is found, the save operation will default to be {@link #SAVE_TYPE_ALL}.
   */
  public static final String SAVE_TYPE_NONE = "wifiSaveNone";

  /**
   * Defines the type of save operation for
   * {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}
   * requires a {@link BFacets} setting of <code>true</code> for one of the following methods.
   * <p>
   * The <code>SAVE_TYPE_XXXX</code> facets can be combined, if no
   * {@link BFacets} setting is found, the save operation will default to be {@link #SAVE_TYPE_ALL}.
   */
  public static final String SAVE_TYPE_ALL = "wifiSaveAll";

  /**
   * Defines the type of save operation for
   * {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}
   * requires a {@link BFacets} setting of <code>true</code> for one of the following methods.
   * <p>
   * The <code>SAVE_TYPE_XXXX</code> facets can be combined, if no
   * {@link BFacets} setting is found, the save operation will default to be {@link #SAVE_TYPE_ALL}.
   */
  public static final String SAVE_TYPE_SUPPLICANT = "wifiSaveSupplicant";

  /**
   * Defines the type of save operation for
   * {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}
   * requires a {@link BFacets} setting of <code>true</code> for one of the following methods.
   * <p>
   * The <code>SAVE_TYPE_XXXX</code> facets can be combined, if no
   * {@link BFacets} setting is found, the save operation will default to be {@link #SAVE_TYPE_ALL}.
   */
  public static final String SAVE_TYPE_HOSTAPD = "wifiSaveHostapd";

  /**
   * Defines the type of save operation for
   * {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}
   * requires a {@link BFacets} setting of <code>true</code> for one of the following methods.
   * <p>
   * The <code>SAVE_TYPE_XXXX</code> facets can be combined, if no
   * {@link BFacets} setting is found, the save operation will default to be {@link #SAVE_TYPE_ALL}.
   */
  public static final String SAVE_TYPE_WIFINETCFG = "wifiSaveWifinetcfg";

  /**
   * Defines the type of save operation for
   * {@link WifiUtil#saveToSession(BWifiSettings, BDaemonSession, Context)}
   * requires a {@link BFacets} setting of <code>true</code> for one of the following methods.
   * <p>
   * The <code>SAVE_TYPE_XXXX</code> facets can be combined, if no
   * {@link BFacets} setting is found, the save operation will default to be {@link #SAVE_TYPE_ALL}.
   */
  public static final String SAVE_TYPE_DHCPD = "wifiSaveDhcpd";

  //Settings for Wi-Fi configuration file locations and contents
  //Used for legacy QNX Wi-Fi support
  private static final String TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_FILE_PATH = "/opt/niagara/platform/wifi/wpa_supplicant_ti18xx.conf";
  /**
   * Legacy QNX hosts use these fixed paths instead of paths reported by the servlet.
   */
  private static final String TRIDIUM_LEGACY_WIFI_HOSTAPD_FILE_PATH = "/opt/niagara/platform/wifi/hostapd_ti18xx.conf";
  private static final String TRIDIUM_LEGACY_WIFI_ALLOW_LIST_PATH = "/opt/niagara/platform/wifi/hostapd.accept";
  private static final String TRIDIUM_LEGACY_WIFI_WIFI_NET_CFG_FILE_PATH = "/opt/niagara/platform/wifi/wifi_net.cfg";
  private static final String TRIDIUM_LEGACY_WIFI_DHCPD_CONF_FILE_PATH = "/opt/niagara/platform/wifi/dhcpd_ti18xx.conf";
  private static final String TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_CTRL_PATH = "/var/run/wpa_supplicant";
  private static final String TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_UPDATE_CONFIG_VALUE = "1";
  private static final String TRIDIUM_LEGACY_WIFI_WPA_SUPPLICANT_P2P_DISABLED_VALUE = "1";
  private static final String TRIDIUM_LEGACY_WIFI_HOSTAPD_CTRL_PATH = "/var/run/hostapd";
  private static final String TRIDIUM_LEGACY_WIFI_HOSTAPD_CTRL_INTERFACE_GROUP = "0";
  private static final String TRIDIUM_LEGACY_WIFI_DRIVER = "wilink";
  /**
   * The same as WIFI_DEFAULT_IP, and it must be a valid IPv4 address, or fixSapIpAddress throws
   * during load.
   */
  private static final String TRIDIUM_LEGACY_WIFI_DEFAULT_IP = "192.168.11.1";
  private static final String TRIDIUM_LEGACY_WIFI_DEFAULT_SUBNET_MASK = "255.255.255.0";
  private static final String TRIDIUM_LEGACY_WIFI_STA_ADAPTER = "tiw_sta0";
  private static final String TRIDIUM_LEGACY_WIFI_SAP_ADAPTER = "tiw_sap0";
  private static final String TRIDIUM_LEGACY_WIFI_DUMP_PATH = "/tmp/hostapd.dump";
  private static final String TRIDIUM_LEGACY_WIFI_DEVICE_NAME = "TI_Wilink8";
  private static final String TRIDIUM_LEGACY_WIFI_MANUFACTURER = "TexasInstruments";
  private static final String TRIDIUM_LEGACY_WIFI_MODEL_NAME = "TI_Connectivity_module";
  private static final String TRIDIUM_LEGACY_WIFI_MODEL_NUMBER = "tiwlan_drv";
  private static final String TRIDIUM_LEGACY_WIFI_SERIAL_NUMBER = "12345";
  private static final String TRIDIUM_LEGACY_HOSTAPD_CONF_MAX_NUM_STA_VALUE = "16";

  //Settings for Wi-Fi station (client) and SAP (hotspot) unknown states
  //Used for legacy QNX Wi-Fi support
  private static final String TRIDIUM_LEGACY_WIFI_UNKNOWN = "unknown";
  private static final String TRIDIUM_LEGACY_WIFI_STOPPED = "stopped";
  private static final String TRIDIUM_LEGACY_WIFI_STOPPING = "stopping";
  private static final String TRIDIUM_LEGACY_WIFI_FAILED = "failed";

  //Settings for SAP (hotspot) states
  //Used for legacy QNX Wi-Fi support
  public static final String TRIDIUM_LEGACY_WIFI_SAP_PREFIX = "sap_";
  private static final String TRIDIUM_LEGACY_WIFI_SAP_STARTING = "sap_starting";
  private static final String TRIDIUM_LEGACY_WIFI_SAP_RUNNING = "sap_running";
  private static final String TRIDIUM_LEGACY_WIFI_SAP_INACTIVITY = "sap_inactivity";

  //Settings for station adapter (client) states
  //Used for legacy QNX Wi-Fi support
  public static final String TRIDIUM_LEGACY_WIFI_STA_PREFIX = "sta_";
  private static final String TRIDIUM_LEGACY_WIFI_STA_STARTING = "sta_starting";
  private static final String TRIDIUM_LEGACY_WIFI_STA_SUPPLICANT_RUNNING = "sta_supplicant_running";
  private static final String TRIDIUM_LEGACY_WIFI_STA_DISCONNECTED = "sta_disconnected";
  private static final String TRIDIUM_LEGACY_WIFI_STA_ASSOCIATING = "sta_associating";
  private static final String TRIDIUM_LEGACY_WIFI_STA_ASSOCIATED = "sta_associated";
  private static final String TRIDIUM_LEGACY_WIFI_STA_4WAY_HANDSHAKE = "sta_4way_handshake";
  private static final String TRIDIUM_LEGACY_WIFI_STA_SCANNING = "sta_scanning";
  private static final String TRIDIUM_LEGACY_WIFI_STA_RUNNING = "sta_running";
  private static final String TRIDIUM_LEGACY_WIFI_STA_NOTRUNNABLE = "sta_notRunnable";

  //Settings for Wi-Fi access point adapter
  //Should be compatible with all Wi-Fi adapters
  public static final String WIFI_DEFAULT_IP = "192.168.11.1";
  public static final String WIFI_DEFAULT_SUBNET_MASK = "255.255.255.0";
  /**
   * Both fixDhcpdWifiSettings bounds must be at least this value.
   */
  public static final int WIFI_MIN_DHCP_CLIENTS = 1;
  /**
   * Matches the generic max_num_sta of 8 written to hostapd.conf.
   */
  public static final int WIFI_MAX_DHCP_CLIENTS = 8;

  //Settings for the scan
  //Used for general Wi-Fi support
  public static final long DEFAULT_SCAN_SLEEP_MS = 8000;
  /**
   * discoverFromSession rejects any pause longer than this.
   */
  public static final long MAX_SCAN_SLEEP_MS = 10000;
  public static final long MIN_SCAN_SLEEP_MS = 0;

  //Settings for the channel list
  // Used for general Wi-Fi support
  private static final int WIFI_BAND_CONFIG_MAX_TOKEN_COUNT = 20;
  /**
   * Region ordinals read from the first band config token; any other value maps to "NONE".
   */
  private static final int WIFI_BAND_CONFIG_REGION_FCC_ORDINAL = 1;
  private static final int WIFI_BAND_CONFIG_REGION_ETSI_ORDINAL = 2;
  private static final int WIFI_BAND_CONFIG_REGION_JP_ORDINAL = 3;
  private static final String WIFI_BAND_CONFIG_REGION_NONE_NAME = "NONE";
  private static final String WIFI_BAND_CONFIG_REGION_FCC_NAME = "FCC";
  private static final String WIFI_BAND_CONFIG_REGION_ETSI_NAME = "ETSI";
  private static final String WIFI_BAND_CONFIG_REGION_JP_NAME = "JP";
  /**
   * hostapd channels from 184 upward are treated as the 4.9 GHz band.
   */
  private static final int WIFI_BAND_CONFIG_49GHZ_CHANNEL_START = 184;

  //Settings for the client list
  //Used for general Wi-Fi support
  public static final String MAC_ADDRESS_SLOT_NAME_PREFIX = "mac";
  /**
   * Filled with the band ordinal and the channel number.
   */
  public static final String CHANNEL_SLOT_NAME_FORMAT = "b_%s_c_%s";

  //Settings for the dynamic BString slot holding the absolute file path of the allow list file
  public static final String ABSOLUTE_ALLOW_LIST_FILE_PATH_SLOT_NAME = "sapAllowListFileAbsolute";

  //Settings for the dhcpd.conf configuration file
  //Used for legacy dhcpd.conf configuration file migration to BDhcpdHostSettings
  private static final String DHCPD_CONF_DEFAULT_LEASE_TIME = "default-lease-time";
  private static final String DHCPD_CONF_MAX_LEASE_TIME = "max-lease-time";
  private static final String DHCPD_CONF_SUBNET = "subnet";

  //Settings for the conf file descriptions
  //Used for generic conf file creation when writing out the configuration file
  private static final String DESCRIPTION = "#Niagara Wi-Fi configuration file";
  private static final String MODIFY_WARNING = "#Do not modify, use the Wi-Fi Configuration UI to make changes to this file";
  private static final String CREATED = "#Created: ";

  //Settings for wpa_supplicant.conf file tokens when copying from BSupplicantNetBlock to existing wpa_supplicant configuration
  //Used for wpa_supplicant.conf configuration file contents
  private static final String WPA_SUPPLICANT_CONF_CTRL_INTERFACE = "ctrl_interface";
  private static final String WPA_SUPPLICANT_CONF_UPDATE_CONFIG = "update_config";
  private static final String WPA_SUPPLICANT_CONF_DEVICE_NAME = "device_name";
  private static final String WPA_SUPPLICANT_CONF_MANUFACTURER = "manufacturer";
  private static final String WPA_SUPPLICANT_CONF_MODEL_NAME = "model_name";
  private static final String WPA_SUPPLICANT_CONF_MODEL_NUMBER = "model_number";
  private static final String WPA_SUPPLICANT_CONF_SERIAL_NUMBER = "serial_number";
  private static final String WPA_SUPPLICANT_CONF_P2P_DISABLED = "p2p_disabled";
  private static final String WPA_SUPPLICANT_CONF_NETWORK = "network";
  private static final String WPA_SUPPLICANT_CONF_SSID = "ssid";
  private static final String WPA_SUPPLICANT_CONF_PROTO = "proto";
  private static final String WPA_SUPPLICANT_CONF_KEY_MGMT = "key_mgmt";
  private static final String WPA_SUPPLICANT_CONF_PAIRWISE = "pairwise";
  private static final String WPA_SUPPLICANT_CONF_GROUP = "group";
  private static final String WPA_SUPPLICANT_CONF_PSK = "psk";
  private static final String WPA_SUPPLICANT_CONF_SAE_PASSWORD = "sae_password";
  private static final String WPA_SUPPLICANT_CONF_SCAN_SSID = "scan_ssid";
  private static final String WPA_SUPPLICANT_CONF_PRIORITY = "priority";
  private static final String WPA_SUPPLICANT_CONF_DISABLED = "disabled";
  private static final String WPA_SUPPLICANT_CONF_AUTH_ALG = "auth_alg";
  private static final String WPA_SUPPLICANT_CONF_IEEE80211W = "ieee80211w";
  private static final String WPA_SUPPLICANT_CONF_AUTH_ALG_OPEN_VALUE = "OPEN";
  private static final String WPA_SUPPLICANT_CONF_KEY_MGMT_SAE_VALUE = "SAE";

  //Settings for hostapd.conf file tokens when copying from hostapd settings (BWifiSettings) to existing hostapd configuration
  //Used for hostapd.conf configuration file contents
  private static final String HOSTAPD_CONF_IEEE80211_COMMENT = "### IEEE 802.11";
  private static final String HOSTAPD_CONF_IEEE80211I_COMMENT = "### WPA/IEEE 802.11i";
  private static final String HOSTAPD_CONF_IEEE80211N_COMMENT = "### IEEE 802.11n";
  private static final String HOSTAPD_CONF_LOGGER_COMMENT = "### hostapd event logger configuration";
  private static final String HOSTAPD_CONF_MULTIMEDIA_COMMENT = "### WMM";
  private static final String HOSTAPD_CONF_ALLOW_LIST_COMMON = "### allow list/deny list";
  private static final String HOSTAPD_CONF_DFS_COMMENT = "### DFS";
  private static final String HOSTAPD_CONF_CTRL_INTERFACE = "ctrl_interface";
  private static final String HOSTAPD_CONF_CTRL_INTERFACE_GROUP = "ctrl_interface_group";
  private static final String HOSTAPD_CONF_INTERFACE = "interface";
  private static final String HOSTAPD_CONF_DRIVER = "driver";
  private static final String HOSTAPD_CONF_SSID = "ssid";
  static final String HOSTAPD_CONF_CHANNEL = "channel";
  private static final String HOSTAPD_CONF_MAX_NUM_STA = "max_num_sta";
  private static final String HOSTAPD_CONF_MAX_NUM_STA_VALUE = "8";
  private static final String HOSTAPD_CONF_AUTH_ALGS = "auth_algs";
  private static final String HOSTAPD_CONF_DISASSOC_LOW_ACK = "disassoc_low_ack";
  private static final String HOSTAPD_CONF_IGNORE_BROADCAST_SSID = "ignore_broadcast_ssid";
  private static final String HOSTAPD_CONF_PREAMBLE = "preamble";
  static final String HOSTAPD_CONF_HW_MODE = "hw_mode";
  static final String HOSTAPD_CONF_IEEE_802_11A = "a";
  static final String HOSTAPD_CONF_IEEE_802_11B = "b";
  static final String HOSTAPD_CONF_IEEE_802_11G = "g";
  private static final String HOSTAPD_CONF_IEEE_802_11N = "n";
  private static final String HOSTAPD_CONF_DTIM_PERIOD = "dtim_period";
  private static final String HOSTAPD_CONF_BEACON_INT = "beacon_int";
  private static final String HOSTAPD_CONF_BEACON_INT_VALUE = "100";
  private static final String HOSTAPD_CONF_IEEE8021D = "ieee80211d";
  private static final String HOSTAPD_CONF_IEEE8021H = "ieee80211h";
  private static final String HOSTAPD_CONF_COUNTRY_CODE = "country_code";
  private static final String HOSTAPD_CONF_IEEE8021N = "ieee80211n";
  private static final String HOSTAPD_CONF_BASIC_RATES = "basic_rates";
  private static final String HOSTAPD_CONF_SUPPORTED_RATES = "supported_rates";
  private static final String HOSTAPD_CONF_BASIC_RATES_IEEE80211A = "60 90 120 180 240 360 480 540";
  private static final String HOSTAPD_CONF_BASIC_RATES_IEEE80211B = "10 20 55 110";
  private static final String HOSTAPD_CONF_BASIC_RATES_IEEE80211G = "10 20 55 110 60 90 120 180 240 360 480 540";
  private static final String HOSTAPD_CONF_BASIC_RATES_IEEE80211N = "60 120 240";
  private static final String HOSTAPD_CONF_SUPPORTED_RATES_IEEE80211N = "60 90 120 180 240 360 480 540";
  private static final String HOSTAPD_CONF_WPA = "wpa";
  private static final String HOSTAPD_CONF_WPA_KEY_MGMT = "wpa_key_mgmt";
  private static final String HOSTAPD_CONF_IEEE80211W = "ieee80211w";
  private static final String HOSTAPD_CONF_KEY_MGMT_SAE_VALUE = "SAE";
  private static final String HOSTAPD_CONF_WPA_PAIRWISE = "wpa_pairwise";
  private static final String HOSTAPD_CONF_WPA_GROUP_REKEY = "wpa_group_rekey";
  private static final String HOSTAPD_CONF_WPA_STRICT_REKEY = "wpa_strict_rekey";
  private static final String HOSTAPD_CONF_WPA_GMK_REKEY = "wpa_gmk_rekey";
  private static final String HOSTAPD_CONF_WPA_PTK_REKEY = "wpa_ptk_rekey";
  private static final String HOSTAPD_CONF_WPA_PSK = "wpa_psk";
  private static final String HOSTAPD_CONF_WPA_PASSPHRASE = "wpa_passphrase";
  private static final String HOSTAPD_CONF_SAE_PASSWORD = "sae_password";
  private static final String HOSTAPD_CONF_LOGGER_SYSLOG = "logger_syslog";
  private static final String HOSTAPD_CONF_LOGGER_SYSLOG_LEVEL = "logger_syslog_level";
  private static final String HOSTAPD_CONF_LOGGER_STDOUT = "logger_stdout";
  private static final String HOSTAPD_CONF_LOGGER_STDOUT_LEVEL = "logger_stdout_level";
  private static final String HOSTAPD_CONF_DUMP_FILE = "dump_file";
  private static final String HOSTAPD_CONF_WMM_ENABLED = "wmm_enabled";
  private static final String HOSTAPD_CONF_UAPSD_ADVERTISEMENT_ENABLED = "uapsd_advertisement_enabled";
  private static final String HOSTAPD_CONF_MACADDR_ACL = "macaddr_acl";
  private static final String HOSTAPD_CONF_ACCEPT_MAC_FILE = "accept_mac_file";
  static final String HOSTAPD_CONF_HT_CAPAB = "ht_capab";
  static final String HOSTAPD_CONF_SHORT_GI_20 = "[SHORT-GI-20]";
  static final String HOSTAPD_CONF_HT_20 = "[HT20]";
  static final String HOSTAPD_CONF_SHORT_GI_40 = "[SHORT-GI-40]";
  /**
   * Only this minus variant is detected when parsing ht_capab.
   */
  static final String HOSTAPD_CONF_HT_40 = "[HT40-]";

  //Settings for wifi_net.cfg file tokens when converting between wifi_net.cfg and Wifi settings (BWifiSettings)
  //Used for wifi_net.cfg configuration file contents
  private static final String TRIDIUM_LEGACY_WIFI_CLIENT_ADAPTER_ID = "[en2]";
  private static final String TRIDIUM_LEGACY_WIFI_HOST_ADAPTER_ID = "[en3]";
  /**
   * Matches a bracketed header with no whitespace inside, such as [en2].
   */
  private static final String NET_CFG_SECTION_REGEX = "\\[\\S+\\]";
  private static final String NET_CFG_TYPE = "type";
  private static final String NET_CFG_MODE = "mode";
  private static final String NET_CFG_MODE6 = "mode6";
  private static final String NET_CFG_OSNAME = "osname";
  private static final String NET_CFG_MANUAL = "manual";
  private static final String NET_CFG_AUTO = "auto";
  private static final String NET_CFG_DHCP = "dhcp";
  private static final String NET_CFG_MANUAL_IP = "manual_ip";
  private static final String NET_CFG_MANUAL_NETMASK = "manual_netmask";
  private static final String NET_CFG_WIFI = "wifi";

  //Settings for parsing strings or lines
  //Used by many operations
  static final String EQUALS = "=";
  /**
   * The character code of EQUALS, used for character-based splitting.
   */
  static final char EQUALS_CHAR = 61;
  private static final String NEGATIVE_ONE = "-1";
  private static final String ZERO = "0";
  private static final String ONE = "1";
  private static final String TWO = "2";
  static final String NEWLINE = "\n";
  private static final char NEWLINE_CHAR = 10;
  private static final String OPEN_BRACE = "{";
  private static final String CLOSE_BRACE = "}";
  private static final String SPACE = " ";
  private static final String TAB = "\t";
  private static final String EMPTY = "";
  private static final String BLANK = "";

  private static final String COMMENT = "#";
  private static final String SEMICOLON = ";";
  private static final String QUOTE = "\"";

  //Daemon response status code element
  private static final String STATUS_CODE = "statusCode";
}
