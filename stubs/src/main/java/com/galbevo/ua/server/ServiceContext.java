// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the context of a service call a server method handler runs in.
package com.galbevo.ua.server;

public class ServiceContext
{
}
