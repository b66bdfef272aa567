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
  /** The first fox version of the 4.x stations. */
  public static final javax.baja.util.Version VERSION_4 = new javax.baja.util.Version("4.0");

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
      Sys.setThreadStation(server.getStation());
      try
      {
        for (String line; (line = readLine()) != null; )
        {
          if (line.startsWith("hello ")) { remoteUser = fields(line.substring(6)); server.loggedIn(remoteUser, socket.getInetAddress() == null ? "" : socket.getInetAddress().getHostAddress(), !transport.equals("fox")); writeLine("welcome " + server.getName() + "\thostId=" + Sys.getHostId() + "\tniagaraPlatformType=" + System.getProperty("niagara.platformType", "")); }
          else if (line.startsWith("read ")) writeLine(read(line.substring(5)));
          else if (line.equals("station") || line.startsWith("file ") || line.startsWith("invoke ") || line.startsWith("table ")) writeLine(serveRemote(line));
          else if (line.equals("version") || line.startsWith("types ") || line.startsWith("modules ")) writeLine(registryAnswer(line));
          else if (line.startsWith("rpc ")) { String[] p = line.split(" ", -1); writeLine(server.rpc(unb64s(p[1]), unb64s(p[2]), new org.json.JSONArray(unb64s(p[3])))); }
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

  /**
   * "version": the station's version ("version 1.0"); "types a:B c:D": the listed types the
   * station has, with their module's version ("types a:B=1.0"); "modules m:ux n:wb": the module
   * parts the station has, with their version ("modules m:ux=1.0").
   */
  private static String registryAnswer(String line)
  {
    String[] w = line.split(" ");
    StringBuilder sb = new StringBuilder(w[0]);
    if (w[0].equals("version")) return sb.append(' ').append(new javax.baja.registry.ModuleInfo("baja", javax.baja.nre.platform.RuntimeProfile.rt).getVendorVersion()).toString();
    for (int i = 1; i < w.length; i++)
    {
      try
      {
        javax.baja.registry.ModuleInfo m = w[0].equals("types")
          ? new javax.baja.registry.ModuleInfo(Sys.getType(w[i]).getModuleName(), javax.baja.nre.platform.RuntimeProfile.rt)
          : Sys.getRegistry().getModule(w[i].substring(0, w[i].indexOf(':')), javax.baja.nre.platform.RuntimeProfile.valueOf(w[i].substring(w[i].indexOf(':') + 1)));
        sb.append(' ').append(w[i]).append('=').append(m.getVendorVersion());
      }
      catch (RuntimeException e) { /* the station lacks it */ }
    }
    return sb.toString();
  }

  /** A value kept with the session under the key (made by the function the first time). */
  @SuppressWarnings("unchecked")
  public <T> T getFromCache(String key, java.util.function.Function<String, T> make)
  {
    synchronized (cache) { return (T)cache.computeIfAbsent(key, make); }
  }
  private final java.util.Map<String, Object> cache = new java.util.HashMap<>();

  /** The value kept under the key, if any. */
  @SuppressWarnings("unchecked")
  public <T> java.util.Optional<T> getFromCache(String key) { synchronized (cache) { return java.util.Optional.ofNullable((T)cache.get(key)); } }

  /** The client connection this session belongs to (set by the fox client stand-in). */
  public Object conn() { return conn; }
  public void setConn(Object c) { conn = c; }
  private Object conn;

  private static String read(String path)
  {
    try { return "value " + BOrd.make("station:|slot:" + path).get(); }
    catch (RuntimeException e) { return "error " + e.getMessage(); }
  }

////////////////////////////////////////////////////////////////
// Remote access (stand-in requests): "station" answers the station as a bog document; "file
// <path>" a file of the station home; "invoke <ord> <action> <argument>" runs the action and
// answers its result; "table <ord>" answers the rows of a table (cells of text). Values travel
// as bog documents, every field in base64.
////////////////////////////////////////////////////////////////

  private static String serveRemote(String line)
  {
    try
    {
      String[] p = line.split(" ", -1);
      switch (p[0])
      {
        case "station": return "value " + b64(encode(Sys.getStation()));
        case "file":
        {
          javax.baja.file.BIFile f = (javax.baja.file.BIFile)BOrd.make("file:" + unb64s(p[1])).get();
          return "value " + b64(f.read());
        }
        case "invoke":
        {
          BComponent c = (BComponent)BOrd.make(unb64s(p[1])).get();
          Action a = c.getAction(unb64s(p[2]));
          if (a == null) return "error no action " + unb64s(p[2]);
          BValue arg = p[3].isEmpty() ? null : decode(unb64(p[3]));
          BValue r = c.invoke(a, arg, null);
          return "value " + (r == null ? "" : b64(encode(r)));
        }
        case "table":
        {
          javax.baja.collection.BITable<?> t = (javax.baja.collection.BITable<?>)BOrd.make(unb64s(p[1])).get();
          StringBuilder sb = new StringBuilder();
          javax.baja.collection.Column[] cols = t.getColumns().list();
          for (javax.baja.collection.Column c : cols) sb.append(sb.length() == 0 ? "" : ",").append(b64s(c.getName()));
          javax.baja.collection.TableCursor<?> cur = t.cursor();
          while (cur.next())
          {
            sb.append(';');
            for (int i = 0; i < cols.length; i++) sb.append(i == 0 ? "" : ",").append(b64s(String.valueOf(cur.cell(cols[i]))));
          }
          return "value " + sb;
        }
        default: return "error unknown request";
      }
    }
    catch (Exception e) { return "error " + e; }
  }

  /** Client end: the remote station, as a bog document. */
  public byte[] readStation() throws IOException { return unb64(answer(request("station"))); }
  /** Client end: a file of the remote station's home. */
  public byte[] readFile(String path) throws IOException { return unb64(answer(request("file " + b64s(path)))); }
  /** Client end: calls the RPC method on the remote component (arguments as a JSON array); its JSON reply. */
  public String rpc(String ord, String method, String args) throws IOException
  {
    return answer(request("rpc " + b64s(ord) + " " + b64s(method) + " " + b64s(args)));
  }
  /** Client end: runs the action of the remote component; its result. */
  public BValue invoke(String ord, String action, BValue arg) throws IOException
  {
    String r = answer(request("invoke " + b64s(ord) + " " + b64s(action) + " " + (arg == null ? "" : b64(encode(arg)))));
    return r.isEmpty() ? null : decode(unb64(r));
  }
  /** Client end: the rows of a remote table; the first row names the columns. */
  public java.util.List<String[]> readTable(String ord) throws IOException
  {
    java.util.List<String[]> rows = new java.util.ArrayList<>();
    for (String row : answer(request("table " + b64s(ord))).split(";", -1))
    {
      String[] cells = row.isEmpty() ? new String[0] : row.split(",", -1);
      for (int i = 0; i < cells.length; i++) cells[i] = unb64s(cells[i]);
      rows.add(cells);
    }
    return rows;
  }

  private static String answer(String r) throws IOException
  {
    if (r == null) throw new IOException("fox session closed");
    if (r.startsWith("error ")) throw new IOException(r.substring(6));
    if (!r.startsWith("value")) throw new IOException("bad answer: " + r);
    return r.length() > 6 ? r.substring(6) : "";
  }

  public static byte[] encode(BValue v) throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    javax.baja.io.ValueDocEncoder e = new javax.baja.io.ValueDocEncoder(b);
    e.encodeDocument(v);
    e.close();
    return b.toByteArray();
  }

  public static BValue decode(byte[] doc) throws IOException
  {
    try (javax.baja.io.ValueDocDecoder d = new javax.baja.io.ValueDocDecoder(new ByteArrayInputStream(doc))) { return d.decodeDocument(); }
    catch (IOException e) { throw e; }
    catch (Exception e) { throw new IOException(e.toString(), e); }
  }

  private static String b64(byte[] b) { return java.util.Base64.getEncoder().encodeToString(b); }
  private static byte[] unb64(String s) { return java.util.Base64.getDecoder().decode(s); }
  private static String b64s(String s) { return b64(s.getBytes(StandardCharsets.UTF_8)); }
  private static String unb64s(String s) { return new String(unb64(s), StandardCharsets.UTF_8); }

  /** Client end: says hello as the user with the fields of the client's hello (tab-separated key=value). */
  void hello(String user, com.tridium.fox.message.FoxMessage mine) throws IOException
  {
    StringBuilder sb = new StringBuilder("hello ").append(user);
    for (String f : mine.toString().split("\n")) if (!f.isEmpty()) sb.append('\t').append(f);
    String r = request(sb.toString());
    if (r == null || !r.startsWith("welcome ")) throw new IOException("fox handshake failed: " + r);
    remoteStation = fields(r.substring(8));
    remoteHello.add("station.name", remoteStation);
  }

  /** The first of the tab-separated fields; the key=value ones after it go into the other end's hello. */
  private String fields(String line)
  {
    String[] f = line.split("\t");
    for (int i = 1; i < f.length; i++) remoteHello.add(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
    return f[0];
  }

  /** Client end: sends a line that has no answer ("bye"). */
  public synchronized void send(String line) throws IOException { writeLine(line); }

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

  /**
   * The hello of the other end: a server's station name, host id and platform type (system property
   * niagara.platformType); a client's fields (its station proxy's initHello).
   */
  public com.tridium.fox.message.FoxMessage getRemoteHello()
  {
    return new com.tridium.fox.message.FoxMessage(remoteHello);
  }
  public boolean isLegacyConnection() { return false; }

  private final FoxServer server;
  private final Socket socket;
  private final String transport;
  private final InputStream in;
  private final OutputStream out;
  private volatile boolean closed;
  private String remoteStation;
  private final com.tridium.fox.message.FoxMessage remoteHello = new com.tridium.fox.message.FoxMessage();
  private String remoteUser;
}
