// Stand-in for the host framework (not available here): a client session with the platform daemon of
// a controller. The controller is a device; here it is the stand-in daemon (Daemon) that keeps its
// state in a folder: make("<folder>") opens a session with the daemon of that folder.
package com.tridium.platform.daemon;

import com.tridium.platform.daemon.file.BCachedDaemonFileSpace;
import com.tridium.platform.daemon.message.XmlResponseMessage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.baja.file.BFileSpace;
import javax.baja.naming.BHost;
import javax.baja.naming.BLocalHost;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XParser;

public class BDaemonSession extends BObject
{
  /** A session with the stand-in daemon whose state is in the folder (see README, 029_platwifi). */
  public static BDaemonSession make(String folder) { return new BDaemonSession(new File(folder)); }

  public BDaemonSession(File folder) { this.daemon = new Daemon(folder); }

  public BHostProperties getHostProperties()
  {
    BHostProperties p = new BHostProperties();
    for (String s : daemon.servlets()) p.getServletNames().add(s, BString.make(s));
    return p;
  }

  /** Sends the request; the daemon's XML reply. */
  public InputStream getInputStream(XmlResponseMessage message) throws Exception
  {
    return new ByteArrayInputStream(daemon.answer(message.getMessageString()).getBytes(StandardCharsets.UTF_8));
  }

  public InputStream getInputStream(XmlResponseMessage message, int timeoutMs) throws Exception { return getInputStream(message); }

  /** Sends the request; true when the daemon answers statusCode 200. */
  public boolean sendMessage(XmlResponseMessage message) throws Exception
  {
    return XParser.make(getInputStream(message)).parse().geti("statusCode", 400) == 200;
  }

  public BFileSpace getFileSpace() { return new BCachedDaemonFileSpace(this, null); }

  /** The daemon runs on this machine. */
  public BHost getHost() { return BLocalHost.INSTANCE; }

  /** The local file that holds a file of the daemon's host. */
  public File toLocalFile(String hostPath) { return daemon.toLocalFile(hostPath); }

  Daemon daemon() { return daemon; }

  public String toString() { return "daemon:" + daemon.folder(); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaemonSession.class);

  private final Daemon daemon;
}
