package com.tridium.mqttClientDriver.proxyExt.subscribers;

import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.BAbstractMqttDriverDevice;
import com.tridium.mqttClientDriver.clients.INiagaraMessage;
import com.tridium.mqttClientDriver.proxyExt.BMqttClientAbstractProxyExt;
import com.tridium.mqttClientDriver.util.MqttSubscriberTopics;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMqttClientAbstractSubscriberPoint is the base class for any private subscriber point extensions
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "subscribeOnStart",
  type = "boolean",
  defaultValue = "false",
  flags = 5
)
@NiagaraActions({ @NiagaraAction(name = "subscribe", flags = 16), @NiagaraAction(name = "unsubscribe", flags = 16) })
public abstract class BMqttClientAbstractSubscriberPoint extends BMqttClientAbstractProxyExt
{
    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * BFields
    * ---------------------------------------------------------------------------------------------------------------------------
    */
    /* Used to specify that the subscriber should be subscribed when the point starts */
    @Generated
    public boolean getSubscribeOnStart() { return getBoolean(subscribeOnStart); }
    @Generated
    public void setSubscribeOnStart(boolean b) { setBoolean(subscribeOnStart, b, null); }
    @Generated
    public static final Property subscribeOnStart = newProperty(5, false, null);

    /**
     * Action to subscribe a single subscriber
     */
    @Generated
    public void subscribe() { invoke(subscribe, null, null); }
    @Generated
    public static final Action subscribe = newAction(16, null);

