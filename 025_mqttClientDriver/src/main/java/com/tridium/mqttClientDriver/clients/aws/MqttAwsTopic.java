package com.tridium.mqttClientDriver.clients.aws;

import com.amazonaws.services.iot.client.AWSIotMessage;
import com.amazonaws.services.iot.client.AWSIotQos;
import com.amazonaws.services.iot.client.AWSIotTopic;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * AWS IOT Mqtt client specific implementation of AWSIotTopic for handling the incoming subscription messages.
 */
public class MqttAwsTopic extends AWSIotTopic
{

    /**
     * MqttAwsTopic constructor.
     * @param topic Mqtt subscription topic.
     * @param qos   QOS for the Mqtt topic
     * @param executorService Executor Service For mqtt subscriptions.
     */
    public MqttAwsTopic(String topic, AWSIotQos qos, ThreadPoolExecutor executorService, IBasicMqttOptions connectOptions)
    {
        // Topic and QoS go to the SDK base class; the executor and options are kept so onMessage
        // can hand each incoming message to a MqttAwsSubsCallable.
        super(topic, qos);
        this.executorService = executorService;
        this.connectOptions = connectOptions;
    }

    /**
     * MqttAwsTopic constructor.
     * @param topic Mqtt subscription topic.
     */
    public MqttAwsTopic(String topic)
    {
        // With only a topic, the executor stays null and onMessage drops every message; the array
        // unsubscribe uses this form just to name the topic.
        super(topic);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMessage(AWSIotMessage message)
    {
        // Add the incoming subscription message to executor service for processing
        if (executorService != null)
            executorService.submit(new MqttAwsSubsCallable(connectOptions, topic, message));
    }

    /*-----------------------------------------------------------------------
     Declaration
     -----------------------------------------------------------------------*/
    /**Executor Service For mqtt subscriptions. */
    private ThreadPoolExecutor executorService;

    /** BAwsMqttAuthenticator under which this mqtt client operates */
    private IBasicMqttOptions connectOptions;
}
