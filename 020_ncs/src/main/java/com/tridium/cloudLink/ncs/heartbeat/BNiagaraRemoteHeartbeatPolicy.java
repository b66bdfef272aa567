package com.tridium.cloudLink.ncs.heartbeat;

import com.tridium.authn.BAuthenticationService;
import com.tridium.clUtils.niagaranetwork.BINiagaraNetworkHelper;
import com.tridium.clUtils.niagaranetwork.NiagaraRemoteConnectionState;
import com.tridium.cloudLink.CloudLinkUtils;
import com.tridium.cloudLink.auth.BAbstractClientAuthenticator;
import com.tridium.cloudLink.auth.BFederatedIdentityAuthenticator;
import com.tridium.cloudLink.channel.BChannelConfig;
import com.tridium.cloudLink.heartbeat.BHeartbeatPolicy;
import com.tridium.cloudLink.msg.SendHeartbeatResult;
import com.tridium.cloudLink.ncs.msg.NiagaraRemoteSendHeartbeatResult;
import com.tridium.cloudLink.ncs.msg.NiagaraRemoteSendRolesHandler;
import com.tridium.cloudLink.ncs.remote.NiagaraRemoteConnection;
import com.tridium.cloudLink.security.BCloudAuthenticationScheme;
import com.tridium.cloudLink.security.BCloudTrustManager;
import com.tridium.cloudLink.security.BJwksTrustMapping;
import com.tridium.cloudLink.transport.BAbstractTransport;
import com.tridium.cloudLink.transport.IMessage;
import com.tridium.cloudLink.transport.IMessageResponse;
import com.tridium.cloudLink.transport.MessageWrapper;
import com.tridium.cloudLink.util.TraceContextUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.control.trigger.BIntervalTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.role.BAbstractRole;
import javax.baja.role.BRoleService;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BCertificateAliasCredential;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.ExecutorUtil;

