package com.tridium.platwifi;

import com.tridium.platform.tcpip.BTcpIpHostSettings;
import com.tridium.platform.tcpip.dhcpd.BDhcpdHostSettings;
import com.tridium.platwifi.security.BHapdEncryptionMethod;
import com.tridium.platwifi.security.BHapdKeyManagementEnum;
import com.tridium.platwifi.security.BHapdWpaConfigEnum;
import com.tridium.platwifi.status.BWifiSupplicantStateEnum;

import javax.baja.data.BIDataValue;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperty(
        name = "monitorData",
        type = "BWifiMonitorData",
        defaultValue = "new BWifiMonitorData()",
        flags = 3
)
@NiagaraProperty(
        name = "wifiEnabled",
        type = "boolean",
        defaultValue = "false",
        flags = 3
)
@NiagaraProperty(
        name = "wifiReadonly",
        type = "boolean",
        defaultValue = "false",
        flags = 3
)
@NiagaraProperty(
        name = "wifiRequiresReboot",
        type = "boolean",
        defaultValue = "false",
        flags = 3
)
@NiagaraProperty(
        name = "wifiSwitchType",
        type = "BWifiSwitchTypeEnum",
        defaultValue = "BWifiSwitchTypeEnum.hardware",
        flags = 3
)
@NiagaraProperty(
        name = "staAdapterName",
        type = "String",
        defaultValue = "Unknown",
        flags = 3
)
@NiagaraProperty(
        name = "staConfigurationFilePath",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "staWpaSupplicantState",
        type = "BWifiSupplicantStateEnum",
        defaultValue = "BWifiSupplicantStateEnum.unknown",
        flags = 3
)
@NiagaraProperty(
        name = "staCurrentNetworkSsid",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "staCurrentNetworkAddress",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "staCurrentNetworkIpAddress",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "staSwitchDefaultGateway",
        type = "boolean",
        defaultValue = "false",
        flags = 3
)
@NiagaraProperty(
        name = "supplicantNetworkBlocks",
        type = "BSupplicantNetBlockVector",
        defaultValue = "new BSupplicantNetBlockVector()",
        flags = 3
)
@NiagaraProperty(
        name = "sapAdapterName",
        type = "String",
        defaultValue = "Unknown",
        flags = 3
)
@NiagaraProperty(
        name = "sapConfigurationFilePath",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "sapAdapterIp",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "sapAdapterNetmask",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "sapSsid",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "sapWpaPassphrase",
        type = "BPassword",
        defaultValue = "BPassword.DEFAULT",
        facets = {@Facet(name = "BFacets.FIELD_WIDTH", value = "20")},
        flags = 3
)
@NiagaraProperty(
        name = "sapChannel",
        type = "int",
        defaultValue = "0",
        facets = {@Facet("BFacets.make(BFacets.MIN, BInteger.make(0))")},
        flags = 3
)
@NiagaraProperty(
        name = "sapHwMode",
        type = "BHapdHwModeEnum",
        defaultValue = "BHapdHwModeEnum.ieee802_11g",
        flags = 3
)
@NiagaraProperty(
        name = "sapFreqBand",
        type = "BWifiFreqBandEnum",
        defaultValue = "BWifiFreqBandEnum.band24",
        flags = 3
)
@NiagaraProperty(
        name = "sapHtCapab",
        type = "BHtCapabilityEnum",
        defaultValue = "BHtCapabilityEnum.ht20",
        flags = 3
)
@NiagaraProperty(
        name = "sapWpa",
        type = "BHapdWpaConfigEnum",
        defaultValue = "BHapdWpaConfigEnum.wpa2",
        facets = {
                @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { BHapdWpaConfigEnum.WPA, BHapdWpaConfigEnum.WPA_2, BHapdWpaConfigEnum.WPA_WPA_2 }, new String[] { SlotPath.escape(BHapdWpaConfigEnum.wpa.getDisplayTag(null)), SlotPath.escape(BHapdWpaConfigEnum.wpa2.getDisplayTag(null)), SlotPath.escape(BHapdWpaConfigEnum.wpaWpa2.getDisplayTag(null)) }))")
        },
        flags = 3
)
@NiagaraProperty(
        name = "sapWpaKeyMgmt",
        type = "BHapdKeyManagementEnum",
        defaultValue = "BHapdKeyManagementEnum.wpaPsk",
        facets = {
                @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { BHapdKeyManagementEnum.WPA_PSK }, new String[] { SlotPath.escape(BHapdKeyManagementEnum.wpaPsk.getDisplayTag(null)) }))")
        },
        flags = 3
)
@NiagaraProperty(
        name = "sapWpaPairwise",
        type = "BHapdEncryptionMethod",
        defaultValue = "BHapdEncryptionMethod.ccmp",
        facets = {
                @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { BHapdEncryptionMethod.TKIP, BHapdEncryptionMethod.CCMP, BHapdEncryptionMethod.TKIP_CCMP }, new String[] { BHapdEncryptionMethod.tkip.getDisplayTag(null), BHapdEncryptionMethod.ccmp.getDisplayTag(null), SlotPath.escape(BHapdEncryptionMethod.tkipCcmp.getDisplayTag(null)) }))")
        },
        flags = 3
)
@NiagaraProperty(
        name = "sapTimeout",
        type = "BRelTime",
        defaultValue = "BRelTime.makeMinutes(0)",
        facets = {
                @Facet("BFacets.make(new String[] { BFacets.UNITS, BFacets.MIN, BFacets.SHOW_SECONDS }, new BIDataValue[] { BUnit.getUnit(\"minute\"), BRelTime.makeMinutes(0), BBoolean.FALSE })")
        },
        flags = 3
)
@NiagaraProperty(
        name = "countryCode",
        type = "String",
        defaultValue = "US",
        flags = 3
)
@NiagaraProperty(
        name = "ignoreBroadcastSsid",
        type = "int",
        defaultValue = "0",
        flags = 3
)
@NiagaraProperty(
        name = "useAllowList",
        type = "boolean",
        defaultValue = "false",
        flags = 3
)
@NiagaraProperty(
        name = "allowListFilePath",
        type = "String",
        defaultValue = "",
        flags = 3
)
@NiagaraProperty(
        name = "tcpIpHostSettings",
        type = "BTcpIpHostSettings",
        defaultValue = "new BTcpIpHostSettings()",
        flags = 7
)
@NiagaraProperty(
        name = "dhcpdHostSettings",
        type = "BDhcpdHostSettings",
        defaultValue = "new BDhcpdHostSettings()",
        flags = 7
)
public class BWifiSettings extends BComponent {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "monitorData"

