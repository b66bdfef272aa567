/*
 * Presents an already-open WebSocket connection as a java.net.Socket, so socket-based Fox code can
 * read and write over it. Two static factories build the socket. The server one wraps a
 * FoxWebSocket from the acceptor, and the client one wraps a WebSocketClient together with its
 * FoxWebSocketAdapter. Each puts its side in a private SocketImpl, which goes to the
 * Socket(SocketImpl) constructor and is also kept in a field. Streams are fetched through that
 * impl from the wrapped web socket. Connect, bind, listen, accept and urgent data throw
 * UnsupportedOperationException. The connected flag, guarded by the socket's monitor, starts true
 * and is cleared by the first close, so later close calls do nothing.
 */
package com.tridium.fox.sys;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSession;

import org.eclipse.jetty.io.Connection;
import org.eclipse.jetty.io.ssl.SslConnection;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.StatusCode;
import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.eclipse.jetty.websocket.common.WebSocketSession;

/**
 * A Socket implementation over an HTTPS connection
 * 
 */
public final class FoxHttpsSocket extends Socket
{
  /**
   * Builds the server-side socket; the same address is kept by the socket and by the impl, so both
   * getInetAddress methods report it.
   */
  public static FoxHttpsSocket makeServerSocket(BFoxWebSocketAcceptor.FoxWebSocket foxWebSocket, InetAddress inetAddress) throws SocketException
  {
    return new FoxHttpsSocket(new FoxServerWebSocketImpl(foxWebSocket, inetAddress), inetAddress);
  }

  /**
   * Builds the client-side socket; the returned socket takes charge of the client and adapter, and
   * its close stops the client and cleans up the adapter.
   */
  public static FoxHttpsSocket makeClientSocket(WebSocketClient client, FoxWebSocketAdapter adapter, InetAddress inetAddress) throws SocketException
  {
    return new FoxHttpsSocket(new FoxClientWebSocketImpl(client, adapter, inetAddress), inetAddress);
  }

  /**
   * Keeps its own reference to the impl because close, closeByServerFoxAuthException and
   * getSSLSession choose their behaviour by the impl's concrete type.
   */
  private FoxHttpsSocket(SocketImpl socketImpl, InetAddress inetAddress) throws SocketException
  {
    super(socketImpl);
    this.socketImpl = socketImpl;
    this.inetAddress = inetAddress;
  }

  /**
   * Returns the stored address because connect is never used, so Socket has no address of its own
   * to report.
   */
  @Override
  public InetAddress getInetAddress()
  {
    return inetAddress;
  }

  /**
   * Reports only the local flag, which is true from construction until the first close of either
   * kind.
   */
  @Override
  public synchronized boolean isConnected()
  {
    return connected;
  }

  @Override
  public synchronized void close() throws IOException
  {
    // The flag makes close run once: a repeat call, or a call after closeByServerFoxAuthException,
    // returns without touching the web socket again.
    if (connected)
    {
      connected = false;
      if (socketImpl instanceof FoxServerWebSocketImpl)
      {
        ((FoxServerWebSocketImpl)socketImpl).close();
      }
      if (socketImpl instanceof FoxClientWebSocketImpl)
      {
        ((FoxClientWebSocketImpl)socketImpl).close();
      }
      // After the web socket side is shut, Socket's own close runs so that isClosed reports true.
      super.close();
    }
  }

  /**
   * Same shape as close, but a server-side socket closes its web socket with TRY_AGAIN_LATER and
   * the Fox authentication reason, which the client's adapter recognises in onWebSocketClose; a
   * client-side socket simply closes normally.
   */
  public synchronized void closeByServerFoxAuthException() throws IOException
  {
    if (connected)
    {
      connected = false;
      if (socketImpl instanceof FoxServerWebSocketImpl)
      {
        ((FoxServerWebSocketImpl)socketImpl).closeByServerFoxAuthException();
      }
      if (socketImpl instanceof FoxClientWebSocketImpl)
      {
        ((FoxClientWebSocketImpl)socketImpl).close();
      }
      super.close();
    }
  }

