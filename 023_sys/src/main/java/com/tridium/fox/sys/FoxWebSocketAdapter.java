/*
 * Turns Jetty's callback-driven WebSocket events into blocking streams. On connect it creates a
 * pipe; each incoming binary or text message is written into the buffered writer side and flushed.
 * Readers take the bytes from the reader side, wrapped in a TimeoutInputStream. Outgoing data goes
 * through WebSocketOutputStream, which sends bytes as binary messages on the session. Close and
 * error callbacks, stream failures and FoxHttpsSocket all end in cleanup, which the closed and
 * closing flags let run only once. foxClientConnection is null on the server side and set on the
 * client side, which changes log labels, error log level and close handling.
 */
package com.tridium.fox.sys;

import static com.tridium.fox.sys.FoxHttpsSocket.LOG;
import static com.tridium.fox.sys.FoxHttpsSocket.SERVER_FOX_AUTH_EXCEPTION;
import static java.util.logging.Level.FINE;
import static java.util.logging.Level.WARNING;

import com.tridium.nre.io.TimeoutInputStream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import javax.baja.nre.util.ByteArrayUtil;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.StatusCode;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.api.WebSocketPolicy;
import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
 * A WebSocketAdapter in Jetty is a class which provides facilities for
 * processing input when using Jetty to create a WebSocket connection.
 * This particular adapter:
 * <li>Converts incoming messages into an InputStream
 * <li>Uses an OutputStream to send messages.
 *
 */
public class FoxWebSocketAdapter extends WebSocketAdapter
{
  /**
   * Server-side adapter: with no client connection, logs say "Server" and close handling never
   * skips cleanup.
   */
  public FoxWebSocketAdapter()
  {
    this.foxClientConnection = null;
  }

  /**
   * Client-side adapter: the connection supplies log labels and is flagged when the web socket
   * connects.
   */
  public FoxWebSocketAdapter(BFoxClientConnection foxClientConnection)
  {
    this.foxClientConnection = foxClientConnection;
  }

//////////////////////////////////////////////////////////////////////////////////////////////////
// WebSocketAdapter methods
//////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onWebSocketConnect(Session session)
  {
    if (LOG.isLoggable(FINE))
    {
      String src = foxClientConnection == null
                   ? "Server" : foxClientConnection.isRunning()
                                    ? foxClientConnection.toDisplayPathString(null)
                                    : "Client";
      String sessionInfo = session != null
                           ? session.hashCode() + ", local: " + session.getLocalAddress() + ", remote: " + session.getRemoteAddress()
                           : "";
      LOG.fine(src + " FoxwssAdapter.onConnect: " + sessionInfo);
    }
    try
    {
      if (foxClientConnection != null)
      {
        // Marks the client connection's sslHandshakeComplete flag once the web socket is
        // connected.
        foxClientConnection.sslHandshakeComplete = true;
      }
      // The superclass stores the session first, so getSession works for the stream setup and for
      // any cleanup that follows.
      super.onWebSocketConnect(session);
      try
      {
        // The pipe must exist before the first message arrives, because the message callbacks
        // write to bpout and getInputStream wraps pin. Both sides use 8192-byte buffers.
        PipedOutputStream pout = new PipedOutputStream();
        pin = new PipedInputStream(pout, STREAM_BUFFER_SIZE);
        bpout = new BufferedOutputStream(pout, STREAM_BUFFER_SIZE);
      }
      catch (IOException ioe)
      {
        // The connection's path is shown only when FINE is enabled; otherwise the side is given as
        // "Client" or "Server".
        String src = foxClientConnection != null
                     ? (LOG.isLoggable(FINE) && foxClientConnection.isRunning()
                        ? foxClientConnection.toDisplayPathString(null) : "Client")
                     : "Server";
        LOG.log(WARNING, src + " FoxwssAdapter.onConnect: error streaming buffered contents to socket", LOG.isLoggable(FINE) ? ioe : null);
        cleanup(StatusCode.SERVER_ERROR, "Failed to create streams");
      }
    }
    catch (Throwable t)
    {
      String src = foxClientConnection != null
                   ? (LOG.isLoggable(FINE) && foxClientConnection.isRunning()
                      ? foxClientConnection.toDisplayPathString(null) : "Client")
                   : "Server";
      LOG.log(WARNING, src + " FoxwssAdapter.onConnect: encountered unhandled error", LOG.isLoggable(FINE) ? t : null);
      cleanup(StatusCode.SERVER_ERROR, "Unhandled error");
      // The error is logged and the adapter cleaned up, but it is still rethrown so Jetty sees the
      // failed connect.
      throw t; // we still need to send this one up the chain
    }
  }

