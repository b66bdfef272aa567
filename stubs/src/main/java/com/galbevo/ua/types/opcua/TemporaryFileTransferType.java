// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the TemporaryFileTransferType object type and its
// method output structures.
package com.galbevo.ua.types.opcua;

public interface TemporaryFileTransferType
{
  class GenerateFileForReadMethodOutputs
  {
  }

  class GenerateFileForWriteMethodOutputs
  {
  }
}
