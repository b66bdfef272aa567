// Stand-in for the cloud-connector host module (not available here): builds the request for the
// ingestion status of the exported model (the ids it asks about).
package com.tridium.cloudLink.msg;

public interface IGetModelIngestionStatusHandler
{
  static String getOperationId() { return "getModelIngestionStatus"; }
  void add(String id);
}