  @Override
  public void onWebSocketClose(int statusCode, String reason)
  {
    if (LOG.isLoggable(FINE))
    {
      String src = foxClientConnection == null
                   ? "Server" : foxClientConnection.isRunning()
                                    ? foxClientConnection.toDisplayPathString(null)
                                    : "Client";
      Session session = getSession();
      String sessionInfo = session != null
                           ? session.hashCode() + ", local: " + session.getLocalAddress() + ", remote: " + session.getRemoteAddress()
                           : "";
      LOG.fine(src + " FoxwssAdapter.onClose(" + statusCode + ", " + reason + "): " + sessionInfo);
    }
    // Skip cleanup for a client connection that the server closed because of
    // a Fox authentication exception (TRY_AGAIN_LATER with
    // SERVER_FOX_AUTH_EXCEPTION as the reason)
    if (( foxClientConnection == null ) ||
        ( statusCode != StatusCode.TRY_AGAIN_LATER ) ||
        !SERVER_FOX_AUTH_EXCEPTION.equalsIgnoreCase(reason))
    {
      // Passes the peer's status and reason on; cleanup only closes the session if it is still
      // open.
      cleanup(statusCode, reason);
    }
    super.onWebSocketClose(statusCode, reason);
  }

  @Override
  public void onWebSocketBinary(byte[] payload, int offset, int len)
  {
    // FINEST dumps each payload as hex; any failure while building that log line is ignored so it
    // can't affect delivery.
    if (LOG.isLoggable(Level.FINEST))
    {
      try
      {
        String src = foxClientConnection == null
                     ? "Server" : foxClientConnection.isRunning()
                                      ? foxClientConnection.toDisplayPathString(null)
                                      : "Client";
        Session session = getSession();
        String sessionInfo = session != null
                             ? session.hashCode() + ", local: " + session.getLocalAddress() + ", remote: " + session.getRemoteAddress()
                             : "";
        LOG.log(Level.FINEST, src + " FoxWssAdapter.onBinary(" + sessionInfo + "): " + ByteArrayUtil.toHexString(payload, offset, len));
      }
      catch (Exception e) {}
    }
    try
    {
      // Flushing after every message pushes the bytes into the pipe at once, so a blocked reader
      // wakes up. After cleanup bpout is null, so a late message fails here and the catch's
      // cleanup call returns at once.
      bpout.write(payload, offset, len);
      bpout.flush();
    }
    catch (Exception e)
    {
      String src = foxClientConnection != null
                   ? (LOG.isLoggable(FINE) && foxClientConnection.isRunning()
                      ? foxClientConnection.toDisplayPathString(null) : "Client")
                   : "Server";
      LOG.log(WARNING, src + " FoxwssAdapter.onBinary: error streaming message", LOG.isLoggable(FINE) ? e : null);
      cleanup(StatusCode.SERVER_ERROR, "Failed to write message");
    }
    super.onWebSocketBinary(payload, offset, len);
  }

  @Override
  public void onWebSocketText(String message)
  {
    if (LOG.isLoggable(Level.FINEST))
    {
      try
      {
        String src = foxClientConnection == null
                     ? "Server" : foxClientConnection.isRunning()
                                      ? foxClientConnection.toDisplayPathString(null)
                                      : "Client";
        Session session = getSession();
        String sessionInfo = session != null
                             ? session.hashCode() + ", local: " + session.getLocalAddress() + ", remote: " + session.getRemoteAddress()
                             : "";
        LOG.log(Level.FINEST, src + " FoxWssAdapter.onText(" + sessionInfo + "): " + message);
      }
      catch (Exception e) {}
    }
    try
    {
      // Text is encoded as UTF-8 into the same pipe as binary data, so readers see one byte stream
      // with no message boundaries.
      bpout.write(message.getBytes(StandardCharsets.UTF_8));
      bpout.flush();
    }
    catch (Exception e)
    {
      String src = foxClientConnection != null
                   ? (LOG.isLoggable(FINE) && foxClientConnection.isRunning()
                      ? foxClientConnection.toDisplayPathString(null) : "Client")
                   : "Server";
      LOG.log(WARNING, src + " FoxwssAdapter.onText: error streaming message", LOG.isLoggable(FINE) ? e : null);
      cleanup(StatusCode.SERVER_ERROR, "Failed to write message");
    }
    super.onWebSocketText(message);
  }

  @Override
  public void onWebSocketError(Throwable cause)
  {
    // Errors that arrive while cleanup is running or after it has finished are passed up without
    // logging or cleanup. Client-side errors log at WARNING and server-side errors at FINE.
    if (!closed.get() && !closing.get())
    {
      Level logLevel = foxClientConnection != null ? WARNING : FINE;
      if (LOG.isLoggable(logLevel))
      {
        String src = foxClientConnection == null
                     ? "Server" : foxClientConnection.isRunning()
                                      ? foxClientConnection.toDisplayPathString(null)
                                      : "Client";
        Session session = getSession();
        String sessionInfo = session != null
                             ? session.hashCode() + ", local: " + session.getLocalAddress() + ", remote: " + session.getRemoteAddress()
                             : "";
        LOG.log(logLevel, src + " FoxwssAdapter.onError: " + sessionInfo, LOG.isLoggable(FINE) ? cause : null);
      }
      cleanup(StatusCode.SERVER_ERROR, "Closed from onWebSocketError");
    }
    super.onWebSocketError(cause);
  }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Streams
//////////////////////////////////////////////////////////////////////////////////////////////////

