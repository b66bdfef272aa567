package com.tridium.mqttClientDriver;

import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.clients.MqttClientValidationsDriverDevice;
import com.tridium.mqttClientDriver.clients.paho.MqttClientPaho;
import com.tridium.mqttClientDriver.point.BMqttClientDriverPointDeviceExt;
import com.tridium.mqttClientDriver.proxyExt.subscribers.BMqttClientAbstractSubscriberPoint;
import com.tridium.mqttClientDriver.util.BMqttConnectionType;
import com.tridium.mqttClientDriver.util.BMqttQualityOfService;
import com.tridium.mqttClientDriver.util.MqttActions;
import com.tridium.mqttClientDriver.util.MqttClientFactory;
import com.tridium.mqttClientDriver.util.MqttSubscriberTopics;
import com.tridium.mqttClientDriver.util.SupportedClientEnum;
import com.tridium.ndriver.BNDevice;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.util.ComponentTreeCursor;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.security.crypto.BSslTlsEnum;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;
import javax.baja.util.Lexicon;

/**
 * This class is responsible for connecting or disconnecting to NiagaraMQTT Client
 * as well as syncing points in a device with corresponding topics on the client.
 *
 */
@NiagaraType
@NiagaraProperties
({
   @NiagaraProperty(
      name = "status",
      type = "BStatus",
      defaultValue = "BStatus.ok",
      flags = 75,
      facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_READONLY)"),
      override = true
   ),

   /////////////////////////////////////////////////////////
   //Properties
   @NiagaraProperty(
      name  = "pollFrequency",
      type  = "BPollFrequency",
      defaultValue = "BPollFrequency.normal"
   ),
   @NiagaraProperty(
      name = "points",
      type = "BMqttClientDriverPointDeviceExt",
      defaultValue = "new BMqttClientDriverPointDeviceExt()"
   ),
   @NiagaraProperty(
      name = "messageForLWT",
      type = "String",
      defaultValue = "",
      facets = @Facet(name="BFacets.MULTI_LINE",value="BBoolean.TRUE")
   ),
   @NiagaraProperty(
      name = "cleanSession",
      type = "boolean",
      defaultValue = "false"
   ),
   @NiagaraProperty(
      name  = "enableLWT",
      type  = "boolean",
      defaultValue = "false"
   ),
   @NiagaraProperty(
      name = "topicForLWT",
      type = "String",
      defaultValue = ""
   ),
   @NiagaraProperty(
      name = "qosForLWT",
      type = "BMqttQualityOfService",
      defaultValue = "BMqttQualityOfService.FireAndForget"
   ),
   @NiagaraProperty(
      name = "retainedForLWT",
      type = "boolean",
      defaultValue = "true"
   ),
   @NiagaraProperty(
      name = "keepAlive",
      type = "int",
      defaultValue = "60"
   ),
   @NiagaraProperty(
      name = "connectionTimeout",
      type = "int",
      defaultValue = "300"
   ),
   @NiagaraProperty(
      name = "brokerIpAddress",
      type = "String",
      defaultValue = ""
   ),
   @NiagaraProperty(
      name = "brokerPort",
      type = "int",
      defaultValue = "1883",
      facets = {
         @Facet(name="BFacets.MIN",value="1"),
         @Facet(name="BFacets.MAX",value="65535")
      }
   ),
   @NiagaraProperty(
      name  = "clientID",
      type  = "String",
      defaultValue = "",
      flags = 64
   ),
   @NiagaraProperty(
      name = "statusMessage",
      type = "String",
      defaultValue = "Disconnected"
   ),
   @NiagaraProperty(
      name = "connectionType",
      type = "BMqttConnectionType",
      defaultValue = "BMqttConnectionType.UserLoginOverSSL"
   ),
   @NiagaraProperty(
      name = "sslVersion",
      type = "BSslTlsEnum",
      defaultValue = "BSslTlsEnum.tlsv1",
      flags = 64
   ),
   @NiagaraProperty(
      name = "usernameAndPassword",
      type = "BUsernameAndPassword",
      defaultValue = "new BUsernameAndPassword()",
      flags = 64
   ),
   @NiagaraProperty(
      name = "sendEnumAs",
      type = "boolean",
      defaultValue = "true",
      facets = {
         @Facet(name = "BFacets.TRUE_TEXT", value = "BString.make(\"TAG\")"),
         @Facet(name = "BFacets.FALSE_TEXT", value = "BString.make(\"ORDINAL\")")
      }
   )
})
@NiagaraActions
({
   @NiagaraAction(
      name = "connect",
      flags = 16
   ),
   @NiagaraAction(
      name = "disconnect",
      flags = 16
   ),
   @NiagaraAction(
      name = "subscribeAll",
      flags = 16
   ),
   @NiagaraAction(
      name = "unsubscribeAll",
      flags = 16
   )
})
public class BAbstractMqttDriverDevice extends BNDevice implements IBaseMqttDevice
{
  /*+ ------------BEGIN BAJA AUTO GENERATED CODE------------ +*/