  /**
   * Slot for the {@code monitorData} property.
   * The wifi monitor type which holds handles to the nat and site monitor data.
   * @see com.tridium.platwifi.BWifiSettings#getMonitorData
   * @see com.tridium.platwifi.BWifiSettings#setMonitorData
   */
  @Generated
  public static final Property monitorData = newProperty(3, new BWifiMonitorData(), null);

  /**
   * Get the {@code monitorData} property.
   * The wifi monitor type which holds handles to the nat and site monitor data.
   * @see com.tridium.platwifi.BWifiSettings#monitorData
   */
  @Generated
  public BWifiMonitorData getMonitorData() { return (BWifiMonitorData)get(monitorData); }

  /**
   * Set the {@code monitorData} property.
   * The wifi monitor type which holds handles to the nat and site monitor data.
   * @see com.tridium.platwifi.BWifiSettings#monitorData
   */
  @Generated
  public void setMonitorData(BWifiMonitorData v) { set(monitorData, v, null); }

  //endregion Property "monitorData"

  //region Property "wifiEnabled"

  /**
   * Slot for the {@code wifiEnabled} property.
   * Is true if wifi is enabled
   * @see com.tridium.platwifi.BWifiSettings#getWifiEnabled
   * @see com.tridium.platwifi.BWifiSettings#setWifiEnabled
   */
  @Generated
  public static final Property wifiEnabled = newProperty(3, false, null);

  /**
   * Get the {@code wifiEnabled} property.
   * Is true if wifi is enabled
   * @see com.tridium.platwifi.BWifiSettings#wifiEnabled
   */
  @Generated
  public boolean getWifiEnabled() { return getBoolean(wifiEnabled); }

  /**
   * Set the {@code wifiEnabled} property.
   * Is true if wifi is enabled
   * @see com.tridium.platwifi.BWifiSettings#wifiEnabled
   */
  @Generated
  public void setWifiEnabled(boolean v) { setBoolean(wifiEnabled, v, null); }

  //endregion Property "wifiEnabled"

  //region Property "wifiReadonly"

  /**
   * Slot for the {@code wifiReadonly} property.
   * Is true if wifi settings are readonly
   * @see com.tridium.platwifi.BWifiSettings#getWifiReadonly
   * @see com.tridium.platwifi.BWifiSettings#setWifiReadonly
   */
  @Generated
  public static final Property wifiReadonly = newProperty(3, false, null);

  /**
   * Get the {@code wifiReadonly} property.
   * Is true if wifi settings are readonly
   * @see com.tridium.platwifi.BWifiSettings#wifiReadonly
   */
  @Generated
  public boolean getWifiReadonly() { return getBoolean(wifiReadonly); }

  /**
   * Set the {@code wifiReadonly} property.
   * Is true if wifi settings are readonly
   * @see com.tridium.platwifi.BWifiSettings#wifiReadonly
   */
  @Generated
  public void setWifiReadonly(boolean v) { setBoolean(wifiReadonly, v, null); }

  //endregion Property "wifiReadonly"

  //region Property "wifiRequiresReboot"

  /**
   * Slot for the {@code wifiRequiresReboot} property.
   * Is true if wifi requires reboot to set settings
   * @see com.tridium.platwifi.BWifiSettings#getWifiRequiresReboot
   * @see com.tridium.platwifi.BWifiSettings#setWifiRequiresReboot
   */
  @Generated
  public static final Property wifiRequiresReboot = newProperty(3, false, null);

  /**
   * Get the {@code wifiRequiresReboot} property.
   * Is true if wifi requires reboot to set settings
   * @see com.tridium.platwifi.BWifiSettings#wifiRequiresReboot
   */
  @Generated
  public boolean getWifiRequiresReboot() { return getBoolean(wifiRequiresReboot); }

