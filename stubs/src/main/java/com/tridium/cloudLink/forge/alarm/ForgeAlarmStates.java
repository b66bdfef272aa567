// Stand-in for the cloud-connector host module (not available here): alarm states of the cloud hub.
package com.tridium.cloudLink.forge.alarm;

public enum ForgeAlarmStates { Normal, Offnormal, Fault, Alert, Undefined }
