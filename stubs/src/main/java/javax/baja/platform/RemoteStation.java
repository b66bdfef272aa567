// Stand-in for the host framework (not available here): a station of a platform, run as its own
// station process (java standin.Console <folder>, with this station's class path).
package javax.baja.platform;

import java.io.*;
import javax.baja.file.*;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.FileUtil;

public class RemoteStation
{
  RemoteStation(StationManager mgr, String name) { this.mgr = mgr; this.name = name; }

  public String getName() { return name; }
  public File getDirectory() { return new File(mgr.daemon.stationsDir(), name); }

  public synchronized BStationStatus getStatus()
  {
    if (process == null) return BStationStatus.idle;
    return process.isAlive() ? BStationStatus.running : process.exitValue() == 0 ? BStationStatus.idle : BStationStatus.failed;
  }

  public boolean canStart() { return getStatus() != BStationStatus.running && new File(getDirectory(), "config.bog").isFile(); }

  /**
   * This stub always gives local:|fox:, whatever platform the station is on; the framework's
   * station gives an ord for its own host and Fox port.
   */
  public BOrd getFoxOrd() { return BOrd.make("local:|fox:"); }

  public synchronized void start(IPlatformOperationListener l) throws Exception
  {
    if (getStatus() == BStationStatus.running) return;
    String java = new File(System.getProperty("java.home"), "bin/java").getPath();
    process = new ProcessBuilder(java, "-cp", classPath(), "standin.Console", getDirectory().getPath())
      .redirectErrorStream(true).redirectOutput(new File(getDirectory(), "console.log")).start();
    if (l != null) l.notifyStatus("started station " + name);
  }

  /** This station's class path (the loader's, when it is not the JVM's, as under a build tool). */
  static String classPath() throws Exception
  {
    ClassLoader cl = RemoteStation.class.getClassLoader();
    if (!(cl instanceof java.net.URLClassLoader)) return System.getProperty("java.class.path");
    StringBuilder sb = new StringBuilder();
    for (java.net.URL u : ((java.net.URLClassLoader)cl).getURLs()) sb.append(sb.length() == 0 ? "" : File.pathSeparator).append(new File(u.toURI()).getPath());
    return sb.toString();
  }

  public synchronized void stop(IPlatformOperationListener l) throws Exception
  {
    if (process == null) return;
    try (OutputStream in = process.getOutputStream()) { in.write("quit\n".getBytes()); }
    catch (IOException e) { /* already gone */ }
    if (!process.waitFor(20, java.util.concurrent.TimeUnit.SECONDS)) process.destroy();
    process.waitFor();
    process = null;
    if (l != null) l.notifyStatus("stopped station " + name);
  }

  /** Copies the station's folder into the given folder. */
  public void makeLocalCopy(BDirectory dir, IPlatformOperationListener l) throws Exception
  {
    PlatformDaemon.copy(getDirectory(), dir.getLocalFile());
    if (l != null) l.notifyStatus("copied station " + name + " to " + dir.getFilePath());
  }

  public void delete(IPlatformOperationListener l) throws Exception
  {
    stop(l);
    FileUtil.delete(getDirectory());
    if (l != null) l.notifyStatus("deleted station " + name);
  }

  public String toString() { return name; }

  private final StationManager mgr;
  private final String name;
  private Process process;
}
