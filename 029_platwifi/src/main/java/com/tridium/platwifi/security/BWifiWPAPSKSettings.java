package com.tridium.platwifi.security;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class contains details
 * of the WPA-PSK type of security and keys.
 */
@NiagaraType
/*
 authentication: Authentication method to use with the network.
*/
@NiagaraProperty(
  name = "authentication",
  type = "BWifiAuthenticationMethod",
  defaultValue = "BWifiAuthenticationMethod.open",
  facets = {@Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { " +
                   "BWifiAuthenticationMethod.OPEN }, " +
                    "new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null) }))")},
  flags = Flags.READONLY
)
/*
 keyManagement: The key Management used to put securitySettings into place.
*/
@NiagaraProperty(
  name = "keyManagement",
  type = "BWifiKeyManagementEnum",
  defaultValue = "BWifiKeyManagementEnum.wpaPsk",
  facets = {@Facet("BFacets.make(BFacets.RANGE, " +
                                  "BEnumRange.make(null, new int[] { BWifiKeyManagementEnum.WPA_PSK }" +
                                                                 ", new String[] { SlotPath.escape(BWifiKeyManagementEnum.wpaPsk.getDisplayTag(null)) }))")},
  flags = Flags.READONLY
)
/*
 networkKey: Credential needed for network connection.
*/
@NiagaraProperty(
  name = "networkKey",
  type = "BPassword",
  defaultValue = "BPassword.DEFAULT",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "20")},
  flags = Flags.READONLY
)
/*
 pairwiseCipher: Type of encryption used for unicast messaging.
*/
@NiagaraProperty(
  name = "pairwiseCipher",
  type = "BWifiEncryptionMethod",
  defaultValue = "BWifiEncryptionMethod.ccmpTkip",
  facets = {@Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
    "new int[] { BWifiEncryptionMethod.TKIP , BWifiEncryptionMethod.CCMP , BWifiEncryptionMethod.CCMP_TKIP }," +
    " new String[] { BWifiEncryptionMethod.tkip.getDisplayTag(null) , BWifiEncryptionMethod.ccmp.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) }))")},
  flags = Flags.READONLY
)
/*
 groupCipher: Type of encryption used for multicast messaging.
*/
@NiagaraProperty(
  name = "groupCipher",
  type = "BWifiEncryptionMethod",
  defaultValue = "BWifiEncryptionMethod.ccmpTkip",
  facets = {@Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, " +
    "new int[] { BWifiEncryptionMethod.TKIP , BWifiEncryptionMethod.CCMP , BWifiEncryptionMethod.CCMP_TKIP }," +
    " new String[] { BWifiEncryptionMethod.tkip.getDisplayTag(null) , BWifiEncryptionMethod.ccmp.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) }))")},
  flags = Flags.READONLY
)

public class BWifiWPAPSKSettings extends BWifiSecuritySettings
{

  ////////////////////////////////////////////////////////////////
  // Property "authentication"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code authentication} property.
   * @see #getAuthentication
   * @see #setAuthentication
   */
  @Generated
  public static final Property authentication = newProperty(Flags.READONLY, BWifiAuthenticationMethod.open, BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiAuthenticationMethod.OPEN },
      new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null) })));

  /**
   * Get the {@code authentication} property.
   * @see #authentication
   */
  @Generated
  public BWifiAuthenticationMethod getAuthentication() { return (BWifiAuthenticationMethod)get(authentication); }

  /**
   * Set the {@code authentication} property.
   * @see #authentication
   */
  @Generated
  public void setAuthentication(BWifiAuthenticationMethod v) { set(authentication,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "keyManagement"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code keyManagement} property.
   * @see #getKeyManagement
   * @see #setKeyManagement
   */
  @Generated
  public static final Property keyManagement = newProperty(Flags.READONLY, BWifiKeyManagementEnum.wpaPsk,BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiKeyManagementEnum.WPA_PSK },
      new String[] {SlotPath.escape(BWifiKeyManagementEnum.wpaPsk.getDisplayTag(null)) })));
  /**
   * Get the {@code keyManagement} property.
   * @see #keyManagement
   */
  @Generated
  public BWifiKeyManagementEnum getKeyManagement() { return (BWifiKeyManagementEnum)get(keyManagement); }

  /**
   * Set the {@code keyManagement} property.
   * @see #keyManagement
   */
  @Generated
  public void setKeyManagement(BWifiKeyManagementEnum v) { set(keyManagement,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "networkKey"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code networkKey} property.
   * @see #getNetworkKey
   * @see #setNetworkKey
   */
  @Generated
  public static final Property networkKey = newProperty(Flags.READONLY, BPassword.DEFAULT,BFacets.make(BFacets.FIELD_WIDTH, 20));

  /**
   * Get the {@code networkKey} property.
   * @see #networkKey
   */
  @Generated
  public BPassword getNetworkKey() { return (BPassword)get(networkKey); }

  /**
   * Set the {@code networkKey} property.
   * @see #networkKey
   */
  @Generated
  public void setNetworkKey(BPassword v) { set(networkKey,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "pairwiseCipher"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code pairwiseCipher} property.
   * @see #getPairwiseCipher
   * @see #setPairwiseCipher
   */
  @Generated
  public static final Property pairwiseCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip,BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiEncryptionMethod.TKIP  , BWifiEncryptionMethod.CCMP   , BWifiEncryptionMethod.CCMP_TKIP  },
      new String[] { BWifiEncryptionMethod.tkip.getDisplayTag(null)  , BWifiEncryptionMethod.ccmp.getDisplayTag(null) , SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));

  /**
   * Get the {@code pairwiseCipher} property.
   * @see #pairwiseCipher
   */
  @Generated
  public BWifiEncryptionMethod getPairwiseCipher() { return (BWifiEncryptionMethod)get(pairwiseCipher); }

  /**
   * Set the {@code pairwiseCipher} property.
   * @see #pairwiseCipher
   */
  @Generated
  public void setPairwiseCipher(BWifiEncryptionMethod v) { set(pairwiseCipher,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "groupCipher"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code groupCipher} property.
   * @see #getGroupCipher
   * @see #setGroupCipher
   */
  @Generated
  public static final Property groupCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip,BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiEncryptionMethod.TKIP  , BWifiEncryptionMethod.CCMP  ,  BWifiEncryptionMethod.CCMP_TKIP  },
      new String[] { BWifiEncryptionMethod.tkip.getDisplayTag(null)  , BWifiEncryptionMethod.ccmp.getDisplayTag(null) ,SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));

  /**
   * Get the {@code groupCipher} property.
   * @see #groupCipher
   */
  @Generated
  public BWifiEncryptionMethod getGroupCipher() { return (BWifiEncryptionMethod)get(groupCipher); }

  /**
   * Set the {@code groupCipher} property.
   * @see #groupCipher
   */
  @Generated
  public void setGroupCipher(BWifiEncryptionMethod v) { set(groupCipher,v,null); }

  //------------------------------------------------------------
  // Type
  //------------------------------------------------------------

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPAPSKSettings.class);

}
