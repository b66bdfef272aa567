package com.tridium.clUtils.niagaranetwork;

import java.util.Map;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasCredential;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Interface for device/component specific logic to configure the NiagaraNetwork.
 */
@NiagaraType
public interface BINiagaraNetworkHelper
   extends BInterface
{
   /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
   /*@ $com.tridium.clUtils.niagaranetwork.BINiagaraNetworkHelper(751460401)1.0$ @*/

   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////

   @Generated
   Type TYPE = Sys.loadType(BINiagaraNetworkHelper.class);

   /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   /**
    * @param connectionStates configuration of remote stations' connection state
    * @param networkName local network name
    * @param certMgrSessionCredential certificate alias credential to use
    */
   void configureNiagaraNetwork(Map<String, NiagaraRemoteConnectionState> connectionStates, String networkName, BCertificateAliasCredential certMgrSessionCredential);

}