  /**
   * Set the {@code wifiRequiresReboot} property.
   * Is true if wifi requires reboot to set settings
   * @see com.tridium.platwifi.BWifiSettings#wifiRequiresReboot
   */
  @Generated
  public void setWifiRequiresReboot(boolean v) { setBoolean(wifiRequiresReboot, v, null); }

  //endregion Property "wifiRequiresReboot"

  //region Property "wifiSwitchType"

  /**
   * Slot for the {@code wifiSwitchType} property.
   * The type of the wifi switch (hardware or software)
   * @see com.tridium.platwifi.BWifiSettings#getWifiSwitchType
   * @see com.tridium.platwifi.BWifiSettings#setWifiSwitchType
   */
  @Generated
  public static final Property wifiSwitchType = newProperty(3, BWifiSwitchTypeEnum.hardware, null);

  /**
   * Get the {@code wifiSwitchType} property.
   * The type of the wifi switch (hardware or software)
   * @see com.tridium.platwifi.BWifiSettings#wifiSwitchType
   */
  @Generated
  public BWifiSwitchTypeEnum getWifiSwitchType() { return (BWifiSwitchTypeEnum)get(wifiSwitchType); }

  /**
   * Set the {@code wifiSwitchType} property.
   * The type of the wifi switch (hardware or software)
   * @see com.tridium.platwifi.BWifiSettings#wifiSwitchType
   */
  @Generated
  public void setWifiSwitchType(BWifiSwitchTypeEnum v) { set(wifiSwitchType, v, null); }

  //endregion Property "wifiSwitchType"

  //region Property "staAdapterName"

  /**
   * Slot for the {@code staAdapterName} property.
   * The station device
   * @see com.tridium.platwifi.BWifiSettings#getStaAdapterName
   * @see com.tridium.platwifi.BWifiSettings#setStaAdapterName
   */
  @Generated
  public static final Property staAdapterName = newProperty(3, "Unknown", null);

  /**
   * Get the {@code staAdapterName} property.
   * The station device
   * @see com.tridium.platwifi.BWifiSettings#staAdapterName
   */
  @Generated
  public String getStaAdapterName() { return getString(staAdapterName); }

  /**
   * Set the {@code staAdapterName} property.
   * The station device
   * @see com.tridium.platwifi.BWifiSettings#staAdapterName
   */
  @Generated
  public void setStaAdapterName(String v) { setString(staAdapterName, v, null); }

  //endregion Property "staAdapterName"

  //region Property "staConfigurationFilePath"

  /**
   * Slot for the {@code staConfigurationFilePath} property.
   * The configuration file for the station
   * @see com.tridium.platwifi.BWifiSettings#getStaConfigurationFilePath
   * @see com.tridium.platwifi.BWifiSettings#setStaConfigurationFilePath
   */
  @Generated
  public static final Property staConfigurationFilePath = newProperty(3, "", null);

  /**
   * Get the {@code staConfigurationFilePath} property.
   * The configuration file for the station
   * @see com.tridium.platwifi.BWifiSettings#staConfigurationFilePath
   */
  @Generated
  public String getStaConfigurationFilePath() { return getString(staConfigurationFilePath); }

  /**
   * Set the {@code staConfigurationFilePath} property.
   * The configuration file for the station
   * @see com.tridium.platwifi.BWifiSettings#staConfigurationFilePath
   */
  @Generated
  public void setStaConfigurationFilePath(String v) { setString(staConfigurationFilePath, v, null); }

  //endregion Property "staConfigurationFilePath"

  //region Property "staWpaSupplicantState"

  /**
   * Slot for the {@code staWpaSupplicantState} property.
   * The state of the station supplicant
   * @see com.tridium.platwifi.BWifiSettings#getStaWpaSupplicantState
   * @see com.tridium.platwifi.BWifiSettings#setStaWpaSupplicantState
   */
  @Generated
  public static final Property staWpaSupplicantState = newProperty(3, BWifiSupplicantStateEnum.unknown, null);

  /**
   * Get the {@code staWpaSupplicantState} property.
   * The state of the station supplicant
   * @see com.tridium.platwifi.BWifiSettings#staWpaSupplicantState
   */
  @Generated
  public BWifiSupplicantStateEnum getStaWpaSupplicantState() { return (BWifiSupplicantStateEnum)get(staWpaSupplicantState); }

  /**
   * Set the {@code staWpaSupplicantState} property.
   * The state of the station supplicant
   * @see com.tridium.platwifi.BWifiSettings#staWpaSupplicantState
   */
  @Generated
  public void setStaWpaSupplicantState(BWifiSupplicantStateEnum v) { set(staWpaSupplicantState, v, null); }

  //endregion Property "staWpaSupplicantState"

  //region Property "staCurrentNetworkSsid"

  /**
   * Slot for the {@code staCurrentNetworkSsid} property.
   * The network that the station is associated with
   * @see com.tridium.platwifi.BWifiSettings#getStaCurrentNetworkSsid
   * @see com.tridium.platwifi.BWifiSettings#setStaCurrentNetworkSsid
   */
  @Generated
  public static final Property staCurrentNetworkSsid = newProperty(3, "", null);

