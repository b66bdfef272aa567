package com.tridium.mqttClientDriver.clients.aws;

import com.amazonaws.services.iot.client.AWSIotConnectionStatus;
import com.amazonaws.services.iot.client.AWSIotException;
import com.amazonaws.services.iot.client.AWSIotMessage;
import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotQos;
import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.util.MqttActions;
import com.tridium.nre.security.SecretChars;
import com.tridium.nre.util.NamedThreadFactory;
import com.tridium.platcrypto.core.BCertManagerService;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.security.ClientTlsParameters;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.Sys;
import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.jetty.util.StringUtil;

/**
 * MqttClientAwsIoT is used to connect, disconnect with the particular broker using established SSL connection and provides the support of publish, subscribe and unsubscribe functionalities.
 */
public class MqttClientAwsIoT implements INiagaraMqttClient
{

    /**
     * Param connectOptions object
     */
    public MqttClientAwsIoT(IBasicMqttOptions connectOptions)
    {
        this.connectOptions = connectOptions;
    }

    /**
     * {@inheritDoc}
     * @throws Exception
     */
    @Override
    public void connect() throws Exception
    {
        String clientEndpoint = connectOptions.getBrokerEndpoint();
        String clientId = connectOptions.getClientID();
        BCertificateAliasAndPassword aliasAndPassword = connectOptions.getCertificateAliasAndPassword();
        // The client and pool of an earlier connect (its connection dropped, or it timed out) are
        // released first, as disconnect() releases them. The SDK stops the old client's retries, then
        // refuses a client that is no longer connected: its threads are then released as the SDK
        // releases them when a connection closes.
        if (executorService != null)
            executorService.shutdown();
        if (awsIotMqttClient != null)
        {
            try
            {
                awsIotMqttClient.disconnect();
            }
            catch (AWSIotException e)
            {
                if (awsIotMqttClient.getExecutionService() != null)
                    awsIotMqttClient.onConnectionClosed();
            }
        }
        // AWS Iot Client Object
        awsIotMqttClient = new AWSIotMqttClient(clientEndpoint, clientId, getSocketFactory(aliasAndPassword));
        // Session, timeout, keep-alive and will message are applied before connect() so that they
        // take part in opening the connection; the device's connection timeout (seconds) bounds it.
        setupClientWithOptions();
        awsIotMqttClient.connect(((BAbstractMqttDevice)connectOptions.getDevice()).getConnectionTimeout() * 1000L);

        // Thread names carry the client ID so each device's pool can be told apart. With an
        // unbounded queue the pool never grows past corePoolSize, so tasks run one at a time in
        // submission order.
        String threadName = "MQTTThreadPool-" + clientId;
        executorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, poolKeepAlive, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(threadName));
    }

    /**
     * Creates the client SSL socket factory for the given certificate alias and password
     * @return the client socket factory
     */
    private static SSLSocketFactory getSocketFactory(BCertificateAliasAndPassword aliasAndPassword) throws IOException {
        try
        {
            BCertManagerService service = (BCertManagerService) Sys.getService(BCertManagerService.TYPE);
            ClientTlsParameters clientTlsParameters;

            // A null alias object gives TLS parameters with no client certificate alias.
            if (aliasAndPassword != null) {
                clientTlsParameters = new ClientTlsParameters("tlsv1.2", aliasAndPassword.getAlias());
                // A default password means no passphrase; the key passphrase is set only when a
                // password was entered.
                if (!aliasAndPassword.getPassword().isDefault()) {
                    // Reading the secret runs privileged so it is checked against this code's
                    // permissions, not the caller's; try-with-resources closes the SecretChars
                    // when the block ends.
                    try (SecretChars secretChars = AccessController.doPrivileged((PrivilegedAction<SecretChars>)
                        aliasAndPassword.getPassword()::getSecretChars)) {
                        clientTlsParameters.setKeyPassphrase(secretChars.get());
                    }
                }
            } else {
                clientTlsParameters = new ClientTlsParameters("tlsv1.2", null);
            }

            return (SSLSocketFactory) AccessController.doPrivileged((PrivilegedExceptionAction<SocketFactory>) () -> {
                return service.getClientSocketFactory(clientTlsParameters);
            });
        }
        catch (Exception e)
        {
            // Any failure, such as a missing service, an unknown alias or a failed cast, reaches
            // the caller as an IOException that keeps the original cause.
            throw new IOException("Unable to get client socket factory: " + e.getMessage(), e);
        }
    }

    /** {@inheritDoc}*/
    @Override
    public void disconnect() throws Exception {
        // The SDK client is closed before the pool is shut down; shutdown lets queued tasks finish
        // but takes no new ones.
        awsIotMqttClient.disconnect();
        logger.fine("Client:" + connectOptions.getClientID() + " disconnected.");
        executorService.shutdown();
    }

    /** {@inheritDoc}*/
    @Override
    public Future<String> publish(String topic, int qos, String message, boolean retained) throws Exception {
        Future<String> future = null;
        // When not connected nothing is sent and null is returned, so callers must handle a null
        // future.
        if (isConnected()){
            // PUBLISH is set only around the submit and reset to NONE right after, before the
            // callable has run on the pool.
            connectOptions.setCurrentMqttAction(MqttActions.PUBLISH);
            future = executorService.submit(new MqttAwsPubCallable(topic, awsIotMqttClient, qos, message));
            connectOptions.setCurrentMqttAction(MqttActions.NONE);
        }
        return future;
    }

    /** {@inheritDoc}*/
    @Override
    public void subscribe(String topic, int qos) throws Exception
    {
        if (isConnected()){
            connectOptions.setCurrentMqttAction(MqttActions.SUBSCRIBE);
            AWSIotQos awsIotQos = AWSIotQos.valueOf(qos);
            MqttAwsTopic awsTopic = new MqttAwsTopic(topic, awsIotQos, executorService, connectOptions);
            awsIotMqttClient.subscribe(awsTopic);
            connectOptions.setCurrentMqttAction(MqttActions.NONE);
        }
    }

    /** {@inheritDoc}*/
    @Override
    public void unsubscribe(String topic) throws Exception
    {
        if (isConnected()){
            connectOptions.setCurrentMqttAction(MqttActions.UNSUBSCRIBE);
            awsIotMqttClient.unsubscribe(topic);
            connectOptions.setCurrentMqttAction(MqttActions.NONE);
        }
    }

    /** {@inheritDoc}*/
    @Override
    public boolean isConnected()
    {
        // The null check covers calls made before the first connect().
        return awsIotMqttClient != null && awsIotMqttClient.getConnectionStatus() == AWSIotConnectionStatus.CONNECTED;
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public void subscribe(String[] topics, int[] qosList) throws Exception
    {
        // Topics and QoS values are paired by index, so qosList must be at least as long as
        // topics. Unlike the single-topic form, this checks no connection state and sets no
        // current action.
        for (int i = 0; i < topics.length; i++) {
            awsIotMqttClient.subscribe(new MqttAwsTopic(topics[i], AWSIotQos.valueOf(qosList[i]), executorService, connectOptions));
        }
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public void unsubscribe(String[] topicsArray) throws Exception
    {
        for (int i = 0; i < topicsArray.length; i++) {
            awsIotMqttClient.unsubscribe(new MqttAwsTopic(topicsArray[i]));
        }
    }

    private void setupClientWithOptions() {
        // Options are read from the owning device on every connect, so device edits take effect on
        // the next connect.
        awsIotMqttClient.setCleanSession(((BAbstractMqttDevice)connectOptions.getDevice()).getCleanSession());
        awsIotMqttClient.setConnectionTimeout(((BAbstractMqttDevice)connectOptions.getDevice()).getConnectionTimeout() * 1000);
        awsIotMqttClient.setKeepAliveInterval(((BAbstractMqttDevice)connectOptions.getDevice()).getKeepAlive() * 1000);
        // A will message is set only with LWT enabled and needs a topic; enabled without one the client
        // connects with no will and only a warning is logged.
        if(((BAbstractMqttDevice)connectOptions.getDevice()).getEnableLWT() && !StringUtil.isEmpty(((BAbstractMqttDevice)connectOptions.getDevice()).getTopicForLWT())) {
            int qos = ((BAbstractMqttDevice)connectOptions.getDevice()).getQosForLWT().getOrdinal();
            AWSIotQos awsQos = AWSIotQos.valueOf(qos);
            AWSIotMessage lwtMsg = new AWSIotMessage(((BAbstractMqttDevice)connectOptions.getDevice()).getTopicForLWT(),
                    awsQos, ((BAbstractMqttDevice)connectOptions.getDevice()).getMessageForLWT());
            awsIotMqttClient.setWillMessage(lwtMsg);
        } else if (((BAbstractMqttDevice)connectOptions.getDevice()).getEnableLWT()) {
            logger.log(Level.WARNING,"\"Topic For LWT\" is missing which is a mandatory field to construct the \"will message\" for AWS mqtt client.");
        }
    }

    /**logger object **/
    protected static final Logger logger = Logger.getLogger("abstractMqttDriver.mqttClient");

    /**An object holding all Mqtt client specific details. **/
    private final IBasicMqttOptions connectOptions;

    /**Aws Mqtt Iot Client object**/
    private AWSIotMqttClient awsIotMqttClient;

    /**Executor Service for publish requests and incoming subscription messages. **/
    private ThreadPoolExecutor executorService;

    private static final int corePoolSize = 1;
    private static final int maximumPoolSize = 5;
    /**
     * Idle time in milliseconds, matching the TimeUnit given in connect().
     */
    private static final int poolKeepAlive = 500;
}