  //region Property "status"

  /**
   * Slot for the {@code status} property.
   */
  @Generated
  public static final Property status = newProperty(75, BStatus.ok, SfUtil.incl(SfUtil.MGR_EDIT_READONLY));

  //endregion Property "status"

  //region Property "pollFrequency"

  /**
   * Slot for the {@code pollFrequency} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getPollFrequency
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setPollFrequency
   */
  @Generated
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  
  /**
   * Get the {@code pollFrequency} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#pollFrequency
   */
  @Generated
  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
  
  /**
   * Set the {@code pollFrequency} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#pollFrequency
   */
  @Generated
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

  //endregion Property "pollFrequency"

  //region Property "points"

  /**
   * Slot for the {@code points} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getPoints
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setPoints
   */
  @Generated
  public static final Property points = newProperty(0, new BMqttClientDriverPointDeviceExt(), null);
  
  /**
   * Get the {@code points} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#points
   */
  @Generated
  public BMqttClientDriverPointDeviceExt getPoints() { return (BMqttClientDriverPointDeviceExt)get(points); }
  
  /**
   * Set the {@code points} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#points
   */
  @Generated
  public void setPoints(BMqttClientDriverPointDeviceExt v) { set(points, v, null); }

  //endregion Property "points"

  //region Property "messageForLWT"

  /**
   * Slot for the {@code messageForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getMessageForLWT
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setMessageForLWT
   */
  @Generated
  public static final Property messageForLWT = newProperty(0, "", BFacets.make("multiLine", BBoolean.TRUE));
  
  /**
   * Get the {@code messageForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#messageForLWT
   */
  @Generated
  public String getMessageForLWT() { return getString(messageForLWT); }
  
  /**
   * Set the {@code messageForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#messageForLWT
   */
  @Generated
  public void setMessageForLWT(String v) { setString(messageForLWT, v, null); }

  //endregion Property "messageForLWT"

  //region Property "cleanSession"

  /**
   * Slot for the {@code cleanSession} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getCleanSession
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setCleanSession
   */
  @Generated
  public static final Property cleanSession = newProperty(0, false, null);
  
  /**
   * Get the {@code cleanSession} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#cleanSession
   */
  @Generated
  public boolean getCleanSession() { return getBoolean(cleanSession); }
  
  /**
   * Set the {@code cleanSession} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#cleanSession
   */
  @Generated
  public void setCleanSession(boolean v) { setBoolean(cleanSession, v, null); }

  //endregion Property "cleanSession"

  //region Property "enableLWT"

  /**
   * Slot for the {@code enableLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getEnableLWT
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setEnableLWT
   */
  @Generated
  public static final Property enableLWT = newProperty(0, false, null);
  
  /**
   * Get the {@code enableLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#enableLWT
   */
  @Generated
  public boolean getEnableLWT() { return getBoolean(enableLWT); }
  
  /**
   * Set the {@code enableLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#enableLWT
   */
  @Generated
  public void setEnableLWT(boolean v) { setBoolean(enableLWT, v, null); }

  //endregion Property "enableLWT"

  //region Property "topicForLWT"

  /**
   * Slot for the {@code topicForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getTopicForLWT
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setTopicForLWT
   */
  @Generated
  public static final Property topicForLWT = newProperty(0, "", null);
  
  /**
   * Get the {@code topicForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#topicForLWT
   */
  @Generated
  public String getTopicForLWT() { return getString(topicForLWT); }
  
