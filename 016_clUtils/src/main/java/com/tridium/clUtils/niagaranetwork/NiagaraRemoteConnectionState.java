package com.tridium.clUtils.niagaranetwork;

/**
 * Represents the various states a remote connection for NiagaraNetwork can be in.
 */
public enum NiagaraRemoteConnectionState
{
   /**
    * Value given per remote station in configureNiagaraNetwork's connectionStates map.
    */
   ENABLE,
   DISABLE,
   DELETE
}
