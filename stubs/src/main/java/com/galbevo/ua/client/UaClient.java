// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the client side of a session with a server.
package com.galbevo.ua.client;

import com.galbevo.ua.ServiceException;
import com.galbevo.ua.server.UaServerState;
import com.galbevo.ua.stack.common.NamespaceTable;

public class UaClient
{
  public UaClient(UaServerState server) { this.server = server; }

  /** The server's namespace table, read again from the server when refresh is true. */
  public NamespaceTable getNamespaceTable(boolean refresh) throws ServiceException
  {
    if (refresh || table == null)
    {
      checkOnline();
      table = new NamespaceTable(server.getNamespaceUris());
    }
    return table;
  }

  public Subscription createSubscription() throws ServiceException
  {
    checkOnline();
    return new Subscription(server);
  }

  void checkOnline() throws ServiceException { check(server); }

  static void check(UaServerState server) throws ServiceException
  {
    if (!server.isOnline()) throw new ServiceException("Bad_CommunicationError: the server does not answer");
  }

  private final UaServerState server;
  private NamespaceTable table;
}
