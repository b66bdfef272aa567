// Stand-in for the cloud-connector host module (not available here): acknowledgement states of the cloud hub.
package com.tridium.cloudLink.forge.alarm;

public enum ForgeAckStates { Acked, Unacked, Pending, Undefined }
