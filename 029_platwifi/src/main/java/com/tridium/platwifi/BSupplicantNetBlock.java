package com.tridium.platwifi;

import com.tridium.platwifi.security.BWifiEncryptionMethod;
import com.tridium.platwifi.security.BWifiKeyManagementEnum;
import com.tridium.platwifi.security.BWifiProtocol;
import com.tridium.platwifi.security.BWifiSecuritySettings;
import com.tridium.platwifi.security.BWifiWPAPSKSettings;
import com.tridium.platwifi.status.BWifiNetworkStateEnum;

import java.util.Objects;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSupplicantNetBlock represents a single network {} block in the wpa_supplicant.conf file
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "ssid",
    type = "String",
    defaultValue = "New_Wireless_Network",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "proto",
    type = "String",
    defaultValue = "WPA RSN",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "key_mgmt",
    type = "String",
    defaultValue = "WPA-PSK WPA-EAP",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "pairwise",
    type = "String",
    defaultValue = "CCMP TKIP",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "group",
    type = "String",
    defaultValue = "CCMP TKIP",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "psk",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "scan_ssid",
    type = "int",
    defaultValue = "0",
      facets =  {
        @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
        @Facet(name = "BFacets.MAX", value = "BInteger.make(1)"),
        @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(3)")
      },
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "priority",
    type = "int",
    defaultValue = "0",
      facets =  {
        @Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
        @Facet(name = "BFacets.MAX", value = "BInteger.make(10)"),
        @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(3)")
      },
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "disabled",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.TRANSIENT
  )
})
public class BSupplicantNetBlock
  extends BComponent
{

////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////
//region

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  
  //region Property "ssid"
  
  /**
   * Slot for the {@code ssid} property.
   * @see #getSsid
   * @see #setSsid
   */
  @Generated()
  public static final Property ssid = newProperty(Flags.READONLY, "New_Wireless_Network", null);
  
  /**
   * Get the {@code ssid} property.
   * @see #ssid
   */
  @Generated()
  public String getSsid() { return getString(ssid); }
  
  /**
   * Set the {@code ssid} property.
   * @see #ssid
   */
  @Generated()
  public void setSsid(String v) { setString(ssid, v, null); }
  //endregion
  
  //region Property "proto"
  
  /**
   * Slot for the {@code proto} property.
   * @see #getProto
   * @see #setProto
   */
  @Generated()
  public static final Property proto = newProperty(Flags.READONLY, "WPA RSN", null);
  
  /**
   * Get the {@code proto} property.
   * @see #proto
   */
  @Generated()
  public String getProto() { return getString(proto); }
  
  /**
   * Set the {@code proto} property.
   * @see #proto
   */
  @Generated()
  public void setProto(String v) { setString(proto, v, null); }
  //endregion
  
  //region Property "key_mgmt"
  
  /**
   * Slot for the {@code key_mgmt} property.
   * @see #getKey_mgmt
   * @see #setKey_mgmt
   */
  @Generated()
  public static final Property key_mgmt = newProperty(Flags.READONLY, "WPA-PSK WPA-EAP", null);
  
  /**
   * Get the {@code key_mgmt} property.
   * @see #key_mgmt
   */
  @Generated()
  public String getKey_mgmt() { return getString(key_mgmt); }
  
  /**
   * Set the {@code key_mgmt} property.
   * @see #key_mgmt
   */
  @Generated()
  public void setKey_mgmt(String v) { setString(key_mgmt, v, null); }
  //endregion
  
  //region Property "pairwise"
  
  /**
   * Slot for the {@code pairwise} property.
   * @see #getPairwise
   * @see #setPairwise
   */
  @Generated()
  public static final Property pairwise = newProperty(Flags.READONLY, "CCMP TKIP", null);
  
  /**
   * Get the {@code pairwise} property.
   * @see #pairwise
   */
  @Generated()
  public String getPairwise() { return getString(pairwise); }
  
  /**
   * Set the {@code pairwise} property.
   * @see #pairwise
   */
  @Generated()
  public void setPairwise(String v) { setString(pairwise, v, null); }
  //endregion
  
  //region Property "group"
  
  /**
   * Slot for the {@code group} property.
   * @see #getGroup
   * @see #setGroup
   */
  @Generated()
  public static final Property group = newProperty(Flags.READONLY, "CCMP TKIP", null);
  
  /**
   * Get the {@code group} property.
   * @see #group
   */
  @Generated()
  public String getGroup() { return getString(group); }
  
  /**
   * Set the {@code group} property.
   * @see #group
   */
  @Generated()
  public void setGroup(String v) { setString(group, v, null); }
  //endregion
  
  //region Property "psk"
  
  /**
   * Slot for the {@code psk} property.
   * @see #getPsk
   * @see #setPsk
   */
  @Generated()
  public static final Property psk = newProperty(Flags.READONLY, BPassword.DEFAULT, null);
  
  /**
   * Get the {@code psk} property.
   * @see #psk
   */
  @Generated()
  public BPassword getPsk() { return (BPassword)get(psk); }
  
  /**
   * Set the {@code psk} property.
   * @see #psk
   */
  @Generated()
  public void setPsk(BPassword v) { set(psk, v, null); }
  //endregion
  
  //region Property "scan_ssid"
  
  /**
   * Slot for the {@code scan_ssid} property.
   * @see #getScan_ssid
   * @see #setScan_ssid
   */
  @Generated()
  public static final Property scan_ssid = newProperty(Flags.READONLY, 0, BFacets.make(new String[]{"min","max","fieldWidth"},new BIDataValue[]{BInteger.make(0),BInteger.make(1),BInteger.make(3)}));
  
  /**
   * Get the {@code scan_ssid} property.
   * @see #scan_ssid
   */
  @Generated()
  public int getScan_ssid() { return getInt(scan_ssid); }
  
  /**
   * Set the {@code scan_ssid} property.
   * @see #scan_ssid
   */
  @Generated()
  public void setScan_ssid(int v) { setInt(scan_ssid, v, null); }
  //endregion
  
  //region Property "priority"
  
  /**
   * Slot for the {@code priority} property.
   * @see #getPriority
   * @see #setPriority
   */
  @Generated()
  public static final Property priority = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, BFacets.make(new String[]{"min","max","fieldWidth"},new BIDataValue[]{BInteger.make(0),BInteger.make(10),BInteger.make(3)}));
  
  /**
   * Get the {@code priority} property.
   * @see #priority
   */
  @Generated()
  public int getPriority() { return getInt(priority); }
  
  /**
   * Set the {@code priority} property.
   * @see #priority
   */
  @Generated()
  public void setPriority(int v) { setInt(priority, v, null); }
  //endregion
  
  //region Property "disabled"
  
  /**
   * Slot for the {@code disabled} property.
   * @see #getDisabled
   * @see #setDisabled
   */
  @Generated()
  public static final Property disabled = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);
  
  /**
   * Get the {@code disabled} property.
   * @see #disabled
   */
  @Generated()
  public boolean getDisabled() { return getBoolean(disabled); }
  
  /**
   * Set the {@code disabled} property.
   * @see #disabled
   */
  @Generated()
  public void setDisabled(boolean v) { setBoolean(disabled, v, null); }
  //endregion
  
  //region Type

  @Generated()
  public Type getType() { return TYPE; }
  
  @Generated()
  public static final Type TYPE = Sys.loadType(BSupplicantNetBlock.class);
  //endregion Type
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//endregion

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
//region


