package com.tridium.platwifi;

import com.tridium.platwifi.security.BWifiEncryptionMethod;
import com.tridium.platwifi.security.BWifiNoneSettings;
import com.tridium.platwifi.security.BWifiProtocol;
import com.tridium.platwifi.security.BWifiSecurityPolicy;
import com.tridium.platwifi.security.BWifiSecuritySettings;
import com.tridium.platwifi.security.BWifiWPA2PSKSettings;
import com.tridium.platwifi.security.BWifiWPAPSKSettings;
import com.tridium.platwifi.status.BWifiNetworkStateEnum;

import java.util.Objects;
import java.util.StringTokenizer;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BWifiNetwork collects the relevant details for a single Wi-Fi network.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "bssid",
    type = "String",
    defaultValue = "00:00:00:00:00:00",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "ssid",
    type = "String",
    defaultValue = "New_Wireless_Network",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "ssidBroadcasted",
    type = "boolean",
    defaultValue = "true",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "priority",
    type = "int",
    defaultValue = "1",
    flags = Flags.READONLY,
    facets = @Facet("BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH }," +
                                    " new BIDataValue[] { BInteger.make(1), BInteger.make(10), BInteger.make(3) })")
  ),
  @NiagaraProperty(
    name = "scanResultFlags",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "mode",
    type = "BWifiNetworkMode",
    defaultValue = "BWifiNetworkMode.managed",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "frequency",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "channel",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT,
    facets = @Facet("BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH }," +
                                    " new BIDataValue[] { BInteger.make(1), BInteger.make(11), BInteger.make(3) })")
  ),
  @NiagaraProperty(
    name = "protocols",
    type = "BWifiProtocol",
    defaultValue = "BWifiProtocol.wpa_rsn",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "securityPolicies",
    type = "BWifiSecurityPolicy",
    defaultValue = "BWifiSecurityPolicy.none",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "securitySettings",
    type = "BWifiSecuritySettings",
    defaultValue = "new BWifiNoneSettings()",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "networkState",
    type = "BWifiNetworkStateEnum",
    defaultValue = "BWifiNetworkStateEnum.unknown",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "signalStrength",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT,
    facets = @Facet("BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, " +
                                                "BFacets.FIELD_WIDTH, BFacets.UNITS }, " +
                                    "new BIDataValue[] { BInteger.make(0), BInteger.make(100), " +
                                                       "BInteger.make(3), BUnit.getUnit(\"percent\") })")
  )
})
public class BWifiNetwork extends BComponent
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /**
   * Slot for the {@code bssid} property.
   * Original value: "00:00:00:00:00:00"
   * @see #getBssid
   * @see #setBssid
   */
  @Generated
  public static final Property bssid = newProperty(Flags.READONLY, "00:00:00:00:00:00", null);
  
  /**
   * Get the {@code bssid} property.
   * Original value: "00:00:00:00:00:00"
   * @see #bssid
   */
  @Generated
  public String getBssid() { return getString(bssid); }
  
  /**
   * Set the {@code bssid} property.
   * Original value: "00:00:00:00:00:00"
   * @see #bssid
   */
  @Generated
  public void setBssid(String v) { setString(bssid, v, null); }

  /**
   * Slot for the {@code ssid} property.
   * Original value: "New_Wireless_Network"
   * @see #getSsid
   * @see #setSsid
   */
  @Generated
  public static final Property ssid = newProperty(Flags.READONLY, "New_Wireless_Network", null);
  
  /**
   * Get the {@code ssid} property.
   * Original value: "New_Wireless_Network"
   * @see #ssid
   */
  @Generated
  public String getSsid() { return getString(ssid); }
  
  /**
   * Set the {@code ssid} property.
   * Original value: "New_Wireless_Network"
   * @see #ssid
   */
  @Generated
  public void setSsid(String v) { setString(ssid, v, null); }

  /**
   * Slot for the {@code ssidBroadcasted} property.
   * Original value: true
   * @see #getSsidBroadcasted
   * @see #setSsidBroadcasted
   */
  @Generated
  public static final Property ssidBroadcasted = newProperty(Flags.READONLY, true, null);
  
  /**
   * Get the {@code ssidBroadcasted} property.
   * Original value: true
   * @see #ssidBroadcasted
   */
  @Generated
  public boolean getSsidBroadcasted() { return getBoolean(ssidBroadcasted); }
  
  /**
   * Set the {@code ssidBroadcasted} property.
   * Original value: true
   * @see #ssidBroadcasted
   */
  @Generated
  public void setSsidBroadcasted(boolean v) { setBoolean(ssidBroadcasted, v, null); }

  /**
   * Slot for the {@code priority} property.
   * @see #getPriority
   * @see #setPriority
   */
  @Generated
  public static final Property priority = newProperty(Flags.READONLY, 1, 
    BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH }, 
    new BIDataValue[] { BInteger.make(1), BInteger.make(10), BInteger.make(3) }));
  
  /**
   * Get the {@code priority} property.
   * @see #priority
   */
  @Generated
  public int getPriority() { return getInt(priority); }
  
  /**
   * Set the {@code priority} property.
   * @see #priority
   */
  @Generated
  public void setPriority(int v) { setInt(priority, v, null); }

  /**
   * Slot for the {@code scanResultFlags} property.
   * The value of the 'flags' column of the unparsed scan_results, in [] format
   * @see #getScanResultFlags
   * @see #setScanResultFlags
   */
  @Generated
  public static final Property scanResultFlags = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  
  /**
   * Get the {@code scanResultFlags} property.
   * The value of the 'flags' column of the unparsed scan_results, in [] format
   * @see #scanResultFlags
   */
  @Generated
  public String getScanResultFlags() { return getString(scanResultFlags); }
  
  /**
   * Set the {@code scanResultFlags} property.
   * The value of the 'flags' column of the unparsed scan_results, in [] format
   * @see #scanResultFlags
   */
  @Generated
  public void setScanResultFlags(String v) { setString(scanResultFlags, v, null); }

  /**
   * Slot for the {@code mode} property.
   * @see #getMode
   * @see #setMode
   */
  @Generated
  public static final Property mode = newProperty(Flags.READONLY, BWifiNetworkMode.managed, null);
  
  /**
   * Get the {@code mode} property.
   * @see #mode
   */
  @Generated
  public BWifiNetworkMode getMode() { return (BWifiNetworkMode)get(mode); }
  
  /**
   * Set the {@code mode} property.
   * @see #mode
   */
  @Generated
  public void setMode(BWifiNetworkMode v) { set(mode, v, null); }

  /**
   * Slot for the {@code frequency} property.
   * @see #getFrequency
   * @see #setFrequency
   */
  @Generated
  public static final Property frequency = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  
  /**
   * Get the {@code frequency} property.
   * @see #frequency
   */
  @Generated
  public int getFrequency() { return getInt(frequency); }
  
  /**
   * Set the {@code frequency} property.
   * @see #frequency
   */
  @Generated
  public void setFrequency(int v) { setInt(frequency, v, null); }

  /**
   * Slot for the {@code channel} property.
   * A value of 0 assumes uninitialized.
   * @see #getChannel
   * @see #setChannel
   */
  @Generated
  public static final Property channel = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, 
    BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH }, 
    new BIDataValue[] { BInteger.make(1), BInteger.make(11), BInteger.make(3) }));
  
  /**
   * Get the {@code channel} property.
   * A value of 0 assumes uninitialized.
   * @see #channel
   */
  @Generated
  public int getChannel() { return getInt(channel); }
  
  /**
   * Set the {@code channel} property.
   * A value of 0 assumes uninitialized.
   * @see #channel
   */
  @Generated
  public void setChannel(int v) { setInt(channel, v, null); }

  /**
   * Slot for the {@code protocols} property.
   * @see #getProtocols
   * @see #setProtocols
   */
  @Generated
  public static final Property protocols = newProperty(Flags.READONLY, BWifiProtocol.wpa_rsn, null);
  
  /**
   * Get the {@code protocols} property.
   * @see #protocols
   */
  @Generated
  public BWifiProtocol getProtocols() { return (BWifiProtocol)get(protocols); }
  
  /**
   * Set the {@code protocols} property.
   * @see #protocols
   */
  @Generated
  public void setProtocols(BWifiProtocol v) { set(protocols, v, null); }

  /**
   * Slot for the {@code securityPolicies} property.
   * @see #getSecurityPolicies
   * @see #setSecurityPolicies
   */
  @Generated
  public static final Property securityPolicies = newProperty(Flags.READONLY, BWifiSecurityPolicy.none, null);
  
  /**
   * Get the {@code securityPolicies} property.
   * @see #securityPolicies
   */
  @Generated
  public BWifiSecurityPolicy getSecurityPolicies() { return (BWifiSecurityPolicy)get(securityPolicies); }
  
  /**
   * Set the {@code securityPolicies} property.
   * @see #securityPolicies
   */
  @Generated
  public void setSecurityPolicies(BWifiSecurityPolicy v) { set(securityPolicies, v, null); }

  /**
   * Slot for the {@code securitySettings} property.
   * @see #getSecuritySettings
   * @see #setSecuritySettings
   */
  @Generated
  public static final Property securitySettings = newProperty(Flags.READONLY, new BWifiNoneSettings(), null);
  
  /**
   * Get the {@code securitySettings} property.
   * @see #securitySettings
   */
  @Generated
  public BWifiSecuritySettings getSecuritySettings() { return (BWifiSecuritySettings)get(securitySettings); }
  
  /**
   * Set the {@code securitySettings} property.
   * @see #securitySettings
   */
  @Generated
  public void setSecuritySettings(BWifiSecuritySettings v) { set(securitySettings, v, null); }

  /**
   * Slot for the {@code networkState} property.
   * @see #getNetworkState
   * @see #setNetworkState
   */
  @Generated
  public static final Property networkState = newProperty(Flags.READONLY | Flags.TRANSIENT, BWifiNetworkStateEnum.unknown, null);
  
  /**
   * Get the {@code networkState} property.
   * @see #networkState
   */
  @Generated
  public BWifiNetworkStateEnum getNetworkState() { return (BWifiNetworkStateEnum)get(networkState); }
  
  /**
   * Set the {@code networkState} property.
   * @see #networkState
   */
  @Generated
  public void setNetworkState(BWifiNetworkStateEnum v) { set(networkState, v, null); }

  /**
   * Slot for the {@code signalStrength} property.
   * @see #getSignalStrength
   * @see #setSignalStrength
   */
  @Generated
  public static final Property signalStrength = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, 
    BFacets.make(new String[] { BFacets.MIN, BFacets.MAX, BFacets.FIELD_WIDTH, BFacets.UNITS }, 
    new BIDataValue[] { BInteger.make(0), BInteger.make(100), BInteger.make(3), BUnit.getUnit("percent") }));
  
  /**
   * Get the {@code signalStrength} property.
   * @see #signalStrength
   */
  @Generated
  public int getSignalStrength() { return getInt(signalStrength); }
  
  /**
   * Set the {@code signalStrength} property.
   * @see #signalStrength
   */
  @Generated
  public void setSignalStrength(int v) { setInt(signalStrength, v, null); }

  //endregion Properties

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /**
  * This instance's type.
  */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetwork.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Class constants
