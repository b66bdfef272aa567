// Stand-in for the cloud-connector host module (not available here): a message for the cloud.
package com.tridium.cloudLink.transport;

public interface IMessage
{
  String getOperationId();
  String getPayload();
}