  /**
   * Retrieves the SSLSession from the SSL connection underlying the web socket session.
   * 
   * @return client or server SSLSession depending on whether this is a 
   *   client or a server connection, or null if it cannot be retrieved
   */
  public synchronized SSLSession getSSLSession()
  {
    // Walks from the Jetty WebSocketSession to its connection's endpoint, casts that to the
    // decrypted side of an SslConnection, and takes the SSLEngine's session. A missing session, a
    // non-TLS endpoint or a failed cast all land in the catch and yield null.
    try
    {
      WebSocketSession webSocketSession;
      // Anything that is not the client impl is treated as the server impl, since the factories
      // only ever pass one of the two.
      if (socketImpl instanceof FoxClientWebSocketImpl)
      {
        webSocketSession = (WebSocketSession)((FoxClientWebSocketImpl)socketImpl).adapter.getSession();
      }
      else
      {
        webSocketSession = (WebSocketSession)((FoxServerWebSocketImpl)socketImpl).foxWebSocket.session;
      }
      return ((SslConnection.DecryptedEndPoint)((Connection)webSocketSession.getConnection()).getEndPoint()).getSslConnection().getSSLEngine().getSession();
    }
    catch (Throwable t)
    {
      // we don't want problems with this retrieval to cause new exceptions
      // if all else fails, log at FINE just in case we need to know.
      LOG.log(Level.FINE, "Unexpected exception retrieving SSLSession", t);
      return null;
    }
  }

  /**
   * Client-side impl: it owns the WebSocketClient and adapter, creates streams lazily from the
   * adapter, and on close tears down the adapter, the client and the streams in that order.
   */
  private static class FoxClientWebSocketImpl extends SocketImpl
  {
    private FoxClientWebSocketImpl(WebSocketClient client, FoxWebSocketAdapter adapter,
                                   InetAddress inetAddress)
    {
      this.client = client;
      this.adapter = adapter;
      this.inetAddress = inetAddress;
    }

    @Override
    protected InetAddress getInetAddress()
    {
      return inetAddress;
    }

    @Override
    protected void create(boolean stream) throws IOException
    {
      // empty - this is the equivalent of creating a socket in C without
      // actually configuring it. For our purposes, assume it is created prior
      // to getting handed over to Java
    }

    /**
     * Every connect, bind, listen and accept variant throws, because the web socket is connected
     * before this impl is built.
     */
    @Override
    protected void connect(String host, int port) throws IOException
    {
      throw new UnsupportedOperationException("connect not supported on FoxClientWebSocketImpl");
    }

    @Override
    protected void connect(InetAddress address, int port) throws IOException
    {
      throw new UnsupportedOperationException("connect not supported on FoxClientWebSocketImpl");
    }

    @Override
    protected void connect(SocketAddress address, int timeout) throws IOException
    {
      throw new UnsupportedOperationException("connect not supported on FoxClientWebSocketImpl");
    }

    @Override
    protected void bind(InetAddress host, int port) throws IOException
    {
      throw new UnsupportedOperationException("bind not supported on FoxClientWebSocketImpl");
    }

    @Override
    protected void listen(int backlog) throws IOException
    {
      throw new UnsupportedOperationException("listen not supported on FoxClientWebSocketImpl");
    }

    @Override
    protected void accept(SocketImpl s) throws IOException
    {
      throw new UnsupportedOperationException("accept not supported on FoxClientWebSocketImpl");
    }

    @Override
    protected InputStream getInputStream() throws IOException
    {
      // Fetched once and cached; a later close resets the field to null, so a call after close
      // asks the adapter again.
      if (inputStream == null)
      {
        inputStream = adapter.getInputStream(client);
      }
      return inputStream;
    }