  /**
   * Get the {@code staCurrentNetworkSsid} property.
   * The network that the station is associated with
   * @see com.tridium.platwifi.BWifiSettings#staCurrentNetworkSsid
   */
  @Generated
  public String getStaCurrentNetworkSsid() { return getString(staCurrentNetworkSsid); }

  /**
   * Set the {@code staCurrentNetworkSsid} property.
   * The network that the station is associated with
   * @see com.tridium.platwifi.BWifiSettings#staCurrentNetworkSsid
   */
  @Generated
  public void setStaCurrentNetworkSsid(String v) { setString(staCurrentNetworkSsid, v, null); }

  //endregion Property "staCurrentNetworkSsid"

  //region Property "staCurrentNetworkAddress"

  /**
   * Slot for the {@code staCurrentNetworkAddress} property.
   * The network address that the station is associated with
   * @see com.tridium.platwifi.BWifiSettings#getStaCurrentNetworkAddress
   * @see com.tridium.platwifi.BWifiSettings#setStaCurrentNetworkAddress
   */
  @Generated
  public static final Property staCurrentNetworkAddress = newProperty(3, "", null);

  /**
   * Get the {@code staCurrentNetworkAddress} property.
   * The network address that the station is associated with
   * @see com.tridium.platwifi.BWifiSettings#staCurrentNetworkAddress
   */
  @Generated
  public String getStaCurrentNetworkAddress() { return getString(staCurrentNetworkAddress); }

  /**
   * Set the {@code staCurrentNetworkAddress} property.
   * The network address that the station is associated with
   * @see com.tridium.platwifi.BWifiSettings#staCurrentNetworkAddress
   */
  @Generated
  public void setStaCurrentNetworkAddress(String v) { setString(staCurrentNetworkAddress, v, null); }

  //endregion Property "staCurrentNetworkAddress"

  //region Property "staCurrentNetworkIpAddress"

  /**
   * Slot for the {@code staCurrentNetworkIpAddress} property.
   * The IP address that the station is using
   * @see com.tridium.platwifi.BWifiSettings#getStaCurrentNetworkIpAddress
   * @see com.tridium.platwifi.BWifiSettings#setStaCurrentNetworkIpAddress
   */
  @Generated
  public static final Property staCurrentNetworkIpAddress = newProperty(3, "", null);

  /**
   * Get the {@code staCurrentNetworkIpAddress} property.
   * The IP address that the station is using
   * @see com.tridium.platwifi.BWifiSettings#staCurrentNetworkIpAddress
   */
  @Generated
  public String getStaCurrentNetworkIpAddress() { return getString(staCurrentNetworkIpAddress); }

  /**
   * Set the {@code staCurrentNetworkIpAddress} property.
   * The IP address that the station is using
   * @see com.tridium.platwifi.BWifiSettings#staCurrentNetworkIpAddress
   */
  @Generated
  public void setStaCurrentNetworkIpAddress(String v) { setString(staCurrentNetworkIpAddress, v, null); }

  //endregion Property "staCurrentNetworkIpAddress"

  //region Property "staSwitchDefaultGateway"

  /**
   * Slot for the {@code staSwitchDefaultGateway} property.
   * In station mode switch default gateway when true
   * @see com.tridium.platwifi.BWifiSettings#getStaSwitchDefaultGateway
   * @see com.tridium.platwifi.BWifiSettings#setStaSwitchDefaultGateway
   */
  @Generated
  public static final Property staSwitchDefaultGateway = newProperty(3, false, null);

  /**
   * Get the {@code staSwitchDefaultGateway} property.
   * In station mode switch default gateway when true
   * @see com.tridium.platwifi.BWifiSettings#staSwitchDefaultGateway
   */
  @Generated
  public boolean getStaSwitchDefaultGateway() { return getBoolean(staSwitchDefaultGateway); }

  /**
   * Set the {@code staSwitchDefaultGateway} property.
   * In station mode switch default gateway when true
   * @see com.tridium.platwifi.BWifiSettings#staSwitchDefaultGateway
   */
  @Generated
  public void setStaSwitchDefaultGateway(boolean v) { setBoolean(staSwitchDefaultGateway, v, null); }

  //endregion Property "staSwitchDefaultGateway"

  //region Property "supplicantNetworkBlocks"

  /**
   * Slot for the {@code supplicantNetworkBlocks} property.
   * Vector of wifi network blocks
   * @see com.tridium.platwifi.BWifiSettings#getSupplicantNetworkBlocks
   * @see com.tridium.platwifi.BWifiSettings#setSupplicantNetworkBlocks
   */
  @Generated
  public static final Property supplicantNetworkBlocks = newProperty(3, new BSupplicantNetBlockVector(), null);

  /**
   * Get the {@code supplicantNetworkBlocks} property.
   * Vector of wifi network blocks
   * @see com.tridium.platwifi.BWifiSettings#supplicantNetworkBlocks
   */
  @Generated
  public BSupplicantNetBlockVector getSupplicantNetworkBlocks() { return (BSupplicantNetBlockVector)get(supplicantNetworkBlocks); }

  /**
   * Set the {@code supplicantNetworkBlocks} property.
   * Vector of wifi network blocks
   * @see com.tridium.platwifi.BWifiSettings#supplicantNetworkBlocks
   */
  @Generated
  public void setSupplicantNetworkBlocks(BSupplicantNetBlockVector v) { set(supplicantNetworkBlocks, v, null); }