/**
 * BNiagaraRemoteHeartbeatPolicy implements a heartbeat policy used to connect and send data to a NiagaraRemote server.
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "executionTime",
        type = "BTimeTrigger",
        defaultValue = "new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeMinutes(5)))",
        override = true
    ),
    @NiagaraProperty(
        name = "deviceConnectionEtag",
        type = "String",
        defaultValue = "",
        flags = 5
    )
})
public class BNiagaraRemoteHeartbeatPolicy
        extends BHeartbeatPolicy
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

    @Generated
    public static final Property executionTime = newProperty(0, new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeMinutes(5))),null);
    
    //////////////////////////////////////
    // deviceConnectionEtag
    //////////////////////////////////////
    
    /**
     * The last received entity tag value from
     * NiagaraRemote for the connection status.
     */
    @Generated
    public static final Property deviceConnectionEtag = newProperty(5, "", null);
    
    @Generated
    public String getDeviceConnectionEtag() { return getString(deviceConnectionEtag); }
    @Generated
    public void setDeviceConnectionEtag(String v) { setString(deviceConnectionEtag, v, null); }

    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BNiagaraRemoteHeartbeatPolicy.class);
    //@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private static final String IF_NONE_MATCH_HEADER = "If-None-Match";
    private static final String FEDERATED_APP_ID = "NCS-NNoNR";

    @Override
    public void started()
        throws Exception
    {
        super.started();

        executor = ExecutorUtil.newSingleThreadBackgroundScheduledExecutor("NRHeartbeatRetry", 2, TimeUnit.MINUTES);
        CloudLinkUtils.ensureAuthenticationInfrastructure();
        getContainer().getChannel().getConnectionService().ifPresent(ccs ->
            ccs.registerForConnectionServiceReady(() ->
            {
                // If we are already active we need to update our configuration immediately, will not get notified otherwise
                BFederatedIdentityAuthenticator authenticator = (BFederatedIdentityAuthenticator) ccs.getAuthenticator(
                    "FederatedIdentity");
                if(authenticator != null)
                {
                    ensureTrustMapping(authenticator);
                }
                updateRoles();

                BRoleService roleService = (BRoleService) Sys.getService(BRoleService.TYPE);

                // Register for any updates so we have to relay those to the remote whenever anything changes
                subscriber = Subscriber.make(event ->
                {
                    if(event.getSourceComponent() instanceof BRoleService && (event.getId() == BComponentEvent.PROPERTY_ADDED
                        || event.getId() == BComponentEvent.PROPERTY_REMOVED || event.getId() == BComponentEvent.PROPERTY_RENAMED))
                    {
                        // Roles added to or removed from the role service
                        if(event.getId() == BComponentEvent.PROPERTY_ADDED && event.getValue() instanceof BAbstractRole)
                        {
                            subscriber.subscribe((BComponent) event.getValue());
                        }
                        else if(event.getId() == BComponentEvent.PROPERTY_REMOVED && event.getValue() instanceof BAbstractRole)
                        {
                            subscriber.unsubscribe((BComponent) event.getValue());
                        }
                        updateRoles();
                    }
                    else if(event.getSourceComponent() instanceof BAbstractRole
                        && event.getId() == BComponentEvent.PROPERTY_CHANGED && "enabled".equals(event.getSlotName()))
                    {
                        // Enabled state of a role
                        updateRoles();
                    }
                });
                subscriber.subscribe(roleService, 1);
            }));
    }

    @Override
    public void stopped()
        throws Exception
    {
        super.stopped();

        if(subscriber != null)
        {
            subscriber.unsubscribeAll();
            subscriber = null;
        }

        // shutdown executor to prevent retrying after shutdown
        if(executor != null)
        {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return the operationId for the niagaraRemoteSendHeartbeat operation.
     */
    @Override
    public String getOperationId()
    {
        return "niagaraRemoteSendHeartbeat";
    }

    /**
     * Handle results from the niagaraRemoteSendHeartbeat operation.
     */
    @Override
    public void handleResults(SendHeartbeatResult result)
    {
        NiagaraRemoteSendHeartbeatResult heartbeatResult = (NiagaraRemoteSendHeartbeatResult) result;

        List<NiagaraRemoteConnection> connections = heartbeatResult.getConnections();

        if(connections != null)
        {
            configureNiagaraNetwork(connections);

            String etag = heartbeatResult.getEtag();
            if(etag != null)
            {
                setDeviceConnectionEtag(etag);
            }
        }
    }

    /**
     * Return the etag, authentication and trace headers as message handler properties.
     *
     * @return the payload properties map.
     */
    @Override
    public Map<String, Object> getPayloadProperties()
    {
        Map<String, Object> payloadProperties = new HashMap<>();

        String etag = getDeviceConnectionEtag();
        if(etag != null && !etag.isEmpty())
        {
            // send the current device connection etag in If-None-Match header so the server can send change notifications
            payloadProperties.put(IF_NONE_MATCH_HEADER, etag);
        }

        BChannelConfig config = (BChannelConfig) getContainer().getChannel().getChannelConfig();
        BAbstractTransport transport = config.getTransport("niagaraRemoteSendHeartbeat");
        BAbstractClientAuthenticator authenticator = config.getAuthenticator("niagaraRemoteSendHeartbeat");

        if(transport != null && authenticator != null)
        {
            AccessController.doPrivileged((PrivilegedAction<Void>) () ->
            {
                // Add the Alias and password headers
                authenticator.addMessageHandlerProperties(transport, null, payloadProperties);
                return null;
            });
        }

        // add trace provider if active
        TraceContextUtil.addHttpTraceHeaders(payloadProperties, log, "remote heartbeat");

        return payloadProperties;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Logger getLogger()
    {
        return log;
    }

    private void configureNiagaraNetwork(List<NiagaraRemoteConnection> connections)
    {
        List<BINiagaraNetworkHelper> niagaraNetworkHelpers = getNiagaraNetworkHelpers();
        if(niagaraNetworkHelpers == null)
        {
            return;
        }

        BChannelConfig config = (BChannelConfig) getContainer().getChannel().getChannelConfig();
        BFederatedIdentityAuthenticator authenticator = (BFederatedIdentityAuthenticator) config.getAuthenticator("niagaraRemoteSendHeartbeat");
        BAbstractTransport transport = config.getTransport("niagaraRemoteSendHeartbeat");
        final String host = authenticator.getRegistrationHost();

        Map<String, Object> props = new HashMap<>();

        AccessController.doPrivileged((PrivilegedAction<Void>) () ->
        {

            authenticator.addMessageHandlerProperties(transport, null, props);
            return null;
        });

        final BCertificateAliasAndPassword certAliasAndPass = (BCertificateAliasAndPassword) props.get(
            "certAliasAndPassword");
        String systemId = authenticator.getSystemId();

        Map<String, NiagaraRemoteConnectionState> deviceMap = connections.stream()
            .filter(t -> "foxwss".equals(t.getConnectionType()))
            .collect(Collectors.toMap(NiagaraRemoteConnection::getToDeviceId, NiagaraRemoteConnection::getStatus));

        BCertificateAliasCredential credential = new BCertificateAliasCredential();
        credential.setUsername(systemId);
        credential.setCertificateAlias(certAliasAndPass.getAlias().toLowerCase(Locale.ROOT));
        credential.setCertificatePassword(certAliasAndPass.getPassword());

        for(BINiagaraNetworkHelper helper : niagaraNetworkHelpers)
        {
            helper.configureNiagaraNetwork(deviceMap, host, credential);
        }
    }

    private List<BINiagaraNetworkHelper> getNiagaraNetworkHelpers()
    {
        if(niagaraNetworkHelpers != null)
        {
            return niagaraNetworkHelpers;
        }

        TypeInfo[] types = Sys.getRegistry().getConcreteTypes(BINiagaraNetworkHelper.TYPE.getTypeInfo());
        if(types.length == 0)
        {
            String message = "No concrete type found for BINiagaraNetworkHelper. Ensure necessary utility module is installed.";
            log.warning(message);
            executeFail(message);
            return null;
        }
        niagaraNetworkHelpers = new ArrayList<>();
        for(TypeInfo type : types)
        {
            niagaraNetworkHelpers.add(type.getInstance().as(BINiagaraNetworkHelper.class));
        }
        return niagaraNetworkHelpers;
    }

    /**
     * Builds a {@code NiagaraRemoteSendRolesHandler} message with the enabled roles and enqueues it for the heartbeat
     * operation. If sending fails, the update is retried after five minutes.
     */
    private void updateRoles()
    {
        BChannelConfig config = getContainer().getChannel().getChannelConfig();
        // Build up the parts of the message of the roles
        NiagaraRemoteSendRolesHandler handler = new NiagaraRemoteSendRolesHandler(config);

        // Add the roles to the data
        handler.add(getRoles());

        BAbstractTransport transport = (BAbstractTransport) config.getTransport("niagaraRemoteSendHeartbeat");
        CompletableFuture<IMessageResponse> responseFuture = new CompletableFuture<>();
        // Retry for any failed messages
        MessageWrapper<IMessage> wrapper = new MessageWrapper<>(handler.toMessage(true), responseFuture, transport.getMessageRetries());
        AccessController.doPrivileged((PrivilegedAction<Void>) () ->
        {
            // note that we are enqueuing rather than calling sendMessage which will cause the connection service to transition to pending
            config.enqueueMessage(getOperationId(), wrapper);
            return null;
        });
        transport.notifyPending(); // trick to alert transport to check queue
        responseFuture.whenComplete((resp, err) ->
        {
            if(err != null)
            {
                // The roles will be unreachable if the comms to the remote fails so keep on retrying
                log.log(Level.INFO, "Error sending roles information: " + err.getMessage(), log.isLoggable(Level.FINE) ? err : null);
                ScheduledExecutorService retryExecutor = executor;
                if(retryExecutor != null)
                {
                    try
                    {
                        retryExecutor.schedule(this::updateRoles, 5, TimeUnit.MINUTES);
                    }
                    catch(RejectedExecutionException e)
                    {
                        log.fine("roles update not rescheduled, policy stopped");
                    }
                }
            }
            else
            {
                log.fine("roles information sent successfully");
            }
        });
    }

    private static List<String> getRoles()
    {
        BRoleService roleService = (BRoleService) Sys.getService(BRoleService.TYPE);
        List<String> roles = new ArrayList<>();
        for(BAbstractRole role : roleService.getChildren(BAbstractRole.class))
        {
            // Only enabled roles are reported
            if(role.getEnabled())
            {
                roles.add(role.getName());
            }
        }
        return roles;
    }

    private static void ensureTrustMapping(BFederatedIdentityAuthenticator authenticator)
    {
        BAuthenticationService authenticationService = (BAuthenticationService) Sys.getService(BAuthenticationService.TYPE);
        BCloudAuthenticationScheme[] cloudSchemes = authenticationService.getAuthenticationSchemes().getChildren(BCloudAuthenticationScheme.class);

        // Should only ever be one. Just in case something has created more, we just use the first one.
        BCloudAuthenticationScheme cloudAuthenticationScheme = cloudSchemes[0];
        BCloudTrustManager manager = cloudAuthenticationScheme.getTrustManager();

        if(manager.getKeyResolver(FEDERATED_APP_ID) == null)
        {
            BJwksTrustMapping jwksTrustMapping = new BJwksTrustMapping();
            // The issuer is derived from the authenticator's registration host
            String issuer = "https://" + authenticator.getRegistrationHost() + "/api/v1/accesstoken";
            jwksTrustMapping.setExpectedJwtIssuer(issuer);
            jwksTrustMapping.setJwksEndpoint(issuer + "/publicKey");
            jwksTrustMapping.setExpectedJwtAudience(authenticator.getSystemId());
            jwksTrustMapping.setAppId(FEDERATED_APP_ID);
            manager.add(SlotPath.escape(FEDERATED_APP_ID.toLowerCase()), jwksTrustMapping);
        }
    }

    private Subscriber subscriber;
    private ScheduledExecutorService executor;
    private final Logger log = Logger.getLogger("cloudLink.channel.heartbeat.niagaraRemote");
    private List<BINiagaraNetworkHelper> niagaraNetworkHelpers;
}