  /**
   * Set the {@code topicForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#topicForLWT
   */
  @Generated
  public void setTopicForLWT(String v) { setString(topicForLWT, v, null); }

  //endregion Property "topicForLWT"

  //region Property "qosForLWT"

  /**
   * Slot for the {@code qosForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getQosForLWT
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setQosForLWT
   */
  @Generated
  public static final Property qosForLWT = newProperty(0, BMqttQualityOfService.FireAndForget, null);
  
  /**
   * Get the {@code qosForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#qosForLWT
   */
  @Generated
  public BMqttQualityOfService getQosForLWT() { return (BMqttQualityOfService)get(qosForLWT); }
  
  /**
   * Set the {@code qosForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#qosForLWT
   */
  @Generated
  public void setQosForLWT(BMqttQualityOfService v) { set(qosForLWT, v, null); }

  //endregion Property "qosForLWT"

  //region Property "retainedForLWT"

  /**
   * Slot for the {@code retainedForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getRetainedForLWT
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setRetainedForLWT
   */
  @Generated
  public static final Property retainedForLWT = newProperty(0, true, null);
  
  /**
   * Get the {@code retainedForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#retainedForLWT
   */
  @Generated
  public boolean getRetainedForLWT() { return getBoolean(retainedForLWT); }
  
  /**
   * Set the {@code retainedForLWT} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#retainedForLWT
   */
  @Generated
  public void setRetainedForLWT(boolean v) { setBoolean(retainedForLWT, v, null); }

  //endregion Property "retainedForLWT"

  //region Property "keepAlive"

  /**
   * Slot for the {@code keepAlive} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getKeepAlive
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setKeepAlive
   */
  @Generated
  public static final Property keepAlive = newProperty(0, 60, null);
  
  /**
   * Get the {@code keepAlive} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#keepAlive
   */
  @Generated
  public int getKeepAlive() { return getInt(keepAlive); }
  
  /**
   * Set the {@code keepAlive} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#keepAlive
   */
  @Generated
  public void setKeepAlive(int v) { setInt(keepAlive, v, null); }

  //endregion Property "keepAlive"

  //region Property "connectionTimeout"

  /**
   * Slot for the {@code connectionTimeout} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getConnectionTimeout
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setConnectionTimeout
   */
  @Generated
  public static final Property connectionTimeout = newProperty(0, 300, null);
  
  /**
   * Get the {@code connectionTimeout} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#connectionTimeout
   */
  @Generated
  public int getConnectionTimeout() { return getInt(connectionTimeout); }
  
  /**
   * Set the {@code connectionTimeout} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#connectionTimeout
   */
  @Generated
  public void setConnectionTimeout(int v) { setInt(connectionTimeout, v, null); }

  //endregion Property "connectionTimeout"

  //region Property "brokerIpAddress"

  /**
   * Slot for the {@code brokerIpAddress} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getBrokerIpAddress
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setBrokerIpAddress
   */
  @Generated
  public static final Property brokerIpAddress = newProperty(0, "", null);
  
  /**
   * Get the {@code brokerIpAddress} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#brokerIpAddress
   */
  @Generated
  public String getBrokerIpAddress() { return getString(brokerIpAddress); }
  
  /**
   * Set the {@code brokerIpAddress} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#brokerIpAddress
   */
  @Generated
  public void setBrokerIpAddress(String v) { setString(brokerIpAddress, v, null); }

  //endregion Property "brokerIpAddress"

  //region Property "brokerPort"

  /**
   * Slot for the {@code brokerPort} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getBrokerPort
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setBrokerPort
   */
  @Generated
  public static final Property brokerPort = newProperty(0, 1883, BFacets.make(BFacets.make("min", 1), BFacets.make("max", 65535)));
  
  /**
   * Get the {@code brokerPort} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#brokerPort
   */
  @Generated
  public int getBrokerPort() { return getInt(brokerPort); }
  
  /**
   * Set the {@code brokerPort} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#brokerPort
   */
  @Generated
  public void setBrokerPort(int v) { setInt(brokerPort, v, null); }

  //endregion Property "brokerPort"

  //region Property "clientID"

