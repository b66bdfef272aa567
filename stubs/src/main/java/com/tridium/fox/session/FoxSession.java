// Stand-in for the host framework (not available here): one fox session over a socket, server or
// client end, in the stand-in's line protocol (see FoxServer).
package com.tridium.fox.session;

import java.io.*;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class FoxSession
{
  FoxSession(FoxServer server, Socket socket, String transport) throws IOException
  {
    this.server = server;
    this.socket = socket;
    this.transport = transport;
    this.in = new BufferedInputStream(socket.getInputStream());
    this.out = socket.getOutputStream();
  }

  public String getTransport() { return transport; }
  public String getRemoteStationName() { return remoteStation; }
  public String getRemoteUser() { return remoteUser; }
  public boolean isClosed() { return closed; }

  void serve()
  {
    server.opened(this);
    Thread t = new Thread(() -> {
      try
      {
        for (String line; (line = readLine()) != null; )
        {
          if (line.startsWith("hello ")) { remoteUser = line.substring(6); writeLine("welcome " + server.getName()); }
          else if (line.startsWith("read ")) writeLine(read(line.substring(5)));
          else if (line.equals("bye")) break;
          else writeLine("error unknown request");
        }
      }
      catch (IOException e) { /* the transport went away */ }
      close(null);
    }, "FoxSession:" + transport);
    t.setDaemon(true);
    t.start();
  }

  private static String read(String path)
  {
    try { return "value " + BOrd.make("station:|slot:" + path).get(); }
    catch (RuntimeException e) { return "error " + e.getMessage(); }
  }

  void hello(String user) throws IOException
  {
    String r = request("hello " + user);
    if (r == null || !r.startsWith("welcome ")) throw new IOException("fox handshake failed: " + r);
    remoteStation = r.substring(8);
  }

  /** Client end: sends one request line and returns the answer line. */
  public synchronized String request(String line) throws IOException
  {
    try
    {
      writeLine(line);
      String r = readLine();
      if (r == null) throw new EOFException("fox session closed by the other end");
      return r;
    }
    catch (IOException e)
    {
      close(e);
      throw e;
    }
  }

  private void writeLine(String line) throws IOException
  {
    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
    out.flush();
  }

  private String readLine() throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    while (true)
    {
      int c;
      try { c = in.read(); }
      catch (SocketTimeoutException e) { if (closed) return null; continue; }
      if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
      if (c == '\n') return b.toString(StandardCharsets.UTF_8);
      b.write(c);
    }
  }

  public void close(Throwable cause)
  {
    if (closed) return;
    closed = true;
    if (server != null) server.closed(this);
    try { socket.close(); } catch (IOException e) { /* closing anyway */ }
  }

  /** The hello of the other end: its station name. */
  public com.tridium.fox.message.FoxMessage getRemoteHello()
  {
    com.tridium.fox.message.FoxMessage m = new com.tridium.fox.message.FoxMessage();
    if (remoteStation != null) m.add("station.name", remoteStation);
    return m;
  }
  public boolean isLegacyConnection() { return false; }

  private final FoxServer server;
  private final Socket socket;
  private final String transport;
  private final InputStream in;
  private final OutputStream out;
  private volatile boolean closed;
  private String remoteStation;
  private String remoteUser;
}