////////////////////////////////////////////////////////////////

  /*
   * The minimum length of a validly formatted Wi-Fi network as described by a
   * 'scan_results' entry.
   */
  private static final int MINIMUM_SCAN_RESULTS_LENGTH = 24;
  /*
   * The maximum length of a validly formatted Wi-Fi network as described by a
   * 'scan_results' entry.
   */
  private static final int MAXIMUM_SCAN_RESULTS_LENGTH = 512;
  /*
   * When a Wi-Fi network is parsed from a 'scan_results' entry, the
   * entry is split into tokens by its use of the tab-delimited format.  When
   * valid, there are five such tokens.
   */
  private static final int REQUIRED_SCAN_RESULTS_TOKENS = 5;
  /*
   * Given valid Wi-Fi network scan results line that has been tokenized,
   * these indices indicate the location of the relevant data.
   */
  private static final int BSSID_FIELD = 0;
  private static final int FREQUENCY_FIELD = 1;
  private static final int SIGNAL_LEVEL_FIELD = 2;
  private static final int FLAGS_FIELD = 3;
  private static final int SSID_FIELD = 4;
  /*
   * The minimum and maximum lengths of Wi-Fi network SSIDs.
   */
  private static final int MINIMUM_SSID_LENGTH = 0;
  private static final int MAXIMUM_SSID_LENGTH = 32;
  //endregion Class constants
  
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  /**
   * No-arg constructor.
   */
  public BWifiNetwork()
  {
    // default constructor
  }

  private BWifiNetwork(String networkAsString)
  {
    updateNetworkFromScanResultsLine(networkAsString);
  }

  /**
   * Returns a new network instance constructed from the provided argument.
   * @param networkAsString valid 'scan_results' line, not null.
   * @return non-null network.
   */
  public static BWifiNetwork makeNetwork(String networkAsString)
  {
    return new BWifiNetwork(networkAsString);
  }