  /**
   * Slot for the {@code clientID} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getClientID
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setClientID
   */
  @Generated
  public static final Property clientID = newProperty(64, "", null);
  
  /**
   * Get the {@code clientID} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#clientID
   */
  @Generated
  public String getClientID() { return getString(clientID); }
  
  /**
   * Set the {@code clientID} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#clientID
   */
  @Generated
  public void setClientID(String v) { setString(clientID, v, null); }

  //endregion Property "clientID"

  //region Property "statusMessage"

  /**
   * Slot for the {@code statusMessage} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getStatusMessage
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setStatusMessage
   */
  @Generated
  public static final Property statusMessage = newProperty(0, "Disconnected", null);
  
  /**
   * Get the {@code statusMessage} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#statusMessage
   */
  @Generated
  public String getStatusMessage() { return getString(statusMessage); }
  
  /**
   * Set the {@code statusMessage} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#statusMessage
   */
  @Generated
  public void setStatusMessage(String v) { setString(statusMessage, v, null); }

  //endregion Property "statusMessage"

  //region Property "connectionType"

  /**
   * Slot for the {@code connectionType} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getConnectionType
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setConnectionType
   */
  @Generated
  public static final Property connectionType = newProperty(0, BMqttConnectionType.UserLoginOverSSL, null);
  
  /**
   * Get the {@code connectionType} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#connectionType
   */
  @Generated
  public BMqttConnectionType getConnectionType() { return (BMqttConnectionType)get(connectionType); }
  
  /**
   * Set the {@code connectionType} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#connectionType
   */
  @Generated
  public void setConnectionType(BMqttConnectionType v) { set(connectionType, v, null); }

  //endregion Property "connectionType"

  //region Property "sslVersion"

  /**
   * Slot for the {@code sslVersion} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getSslVersion
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setSslVersion
   */
  @Generated
  public static final Property sslVersion = newProperty(64, BSslTlsEnum.tlsv1, null);
  
  /**
   * Get the {@code sslVersion} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#sslVersion
   */
  @Generated
  public BSslTlsEnum getSslVersion() { return (BSslTlsEnum)get(sslVersion); }
  
  /**
   * Set the {@code sslVersion} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#sslVersion
   */
  @Generated
  public void setSslVersion(BSslTlsEnum v) { set(sslVersion, v, null); }

  //endregion Property "sslVersion"

  //region Property "usernameAndPassword"

  /**
   * Slot for the {@code usernameAndPassword} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getUsernameAndPassword
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setUsernameAndPassword
   */
  @Generated
  public static final Property usernameAndPassword = newProperty(64, new BUsernameAndPassword(), null);
  
  /**
   * Get the {@code usernameAndPassword} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#usernameAndPassword
   */
  @Generated
  public BUsernameAndPassword getUsernameAndPassword() { return (BUsernameAndPassword)get(usernameAndPassword); }
  
  /**
   * Set the {@code usernameAndPassword} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#usernameAndPassword
   */
  @Generated
  public void setUsernameAndPassword(BUsernameAndPassword v) { set(usernameAndPassword, v, null); }

  //endregion Property "usernameAndPassword"

  //region Property "sendEnumAs"

  /**
   * Slot for the {@code sendEnumAs} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#getSendEnumAs
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#setSendEnumAs
   */
  @Generated
  public static final Property sendEnumAs = newProperty(0, true, BFacets.make(BFacets.make("trueText", BString.make("TAG")), BFacets.make("falseText", BString.make("ORDINAL"))));
  
  /**
   * Get the {@code sendEnumAs} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#sendEnumAs
   */
  @Generated
  public boolean getSendEnumAs() { return getBoolean(sendEnumAs); }
  
  /**
   * Set the {@code sendEnumAs} property.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#sendEnumAs
   */
  @Generated
  public void setSendEnumAs(boolean v) { setBoolean(sendEnumAs, v, null); }

  //endregion Property "sendEnumAs"

  //region Action "connect"

  /**
   * Slot for the {@code connect} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#connect()
   */
  @Generated
  public static final Action connect = newAction(16, null);
  
  /**
   * Invoke the {@code connect} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#connect
   */
  @Generated
  public void connect() { invoke(connect, null, null); }

  //endregion Action "connect"

