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
 * This class contains details of the 
 * WPA and WPA Enterprise type of security.
 */

@NiagaraType
/*
   authentication: Authentication method to use with the network.
*/
@NiagaraProperty(
  name = "authentication",
  type = "BWifiAuthenticationMethod",
  defaultValue = "BWifiAuthenticationMethod.auto",
  facets = {@Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] {" +
                   " BWifiAuthenticationMethod.OPEN , BWifiAuthenticationMethod.LEAP , BWifiAuthenticationMethod.AUTO }," +
                                              " new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null)" +
                                              ", BWifiAuthenticationMethod.leap.getDisplayTag(null), BWifiAuthenticationMethod.auto.getDisplayTag(null) }))")},
  flags = Flags.READONLY
)

/*
 keyManagement: The key Management used to put securitySettings into place.
*/
@NiagaraProperty(
  name = "keyManagement",
  type = "BWifiKeyManagementEnum",
  defaultValue = "BWifiKeyManagementEnum.wpaEap",
  facets = {@Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] {" +
                   " BWifiKeyManagementEnum.WPA_EAP }  " +
                   ", new String[] { SlotPath.escape(BWifiKeyManagementEnum.wpaEap.getDisplayTag(null)) }))")
  },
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

/*
 eapMethod: EAP method used
*/
@NiagaraProperty(
  name = "eapMethod",
  type = "BWifiEAPMethod",
  defaultValue = "BWifiEAPMethod.tls",
  facets = {@Facet("BFacets.make(BFacets.RANGE, " +
                                  "BEnumRange.make(null, new int[] { BWifiEAPMethod.TLS , BWifiEAPMethod.LEAP " +
                                               ", BWifiEAPMethod.TTLS , BWifiEAPMethod.PEAP }" +
                                               ", new String[] { BWifiEAPMethod.tls.getDisplayTag(null) , BWifiEAPMethod.leap.getDisplayTag(null) " +
                                               ", BWifiEAPMethod.ttls.getDisplayTag(null), BWifiEAPMethod.peap.getDisplayTag(null) }))")},
  flags = Flags.READONLY
)


