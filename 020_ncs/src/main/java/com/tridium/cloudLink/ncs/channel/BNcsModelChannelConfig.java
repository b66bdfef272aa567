/*
 * Configures the Forge model channel for the NCS platform and adds a separate HTTP transport,
 * authenticated by federated identity, for model ingestion requests. On start it links each cloud
 * id export policy under the owning channel to the connection service's cloud id manager, so that
 * newly assigned cloud ids trigger the policy's execute action. Operation registration maps the
 * model ingestion status operation to that ingestion transport, and the same transport supplies
 * the authentication properties of each HTTP request. The ingestion status handler is given the
 * system guid.
 */
package com.tridium.cloudLink.ncs.channel;

import com.tridium.cloudLink.channel.BModelChannel;
import com.tridium.cloudLink.channel.BTransportConfig;
import com.tridium.cloudLink.forge.channel.BForgeModelChannelConfig;
import com.tridium.cloudLink.model.BCloudIdExportPolicy;
import com.tridium.cloudLink.msg.IGetModelIngestionStatusHandler;
import com.tridium.cloudLink.objectIdentity.BCloudIdManager;
import com.tridium.cloudLink.util.TraceContextUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
    name = "modelIngestionTransport",
    type = "BTransportConfig",
    defaultValue = "new BTransportConfig(CLOUD_LINK_TRANSPORT_HTTP, AUTH_PLATFORM_TYPE_FEDERATED, DEFAULT_MAX_MESSAGE_SIZE)",
    flags = 1 )
public class BNcsModelChannelConfig extends BForgeModelChannelConfig
{
/*+-------------------------------------------------------------------------+
| Attributes                                                               |
+-------------------------------------------------------------------------+*/

   /**
    * Slot for the modelIngestionTransport property.
    * Contains information about the transport used for model ingestion requests
    * @see com.tridium.cloudLink.ncs.channel.BNcsModelChannelConfig#getModelIngestionTransport
    * @see com.tridium.cloudLink.ncs.channel.BNcsModelChannelConfig#setModelIngestionTransport
    */
   public static final Property modelIngestionTransport = newProperty(1, new BTransportConfig("HTTP", "FederatedIdentity", 10000000), null);

   /**
    * Defaults to HTTP with federated identity authentication and a maximum message size of
    * 10000000, which the annotation names DEFAULT_MAX_MESSAGE_SIZE.
    */
   public BTransportConfig getModelIngestionTransport() { return (BTransportConfig)get(modelIngestionTransport); }
   public void setModelIngestionTransport(BTransportConfig v) { set(modelIngestionTransport, v, null); }
   
/*+-------------------------------------------------------------------------+
| BObject override methods                                                 |
+-------------------------------------------------------------------------+*/ 

   /**
    * Links every cloud id export policy of the channel to the cloud id manager
    * so that the policies run when new cloud ids are assigned.
    */
   @Override
   public void started() throws Exception
   {
      // The base start runs first, before any policy is linked.
      super.started();
      // A config that is not under a channel has none, and then no policies are linked.
      BModelChannel channel = (BModelChannel)getChannel().orElse(null);
      if (channel != null)
      {
         // Only children of the channel's policies container that are BCloudIdExportPolicy
         // instances are collected; policies of other types are not linked.
         BCloudIdExportPolicy[] policies = channel.getPolicies().getChildren(BCloudIdExportPolicy.class);
         // With no export policies the connection service lookup is skipped entirely.
         if (policies.length > 0)
         {
            // If the channel has no connection service the Optional is empty and no policy is
            // linked; otherwise each policy's execute action is linked to the cloud id manager's
            // newCloudIdsAssigned topic.
            channel.getConnectionService().ifPresent(ccs -> Arrays.stream(policies).forEach(policy -> {
               policy.linkTo(ccs.getCloudIdManager(), 
                        BCloudIdManager.newCloudIdsAssigned, 
                        BCloudIdExportPolicy.execute);
            }));
         }
      }
   }
   
   @Override
   protected void registerOps()
   {
      super.registerOps();
      // Maps the status operation id to the model ingestion transport value read at registration
      // time, after the base operations have been registered.
      operationMap.put(IGetModelIngestionStatusHandler.getOperationId(), getModelIngestionTransport());
   }



/*+----------------------------------------------------------------------------+
| State                                                                       |
+----------------------------------------------------------------------------*/

   //region 1 Type
   
   /**
    *  Get the object type.
    */
   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BNcsModelChannelConfig.class);

   //endregion
   
/*+-------------------------------------------------------------------------+
| Model Channel Methods                                                    |
+-------------------------------------------------------------------------+*/     
   
   @Override
   public Map<String, Object> getRequestProps()
   {
      Map<String, Object> props = new HashMap<>();
      // Both the authenticator and the transport are resolved for the model ingestion transport
      // rather than the channel default, and the authenticator runs inside doPrivileged with this
      // code's permissions.
      AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
         getAuthenticator(getModelIngestionTransport()).addMessageHandlerProperties(getTransport(getModelIngestionTransport()), null, props);
         return null;
      });
      // Trace headers are added after the authentication properties, tagged with the model label.
      TraceContextUtil.addHttpTraceHeaders(props, log, "model");
      return props;
   }

   @Override
   protected void configureIngestionStatusHandler(IGetModelIngestionStatusHandler handler)
   {
      // The handler receives this config's system guid as returned by the inherited getSystemGuid.
      handler.add(getSystemGuid());
   }
}