  //endregion Property "supplicantNetworkBlocks"

  //region Property "sapAdapterName"

  /**
   * Slot for the {@code sapAdapterName} property.
   * The Access point device
   * @see com.tridium.platwifi.BWifiSettings#getSapAdapterName
   * @see com.tridium.platwifi.BWifiSettings#setSapAdapterName
   */
  @Generated
  public static final Property sapAdapterName = newProperty(3, "Unknown", null);

  /**
   * Get the {@code sapAdapterName} property.
   * The Access point device
   * @see com.tridium.platwifi.BWifiSettings#sapAdapterName
   */
  @Generated
  public String getSapAdapterName() { return getString(sapAdapterName); }

  /**
   * Set the {@code sapAdapterName} property.
   * The Access point device
   * @see com.tridium.platwifi.BWifiSettings#sapAdapterName
   */
  @Generated
  public void setSapAdapterName(String v) { setString(sapAdapterName, v, null); }

  //endregion Property "sapAdapterName"

  //region Property "sapConfigurationFilePath"

  /**
   * Slot for the {@code sapConfigurationFilePath} property.
   * The Configuration File used for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapConfigurationFilePath
   * @see com.tridium.platwifi.BWifiSettings#setSapConfigurationFilePath
   */
  @Generated
  public static final Property sapConfigurationFilePath = newProperty(3, "", null);

  /**
   * Get the {@code sapConfigurationFilePath} property.
   * The Configuration File used for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapConfigurationFilePath
   */
  @Generated
  public String getSapConfigurationFilePath() { return getString(sapConfigurationFilePath); }

  /**
   * Set the {@code sapConfigurationFilePath} property.
   * The Configuration File used for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapConfigurationFilePath
   */
  @Generated
  public void setSapConfigurationFilePath(String v) { setString(sapConfigurationFilePath, v, null); }

  //endregion Property "sapConfigurationFilePath"

  //region Property "sapAdapterIp"

  /**
   * Slot for the {@code sapAdapterIp} property.
   * The Access point IP Address
   * @see com.tridium.platwifi.BWifiSettings#getSapAdapterIp
   * @see com.tridium.platwifi.BWifiSettings#setSapAdapterIp
   */
  @Generated
  public static final Property sapAdapterIp = newProperty(3, "", null);

  /**
   * Get the {@code sapAdapterIp} property.
   * The Access point IP Address
   * @see com.tridium.platwifi.BWifiSettings#sapAdapterIp
   */
  @Generated
  public String getSapAdapterIp() { return getString(sapAdapterIp); }

  /**
   * Set the {@code sapAdapterIp} property.
   * The Access point IP Address
   * @see com.tridium.platwifi.BWifiSettings#sapAdapterIp
   */
  @Generated
  public void setSapAdapterIp(String v) { setString(sapAdapterIp, v, null); }

  //endregion Property "sapAdapterIp"

  //region Property "sapAdapterNetmask"

  /**
   * Slot for the {@code sapAdapterNetmask} property.
   * The Access point subnet mask
   * @see com.tridium.platwifi.BWifiSettings#getSapAdapterNetmask
   * @see com.tridium.platwifi.BWifiSettings#setSapAdapterNetmask
   */
  @Generated
  public static final Property sapAdapterNetmask = newProperty(3, "", null);

  /**
   * Get the {@code sapAdapterNetmask} property.
   * The Access point subnet mask
   * @see com.tridium.platwifi.BWifiSettings#sapAdapterNetmask
   */
  @Generated
  public String getSapAdapterNetmask() { return getString(sapAdapterNetmask); }

  /**
   * Set the {@code sapAdapterNetmask} property.
   * The Access point subnet mask
   * @see com.tridium.platwifi.BWifiSettings#sapAdapterNetmask
   */
  @Generated
  public void setSapAdapterNetmask(String v) { setString(sapAdapterNetmask, v, null); }

  //endregion Property "sapAdapterNetmask"

  //region Property "sapSsid"

  /**
   * Slot for the {@code sapSsid} property.
   * Name of the network broadcast when enabled
   * @see com.tridium.platwifi.BWifiSettings#getSapSsid
   * @see com.tridium.platwifi.BWifiSettings#setSapSsid
   */
  @Generated
  public static final Property sapSsid = newProperty(3, "", null);

  /**
   * Get the {@code sapSsid} property.
   * Name of the network broadcast when enabled
   * @see com.tridium.platwifi.BWifiSettings#sapSsid
   */
  @Generated
  public String getSapSsid() { return getString(sapSsid); }

  /**
   * Set the {@code sapSsid} property.
   * Name of the network broadcast when enabled
   * @see com.tridium.platwifi.BWifiSettings#sapSsid
   */
  @Generated
  public void setSapSsid(String v) { setString(sapSsid, v, null); }

  //endregion Property "sapSsid"

  //region Property "sapWpaPassphrase"

  /**
   * Slot for the {@code sapWpaPassphrase} property.
   * Passphrase for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapWpaPassphrase
   * @see com.tridium.platwifi.BWifiSettings#setSapWpaPassphrase
   */
  @Generated
  public static final Property sapWpaPassphrase = newProperty(3, BPassword.DEFAULT, BFacets.make("fieldWidth", 20));