    /**
     * Action to unsubscribe a single subscriber
     */
    @Generated
    public void unsubscribe() { invoke(unsubscribe, null, null); }
    @Generated
    public static final Action unsubscribe = newAction(16, null);

    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * BComponent Overrides
    * ---------------------------------------------------------------------------------------------------------------------------
    */
    /**
     *
     * @return the component's type
     */
    @Override
    @Generated
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BMqttClientAbstractSubscriberPoint.class);

    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * Public Methods
    * ---------------------------------------------------------------------------------------------------------------------------
    */


    public void readSubscribed() throws Exception
    {
        String topicToSubscribe = getTopic();
        //If flagged, then subscription should already be setup
        if ((getFlagsOfTopic() & 1) == 1)
        {
            logger.info(lex.get("pointAlreadySubscribed"));
            return;
        }
        //Check if topic should be subscribed
        if (checkIfTopicShouldBeSubscribed(topicToSubscribe))
        {
            if (nMqttClient != null)
            {
                nMqttClient.subscribe(topicToSubscribe, getQoS().getOrdinal());
                getSubscriberMap().putTopic(topicToSubscribe, this);
                logger.fine("Subscribed to " + topicToSubscribe);
                setFlags(topic, 1);
                setFlags(qoS, 1);
            }
        }
    }
    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * Public For Bulk Subscribe Actions
    * ---------------------------------------------------------------------------------------------------------------------------
    */
    /**
     * If subscribing in a bulk list, adds the topic and Qos to the provided map to be subscribed
     * @param topics list of topics that are to be subscribed to
     * @param qosList list of qos values that are to be used for subscription
     * @param subscriberPointMap map of topic keys and subscriber point objects for the client
     */
    public void addToBulkSubscribedLists(ArrayList<String> topics, ArrayList<Integer> qosList, ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap)
    {
        String topicToSubscribe = getTopic();
        //Check if topic should be subscribed
        if (checkIfTopicShouldBeSubscribed(topicToSubscribe))
        {
            //Check if map contains topic, as map should not have it and mqttClient should be connected
            if (subscriberPointMap.containsKey(topicToSubscribe) || nMqttClient == null)
            {
                return;
            }
            topics.add(topicToSubscribe);
            qosList.add(getQoS().getOrdinal());
            subscriberPointMap.put(topicToSubscribe, this);
        }
    }

    /**
     * Updates the flags for the topic and qos as subscribed
     */
    public void setFlagsForTopicAndQos()
    {
        getSubscriberMap().putTopic(getTopic(), this);
        setFlags(topic, getFlagsOfTopic() | 1);
        setFlags(qoS, getFlagsOfTopic() | 1);
    }
    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * Public For Bulk Unsubscribe Actions
    * ---------------------------------------------------------------------------------------------------------------------------
    */
    /**
     * If unsubscribing in a bulk list, adds the topic to the provided list for the unsubscribe
     * @param topics list of topics that are to be unsubscribed
     * @param subscriberPointMap map of topic keys and subscriber point objects for the client
     */
    public void addToBulkUnsubscribedList(ArrayList<String> topics, ConcurrentHashMap<String, BMqttClientAbstractSubscriberPoint> subscriberPointMap)
    {
        String topicToUnsubscribe = getTopic();
        if(nMqttClient != null)
        {
            topics.add(topicToUnsubscribe);
            subscriberPointMap.put(topicToUnsubscribe, this);
        }
    }


    /**
     * Updates the flags for the topic and qos as not subscribed
     */
    public void unsetFlagsForTopicAndQos()
    {
        setFlags(topic, getFlagsOfTopic() & ~1);
        setFlags(qoS, getFlagsOfTopic() & ~1);
    }

    /**
     * Unsubscribe the given point topic
     * @throws Exception
     */
    public void readUnsubscribed() throws Exception
    {
        String topicToSubscribe = getTopic();
        //If not flagged, then already unsubscribed
        if ((getFlagsOfTopic() & 1) == 0)
        {
            logger.info(lex.get("pointAlreadyUnsubscribed"));
            return;
        }

        //If topic not defined throw error
        if (topicToSubscribe == null || "".equals(topicToSubscribe))
        {
            throw new LocalizableRuntimeException("abstractMqttDriver", "unsubscribeErrorEmptyTopic");
        }

        if (nMqttClient != null)
        {
            nMqttClient.unsubscribe(topicToSubscribe);
            getSubscriberMap().removeTopic(topicToSubscribe);
            logger.fine("Unsubscribed " + topicToSubscribe);
            setFlags(topic,0);
            setFlags(qoS,0);
        }
    }

    /**
     * Do subscription action that will set the subscribe on start flag
     */
    public void doSubscribe()
    {
        //enable subscription and call read method to execute the MQTT commands
        setSubscribeOnStart(true);
        subscribePoint();
    }

    private void subscribePoint()
    {
        try
        {
            readSubscribed();
            writeOk(getWriteValue());
        }
        catch (Exception e)
        {
            writeFail(e.getLocalizedMessage());
            logger.warning(e.getLocalizedMessage());
        }
    }


    /**
     * Do unsubscribe action that will clear the subscribe on start flag
     */
    public void doUnsubscribe()
    {
        //disable subscription and call read method to execute the MQTT commands
        setSubscribeOnStart(false);
        unsubscribePoint();
    }

    private void unsubscribePoint()
    {
        try
        {
            readUnsubscribed();
            writeOk(getWriteValue());
        }
        catch (Exception e)
        {
            writeFail(e.getLocalizedMessage());
            logger.warning(e.getLocalizedMessage());
        }
    }
    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * Private Methods
    * ---------------------------------------------------------------------------------------------------------------------------
    */


    /**
     * Checks the client subscription list to see if the provided topic is already subscribed
     * @param topic the topic to check
     * @return answer if the topic should be subscribed
     */
    private boolean checkIfTopicShouldBeSubscribed(String topic)
    {
        //If topic not defined throw error
        if (topic == null || "".equals(topic))
        {
            throw new LocalizableRuntimeException("abstractMqttDriver", "subscribeErrorEmptyTopic");
        }

        //If the topic is already in the subscriber map
        if (checkIfTopicIsAlreadySubscribed((topic)))
        {
            //Send message to say that the client is already subscribed to the topic
            throw new LocalizableRuntimeException("abstractMqttDriver", "clientAlreadySubscribed");
        }

        return true;
    }

    private boolean checkIfTopicIsAlreadySubscribed(String topic)
    {
        return getSubscriberMap().isTopicAlreadySubscribed(topic);
    }


    /*-
    * ---------------------------------------------------------------------------------------------------------------------------
    * Upward Overrides
    * ---------------------------------------------------------------------------------------------------------------------------
    */

    @Override
    public void changed(Property prop, Context cx)
    {
        super.changed(prop, cx);
        if(isRunning())
        {
            if (prop == enabled)
            {
                if (getEnabled())
                {
                    subscribePoint();
                }
                else if (!getEnabled())
                {
                    unsubscribePoint();
                }
            }
        }
    }

    /**
     * Subscribes to the topic if set to subscribe on start.
     * @throws Exception
     */
    @Override
    public void started() throws Exception
    {
        super.started();
        unsetFlagsForTopicAndQos();
        if (getSubscribeOnStart())
        {
            subscribePoint();
        }
    }

    /**
     * Resubscribes the point if it is set to subscribe on start and is not currently subscribed
     * @param cx cx object
     * @throws Exception
     */
    @Override
    public void readSubscribed(Context cx) throws Exception {
        if (getSubscribeOnStart() && ((getFlagsOfTopic() & 1) == 0))
        {
            subscribePoint();
        }
    }

    /**
     * Only unsubscribes for this point if the client is connected to the broker
     * @throws Exception
     */
    @Override
    public void stopped() throws Exception
    {
        super.stopped();
        getSubscriberMap().removeTopic(getTopic());
        if (getMqttClientDevice() instanceof BAbstractMqttDriverDevice)
        {
            if (nMqttClient != null && ((BAbstractMqttDriverDevice) getMqttClientDevice()).isClientConnectedToBroker())
            {
                nMqttClient.unsubscribe(getTopic());
            }
        }
        else if (nMqttClient != null && ((BAbstractMqttDevice) getMqttClientDevice()).isClientConnectedToBroker())
        {
            nMqttClient.unsubscribe(getTopic());
        }
    }


    /**
     * Returns the mqtt client subscriber topics that are part of the subscriber map
     * @return the subscriber map of topics and points
     */
    private MqttSubscriberTopics getSubscriberMap()
    {
        if (getMqttClientDevice() instanceof BAbstractMqttDriverDevice)
        {
            return ((BAbstractMqttDriverDevice) getMqttClientDevice()).getSubscriberMap();
        }
        return ((BAbstractMqttDevice) getMqttClientDevice()).getAuthenticator(true).getSubscriberMap();
    }

    /**
     * Modified addLink() that creates an output value for a local point after creating a subscriber link in the point.
     * It also sets the facets of the local point to match those of the remote point.
     *
     * @return true if the link was successful, false otherwise
     */
    @Override
    public boolean addLink(){
        // Create hardcoded strings
        String slotName = "out";
        String subsPropertyName = "subscriberLink";

        // Get source property local slot and local point
        String localSlotName = getLocalPointSlot().getTag();
        BControlPoint sourcePoint = getParentPoint();
        BOrd ord = getLocalPoint();

        //Only if local point has been set
        if ( !ord.equals(BOrd.NULL) ) {

            // Get output point on dataLink
            BControlPoint targetPoint = (BControlPoint)ord.get(this);

            // Create new subscriber link to datalink
            BLink newLink = new BLink(sourcePoint.getHandleOrd(), slotName, localSlotName, true);

            // Remove any subscriber links from the real point to the output point
            Knob[] sourceKnobs = sourcePoint.getKnobs( sourcePoint.getSlot(slotName) );
            for(Knob knob: sourceKnobs){
                if ( subsPropertyName.equals( knob.getLink().getName() ) ) {
                    knob.getTargetComponent().remove(knob.getLink());
                }
            }

            //add link to target and activate
            try
            {
                targetPoint.add(subsPropertyName, newLink, 2); //adds link to dataLink
                newLink.activate();
            }
            catch (Exception e)
            {
                logger.info(BAbstractMqttDevice.lex.get("couldNotLink") + e.getMessage());
                return false;
            }

            //Update facets to match remote point
            BFacets sourceFacets= sourcePoint.getFacets();
            targetPoint.setFacets(sourceFacets);

            // Create new value from source point and update target point
            BStatusValue sourceValue = (BStatusValue)sourcePoint.getOutStatusValue().newCopy();
            targetPoint.set(localSlotName, sourceValue, null);
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * This method checks whether the given byteMsg should be updated to the slot
     * This is set as separate method so local points can have different validation
     * @param byteMsg
     * @return valid whether the value is valid to be set
     */
    protected boolean isValidPayload(byte[] byteMsg)
    {
        if(byteMsg == null)
        {
            return false;
        }
        return true;
    }

    /**
     * Implement this method to save value in message to the point.
     * @param niagaraMessage the niagara message that has the message from the broker
     */
    public abstract void saveValueToPoint(INiagaraMessage niagaraMessage);

    /**
     * Returns the flags of the topic slot
     * @return topic flags
     */
    public int getFlagsOfTopic()
    {
        return getFlags(topic);
    }

    protected final static Logger logger = Logger.getLogger("abstractMqttDriver.subscriber");
}