    @Override
    protected OutputStream getOutputStream() throws IOException
    {
      if (outputStream == null)
      {
        outputStream = adapter.getOutputStream();
      }
      return outputStream;
    }

    @Override
    protected int available() throws IOException
    {
      // Delegates to the input stream, so the first call to available also creates it.
      return getInputStream().available();
    }

    /**
     * The order matters. First the adapter cleanup closes the pipes and the session with
     * SERVER_ERROR. Then the client is stopped. Last, the cached streams are closed. Each stage
     * catches its own failures, so a failure early on does not stop the later stages.
     */
    @Override
    protected void close() throws IOException
    {
      try
      {
        if (LOG.isLoggable(Level.FINE))
        {
          // Logs only while the adapter is not yet closed, so a close that follows an earlier
          // adapter cleanup stays quiet.
          if (!adapter.closed.get())
          {
            // Label is "Server" with no client connection, the connection's display path while it
            // runs, otherwise "Client".
            String src = adapter.foxClientConnection == null
                         ? "Server" : adapter.foxClientConnection.isRunning()
                                          ? adapter.foxClientConnection.toDisplayPathString(null)
                                          : "Client";
            Session session = adapter.getSession();
            String sessionInfo = session != null
                                 ? session.hashCode() + ", local: " + session.getLocalAddress() + ", remote: " + session.getRemoteAddress()
                                 : "";
            LOG.fine(src + " Socket Close: " + sessionInfo);
          }
        }
        // Safe to reach after an earlier cleanup, which returns at once when the adapter is
        // already closed or closing.
        adapter.cleanup(StatusCode.SERVER_ERROR, "Socket closed");
      }
      catch (Exception e)
      {
        LOG.log(Level.FINE, "Unexpected exception closing FoxWebSocketAdapter on socket close", e);
      }
      // doPrivileged lets the client stop under this code's own permissions when a SecurityManager
      // is installed; any Throwable is logged so stream closing still happens.
      AccessController.doPrivileged((PrivilegedAction<Void>)() -> {
        try
        {
          client.stop();
        }
        catch (Throwable t)
        {
          LOG.log(Level.FINE, "Unexpected exception stopping WebSocketClient on socket close", t);
        }
        return null;
      });
      try
      {
        // Nested try/finally closes the output stream even if closing the input stream throws, and
        // each field is nulled whether or not its close succeeds.
        if (inputStream != null)
        {
          try
          {
            inputStream.close();
          }
          finally
          {
            inputStream = null;
          }
        }
      }
      finally
      {
        if (outputStream != null)
        {
          try
          {
            outputStream.close();
          }
          finally
          {
            outputStream = null;
          }
        }
      }
    }

    @Override
    protected void sendUrgentData(int data) throws IOException
    {
      throw new UnsupportedOperationException("sendUrgentData not supported on FoxClientWebSocketImpl");
    }

    /**
     * Every option write is accepted and discarded, and every read returns null.
     */
    @Override
    public void setOption(int optID, Object value) throws SocketException
    {
      // ignored
    }

    @Override
    public Object getOption(int optID) throws SocketException
    {
      // not implemented at this time
      return null;
    }

    private final WebSocketClient client;
    private final FoxWebSocketAdapter adapter;
    private final InetAddress inetAddress;
    private InputStream inputStream;
    private OutputStream outputStream;
  }

  /**
   * Server-side impl: a thin wrapper that fetches streams from the acceptor's FoxWebSocket on each
   * call and sends close requests to it.
   */
  private static class FoxServerWebSocketImpl extends SocketImpl
  {
    private FoxServerWebSocketImpl(BFoxWebSocketAcceptor.FoxWebSocket foxWebSocket, InetAddress inetAddress)
    {
      this.foxWebSocket = foxWebSocket;
      this.inetAddress = inetAddress;
    }