  /**
   * Get the {@code sapWpaPassphrase} property.
   * Passphrase for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapWpaPassphrase
   */
  @Generated
  public BPassword getSapWpaPassphrase() { return (BPassword)get(sapWpaPassphrase); }

  /**
   * Set the {@code sapWpaPassphrase} property.
   * Passphrase for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapWpaPassphrase
   */
  @Generated
  public void setSapWpaPassphrase(BPassword v) { set(sapWpaPassphrase, v, null); }

  //endregion Property "sapWpaPassphrase"

  //region Property "sapChannel"

  /**
   * Slot for the {@code sapChannel} property.
   * channel for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapChannel
   * @see com.tridium.platwifi.BWifiSettings#setSapChannel
   */
  @Generated
  public static final Property sapChannel = newProperty(3, 0, BFacets.make("min", BInteger.make(0)));

  /**
   * Get the {@code sapChannel} property.
   * channel for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapChannel
   */
  @Generated
  public int getSapChannel() { return getInt(sapChannel); }

  /**
   * Set the {@code sapChannel} property.
   * channel for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapChannel
   */
  @Generated
  public void setSapChannel(int v) { setInt(sapChannel, v, null); }

  //endregion Property "sapChannel"

  //region Property "sapHwMode"

  /**
   * Slot for the {@code sapHwMode} property.
   * Hardware mode for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapHwMode
   * @see com.tridium.platwifi.BWifiSettings#setSapHwMode
   */
  @Generated
  public static final Property sapHwMode = newProperty(3, BHapdHwModeEnum.ieee802_11g, null);

  /**
   * Get the {@code sapHwMode} property.
   * Hardware mode for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapHwMode
   */
  @Generated
  public BHapdHwModeEnum getSapHwMode() { return (BHapdHwModeEnum)get(sapHwMode); }

  /**
   * Set the {@code sapHwMode} property.
   * Hardware mode for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapHwMode
   */
  @Generated
  public void setSapHwMode(BHapdHwModeEnum v) { set(sapHwMode, v, null); }

  //endregion Property "sapHwMode"

  //region Property "sapFreqBand"

  /**
   * Slot for the {@code sapFreqBand} property.
   * Frequency band for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapFreqBand
   * @see com.tridium.platwifi.BWifiSettings#setSapFreqBand
   */
  @Generated
  public static final Property sapFreqBand = newProperty(3, BWifiFreqBandEnum.band24, null);

  /**
   * Get the {@code sapFreqBand} property.
   * Frequency band for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapFreqBand
   */
  @Generated
  public BWifiFreqBandEnum getSapFreqBand() { return (BWifiFreqBandEnum)get(sapFreqBand); }

  /**
   * Set the {@code sapFreqBand} property.
   * Frequency band for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapFreqBand
   */
  @Generated
  public void setSapFreqBand(BWifiFreqBandEnum v) { set(sapFreqBand, v, null); }

  //endregion Property "sapFreqBand"

  //region Property "sapHtCapab"

  /**
   * Slot for the {@code sapHtCapab} property.
   * Capability flags for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapHtCapab
   * @see com.tridium.platwifi.BWifiSettings#setSapHtCapab
   */
  @Generated
  public static final Property sapHtCapab = newProperty(3, BHtCapabilityEnum.ht20, null);

  /**
   * Get the {@code sapHtCapab} property.
   * Capability flags for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapHtCapab
   */
  @Generated
  public BHtCapabilityEnum getSapHtCapab() { return (BHtCapabilityEnum)get(sapHtCapab); }

  /**
   * Set the {@code sapHtCapab} property.
   * Capability flags for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapHtCapab
   */
  @Generated
  public void setSapHtCapab(BHtCapabilityEnum v) { set(sapHtCapab, v, null); }

  //endregion Property "sapHtCapab"

  //region Property "sapWpa"

  /**
   * Slot for the {@code sapWpa} property.
   * What the access point uses for WPA
   * @see com.tridium.platwifi.BWifiSettings#getSapWpa
   * @see com.tridium.platwifi.BWifiSettings#setSapWpa
   */
  @Generated
  public static final Property sapWpa = newProperty(3, BHapdWpaConfigEnum.wpa2, BFacets.make("range",
          BEnumRange.make(null, new int[] { BHapdWpaConfigEnum.WPA, BHapdWpaConfigEnum.WPA_2, BHapdWpaConfigEnum.WPA_WPA_2 }, new String[] { SlotPath.escape(BHapdWpaConfigEnum.wpa.getDisplayTag(null)), SlotPath.escape(BHapdWpaConfigEnum.wpa2.getDisplayTag(null)), SlotPath.escape(BHapdWpaConfigEnum.wpaWpa2.getDisplayTag(null)) })));

  /**
   * Get the {@code sapWpa} property.
   * What the access point uses for WPA
   * @see com.tridium.platwifi.BWifiSettings#sapWpa
   */
  @Generated
  public BHapdWpaConfigEnum getSapWpa() { return (BHapdWpaConfigEnum)get(sapWpa); }