  InputStream getInputStream(WebSocketClient client)
  {
    // Synchronized so concurrent callers share one stream. pin is set only in onWebSocketConnect,
    // so calling this before connect wraps a null pipe. The wrapper gets the client, the read
    // timeout and daemon threads named FoxwssTimeoutInputStream-N.
    synchronized (this)
    {
      if (inputStream == null)
      {
        inputStream = new TimeoutInputStream(client,
                                             pin,
                                             INPUT_STREAM_READ_TIMEOUT,
                                             LOG, true,
                                             new FoxwssThreadFactory("FoxwssTimeoutInputStream-"));
      }
    }
    return inputStream;
  }

  OutputStream getOutputStream()
  {
    synchronized (this)
    {
      if (outputStream == null)
      {
        // Created once per adapter; its constructor also raises the session's binary message
        // limits.
        outputStream = new WebSocketOutputStream(this);
      }
    }
    return outputStream;
  }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation
//////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Clean up local as well as session resources.
   */
  void cleanup(int closeSessionReason, String closeSessionMessage)
  {
    // If we are already closed, do nothing - this means that someone else beat
    // us to this code.
    if (closed.get())
    {
      return;
    }
    // It is possible to get another cleanup which comes in concurrently and
    // which requires that we do nothing, since someone else is already
    // doing the job.
    else if (!closing.compareAndSet(false, true))
    {
      return;
    }

    // Close the streams on another thread and wait at most 3 seconds for it
    // to finish.
    if ((bpout != null) && (pin != null))
    {
      // The join allows at most 3000 ms; after that, cleanup goes on to close the session even if
      // this thread is still blocked. The thread closes the timeout stream first, then the pipe's
      // writer and reader, then the outgoing stream.
      Thread cleanupThread = new Thread("FoxWebSocketAdapterSessionCleanup")
      {
        @Override
        public void run()
        {
          if (inputStream != null)
          {
            try
            {
              inputStream.close();
            }
            catch (Throwable t)
            {
              LOG.log(FINE, "Unexpected exception closing adapter input stream", t);
            }
          }
          if (bpout != null)
          {
            try
            {
              bpout.close();
            }
            catch (Throwable t)
            {
              LOG.log(FINE, "Unexpected exception closing adapter buffered output stream", t);
            }
          }
          if (pin != null)
          {
            try
            {
              pin.close();
            }
            catch (Throwable t)
            {
              LOG.log(FINE, "Unexpected exception closing adapter piped input stream", t);
            }
          }
          if (outputStream != null)
          {
            try
            {
              outputStream.close();
            }
            catch (Throwable t)
            {
              LOG.log(FINE, "Unexpected exception closing adapter output stream", t);
            }
          }
        }
      };
    
      cleanupThread.start();
      try
      {
        cleanupThread.join(3000);
      }
      catch (InterruptedException io)
      {
        // no worries - this is just a best effort shot at keeping the order right
      }
    }

    // The session is closed only if it is still open, using the status and message passed by the
    // caller.
    Session session = getSession();
    if (session != null && session.isOpen())
    {
      session.close(closeSessionReason, closeSessionMessage);
    }

    // closed is set before closing is cleared, so a caller arriving in between sees closed and
    // returns. closed is never reset, so an adapter is cleaned up at most once.
    bpout = null;
    pin = null;
    closed.set(true);
    closing.set(false);
  }

  /**
   * OutputStream that sends the written bytes as binary messages on the
   * adapter's session.
   */
  private static class WebSocketOutputStream extends OutputStream
  {
    /**
     * When a session and policy exist, raises the limits to 65536-byte messages and a 32768-byte
     * buffer; without a session the policy is left unchanged.
     */
    public WebSocketOutputStream(WebSocketAdapter adapter)
    {
      this.adapter = adapter;

      // Raise the session policy limits to the message sizes used by this stream.
      Session session;
      WebSocketPolicy policy;
      if (adapter != null &&
         (session = adapter.getSession()) != null &&
         (policy = session.getPolicy()) != null)
      {
        policy.setMaxBinaryMessageSize(MAX_BINARY_MESSAGE_SIZE);
        policy.setMaxBinaryMessageBufferSize(MAX_BINARY_MESSAGE_BUFFER_SIZE);
      }
    }

