/*
 * Configures the schedule channel for the NCS platform over one HTTP transport that authenticates
 * with a federated identity, as set by the overridden transportInformation default. It reports a
 * fixed platform type, takes the system id from the federated identity authenticator, and builds
 * HTTP request properties from that authenticator followed by trace headers. Both getSystemGuid
 * and getRequestProps depend on getAuthenticator(null) resolving to the authenticator for the
 * default transport, so changing the transport's authentication type affects both.
 */
package com.tridium.cloudLink.ncs.channel;

import com.tridium.cloudLink.auth.BFederatedIdentityAuthenticator;
import com.tridium.cloudLink.channel.BMonoTransportChannelConfig;
import com.tridium.cloudLink.channel.BTransportConfig;
import com.tridium.cloudLink.forge.channel.IForgeChannelConfig;
import com.tridium.cloudLink.util.TraceContextUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
    name = "transportInformation",
    type = "BTransportConfig",
    defaultValue = "new BTransportConfig(CLOUD_LINK_TRANSPORT_HTTP, AUTH_PLATFORM_TYPE_FEDERATED)",
    flags = 1,
    override = true)
public class BNcsScheduleChannelConfig
    extends BMonoTransportChannelConfig
    implements IForgeChannelConfig
{
/*+-------------------------------------------------------------------------+
| Attributes                                                               |
+-------------------------------------------------------------------------+*/
   
   /**
    * Slot for the transportInformation property.
    * Contains information about the transport for this channel
    */
   public static final Property transportInformation = newProperty(1, new BTransportConfig("HTTP", "FederatedIdentity"), null);

/*+----------------------------------------------------------------------------+
| State                                                                       |
+----------------------------------------------------------------------------*/        

   //region 1 Type
   
   /**
    * Get the object type.
    */
   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BNcsScheduleChannelConfig.class);

   //endregion
   
/*+-------------------------------------------------------------------------+
| Schedule Channel Methods                                                   |
+-------------------------------------------------------------------------+*/     
   
   @Override
   public String getPlatformType()
   {
      // Fixed for every instance; the backup configuration returns the same platform type.
      return "NCS";
   }

   @Override
   public String getSystemGuid()
   {
      // Assumes the channel's authenticator is a BFederatedIdentityAuthenticator, as the
      // FederatedIdentity default provides; any other authenticator type makes this cast throw
      // ClassCastException.
      return ((BFederatedIdentityAuthenticator)getAuthenticator(null)).getSystemId();
   }
   
   @Override
   public Map<String, Object> getRequestProps()
   {
      // A new map is built on each call, so callers never share or accumulate properties between
      // requests.
      Map<String, Object> props = new HashMap<>();
      // The authenticator adds its message handler properties inside doPrivileged, so it runs with
      // this code's permissions regardless of the calling stack; null lets the base class choose
      // the transport.
      AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
         getAuthenticator(null).addMessageHandlerProperties(getTransport(null), null, props);
         return null;
      });
      // Trace headers are added last, tagged with the schedule label and logged through this
      // class's logger.
      TraceContextUtil.addHttpTraceHeaders(props, log, "schedule");
      return props;
   }

/*+-------------------------------------------------------------------------+
| Admin Methods                                                            |
+-------------------------------------------------------------------------+*/

   /**
    * Convert this object to a human readable string in the
    * specified context.
    * @see BObject#toString(Context)
    */
   @Override
   public String toString(Context cx)
   {
      // Returns the same fixed text whatever context is passed, including null.
      return CHANNEL_CONFIG_STRING;
   }
   
/*+-------------------------------------------------------------------------+
| Static                                                                   |
+-------------------------------------------------------------------------+*/
   
   private static final String CHANNEL_CONFIG_STRING = "Schedule Channel Config: HTTP";
   /**
    * Logger handed to the trace header helper in getRequestProps.
    */
   private static final Logger log = Logger.getLogger("cloudLink.channel.schedule");
}
