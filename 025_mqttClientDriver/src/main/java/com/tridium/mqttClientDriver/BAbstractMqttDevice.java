package com.tridium.mqttClientDriver;

import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.clients.MqttClientValidations;
import com.tridium.mqttClientDriver.point.BMqttClientDriverPointDeviceExt;
import com.tridium.mqttClientDriver.proxyExt.subscribers.BMqttClientAbstractSubscriberPoint;
import com.tridium.mqttClientDriver.util.BMqttQualityOfService;
import com.tridium.mqttClientDriver.util.MqttActions;
import com.tridium.ndriver.BNDevice;
import com.tridium.util.ComponentTreeCursor;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.mqttClientDriver.authenticator.BAbstractMqttAuthenticator;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "pollFrequency",
                type = "BPollFrequency",
                defaultValue = "BPollFrequency.normal"
        ),
        @NiagaraProperty(
                name = "messageForLWT",
                type = "String",
                defaultValue = "",
                facets = {@Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")}
        ),
        @NiagaraProperty(
                name = "cleanSession",
                type = "boolean",
                defaultValue = "false"
        ),
        @NiagaraProperty(
                name = "enableLWT",
                type = "boolean",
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
                defaultValue = "60",
                facets = {@Facet(name = "BFacets.MIN", value = "0"),
                        @Facet(name = "BFacets.MAX", value = "65535"),
                        @Facet(name = "BFacets.UNITS", value = "BUnit.make(\"seconds\", BDimension.DEFAULT)")}
        ),
        @NiagaraProperty(
                name = "connectionTimeout",
                type = "int",
                defaultValue = "300"
        ),
        @NiagaraProperty(
                name = "statusMessage",
                type = "String",
                defaultValue = "Disconnected"
        ),
        @NiagaraProperty(
                name = "points",
                type = "BMqttClientDriverPointDeviceExt",
                defaultValue = "new BMqttClientDriverPointDeviceExt()"
        ),
        @NiagaraProperty(
                name = "connectionLostWaitingTime",
                type = "BRelTime",
                defaultValue = "BRelTime.make(DEFAULT_RECONNECT_MILLIES)",
                facets = @Facet(name = "BFacets.MIN", value = "BRelTime.make(1000)")
        ),
        @NiagaraProperty(
                name = "sendEnumAs",
                type = "boolean",
                defaultValue = "true",
                facets = {@Facet(name = "BFacets.TRUE_TEXT", value = "BString.make(\"TAG\")"),
                        @Facet(name = "BFacets.FALSE_TEXT", value = "BString.make(\"ORDINAL\")")}
        )
})
@NiagaraActions({
        @NiagaraAction(name = "connect", flags = 16),
        @NiagaraAction(name = "disconnect", flags = 16),
        @NiagaraAction(name = "subscribeAll", flags = 16),
        @NiagaraAction(name = "unsubscribeAll", flags = 16),
})
public class BAbstractMqttDevice extends BNDevice implements IBaseMqttDevice {

    /**
     * Default value to be set to Connection lost waiting time.
     * 
     */
    private static final long DEFAULT_RECONNECT_MILLIES = 30000;

    
    public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
    public void setPollFrequency(BPollFrequency v) { set(pollFrequency,v,null); }
    
    
    public String getMessageForLWT() { return getString(messageForLWT); }
    public void setMessageForLWT(String v) { setString(messageForLWT,v,null); }
    
    
    public boolean getCleanSession() { return getBoolean(cleanSession); }
    public void setCleanSession(boolean v) { setBoolean(cleanSession,v,null); }
    
    
    public boolean getEnableLWT() { return getBoolean(enableLWT); }
    public void setEnableLWT(boolean v) { setBoolean(enableLWT,v,null); }
    
    
    public String getTopicForLWT() { return getString(topicForLWT); }
    public void setTopicForLWT(String v) { setString(topicForLWT,v,null); }
    
    
    public BMqttQualityOfService getQosForLWT() { return (BMqttQualityOfService)get(qosForLWT); }
    public void setQosForLWT(BMqttQualityOfService v) { set(qosForLWT,v,null); }
    
    
    public boolean getRetainedForLWT() { return getBoolean(retainedForLWT); }
    public void setRetainedForLWT(boolean v) { setBoolean(retainedForLWT,v,null); }
    
    
    public int getKeepAlive() { return getInt(keepAlive); }
    public void setKeepAlive(int v) { setInt(keepAlive,v,null); }
    
    
    public int getConnectionTimeout() { return getInt(connectionTimeout); }
    public void setConnectionTimeout(int v) { setInt(connectionTimeout,v,null); }
    
    
    public String getStatusMessage() { return getString(statusMessage); }
    public void setStatusMessage(String v) { setString(statusMessage,v,null); }
    
    
    public BMqttClientDriverPointDeviceExt getPoints() { return (BMqttClientDriverPointDeviceExt)get(points); }
    public void setPoints(BMqttClientDriverPointDeviceExt v) { set(points,v,null); }
    
    
    public BRelTime getConnectionLostWaitingTime() { return (BRelTime)get(connectionLostWaitingTime); }
    public void setConnectionLostWaitingTime(BRelTime v) { set(connectionLostWaitingTime,v,null); }
    
    
    public boolean getSendEnumAs() { return getBoolean(sendEnumAs); }
    public void setSendEnumAs(boolean v) { setBoolean(sendEnumAs,v,null); }
    
    
    public void connect() { invoke(connect,null,null); }
    
    
    public void disconnect() { invoke(disconnect,null,null); }
    
    
    public void subscribeAll() { invoke(subscribeAll,null,null); }
    
    
    public void unsubscribeAll() { invoke(unsubscribeAll,null,null); }
    