/**
   * Create an instance of the BSupplicantNetBlock from values contained in the BWifiNetwork object.
 *
 * @param wifiNetwork the settings to retrieve data from, cannot be null.
 * @return the new BSupplicantNetBlock instance.
 */
  public static BSupplicantNetBlock make(BWifiNetwork wifiNetwork)
  {
    Objects.requireNonNull(wifiNetwork, "wifiNetwork argument cannot be null");
    BSupplicantNetBlock supplicantNetBlock = new BSupplicantNetBlock();
    supplicantNetBlock.setSsid(wifiNetwork.getSsid());
    supplicantNetBlock.setProto(BWifiProtocol.toProtocolString(wifiNetwork.getProtocols()));
            supplicantNetBlock.setPriority(wifiNetwork.getPriority());
          supplicantNetBlock.setScan_ssid(wifiNetwork.getSsidBroadcasted() ? 0 : 1);
    supplicantNetBlock.setDisabled(wifiNetwork.getNetworkState().equals(BWifiNetworkStateEnum.disabled));

    BWifiSecuritySettings wifiSecuritySettings = wifiNetwork.getSecuritySettings();
    if (wifiSecuritySettings instanceof BWifiWPAPSKSettings)
    {
      BWifiWPAPSKSettings wifiWPAPSKSettings = (BWifiWPAPSKSettings)wifiSecuritySettings;
      supplicantNetBlock.setKey_mgmt(BWifiKeyManagementEnum.toKeyManagementString(wifiWPAPSKSettings.getKeyManagement()));
      supplicantNetBlock.setGroup(BWifiEncryptionMethod.toCipherString(wifiWPAPSKSettings.getGroupCipher()));
      supplicantNetBlock.setPairwise(BWifiEncryptionMethod.toCipherString(wifiWPAPSKSettings.getPairwiseCipher()));
      supplicantNetBlock.setPsk(wifiWPAPSKSettings.getNetworkKey());
    }
    else
    {
      throw new IllegalArgumentException("Unsupported Wi-Fi network security type: " + wifiSecuritySettings);
    }

    return supplicantNetBlock;
  }


//endregion

}
