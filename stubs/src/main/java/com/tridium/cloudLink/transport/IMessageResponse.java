// Stand-in for the cloud-connector host module (not available here): the cloud's answer to a message.
package com.tridium.cloudLink.transport;

public interface IMessageResponse
{
  int getStatusCode();
  String getBody();
}