    @Override
    protected void create(boolean stream) throws IOException
    {
      // empty - this is the equivalent of creating a socket in C without
      // actually configuring it. For our purposes, assume it is created prior
      // to getting handed over to Java
    }

    @Override
    protected InetAddress getInetAddress()
    {
      return inetAddress;
    }

    @Override
    protected void connect(String host, int port) throws IOException
    {
      throw new UnsupportedOperationException("connect not supported on FoxServerWebSocketImpl");
    }

    @Override
    protected void connect(InetAddress address, int port) throws IOException
    {
      throw new UnsupportedOperationException("connect not supported on FoxServerWebSocketImpl");
    }

    @Override
    protected void connect(SocketAddress address, int timeout) throws IOException
    {
      throw new UnsupportedOperationException("connect not supported on FoxServerWebSocketImpl");
    }

    @Override
    protected void bind(InetAddress host, int port) throws IOException
    {
      throw new UnsupportedOperationException("bind not supported on FoxServerWebSocketImpl");
    }

    @Override
    protected void listen(int backlog) throws IOException
    {
      throw new UnsupportedOperationException("listen not supported on FoxServerWebSocketImpl");
    }

    @Override
    protected void accept(SocketImpl s) throws IOException
    {
      throw new UnsupportedOperationException("accept not supported on FoxServerWebSocketImpl");
    }

    @Override
    protected InputStream getInputStream() throws IOException
    {
      // Not cached here; each call returns whatever FoxWebSocket returns.
      return foxWebSocket.getInputStream();
    }

    @Override
    protected OutputStream getOutputStream() throws IOException
    {
      return foxWebSocket.getOutputStream();
    }

    @Override
    protected int available() throws IOException
    {
      return getInputStream().available();
    }

    @Override
    protected void close() throws IOException
    {
      // close the wrapper, which should in turn close the adapter and wrapped
      // web socket
      try
      {
        // Exceptions are logged at FINE and swallowed so FoxHttpsSocket.close can still run
        // super.close.
        foxWebSocket.close();
      }
      catch (Exception e)
      {
        LOG.log(Level.FINE, "Unexpected exception closing FoxWebSocket on socket close", e);
      }
    }
    
    /**
     * Called only by FoxHttpsSocket.closeByServerFoxAuthException. It sends TRY_AGAIN_LATER with
     * the shared reason string, which the client adapter matches case-insensitively.
     */
    void closeByServerFoxAuthException()
    {
      // close the wrapper, which should in turn close the adapter and wrapped
      // web socket
      try 
      {
        foxWebSocket.close(StatusCode.TRY_AGAIN_LATER, SERVER_FOX_AUTH_EXCEPTION, null);
      }
      catch (Exception e)
      {
        LOG.log(Level.FINE, "Unexpected exception closing FoxWebSocket on special socket close", e);
      }
    }

    @Override
    protected void sendUrgentData(int data) throws IOException
    {
      throw new UnsupportedOperationException("sendUrgentData not supported on FoxServerWebSocketImpl");
    }

    @Override
    public void setOption(int optID, Object value) throws SocketException
    {
      // ignored
    }

    @Override
    public Object getOption(int optID) throws SocketException
    {
      // not implemented at this time
      return null;
    }

    private final BFoxWebSocketAcceptor.FoxWebSocket foxWebSocket;
    private final InetAddress inetAddress;
  }

  /**
   * Shared with FoxWebSocketAdapter through a static import, so both classes log under the same
   * logger name.
   */
  final static Logger LOG = Logger.getLogger("fox.websocket");
  /**
   * Close reason sent by the server on a Fox authentication failure and checked by
   * FoxWebSocketAdapter.onWebSocketClose.
   */
  final static String SERVER_FOX_AUTH_EXCEPTION = "Fox Authentication Exception";

  private final InetAddress inetAddress;
  private final SocketImpl socketImpl;
  /**
   * Starts true because the wrapped web socket is already open when the socket is built.
   */
  private boolean connected = true;
}