/*
useFastReauthentication: Whether fast reauthentication is used
*/
@NiagaraProperty(
  name = "useFastReauthentication",
  type = "boolean",
  defaultValue = "true",
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
identity: client's actual identity
*/
@NiagaraProperty(
  name = "identity",
  type = "String",
  defaultValue = "",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "20")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
passphrase: passphrase for the private key, or the password for the EAP protocol
*/
@NiagaraProperty(
  name = "passphrase",
  type = "BPassword",
  defaultValue = "BPassword.DEFAULT",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "20")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
anonymousIdentity: client identity seen outside of the tunnel
*/
@NiagaraProperty(
  name = "anonymousIdentity",
  type = "String",
  defaultValue = "",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "20")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
caCertificate: Certificate Authority's certificate
*/
@NiagaraProperty(
  name = "caCertificate",
  type = "String",
  defaultValue = "",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "30")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
clientCertificate: Client certificate
*/
@NiagaraProperty(
  name = "clientCertificate",
  type = "String",
  defaultValue = "",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "30")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
privateKeyPassphrase: Passphrase for the private key
*/
@NiagaraProperty(
  name = "privateKeyPassphrase",
  type = "BPassword",
  defaultValue = "BPassword.DEFAULT",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "20")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
tunnelPhase1: EAP Tunneled TLS Phase 1 details
*/
@NiagaraProperty(
        name = "tunnelPhase1",
        type = "String",
        defaultValue = "",
        flags = Flags.TRANSIENT | Flags.READONLY
)

/*
tunnelPhase2: EAP Tunneled TLS Phase 2 details
*/
@NiagaraProperty(
        name = "tunnelPhase2",
        type = "String",
        defaultValue = "",
        flags = Flags.TRANSIENT | Flags.READONLY
)

/*
caCertificate2: Certificate Authority's certificate applied during Tunneled TLS Phase 2
*/
@NiagaraProperty(
  name = "caCertificate2",
  type = "String",
  defaultValue = "",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "30")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
clientCertificate2: Client certificate applied during Tunneled TLS Phase 2
*/
@NiagaraProperty(
  name = "clientCertificate2",
  type = "String",
  defaultValue = "",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "30")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

/*
privateKey2Passphrase: Passphrase for the second private key
*/
@NiagaraProperty(
  name = "privateKey2Passphrase",
  type = "BPassword",
  defaultValue = "BPassword.DEFAULT",
  facets = {@Facet(name = "BFacets.FIELD_WIDTH",value = "20")},
  flags = Flags.TRANSIENT | Flags.READONLY
)

public class BWifiWPASettings extends BWifiSecuritySettings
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
  public static final Property authentication = newProperty(Flags.READONLY, BWifiAuthenticationMethod.auto, BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiAuthenticationMethod.OPEN  , BWifiAuthenticationMethod.LEAP  , BWifiAuthenticationMethod.AUTO  },
      new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null)  , BWifiAuthenticationMethod.leap.getDisplayTag(null) , BWifiAuthenticationMethod.auto.getDisplayTag(null) })));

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
  public static final Property keyManagement = newProperty(Flags.READONLY, BWifiKeyManagementEnum.wpaEap, BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiKeyManagementEnum.WPA_EAP },
      new String[] { SlotPath.escape(BWifiKeyManagementEnum.wpaEap.getDisplayTag(null)) })));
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
  // Property "pairwiseCipher"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code pairwiseCipher} property.
   * @see #getPairwiseCipher
   * @see #setPairwiseCipher
   */
  @Generated
  public static final Property pairwiseCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip, BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiEncryptionMethod.TKIP , BWifiEncryptionMethod.CCMP , BWifiEncryptionMethod.CCMP_TKIP }, new String[] { BWifiEncryptionMethod.tkip.getDisplayTag(null) , BWifiEncryptionMethod.ccmp.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));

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
  public static final Property groupCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip, BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiEncryptionMethod.TKIP , BWifiEncryptionMethod.CCMP , BWifiEncryptionMethod.CCMP_TKIP }, new String[] { BWifiEncryptionMethod.tkip.getDisplayTag(null) , BWifiEncryptionMethod.ccmp.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));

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

  ////////////////////////////////////////////////////////////////
  // Property "eapMethod"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code eapMethod} property.
   * @see #getEapMethod
   * @see #setEapMethod
   */
  @Generated
  public static final Property eapMethod = newProperty(Flags.READONLY, BWifiEAPMethod.tls, BFacets.make(BFacets.RANGE,
    BEnumRange.make(null, new int[] { BWifiEAPMethod.TLS , BWifiEAPMethod.LEAP , BWifiEAPMethod.TTLS , BWifiEAPMethod.PEAP }, new String[] { BWifiEAPMethod.tls.getDisplayTag(null) , BWifiEAPMethod.leap.getDisplayTag(null) , BWifiEAPMethod.ttls.getDisplayTag(null), BWifiEAPMethod.peap.getDisplayTag(null) })));

  /**
   * Get the {@code eapMethod} property.
   * @see #eapMethod
   */
  @Generated
  public BWifiEAPMethod getEapMethod() { return (BWifiEAPMethod)get(eapMethod); }

  /**
   * Set the {@code eapMethod} property.
   * @see #eapMethod
   */
  @Generated
  public void setEapMethod(BWifiEAPMethod v) { set(eapMethod,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "useFastReauthentication"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code useFastReauthentication} property.
   * @see #getUseFastReauthentication
   * @see #setUseFastReauthentication
   */
  @Generated
  public static final Property useFastReauthentication = newProperty(Flags.READONLY | Flags.TRANSIENT, true,null);

  /**
   * Get the {@code useFastReauthentication} property.
   * @see #useFastReauthentication
   */
  @Generated
  public boolean getUseFastReauthentication() { return getBoolean(useFastReauthentication); }

  /**
   * Set the {@code useFastReauthentication} property.
   * @see #useFastReauthentication
   */
  @Generated
  public void setUseFastReauthentication(boolean v) { setBoolean(useFastReauthentication,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "identity"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code identity} property.
   * @see #getIdentity
   * @see #setIdentity
   */
  @Generated
  public static final Property identity = newProperty(Flags.READONLY | Flags.TRANSIENT, "",BFacets.make(BFacets.FIELD_WIDTH, 20));

  /**
   * Get the {@code identity} property.
   * @see #identity
   */
  @Generated
  public String getIdentity() { return getString(identity); }

  /**
   * Set the {@code identity} property.
   * @see #identity
   */
  @Generated
  public void setIdentity(String v) { setString(identity,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "passphrase"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code passphrase} property.
   * @see #getPassphrase
   * @see #setPassphrase
   */
  @Generated
  public static final Property passphrase = newProperty(Flags.READONLY | Flags.TRANSIENT, BPassword.DEFAULT,BFacets.make(BFacets.FIELD_WIDTH, 20));

  /**
   * Get the {@code passphrase} property.
   * @see #passphrase
   */
  @Generated
  public BPassword getPassphrase() { return (BPassword)get(passphrase); }

  /**
   * Set the {@code passphrase} property.
   * @see #passphrase
   */
  @Generated
  public void setPassphrase(BPassword v) { set(passphrase,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "anonymousIdentity"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code anonymousIdentity} property.
   * @see #getAnonymousIdentity
   * @see #setAnonymousIdentity
   */
  @Generated
  public static final Property anonymousIdentity = newProperty(Flags.READONLY | Flags.TRANSIENT, "",BFacets.make(BFacets.FIELD_WIDTH, 20));

  /**
   * Get the {@code anonymousIdentity} property.
   * @see #anonymousIdentity
   */
  @Generated
  public String getAnonymousIdentity() { return getString(anonymousIdentity); }

  /**
   * Set the {@code anonymousIdentity} property.
   * @see #anonymousIdentity
   */
  @Generated
  public void setAnonymousIdentity(String v) { setString(anonymousIdentity,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "caCertificate"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code caCertificate} property.
   * @see #getCaCertificate
   * @see #setCaCertificate
   */
  @Generated
  public static final Property caCertificate = newProperty(Flags.READONLY | Flags.TRANSIENT, "",BFacets.make(BFacets.FIELD_WIDTH, 30));

  /**
   * Get the {@code caCertificate} property.
   * @see #caCertificate
   */
  @Generated
  public String getCaCertificate() { return getString(caCertificate); }

  /**
   * Set the {@code caCertificate} property.
   * @see #caCertificate
   */
  @Generated
  public void setCaCertificate(String v) { setString(caCertificate,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "clientCertificate"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code clientCertificate} property.
   * @see #getClientCertificate
   * @see #setClientCertificate
   */
  @Generated
  public static final Property clientCertificate = newProperty(Flags.READONLY | Flags.TRANSIENT, "",BFacets.make(BFacets.FIELD_WIDTH, 30));

  /**
   * Get the {@code clientCertificate} property.
   * @see #clientCertificate
   */
  @Generated
  public String getClientCertificate() { return getString(clientCertificate); }

  /**
   * Set the {@code clientCertificate} property.
   * @see #clientCertificate
   */
  @Generated
  public void setClientCertificate(String v) { setString(clientCertificate,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "privateKeyPassphrase"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code privateKeyPassphrase} property.
   * @see #getPrivateKeyPassphrase
   * @see #setPrivateKeyPassphrase
   */
  @Generated
  public static final Property privateKeyPassphrase = newProperty(Flags.READONLY | Flags.TRANSIENT, BPassword.DEFAULT,BFacets.make(BFacets.FIELD_WIDTH, 20));

  /**
   * Get the {@code privateKeyPassphrase} property.
   * @see #privateKeyPassphrase
   */
  @Generated
  public BPassword getPrivateKeyPassphrase() { return (BPassword)get(privateKeyPassphrase); }

  /**
   * Set the {@code privateKeyPassphrase} property.
   * @see #privateKeyPassphrase
   */
  @Generated
  public void setPrivateKeyPassphrase(BPassword v) { set(privateKeyPassphrase,v,null); }
  ////////////////////////////////////////////////////////////////
  // Property "tunnelPhase1"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code tunnelPhase1} property.
   * @see #getTunnelPhase1
   * @see #setTunnelPhase1
   */
  @Generated
  public static final Property tunnelPhase1 = newProperty(Flags.READONLY | Flags.TRANSIENT, "",null);

  /**
   * Get the {@code tunnelPhase1} property.
   * @see #tunnelPhase1
   */
  @Generated
  public String getTunnelPhase1() { return getString(tunnelPhase1); }

  /**
   * Set the {@code tunnelPhase1} property.
   * @see #tunnelPhase1
   */
  @Generated
  public void setTunnelPhase1(String v) { setString(tunnelPhase1,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "tunnelPhase2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code tunnelPhase2} property.
   * @see #getTunnelPhase2
   * @see #setTunnelPhase2
   */
  @Generated
  public static final Property tunnelPhase2 = newProperty(Flags.READONLY | Flags.TRANSIENT, "",null);

  /**
   * Get the {@code tunnelPhase2} property.
   * @see #tunnelPhase2
   */
  @Generated
  public String getTunnelPhase2() { return getString(tunnelPhase2); }

  /**
   * Set the {@code tunnelPhase2} property.
   * @see #tunnelPhase2
   */
  @Generated
  public void setTunnelPhase2(String v) { setString(tunnelPhase2,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "caCertificate2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code caCertificate2} property.
   * @see #getCaCertificate2
   * @see #setCaCertificate2
   */
  @Generated
  public static final Property caCertificate2 = newProperty(Flags.READONLY | Flags.TRANSIENT, "",BFacets.make(BFacets.FIELD_WIDTH, 30));

  /**
   * Get the {@code caCertificate2} property.
   * @see #caCertificate2
   */
  @Generated
  public String getCaCertificate2() { return getString(caCertificate2); }

  /**
   * Set the {@code caCertificate2} property.
   * @see #caCertificate2
   */
  @Generated
  public void setCaCertificate2(String v) { setString(caCertificate2,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "clientCertificate2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code clientCertificate2} property.
   * @see #getClientCertificate2
   * @see #setClientCertificate2
   */
  @Generated
  public static final Property clientCertificate2 = newProperty(Flags.READONLY | Flags.TRANSIENT, "",BFacets.make(BFacets.FIELD_WIDTH, 30));

  /**
   * Get the {@code clientCertificate2} property.
   * @see #clientCertificate2
   */
  @Generated
  public String getClientCertificate2() { return getString(clientCertificate2); }

  /**
   * Set the {@code clientCertificate2} property.
   * @see #clientCertificate2
   */
  @Generated
  public void setClientCertificate2(String v) { setString(clientCertificate2,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "privateKey2Passphrase"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code privateKey2Passphrase} property.
   * @see #getPrivateKey2Passphrase
   * @see #setPrivateKey2Passphrase
   */
  @Generated
  public static final Property privateKey2Passphrase = newProperty(Flags.READONLY | Flags.TRANSIENT, BPassword.DEFAULT,BFacets.make(BFacets.FIELD_WIDTH, 20));

  /**
   * Get the {@code privateKey2Passphrase} property.
   * @see #privateKey2Passphrase
   */
  @Generated
  public BPassword getPrivateKey2Passphrase() { return (BPassword)get(privateKey2Passphrase); }

  /**
   * Set the {@code privateKey2Passphrase} property.
   * @see #privateKey2Passphrase
   */
  @Generated
  public void setPrivateKey2Passphrase(BPassword v) { set(privateKey2Passphrase,v,null); }

  //------------------------------------------------------------
  // Type
  //------------------------------------------------------------

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPASettings.class);

}
