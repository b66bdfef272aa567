// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the server node class AddressSpaceFileTypeNode that the method handlers are called on.
package com.galbevo.ua.types.opcua.server;

public class AddressSpaceFileTypeNode
{
}
