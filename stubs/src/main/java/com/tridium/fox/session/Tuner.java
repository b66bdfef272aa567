// Stand-in for the host framework (not available here): opens fox sessions over a socket.
package com.tridium.fox.session;

import java.io.IOException;
import java.net.Socket;

public final class Tuner
{
  /** Opens the server end of a fox session on a socket accepted by some transport (e.g. "foxwss"). */
  public static FoxSession openServer(FoxServer server, Socket socket, String transport) throws IOException
  {
    FoxSession s = new FoxSession(server, socket, transport);
    s.serve();
    return s;
  }

  /** Opens the client end of a fox session and says hello as the user, with the fields of the hello. */
  public static FoxSession openClient(Socket socket, String transport, String user, com.tridium.fox.message.FoxMessage hello) throws IOException
  {
    FoxSession s = new FoxSession(null, socket, transport);
    s.hello(user, hello);
    return s;
  }

  private Tuner() {}
}