    //region Property "pollFrequency"

    /**
     * Slot for the {@code pollFrequency} property.
     */
    @Generated
    public static final Property pollFrequency = newProperty(0, BPollFrequency.normal,null);
    
    //endregion Property "pollFrequency"
    
    //region Property "messageForLWT"

    /**
     * Slot for the {@code messageForLWT} property.
     */
    @Generated
    public static final Property messageForLWT = newProperty(0,"",BFacets.make("multiLine",BBoolean.TRUE));
    
    //endregion Property "messageForLWT"
    
    //region Property "cleanSession"

    /**
     * Slot for the {@code cleanSession} property.
     */
    @Generated
    public static final Property cleanSession = newProperty(0,false,null);
    
    //endregion Property "cleanSession"
    
    //region Property "enableLWT"

    /**
     * Slot for the {@code enableLWT} property.
     */
    @Generated
    public static final Property enableLWT = newProperty(0,false,null);
    
    //endregion Property "enableLWT"
    
    //region Property "topicForLWT"

    /**
     * Slot for the {@code topicForLWT} property.
     */
    @Generated
    public static final Property topicForLWT = newProperty(0,"",null);
    
    //endregion Property "topicForLWT"
    
    //region Property "qosForLWT"

    /**
     * Slot for the {@code qosForLWT} property.
     */
    @Generated
    public static final Property qosForLWT = newProperty(0,BMqttQualityOfService.FireAndForget,null);
    
    //endregion Property "qosForLWT"
    
    //region Property "retainedForLWT"

    /**
     * Slot for the {@code retainedForLWT} property.
     */
    @Generated
    public static final Property retainedForLWT = newProperty(0,true,null);
    
    //endregion Property "retainedForLWT"
    
    //region Property "keepAlive"

    /**
     * Slot for the {@code keepAlive} property.
     */
    @Generated
    public static final Property keepAlive = newProperty(0,60,BFacets.make(BFacets.make(BFacets.make("min",0),BFacets.make("max",65535)),BFacets.make("units",BUnit.make("seconds",BDimension.DEFAULT))));
    
    //endregion Property "keepAlive"
    
    //region Property "connectionTimeout"

    /**
     * Slot for the {@code connectionTimeout} property.
     */
    @Generated
    public static final Property connectionTimeout = newProperty(0,300,null);
    
    //endregion Property "connectionTimeout"
    
    //region Property "statusMessage"

    /**
     * Slot for the {@code statusMessage} property.
     */
    @Generated
    public static final Property statusMessage = newProperty(0,"Disconnected",null);
    
    //endregion Property "statusMessage"
    
    //region Property "points"

    /**
     * Slot for the {@code points} property.
     */
    @Generated
    public static final Property points = newProperty(0,new BMqttClientDriverPointDeviceExt(),null);
    
    //endregion Property "points"
    
    //region Property "connectionLostWaitingTime"

    /**
     * Slot for the {@code connectionLostWaitingTime} property.
     */
    @Generated
    public static final Property connectionLostWaitingTime = newProperty(0, BRelTime.make(DEFAULT_RECONNECT_MILLIES),BFacets.make("min",BRelTime.make(1000)));
    