  /**
   * Set the {@code sapWpa} property.
   * What the access point uses for WPA
   * @see com.tridium.platwifi.BWifiSettings#sapWpa
   */
  @Generated
  public void setSapWpa(BHapdWpaConfigEnum v) { set(sapWpa, v, null); }

  //endregion Property "sapWpa"

  //region Property "sapWpaKeyMgmt"

  /**
   * Slot for the {@code sapWpaKeyMgmt} property.
   * Key management for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapWpaKeyMgmt
   * @see com.tridium.platwifi.BWifiSettings#setSapWpaKeyMgmt
   */
  @Generated
  public static final Property sapWpaKeyMgmt = newProperty(3, BHapdKeyManagementEnum.wpaPsk, BFacets.make("range",
          BEnumRange.make(null, new int[] { BHapdKeyManagementEnum.WPA_PSK }, new String[] { SlotPath.escape(BHapdKeyManagementEnum.wpaPsk.getDisplayTag(null)) })));

  /**
   * Get the {@code sapWpaKeyMgmt} property.
   * Key management for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapWpaKeyMgmt
   */
  @Generated
  public BHapdKeyManagementEnum getSapWpaKeyMgmt() { return (BHapdKeyManagementEnum)get(sapWpaKeyMgmt); }

  /**
   * Set the {@code sapWpaKeyMgmt} property.
   * Key management for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapWpaKeyMgmt
   */
  @Generated
  public void setSapWpaKeyMgmt(BHapdKeyManagementEnum v) { set(sapWpaKeyMgmt, v, null); }

  //endregion Property "sapWpaKeyMgmt"

  //region Property "sapWpaPairwise"

  /**
   * Slot for the {@code sapWpaPairwise} property.
   * WPA pairwise setting for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapWpaPairwise
   * @see com.tridium.platwifi.BWifiSettings#setSapWpaPairwise
   */
  @Generated
  public static final Property sapWpaPairwise = newProperty(3, BHapdEncryptionMethod.ccmp, BFacets.make("range",
          BEnumRange.make(null, new int[] { BHapdEncryptionMethod.TKIP, BHapdEncryptionMethod.CCMP, BHapdEncryptionMethod.TKIP_CCMP }, new String[] { BHapdEncryptionMethod.tkip.getDisplayTag(null), BHapdEncryptionMethod.ccmp.getDisplayTag(null), SlotPath.escape(BHapdEncryptionMethod.tkipCcmp.getDisplayTag(null)) })));

  /**
   * Get the {@code sapWpaPairwise} property.
   * WPA pairwise setting for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapWpaPairwise
   */
  @Generated
  public BHapdEncryptionMethod getSapWpaPairwise() { return (BHapdEncryptionMethod)get(sapWpaPairwise); }

  /**
   * Set the {@code sapWpaPairwise} property.
   * WPA pairwise setting for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapWpaPairwise
   */
  @Generated
  public void setSapWpaPairwise(BHapdEncryptionMethod v) { set(sapWpaPairwise, v, null); }

  //endregion Property "sapWpaPairwise"

  //region Property "sapTimeout"

  /**
   * Slot for the {@code sapTimeout} property.
   * Timeout for the access point
   * @see com.tridium.platwifi.BWifiSettings#getSapTimeout
   * @see com.tridium.platwifi.BWifiSettings#setSapTimeout
   */
  @Generated
  public static final Property sapTimeout = newProperty(3, BRelTime.makeMinutes(0), BFacets.make(new String[]{"units", "min", "showSeconds"}, new BIDataValue[]{BUnit.getUnit("minute"), BRelTime.makeMinutes(0), BBoolean.FALSE}));

  /**
   * Get the {@code sapTimeout} property.
   * Timeout for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapTimeout
   */
  @Generated
  public BRelTime getSapTimeout() { return (BRelTime)get(sapTimeout); }

  /**
   * Set the {@code sapTimeout} property.
   * Timeout for the access point
   * @see com.tridium.platwifi.BWifiSettings#sapTimeout
   */
  @Generated
  public void setSapTimeout(BRelTime v) { set(sapTimeout, v, null); }

  //endregion Property "sapTimeout"

  //region Property "countryCode"

  /**
   * Slot for the {@code countryCode} property.
   * Country Code for the access point
   * @see com.tridium.platwifi.BWifiSettings#getCountryCode
   * @see com.tridium.platwifi.BWifiSettings#setCountryCode
   */
  @Generated
  public static final Property countryCode = newProperty(3, "US", null);

  /**
   * Get the {@code countryCode} property.
   * Country Code for the access point
   * @see com.tridium.platwifi.BWifiSettings#countryCode
   */
  @Generated
  public String getCountryCode() { return getString(countryCode); }

  /**
   * Set the {@code countryCode} property.
   * Country Code for the access point
   * @see com.tridium.platwifi.BWifiSettings#countryCode
   */
  @Generated
  public void setCountryCode(String v) { setString(countryCode, v, null); }

  //endregion Property "countryCode"

  //region Property "ignoreBroadcastSsid"

  /**
   * Slot for the {@code ignoreBroadcastSsid} property.
   * whether to broadcast the ssid
   * @see com.tridium.platwifi.BWifiSettings#getIgnoreBroadcastSsid
   * @see com.tridium.platwifi.BWifiSettings#setIgnoreBroadcastSsid
   */
  @Generated
  public static final Property ignoreBroadcastSsid = newProperty(3, 0, null);