    public void write(byte[] b) throws IOException
    {
      write(b, 0, b.length);
    }

    /**
     * Send bytes on the adapter. If more than 64K attempted, it is automatically
     * split into multiple 64K messages.
     *
     * @param b The byte array containing the data to send
     * @param off The offset within {@code b} to start sending at
     * @param len The number of bytes to send
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
      // When the adapter is not connected, the bytes are dropped without an exception.
      if (adapter.isConnected())
      {
        // Large writes are sent in 64K pieces: for example, len 150000 goes out as 65536, 65536
        // and 18928 bytes, with the offset moving by each piece.
        if (len > MAX_BINARY_MESSAGE_SIZE)
        {
          int size = len;
          int offset = off;
          int partialSize;
          while (size > 0)
          {
            partialSize = Math.min(size, MAX_BINARY_MESSAGE_SIZE);
            adapter.getRemote().sendBytes(ByteBuffer.wrap(b, offset, partialSize));
            size -= partialSize;
            offset += partialSize;
          }
        }
        else if (len > COMMON_BYTE_BUFFER_SIZE)
        {
          // For 8193 to 65536 bytes the caller's array is wrapped in place, so nothing is copied.
          adapter.getRemote().sendBytes(ByteBuffer.wrap(b, off, len));
        }
        else
        {
          // Writes of 8192 bytes or fewer are copied into the shared buffer, which is cleared,
          // filled and flipped so sendBytes sees exactly len bytes.
          commonByteBuffer.clear();
          commonByteBuffer.put(b, off, len);
          commonByteBuffer.flip();
          adapter.getRemote().sendBytes(commonByteBuffer);
        }
      }
    }

    @Override
    public void write(int b) throws IOException
    {
      // A single byte is sent as its own one-byte binary message, reusing the shared buffer.
      if (adapter.isConnected())
      {
        commonByteBuffer.clear();
        commonByteBuffer.put((byte)b);
        commonByteBuffer.flip();
        adapter.getRemote().sendBytes(commonByteBuffer);
      }
    }

    // Largest binary message sent in one piece; larger writes are split.
    private static final int MAX_BINARY_MESSAGE_SIZE = 65536;

    // Half the full message size, to limit buffer allocation on the adapter.
    private static final int MAX_BINARY_MESSAGE_BUFFER_SIZE = MAX_BINARY_MESSAGE_SIZE / 2;

    // Writes up to this size reuse a single ByteBuffer.
    private static final int COMMON_BYTE_BUFFER_SIZE = 8192;

    // Reused for any short write. If len > COMMON_BYTE_BUFFER_SIZE, the
    // caller's array is wrapped instead.
    private final ByteBuffer commonByteBuffer = ByteBuffer.allocate(COMMON_BYTE_BUFFER_SIZE);
    private final WebSocketAdapter adapter;
  }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////////////////////////////////////

  final static class FoxwssThreadFactory implements ThreadFactory
  {
    /**
     * Threads join the SecurityManager's thread group when one is installed, otherwise the
     * creating thread's group.
     */
    public FoxwssThreadFactory(String threadNamePrefix)
    {
      SecurityManager securityManager = System.getSecurityManager();
        group = securityManager != null
                ? securityManager.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
      namePrefix = threadNamePrefix;
    }

    @Override
    public Thread newThread(Runnable r)
    {
      // Names run prefix1, prefix2 and so on. Daemon threads do not keep the JVM running, and
      // stack size 0 leaves the platform default.
      Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
      thread.setDaemon(true);
      return thread;
    }
    private final AtomicLong threadNumber = new AtomicLong(1);
    private final ThreadGroup group;
    private final String namePrefix;
  }

  /**
   * Read once at class load from the foxwss.inputstream.readtimeout system property. Long.getLong
   * falls back to 30000 when the property is unset or not a number.
   */
  static final long INPUT_STREAM_READ_TIMEOUT =
    AccessController.doPrivileged((PrivilegedAction<Long>)() -> Long.getLong("foxwss.inputstream.readtimeout", 30000));

  /**
   * Buffer size for both the PipedInputStream and the BufferedOutputStream that feeds it.
   */
  private static final int STREAM_BUFFER_SIZE = 8192;
  final BFoxClientConnection foxClientConnection;
  /**
   * Package-visible so FoxClientWebSocketImpl.close can skip its close log once the adapter is
   * already cleaned up.
   */
  final AtomicBoolean closed = new AtomicBoolean(false);
  /**
   * Set by the one caller that wins the compareAndSet in cleanup; it makes concurrent cleanups and
   * error callbacks back off.
   */
  private final AtomicBoolean closing = new AtomicBoolean(false);
  private BufferedOutputStream bpout;
  private PipedInputStream pin;
  private InputStream inputStream;
  private OutputStream outputStream;
}