  //region Action "disconnect"

  /**
   * Slot for the {@code disconnect} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#disconnect()
   */
  @Generated
  public static final Action disconnect = newAction(16, null);
  
  /**
   * Invoke the {@code disconnect} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#disconnect
   */
  @Generated
  public void disconnect() { invoke(disconnect, null, null); }

  //endregion Action "disconnect"

  //region Action "subscribeAll"

  /**
   * Slot for the {@code subscribeAll} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#subscribeAll()
   */
  @Generated
  public static final Action subscribeAll = newAction(16, null);
  
  /**
   * Invoke the {@code subscribeAll} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#subscribeAll
   */
  @Generated
  public void subscribeAll() { invoke(subscribeAll, null, null); }

  //endregion Action "subscribeAll"

  //region Action "unsubscribeAll"

  /**
   * Slot for the {@code unsubscribeAll} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#unsubscribeAll()
   */
  @Generated
  public static final Action unsubscribeAll = newAction(16, null);
  
  /**
   * Invoke the {@code unsubscribeAll} action.
   * @see com.tridium.mqttClientDriver.BAbstractMqttDriverDevice#unsubscribeAll
   */
  @Generated
  public void unsubscribeAll() { invoke(unsubscribeAll, null, null); }

  //endregion Action "unsubscribeAll"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAbstractMqttDriverDevice.class);

  //endregion Type

/*+ ------------END BAJA AUTO GENERATED CODE-------------- +*/

  private INiagaraMqttClient nMqttClient;

  public Type getNetworkType() { return BAbstractMqttDriverNetwork.TYPE; }

  @Override
  public void stopped() throws Exception
  {
    if (isClientConnectedToBroker())
      doDisconnect();
    
    super.stopped();
  }
  
  public void doPing()
  {
    String message = "";
    if (isClientConnectedToBroker())
    {
      message = lex.get("pingMessageOk");
      pingOk();
    }
    else
    {
      doConnect();
      if (isClientConnectedToBroker())
      {
        message = lex.get("pingMessageOk");
        pingOk();
      }
      else
      {
        message = lex.get("pingMessageFail");
        pingFail(message);
      }
    }
    setStatusMessage(message);
  }
 
  
  ////////////////////////////////////////////////////////////////
  // mqttClientDriver - Connect
  ////////////////////////////////////////////////////////////////

  /**
   * Fetches BAbstractMqttDriverNetwork
   */
  public final BAbstractMqttDriverNetwork getMqttClientDriverNetwork()
  {
    // throw exception if the device limit has been exceeded
    if (getStatus().isFault())
    {
      if (lex.get("exceededDeviceLimit").equals(getFaultCause())) {
        throw new IllegalStateException(getFaultCause());
      }
    }
    return (BAbstractMqttDriverNetwork)getNetwork();
  }


  /**
   * Connects the client to its broker after validating the connection parameters.
   */
  public void doConnect()
  {
    // return if device and network both are disabled
    if ((!getEnabled() && !getMqttClientDriverNetwork().getEnabled()))
      return;
    
    setCurrentMqttAction(MqttActions.CONNECT);
    
    if(!MqttClientValidationsDriverDevice.getMqttClientValidationsInstance().validateConnectParams(this, nMqttClient)) {
      return;
    }
    try {
      nMqttClient=  MqttClientFactory.getClient(this);
      nMqttClient.connect();
      getMqttClientDriverNetwork().addUniqueClientId(getClientID());
      // subscribe the points whose topic is flagged as subscribed
      // and set the topic and qos flags for them
      addMqttClientToChildren();
      modifySubscriptionOfAll(this,true, false);
      String message = lex.get("connected");
      enableAndDisableFields(1);
      setStatusMessage(message);
      pingOk();
    } catch (Exception e) {
      enableAndDisableFields(0);
      logger.warning(getClientID() + " not Connected. Error: " + e.getMessage());
      String message;
      if (e instanceof LocalizableRuntimeException)
      {
        message = e.getMessage();
      }
      else
      {
        message = lex.get("couldNotConnect");
      }
      setStatusMessage(message);
      pingFail(message);
      return;
    }
    finally
    {
      setCurrentMqttAction(MqttActions.NONE);
    }

  }
  