  /**
   * Get the {@code ignoreBroadcastSsid} property.
   * whether to broadcast the ssid
   * @see com.tridium.platwifi.BWifiSettings#ignoreBroadcastSsid
   */
  @Generated
  public int getIgnoreBroadcastSsid() { return getInt(ignoreBroadcastSsid); }

  /**
   * Set the {@code ignoreBroadcastSsid} property.
   * whether to broadcast the ssid
   * @see com.tridium.platwifi.BWifiSettings#ignoreBroadcastSsid
   */
  @Generated
  public void setIgnoreBroadcastSsid(int v) { setInt(ignoreBroadcastSsid, v, null); }

  //endregion Property "ignoreBroadcastSsid"

  //region Property "useAllowList"

  /**
   * Slot for the {@code useAllowList} property.
   * whether to use the allow list
   * @see com.tridium.platwifi.BWifiSettings#getUseAllowList
   * @see com.tridium.platwifi.BWifiSettings#setUseAllowList
   */
  @Generated
  public static final Property useAllowList = newProperty(3, false, null);

  /**
   * Get the {@code useAllowList} property.
   * whether to use the allow list
   * @see com.tridium.platwifi.BWifiSettings#useAllowList
   */
  @Generated
  public boolean getUseAllowList() { return getBoolean(useAllowList); }

  /**
   * Set the {@code useAllowList} property.
   * whether to use the allow list
   * @see com.tridium.platwifi.BWifiSettings#useAllowList
   */
  @Generated
  public void setUseAllowList(boolean v) { setBoolean(useAllowList, v, null); }

  //endregion Property "useAllowList"

  //region Property "allowListFilePath"

  /**
   * Slot for the {@code allowListFilePath} property.
   * path to the allow list
   * @see com.tridium.platwifi.BWifiSettings#getAllowListFilePath
   * @see com.tridium.platwifi.BWifiSettings#setAllowListFilePath
   */
  @Generated
  public static final Property allowListFilePath = newProperty(3, "", null);

  /**
   * Get the {@code allowListFilePath} property.
   * path to the allow list
   * @see com.tridium.platwifi.BWifiSettings#allowListFilePath
   */
  @Generated
  public String getAllowListFilePath() { return getString(allowListFilePath); }

  /**
   * Set the {@code allowListFilePath} property.
   * path to the allow list
   * @see com.tridium.platwifi.BWifiSettings#allowListFilePath
   */
  @Generated
  public void setAllowListFilePath(String v) { setString(allowListFilePath, v, null); }

  //endregion Property "allowListFilePath"

  //region Property "tcpIpHostSettings"

  /**
   * Slot for the {@code tcpIpHostSettings} property.
   * TCP/IP host settings for station and access point TCP/IP entries
   * @see com.tridium.platwifi.BWifiSettings#getTcpIpHostSettings
   * @see com.tridium.platwifi.BWifiSettings#setTcpIpHostSettings
   */
  @Generated
  public static final Property tcpIpHostSettings = newProperty(7, new BTcpIpHostSettings(), null);

  /**
   * Get the {@code tcpIpHostSettings} property.
   * TCP/IP host settings for station and access point TCP/IP entries
   * @see com.tridium.platwifi.BWifiSettings#tcpIpHostSettings
   */
  @Generated
  public BTcpIpHostSettings getTcpIpHostSettings() { return (BTcpIpHostSettings)get(tcpIpHostSettings); }

  /**
   * Set the {@code tcpIpHostSettings} property.
   * TCP/IP host settings for station and access point TCP/IP entries
   * @see com.tridium.platwifi.BWifiSettings#tcpIpHostSettings
   */
  @Generated
  public void setTcpIpHostSettings(BTcpIpHostSettings v) { set(tcpIpHostSettings, v, null); }

  //endregion Property "tcpIpHostSettings"

  //region Property "dhcpdHostSettings"

  /**
   * Slot for the {@code dhcpdHostSettings} property.
   * Settings for the DHCP server in the access point part of the wifi device
   * @see com.tridium.platwifi.BWifiSettings#getDhcpdHostSettings
   * @see com.tridium.platwifi.BWifiSettings#setDhcpdHostSettings
   */
  @Generated
  public static final Property dhcpdHostSettings = newProperty(7, new BDhcpdHostSettings(), null);

  /**
   * Get the {@code dhcpdHostSettings} property.
   * Settings for the DHCP server in the access point part of the wifi device
   * @see com.tridium.platwifi.BWifiSettings#dhcpdHostSettings
   */
  @Generated
  public BDhcpdHostSettings getDhcpdHostSettings() { return (BDhcpdHostSettings)get(dhcpdHostSettings); }

  /**
   * Set the {@code dhcpdHostSettings} property.
   * Settings for the DHCP server in the access point part of the wifi device
   * @see com.tridium.platwifi.BWifiSettings#dhcpdHostSettings
   */
  @Generated
  public void setDhcpdHostSettings(BDhcpdHostSettings v) { set(dhcpdHostSettings, v, null); }

  //endregion Property "dhcpdHostSettings"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSettings.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