////////////////////////////////////////////////////////////////
// BWifiNetwork
////////////////////////////////////////////////////////////////
  /**
   * Update this instance to reflect the contents of the provided argument.
   * @param scanResultsLine valid 'scan_results' line, not null.
   * @throws IllegalArgumentException if the provided line is not valid.
   */
  public void updateNetworkFromScanResultsLine(String scanResultsLine)
  {
    Objects.requireNonNull(scanResultsLine, "scanResultsLine argument cannot be null");

    int length = scanResultsLine.length();
    if (length < MINIMUM_SCAN_RESULTS_LENGTH || length > MAXIMUM_SCAN_RESULTS_LENGTH)
    {
      throw new IllegalArgumentException(
        "scanResultsLine argument must be valid 'scan_results' entry, illegal length " + length);
    }

    StringTokenizer tokenizer = new StringTokenizer(scanResultsLine, "\n\r\f", true);
    if (tokenizer.countTokens() > 1)
    {
      throw new IllegalArgumentException(
        "scanResultsLine argument must be valid 'scan_results' entry, illegal newline character present");
    }

    String[] resultFields = TextUtil.split(scanResultsLine, '\t');
    int tokenCount = resultFields.length;
    if (tokenCount != REQUIRED_SCAN_RESULTS_TOKENS)
    {
      throw new IllegalArgumentException(
        "scanResultsLine argument must be valid 'scan_results' entry, invalid token count " + tokenCount);
    }

    String token = resultFields[BSSID_FIELD];
    if (token.length() > 1)
    {
      setBssid(token);
    }
    else
    {
      throw new IllegalArgumentException(
        "scanResultsLine argument must be valid 'scan_results' entry, invalid bssid token '" + token + "'");
    }

    token = resultFields[FREQUENCY_FIELD];
    int frequency;
    try
    {
      frequency = Integer.parseInt(token);
    }
    catch (NumberFormatException exception)
    {
      throw new IllegalArgumentException(
        "scanResultsLine argument must be valid 'scan_results' entry, invalid frequency token '" + token + "'");
    }
    setFrequency(frequency);
    switch (frequency)
    {
      case 2412: setChannel(1);
        break;
      case 2417: setChannel(2);
        break;
      case 2422: setChannel(3);
        break;
      case 2427: setChannel(4);
        break;
      case 2432: setChannel(5);
        break;
      case 2437: setChannel(6);
        break;
      case 2442: setChannel(7);
        break;
      case 2447: setChannel(8);
        break;
      case 2452: setChannel(9);
        break;
      case 2457: setChannel(10);
        break;
      case 2462: setChannel(11);
        break;
      case 2467: setChannel(12);
        break;
      case 2472: setChannel(13);
        break;
      case 2484: setChannel(14);
        break;
      case 5035: setChannel(7);
        break;
      case 5040: setChannel(8);
        break;
      case 5045: setChannel(9);
        break;
      case 5055: setChannel(11);
        break;
      case 4915: setChannel(183);
        break;
      case 4920: setChannel(184);
        break;
      case 4925: setChannel(185);
        break;
      case 4935: setChannel(187);
        break;
      case 4940: setChannel(188);
        break;
      case 4945: setChannel(189);
        break;
      case 4960: setChannel(192);
        break;
      case 4980: setChannel(196);
        break;
      case 5170: setChannel(34);
        break;
      case 5180: setChannel(36);
        break;
      case 5190: setChannel(38);
        break;
      case 5200: setChannel(40);
        break;
      case 5210: setChannel(42);
        break;
      case 5220: setChannel(44);
        break;
      case 5230: setChannel(46);
        break;
      case 5240: setChannel(48);
        break;
      case 5260: setChannel(52);
        break;
      case 5280: setChannel(56);
        break;
      case 5300: setChannel(60);
        break;
      case 5320: setChannel(64);
        break;
      case 5500: setChannel(100);
        break;
      case 5520: setChannel(104);
        break;
      case 5540: setChannel(108);
        break;
      case 5560: setChannel(112);
        break;
      case 5580: setChannel(116);
        break;
      case 5600: setChannel(120);
        break;
      case 5620: setChannel(124);
        break;
      case 5640: setChannel(128);
        break;
      case 5660: setChannel(132);
        break;
      case 5680: setChannel(136);
        break;
      case 5700: setChannel(140);
        break;
      case 5745: setChannel(149);
        break;
      case 5765: setChannel(153);
        break;
      case 5785: setChannel(157);
        break;
      case 5805: setChannel(161);
        break;
      case 5825: setChannel(165);
        break;
      default: setChannel(0);
    }

    // The signal level may be reported either as a negative dBm value or as a
    // positive value; either way it is converted to a percent for this property.
    token = resultFields[SIGNAL_LEVEL_FIELD];
    int RSSI;
    try
    {
      RSSI = Integer.parseInt(token);
    }
    catch (NumberFormatException exception)
    {
      throw new IllegalArgumentException(
        "scanResultsLine argument must be valid 'scan_results' entry, invalid signal level token '" + token + "'");
    }
    int signalQuality;
    if (RSSI < 0)
    {
      if (RSSI <= -100)
      {
        signalQuality = 0;
      }
      else if (RSSI >= -50)
      {
        signalQuality = 100;
      }
      else
      {
        signalQuality = Math.max(0, Math.min(100, 2 * (RSSI + 100)));
      }
    }
    else
    {
      if (RSSI <= 160)
      {
        signalQuality = 0;
      }
      else if (RSSI >= 210)
      {
        signalQuality = 100;
      }
      else
      {
        signalQuality = Math.max(0, Math.min(100, 2 * (RSSI - 160)));
      }
    }
    setSignalStrength(signalQuality);

    // Assume initially that this network is not supported, and enable it only
    // once a supported security policy is found in the flags.
    boolean disableNetwork = true;

    // Initialize connection settings to suggested defaults from the tokens.
    setScanResultFlags("");
    setMode(BWifiNetworkMode.managed);
    setProtocols(BWifiProtocol.wpa_rsn);
    setSecurityPolicies(BWifiSecurityPolicy.none);
    setSecuritySettings(new BWifiNoneSettings());

    token = resultFields[FLAGS_FIELD];
    if (!token.isEmpty())
    {
      // the 'flags' field when present should look like '[...]' and not simply '...'
      if (token.startsWith("[") && token.endsWith("]"))
      {
        setScanResultFlags(token);

        if (token.contains("[IBSS]") || token.contains("[PBSS]"))
        {
          setMode(BWifiNetworkMode.ad_hoc);
        }

        if (token.contains("[WPA-PSK") && token.contains("[WPA2-PSK"))
        {
          setProtocols(BWifiProtocol.wpa_rsn);
          setSecurityPolicies(BWifiSecurityPolicy.wpapsk_wpa2psk);

          BWifiWPA2PSKSettings settings = new BWifiWPA2PSKSettings();
          setSecuritySettings(settings);

          disableNetwork = false;
        }
        else if (token.contains("[WPA-PSK"))
        {

          setProtocols(BWifiProtocol.wpa);
          setSecurityPolicies(BWifiSecurityPolicy.wpa_psk);

          BWifiWPAPSKSettings settings = new BWifiWPAPSKSettings();
          if (token.contains("-CCMP]"))
          {
            settings.setGroupCipher(BWifiEncryptionMethod.ccmp);
            settings.setPairwiseCipher(BWifiEncryptionMethod.ccmp);
          }
          setSecuritySettings(settings);

          disableNetwork = false;
        }
        else if (token.contains("[WPA2-PSK"))
        {

          setProtocols(BWifiProtocol.rsn);
          setSecurityPolicies(BWifiSecurityPolicy.wpa_2_psk);

          BWifiWPA2PSKSettings settings = new BWifiWPA2PSKSettings();
          if (token.contains("-CCMP]"))
          {
            settings.setGroupCipher(BWifiEncryptionMethod.ccmp);
            settings.setPairwiseCipher(BWifiEncryptionMethod.ccmp);
          }
          setSecuritySettings(settings);

          disableNetwork = false;
        }
        else if (token.contains("[WPA2-SAE"))
        {

          setSecurityPolicies(BWifiSecurityPolicy.unsupported);
        }
        else if (token.contains("[WPA") || token.contains("[WEP"))
        {
          setSecurityPolicies(BWifiSecurityPolicy.unsupported);
        }
        else
        {
          setSecurityPolicies(BWifiSecurityPolicy.none);
        }
      }
      else
      {
        throw new IllegalArgumentException(
          "scanResultsLine argument must be valid 'scan_results' entry, invalid flags token '" + token + "'");
      }
    }

    // Only initialize SSID once we determine that the remaining settings are all
    // valid, as necessary in this special case.
    token = resultFields[SSID_FIELD];
    // A blank token is accepted and leaves the SSID empty and not broadcast.
    setSsid("");
    setSsidBroadcasted(false);
    if (!token.isEmpty())
    {
      // Any SSID might be up to 32 characters in length, and it should not
      // start or end with whitespace.
      if (token.length() > MAXIMUM_SSID_LENGTH || token.startsWith(" ") || token.endsWith(" "))
      {
        throw new IllegalArgumentException(
          "scanResultsLine argument must be valid 'scan_results' entry, invalid ssid token '" + token +
          "'");
      }
      setSsid(token);
      setSsidBroadcasted(true);
    }

    BWifiNetworkStateEnum status = disableNetwork ? BWifiNetworkStateEnum.disabled
                                                  : BWifiNetworkStateEnum.disconnected;

    setNetworkState(status);
  }

  /**
   * @return true if and only if this network uses a secure policy that is supported for connection
   * by this implementation.
   */
  public boolean isNetworkSupported()
  {
    int ordinal = getSecurityPolicies().getOrdinal();
    switch (ordinal)
    {
      case BWifiSecurityPolicy.WPAPSK_WPA_2PSK:
      case BWifiSecurityPolicy.WPA_2_PSK:
      case BWifiSecurityPolicy.WPA_PSK:
        return true;
    }
    return false;
  }
}