  @Override
  public void doSubscribeAll()
  {
    modifyBulkSubscription(this, true);
  }


  @Override
  public void doUnsubscribeAll()
  {
    modifyBulkSubscription(this, false);
  }
  
  public void modifyBulkSubscription(BComponent comp, boolean subscribe)
  {
    if (!isClientConnectedToBroker()) {
      logger.fine(lex.get("clientNotConnected"));
      return;
    }

    try {
      modifySubscriptionOfAll(comp, subscribe, true);
    } catch (Exception e) {
      logger.fine(e.getLocalizedMessage());
    }

  }
  
  /**
   * @return true if client is connected to its broker, otherwise false.
   */
  public boolean isClientConnectedToBroker()
  {
    return (nMqttClient == null ? false : nMqttClient.isConnected());
  }

  /**
   * @param flag
   *          disables unused properties for this device.
   */
  private void enableAndDisableFields(int flag)
  {
    setFlags(cleanSession, flag);
    setFlags(enableLWT, flag);
    
    int lwtFlag = 1;
    if (getEnableLWT() && !isClientConnectedToBroker())
    {
      lwtFlag = 0;
    }
    setFlags(topicForLWT, lwtFlag);
    setFlags(qosForLWT, lwtFlag);
    setFlags(retainedForLWT, lwtFlag);
    setFlags(messageForLWT, lwtFlag);
    
    setFlags(keepAlive, flag);
    setFlags(connectionTimeout, flag);
    setFlags(brokerIpAddress, flag);
    setFlags(brokerPort, flag);
    setFlags(connectionType, flag);
    setFlags(clientID, flag | 64);
    
    if (getConnectionType() == BMqttConnectionType.UserLoginOverSSL && !isClientConnectedToBroker())
    {
      setFlags(usernameAndPassword, 64);
    }
    else
    {
      setFlags(usernameAndPassword, 65);
    }
    
    setFlags(sslVersion, flag);    
 }


  
  ////////////////////////////////////////////////////////////////
  // mqttClientDriver - Disconnect
  ////////////////////////////////////////////////////////////////

  /**
   * Do Disconnect:
   */
  public void doDisconnect()
  {
    // disconnect only if device and network are both enabled
    if (getEnabled() && getMqttClientDriverNetwork().getEnabled())
      disconnectClient();
 }

  
  /**
   * Disconnects client from its broker.
   *
   */
  public void disconnectClient()
  {
    setCurrentMqttAction(MqttActions.DISCONNECT);
    getMqttClientDriverNetwork().removeClientIdFromList(getClientID());
    enableAndDisableFields(0);
    if (!MqttClientValidationsDriverDevice.getMqttClientValidationsInstance().validateDisconnectParams(this, nMqttClient)) {
      return;
    }
    try{
      modifySubscriptionOfAll(this, false, false);
      nMqttClient.disconnect();
      String message = lex.get("disconnected");
      setStatusMessage(message);
      pingFail(message);

    } catch (Exception e) {
      String message;
      if (e instanceof LocalizableRuntimeException)
      {
        message = e.getMessage();
      }
      else
      {
        message = lex.get("couldNotDisconnect");
      }
      setStatusMessage(message);
      pingFail(message);
      return;
    }
    finally
    {
      setCurrentMqttAction(MqttActions.NONE);
    }
    
  }

  
  ////////////////////////////////////////////////////////////////
  // mqttClientDriver - Changed
  ////////////////////////////////////////////////////////////////


  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    
    if (property == enabled && isRunning())
    {
      if (getEnabled() && !isClientConnectedToBroker() && getMqttClientDriverNetwork().getEnabled())
        connect();
      else if (!getEnabled() && isClientConnectedToBroker())
        disconnectClient();
    }
    
    if (get(connectionType) == BMqttConnectionType.UserLoginOverSSL)
    {
      setFlags(usernameAndPassword, 64);
      setFlags(sslVersion, 0);
    }
    else
    {
      setFlags(usernameAndPassword, 65);
      
      getUsernameAndPassword().setUsername(""); // Clear credentials when switching or initializing
      getUsernameAndPassword().setPassword(BPassword.DEFAULT);
      if (get(connectionType) != BMqttConnectionType.Anonymous)
      {
        setFlags(sslVersion, 0);
      }
      else
      {
        setFlags(sslVersion, 1);
      }
    }

