// Stand-in for the host framework (not available here): an input stream whose reads give up
// after a timeout (SocketTimeoutException); each read runs on a thread of the given factory.
package com.tridium.nre.io;

import java.io.*;
import java.net.SocketTimeoutException;
import java.util.concurrent.*;
import java.util.logging.Logger;

public class TimeoutInputStream extends InputStream
{
  /** owner: what the stream belongs to (a websocket client, or null on the server side). */
  public TimeoutInputStream(Object owner, InputStream in, long timeout, Logger log, boolean daemon, ThreadFactory factory)
  {
    this.in = in;
    this.timeout = timeout;
    this.exec = Executors.newSingleThreadExecutor(factory);
  }

  public int read() throws IOException
  {
    byte[] b = new byte[1];
    int n = read(b, 0, 1);
    return n < 0 ? -1 : b[0] & 0xff;
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    if (closed) throw new IOException("closed");
    if (rest != null)
    {
      int n = Math.min(len, rest.length);
      System.arraycopy(rest, 0, b, off, n);
      rest = n == rest.length ? null : java.util.Arrays.copyOfRange(rest, n, rest.length);
      return n;
    }
    if (pending == null)
    {
      byte[] buf = new byte[len];
      pending = exec.submit(() -> { int n = in.read(buf, 0, len); return new Object[] { n, buf }; });
    }
    try
    {
      Object[] r = pending.get(timeout, TimeUnit.MILLISECONDS);
      pending = null;
      int n = (Integer)r[0];
      if (n <= 0) return n;
      rest = java.util.Arrays.copyOf((byte[])r[1], n);
      return read(b, off, len);
    }
    catch (TimeoutException e) { throw new SocketTimeoutException("read timed out after " + timeout + " ms"); }
    catch (InterruptedException e) { throw new InterruptedIOException(); }
    catch (ExecutionException e)
    {
      pending = null;
      if (e.getCause() instanceof IOException) throw (IOException)e.getCause();
      throw new IOException(e.getCause());
    }
  }

  public int available() throws IOException { return rest != null ? rest.length : pending != null ? 0 : in.available(); }

  public void close() throws IOException
  {
    closed = true;
    exec.shutdownNow();
    in.close();
  }

  private final InputStream in;
  private final long timeout;
  private final ExecutorService exec;
  private Future<Object[]> pending;
  private byte[] rest;
  private volatile boolean closed;
}
