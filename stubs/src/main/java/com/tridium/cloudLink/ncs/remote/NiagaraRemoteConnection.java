// Stand-in for the cloud-connector host module (not available here): a connection the
// remote-connection server reports: its type, the device it goes to and its state.
package com.tridium.cloudLink.ncs.remote;

import com.tridium.clUtils.niagaranetwork.NiagaraRemoteConnectionState;

public class NiagaraRemoteConnection
{
  public NiagaraRemoteConnection(String connectionType, String toDeviceId, NiagaraRemoteConnectionState status)
  {
    this.connectionType = connectionType;
    this.toDeviceId = toDeviceId;
    this.status = status;
  }
  public String getConnectionType() { return connectionType; }
  public String getToDeviceId() { return toDeviceId; }
  public NiagaraRemoteConnectionState getStatus() { return status; }
  private final String connectionType, toDeviceId;
  private final NiagaraRemoteConnectionState status;
}