    if (getBoolean(enableLWT))
    {
      setFlags(topicForLWT, 0);
      setFlags(qosForLWT, 0);
      setFlags(retainedForLWT, 0);
      setFlags(messageForLWT, 0);
    }
    else
    {
      setFlags(topicForLWT, 1);
      setFlags(qosForLWT, 1);
      setFlags(retainedForLWT, 1);
      setFlags(messageForLWT, 1);
      
      setTopicForLWT("");
      setQosForLWT(BMqttQualityOfService.FireAndForget);
      setMessageForLWT("");
    }
  }

  public void setCurrentMqttAction(MqttActions action) {
    currentMqttAction = action;
  }
  
  public MqttActions getCurrentMqttAction() {
    return currentMqttAction;
  }
  
  ///////////////////////////////////////////////////////////////// 
  // Actions
  ////////////////////////////////////////////////////////////////
  
  /**
   * post the action that would perform intended task
   */
  public IFuture post(Action action, BValue argument, Context cx)
  {
    getMqttClientDriverNetwork().getWorker().postAsync(new Invocation(this, action, argument, cx));
    return null;
  }


  private void modifySubscriptionOfAll(BComponent comp, boolean subscribe, boolean isBulkAction) throws Exception
  {
    subscriberMaps.clearSubscriberMap();
    
    final ArrayList<String> topics = new ArrayList<>();
    
    // creating qos lists for actions that need qos values
    // list is not needed for unsubscribe/delete topics
    ArrayList<Integer> qosList = null;
    if (subscribe)
      qosList = new ArrayList<Integer>();
    
    ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap = new ConcurrentHashMap<>();
    
    final ComponentTreeCursor cursor = new ComponentTreeCursor(comp, BMqttClientAbstractSubscriberPoint.TYPE, null);
    while (cursor.next(BMqttClientAbstractSubscriberPoint.class))
    {

      final BMqttClientAbstractSubscriberPoint subscriberChild = (BMqttClientAbstractSubscriberPoint) cursor.get();

      final boolean pointSubscribed = (subscriberChild.getFlagsOfTopic() == 1);
      if ((subscribe && (isBulkAction ? !pointSubscribed : pointSubscribed)))
      {
        subscribeTopics(topics, qosList, subscriberChild, subscriberPointMap, isBulkAction);
      }
      else if ((!subscribe && (isBulkAction ? pointSubscribed : !pointSubscribed)))
      {
        unsubscribeTopics(topics, subscriberChild, subscriberPointMap, isBulkAction);
      }
    }

    modifyTopicsIfNotAdded(subscribe, topics, qosList, subscriberPointMap, isBulkAction);

  }

  private void modifyTopicsIfNotAdded(boolean subscribe, final ArrayList<String> topics, ArrayList<Integer> qosList,
                                      ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
      throws Exception
  {
    if (topics.size() > 0)
    {
      final String[] topicsArray = topics.toArray(new String[0]);

      if (subscribe)
      {
        int[] qosIntList = new int[qosList.size()];
        for (int i = 0; i < qosList.size(); i++)
        {
          qosIntList[i] = qosList.get(i);
        }

        nMqttClient.subscribe(topicsArray, qosIntList);
        setPointAsSubscribed(subscriberPointMap, isBulkAction);
      }
      else
      {
        nMqttClient.unsubscribe(topicsArray);
        setPointAsUnsubscribed(subscriberPointMap, isBulkAction);
      }
    }
  }
  private void unsubscribeTopics(final ArrayList<String> topics, BMqttClientAbstractSubscriberPoint subscriberChild,
                                 ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
  {
    subscriberChild.addToBulkUnsubscribedList(topics, subscriberPointMap);
    if (topics.size() > numberToBulkSubscribe)
    {
      try
      {
        nMqttClient.unsubscribe(topics.toArray(new String[0]));
        setPointAsUnsubscribed(subscriberPointMap, isBulkAction);
      }
      catch (Exception e)
      {
        logger.fine(e.getMessage());
      }
      topics.clear();
      subscriberPointMap.clear();
    }
  }
  private void subscribeTopics(final ArrayList<String> topics, final ArrayList<Integer> qosList,
                               BMqttClientAbstractSubscriberPoint subscriberChild,
                               ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
  {
    String topic = subscriberChild.getTopic();

    if (!subscriberMaps.isValidTopic(topic)) {
      logger.fine(topic + lex.get("invalidTopic"));
      return;
    }
    
    subscriberChild.addToBulkSubscribedLists(topics, qosList, subscriberPointMap);
    
    if (topics.size() >= numberToBulkSubscribe)
    {
      checkAndBulkSubscribe(topics, qosList, subscriberPointMap, isBulkAction);
      topics.clear();
      qosList.clear();
      subscriberPointMap.clear();
    }
  }

  private static void setPointAsSubscribed(ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
  {
    subscriberPointMap.values().forEach(subscriberChild -> {
      subscriberChild.setFlagsForTopicAndQos();
      if (isBulkAction)
      {
        subscriberChild.setSubscribeOnStart(true);
      }
      logger.fine(() -> String.format("Subscribed to %s", subscriberChild.getTopic()));
    });
  }

  private static void setPointAsUnsubscribed(ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap,
                                             boolean isBulkAction)
  {
    subscriberPointMap.values().forEach(subscriberChild -> {
      subscriberChild.unsetFlagsForTopicAndQos();
      if (isBulkAction)
      {
        subscriberChild.setSubscribeOnStart(false);
      }
      logger.fine(() -> String.format("Unsubscribed from %s", subscriberChild.getTopic()));
    });
  }

  private void checkAndBulkSubscribe(final ArrayList<String> topics, final ArrayList<Integer> qosList, ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
  {
    // prevent subscription if no topics are to be subscribed
    if (topics.size() == 0) {
      return;
    }
    
    int[] qosIntList = new int[qosList.size()]; 
    for (int j = 0; j < qosList.size(); j++) 
      qosIntList[j] = qosList.get(j);
    
    try {
      nMqttClient.subscribe(topics.toArray(new String[0]), qosIntList);
      setPointAsSubscribed(subscriberPointMap, isBulkAction);
    } catch (Exception e) {
      logger.fine(e.getMessage());
    }
  }

  @Override
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context)
  {
    super.checkAdd(name, value, flags, facets, context);
  }


  /**
   * Called while connecting client to its broker. Hands the client to the points extension.
   */
  private void addMqttClientToChildren()
  {
    getPoints().setMqttClient(nMqttClient);
  }


  public SupportedClientEnum getSupportedClient() {
    return supportedClient;
  }

  public void setSupportedClient(SupportedClientEnum supportedClient) {
    // if the device is connected to broker return from the method.
    if (isClientConnectedToBroker()) {
      return;
    }
    this.supportedClient = supportedClient;
  }


  public boolean isParentLegal(BComponent parent)
  {
    return (parent instanceof BAbstractMqttDriverNetwork || parent instanceof BAbstractMqttDriverDeviceFolder);
  }

  /**
   * Generates a client id if none is set and faults the device
   * when the network's device limit is exceeded.
   */
  @Override
  public void started() throws Exception
  {
    if (getClientID().isEmpty()) {
      setClientID(MqttClientPaho.generateClientId());
    }
    
    String deviceLimit = ((BAbstractMqttDriverNetwork) getNetwork()).incrementDeviceCount();

    if (deviceLimit != null) {
      logger.severe(deviceLimit);
      configFatal(deviceLimit);
      return;
    }
    super.started();
  }



  @Override
  public void atSteadyState() throws Exception
  {
    super.atSteadyState();
      if (isDisabled() || isFault())
        return;
    doConnect();
  }
  
  public MqttSubscriberTopics getSubscriberMap() {
    return this.subscriberMaps;
  }

  private MqttActions currentMqttAction = MqttActions.NONE;
  private SupportedClientEnum supportedClient = SupportedClientEnum.PAHO;

  private MqttSubscriberTopics subscriberMaps = new MqttSubscriberTopics();
  private static final Logger logger = Logger.getLogger("abstractMqttDriver.device");
  public static final Lexicon lex = BAbstractMqttDriverNetwork.lex;

  private int numberToBulkSubscribe = 500;
}