    //endregion Property "connectionLostWaitingTime"
    
    //region Property "sendEnumAs"

    /**
     * Slot for the {@code sendEnumAs} property.
     */
    @Generated
    public static final Property sendEnumAs = newProperty(0,true,BFacets.make(BFacets.make("trueText",BString.make("TAG")),BFacets.make("falseText",BString.make("ORDINAL"))));
    
    //endregion Property "sendEnumAs"
    
    //region Action "connect"

    /**
     * Slot for the {@code connect} action.
     */
    @Generated
    public static final Action connect = newAction(16,null);
    
    //endregion Action "connect"
    
    //region Action "disconnect"

    /**
     * Slot for the {@code disconnect} action.
     */
    @Generated
    public static final Action disconnect = newAction(16,null);
    
    //endregion Action "disconnect"
    
    //region Action "subscribeAll"

    /**
     * Slot for the {@code subscribeAll} action.
     */
    @Generated
    public static final Action subscribeAll = newAction(16,null);
    
    //endregion Action "subscribeAll"
    
    //region Action "unsubscribeAll"

    /**
     * Slot for the {@code unsubscribeAll} action.
     */
    @Generated
    public static final Action unsubscribeAll = newAction(16,null);
    
    //endregion Action "unsubscribeAll"
    
    //region Type
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BAbstractMqttDevice.class);
    
    //endregion Type
    
    //region Fields
    private Clock.Ticket retryTicket;
    private INiagaraMqttClient nMqttClient;
    private BAbstractMqttAuthenticator authenticator;
    private static final int BULK_SUBSCRIBE_BATCH_SIZE = 500;
    //endregion

    public BAbstractMqttAuthenticator getAuthenticator(boolean throwError)
    {
        if(this.authenticator != null)
        {
            return this.authenticator;
        }
        BValue authenticator = get("authenticator");
        if (authenticator != null && (authenticator instanceof BAbstractMqttAuthenticator))
        {
            return this.authenticator = (BAbstractMqttAuthenticator) authenticator;
        }
        else if (throwError)
        {
            throw new LocalizableRuntimeException("abstractMqttDriver", lex.getText("authenticatorRequire"));
        }
        return null;
    }

    public void doConnect()
    {
        try
        {
            final BAbstractMqttAuthenticator authenticator = getAuthenticator(true);
            this.nMqttClient=authenticator.connect(this); // Initializes instance of INiagaraMqttClient
            getMqttClientDriverNetwork().addUniqueClientId(authenticator.getClientID());
            addMqttClientToChildren();
            final String message = lex.get("connected");
            authenticator.enableAndDisableFields(1);

            setStatusMessage(message);
            pingOk();
            modifySubscriptionOfAll(this,true,false);
        }
        catch(Exception e)
        {
            pingFail(lex.getText("pingMessageFail",new Object[]{e.getMessage()}));
            setStatusMessage(lex.get("disconnected"));
            logger.log(Level.WARNING,e.getMessage(),logger.isLoggable(Level.FINE) ? e:null);
            if (retryTicket != null)
            {
                retryTicket.cancel();
            }
            retryTicket = Clock.schedule(this, getConnectionLostWaitingTime(), BAbstractMqttDevice.connect, null);
        }
    }

    public void doDisconnect()
    {
        if (retryTicket != null)
        {
            retryTicket.cancel();
            retryTicket = null;
        }

        if(getEnabled() && getMqttClientDriverNetwork().getEnabled())
        {
            disconnectClient();
        }
    }

    public void disconnectClient()
    {
        BAbstractMqttAuthenticator authenticator = getAuthenticator(true);
        authenticator.setCurrentMqttAction(MqttActions.DISCONNECT);
        getMqttClientDriverNetwork().removeClientIdFromList(authenticator.getClientID());

        authenticator.enableAndDisableFields(0);

        if(!MqttClientValidations.getMqttClientValidationsInstance().validateDisconnectParams(this,nMqttClient))
        {
            return;
        }

        try
        {
            modifySubscriptionOfAll(this,false,false);

            nMqttClient.disconnect();
            final String message=lex.get("disconnected");
                setStatusMessage(message);
            pingFail(message);
        }
        catch (Exception e)
        {
            final String message= (e instanceof LocalizableRuntimeException) ? e.getMessage() : lex.get("couldNotDisconnect");
            setStatusMessage(message);
            pingFail(message);
        }
        finally {
            authenticator.setCurrentMqttAction(MqttActions.NONE);
        }
    }

    public void doSubscribeAll()
    {
        modifyBulkSubscription(this, true);
    }

    public void doUnsubscribeAll()
    {
        modifyBulkSubscription(this, false);
    }

    public void modifyBulkSubscription(BComponent comp, boolean subscribe) {
        if(!isClientConnectedToBroker())
        {
            logger.fine(() -> lex.get("clientNotConnected"));
            return;
        }
        try
        {
            modifySubscriptionOfAll(comp, subscribe, true);
        }
        catch(Exception e)
        {
            logger.fine(e.getLocalizedMessage());
        }
    }

    public IFuture post(Action action, BValue argument, Context cx)
    {
        // Runs the action asynchronously on the network's worker
        getMqttClientDriverNetwork().getWorker().postAsync(new Invocation(this, action, argument, cx));
        return null;
    }

    public void changed(Property property, Context context)
    {
        super.changed(property, context);
        if(property.equals(enabled) && isRunning())
        {
            if(getEnabled() && !isClientConnectedToBroker() && getMqttClientDriverNetwork().getEnabled())
            {
                connect();
            }
            else if(!getEnabled() && isClientConnectedToBroker())
            {
                disconnectClient();
            }
        }
        if (getKeepAlive() < 0 || getKeepAlive() > 65535)
        {
            logger.log(Level.WARNING,"Value for keep alive should be in valid range i.e 0-65535");
            setKeepAlive(60);
        }
        final BAbstractMqttAuthenticator authenticator = getAuthenticator(false);
        if (authenticator != null)
        {
            authenticator.changed(property, context);
            if (getBoolean(enableLWT))
            {
                setFlags(topicForLWT, getFlags(topicForLWT) & ~1);
                setFlags(qosForLWT, getFlags(qosForLWT) & ~1);
                setFlags(retainedForLWT, getFlags(retainedForLWT) & ~1);
                setFlags(messageForLWT, getFlags(messageForLWT) & ~1);
            }
            else
            {
                setFlags(topicForLWT, getFlags(topicForLWT) | 1);
                setFlags(qosForLWT, getFlags(qosForLWT) | 1);
                setFlags(retainedForLWT, getFlags(retainedForLWT) | 1);
                setFlags(messageForLWT, getFlags(messageForLWT) | 1);
                setTopicForLWT(getTopicForLWT());
                setQosForLWT(BMqttQualityOfService.FireAndForget);
                setMessageForLWT("");
            }
        }

    }

    public void removed(Property property, BValue oldValue, Context context)
    {
        super.removed(property, oldValue, context);
        if(property.getType().is(BAbstractMqttAuthenticator.TYPE))
        {
            if (nMqttClient != null && nMqttClient.isConnected())
            {
                disconnectClient();
            }
            ((BAbstractMqttAuthenticator) oldValue).preRemove();
            authenticator = null;
        }
    }

    public void added(Property property, Context context)
    {
        super.added(property, context);
        if(property.getType().is(BAbstractMqttAuthenticator.TYPE))
        {
            authenticator = (BAbstractMqttAuthenticator) this.get(property);
        }
    }

    private void modifySubscriptionOfAll(BComponent comp, boolean subscribe, boolean isBulkAction) throws Exception
    {
        getAuthenticator(true).getSubscriberMap().clearSubscriberMap();
        final ArrayList<String> topics = new ArrayList<>();
        ArrayList<Integer> qosList = null;
        if(subscribe)
        {
            qosList = new ArrayList<>();
        }
        final ConcurrentHashMap<String,BMqttClientAbstractSubscriberPoint> subscriberPointMap = new ConcurrentHashMap<>();
        final ComponentTreeCursor cursor = new ComponentTreeCursor(comp, BMqttClientAbstractSubscriberPoint.TYPE, null);
        while(cursor.next(BMqttClientAbstractSubscriberPoint.class))
        {
            final BMqttClientAbstractSubscriberPoint subscriberChild = (BMqttClientAbstractSubscriberPoint) cursor.get();

            // Outside bulk actions only points marked to subscribe on start are handled
            if(isBulkAction || subscriberChild.getSubscribeOnStart())
            {
                if(subscribe)
                {
                    subscribeTopics(topics, qosList, subscriberChild, subscriberPointMap, isBulkAction);
                }
                else
                {
                    unsubscribeTopics(topics, subscriberChild, subscriberPointMap, isBulkAction);
                }
            }
        }
        //Checks at the end if object hasn't been cleared
        modifyTopicsIfNotAdded(subscribe, topics, qosList, subscriberPointMap, isBulkAction);
    }

    /**
     * Subscribe to topics and QoS mentioned in subscriber point and manipulates lists
     * @param topics : String array of topics to which client subscribes to
     * @param qosList : Integer array of QoS to which client subscribes to
     * @param subscriberChild : subscriber point of the making which subscription is happening
     * @param subscriberPointMap : Map of all topics and their subscriber point.
     * @param isBulkAction : Means the request came from bulk action (subscribe all)
     */
    private void subscribeTopics(final ArrayList<String> topics, final ArrayList<Integer> qosList, final BMqttClientAbstractSubscriberPoint subscriberChild, final ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
    {
        final String topic=subscriberChild.getTopic();
        if(!getAuthenticator(true).getSubscriberMap().isValidTopic(topic))
        {
            logger.fine(topic+lex.get("invalidTopic"));
            return;
        }
        subscriberChild.addToBulkSubscribedLists(topics, qosList, subscriberPointMap);
        if(topics.size() >= BULK_SUBSCRIBE_BATCH_SIZE)
        {
            checkAndBulkSubscribe(topics, qosList, subscriberPointMap, isBulkAction);
            topics.clear();
            qosList.clear();
            subscriberPointMap.clear();
        }
    }

    /**
     * After Subscribing/unsubscribing to the topics the present in subscriber point, this method checks at the end if
     * there are any remaining topic and QoS to subscribe or unsubscribe
     */
    private void modifyTopicsIfNotAdded(boolean subscribe,ArrayList<String> topics,ArrayList<Integer> qosList,ConcurrentHashMap<String,BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction) throws Exception
    {
        if(topics.size() > 0)
        {
            final String [] topicsArray = topics.toArray(new String[0]);
            try
            {
                if(subscribe)
                {
                    final int [] qosIntList = new int[qosList.size()];
                    for(int i = 0; i < qosList.size(); i++)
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
            catch (Exception e)
            {
                logger.log(Level.WARNING,e.getLocalizedMessage());
            }
        }
    }

    /**
     * Unsubscribe to topics and QoS mentioned in subscriber point and manipulates lists
     *
     */
    private void unsubscribeTopics(final ArrayList<String> topics, final BMqttClientAbstractSubscriberPoint subscriberChild, final ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
    {
        subscriberChild.addToBulkUnsubscribedList(topics, subscriberPointMap);
        if(topics.size() > BULK_SUBSCRIBE_BATCH_SIZE)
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

    /**
     * sets the topic/qos to subscribed after subscribing succesfully
     * @param subscriberPointMap map containing all subscriber point for bulk subscribe
     * @param isBulkAction checks if bulk action
     */
    private static void setPointAsSubscribed(ConcurrentHashMap<String,BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
    {
        subscriberPointMap.values().forEach(subscriberChild -> {
            subscriberChild.setFlagsForTopicAndQos();
            if(isBulkAction)
            {
                subscriberChild.setSubscribeOnStart(true);
            }
            logger.fine(() -> String.format("Subscribed to %s", subscriberChild.getTopic()));
        });
    }

    /**
     * unsets the topic/qos after unsubscribing succesfully
     * @param subscriberPointMap map containing all subscriber point for bulk subscribe
     * @param isBulkAction checks if bulk action
     */
    private static void setPointAsUnsubscribed(ConcurrentHashMap<String,BMqttClientAbstractSubscriberPoint> subscriberPointMap, boolean isBulkAction)
    {
        subscriberPointMap.values().forEach(subscriberChild -> {
            subscriberChild.unsetFlagsForTopicAndQos();
            if(isBulkAction)
            {
                subscriberChild.setSubscribeOnStart(false);
            }
            logger.fine(() -> String.format("Unsubscribed from %s", subscriberChild.getTopic()));
        });
    }

    private void checkAndBulkSubscribe(final ArrayList<String> topics, final ArrayList<Integer> qosList, final ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap,boolean isBulkAction)
    {
        if(topics.size() == 0)
        {
            return;
        }

        final int[] qosIntList = new int[qosList.size()];
        for(int j = 0; j < qosList.size(); j++)
        {
            qosIntList[j] = qosList.get(j);
        }
        try
        {
            nMqttClient.subscribe(topics.toArray(new String[0]), qosIntList);
            setPointAsSubscribed(subscriberPointMap,isBulkAction);
        }
        catch (Exception e)
        {
            logger.fine(e.getMessage());
        }
    }

    public Type getNetworkType()
    {
        return BAbstractMqttDriverNetwork.TYPE;
    }

    public void doPing() throws Exception
    {
        String message = "";
        if(isClientConnectedToBroker())
        {
            message = lex.get("pingMessageOk");
            pingOk();
            setStatusMessage(message);
        }
        else
        {
            doConnect();
        }
    }

    public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
    {
        if (value instanceof BAbstractMqttAuthenticator && getAuthenticator(false) != null){
            throw new LocalizableRuntimeException("abstractMqttDriver", "authenticatorExist");
        }
        super.checkAdd(name, value, flags, facets, cx);
    }


    public Iterator<BINavNode> iterateNavDescendants()
    {
        return null;
    }

    public final BAbstractMqttDriverNetwork getMqttClientDriverNetwork()
    {
       if(getStatus().isFault() && lex.get("exceededDeviceLimit").equals(getFaultCause()))
       {
           throw new IllegalStateException(getFaultCause());
       }
       return(BAbstractMqttDriverNetwork)getNetwork();
    }
    
    public boolean isClientConnectedToBroker()
    {
        return nMqttClient == null ? false : nMqttClient.isConnected();
    }

    private void addMqttClientToChildren()
    {
        getPoints().setMqttClient(nMqttClient);
    }

    public boolean isParentLegal(BComponent parent)
    {
        return parent instanceof BAbstractMqttDriverNetwork || parent instanceof BAbstractMqttDriverDeviceFolder;
    }

    public void started() throws Exception
    {
        super.started();
        final String deviceLimit = ((BAbstractMqttDriverNetwork)getNetwork()).incrementDeviceCount();
        if(deviceLimit != null)
        {
            logger.severe(deviceLimit);
            configFatal(deviceLimit);    // Sets device as Fatal
        }
        else
        {
            if(getConnectionLostWaitingTime().getMillis()==DEFAULT_RECONNECT_MILLIES)
                setConnectionLostWaitingTime(BRelTime.make(AccessController.doPrivileged((PrivilegedAction<Integer>) () -> Integer.getInteger("mqtt.connectionLostWaitingTime",30000))));
        }
    }

    public void stopped() throws Exception
    {
        if (retryTicket != null)
        {
            retryTicket.cancel();
            retryTicket = null;
        }
        if(isClientConnectedToBroker())
        {
            doDisconnect();
        }
        super.stopped();
    }

    public void enableAndDisableFields(int flag)
    {
        // flag == 1 sets slot flag bit 1 on the connection settings, any other value clears it
        if (flag == 1)
        {
            setFlags(cleanSession, getFlags(cleanSession) | 1);
            setFlags(enableLWT, getFlags(enableLWT) | 1);
            setFlags(topicForLWT, getFlags(topicForLWT) | 1);
            setFlags(qosForLWT, getFlags(qosForLWT) | 1);
            setFlags(retainedForLWT, getFlags(retainedForLWT) | 1);
            setFlags(messageForLWT, getFlags(messageForLWT) | 1);
            setFlags(keepAlive, getFlags(keepAlive) | 1);
            setFlags(connectionTimeout, getFlags(connectionTimeout) | 1);
        } else
        {
            setFlags(cleanSession, getFlags(cleanSession) & ~1);
            setFlags(enableLWT, getFlags(enableLWT) & ~1);
            if (getBoolean(enableLWT))
            {
                setFlags(topicForLWT, getFlags(topicForLWT) & ~1);
                setFlags(qosForLWT, getFlags(qosForLWT) & ~1);
                setFlags(retainedForLWT, getFlags(retainedForLWT) & ~1);
                setFlags(messageForLWT, getFlags(messageForLWT) & ~1);
            }
            setFlags(keepAlive, getFlags(keepAlive) & ~1);
            setFlags(connectionTimeout, getFlags(connectionTimeout) & ~1);
        }
    }

    /**
     * Logger instance for {@code com.tridium.mqttClientDriver.BAbstractMqttDevice} class.
     */
    private static final Logger logger = Logger.getLogger("abstractMqttDriver.device");
    public static final Lexicon lex = BAbstractMqttDriverNetwork.lex;
}
