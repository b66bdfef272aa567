// Stand-in for the host framework (not available here): the stations a platform daemon runs.
package javax.baja.platform;

import java.io.*;
import java.util.*;
import javax.baja.file.BDirectory;

public class StationManager
{
  StationManager(PlatformDaemon daemon) { this.daemon = daemon; }

  /** The station folders (those holding a config.bog), by name. */
  public synchronized RemoteStation[] getAllStations()
  {
    List<RemoteStation> l = new ArrayList<>();
    File[] ks = daemon.stationsDir().listFiles();
    if (ks != null)
    {
      Arrays.sort(ks);
      for (File k : ks) if (new File(k, "config.bog").isFile()) l.add(getStation(k.getName()));
    }
    return l.toArray(new RemoteStation[0]);
  }

  public synchronized RemoteStation getStation(String name)
  {
    File dir = new File(daemon.stationsDir(), name);
    if (!new File(dir, "config.bog").isFile()) return null;
    return known.computeIfAbsent(dir.getAbsolutePath(), n -> new RemoteStation(this, name));
  }

  /** Copies a local station folder to a new station of this platform. */
  public void createStation(BDirectory dir, String name, IPlatformOperationListener l) throws Exception
  {
    File to = new File(daemon.stationsDir(), name);
    if (to.exists()) throw new IOException("station " + name + " exists");
    PlatformDaemon.copy(dir.getLocalFile(), to);
    if (l != null) l.notifyStatus("created station " + name);
  }

  public void stopAllStations(IPlatformOperationListener l) throws Exception
  {
    for (RemoteStation s : getAllStations()) if (s.getStatus() == BStationStatus.running) s.stop(l);
  }

  /** A reboot of this machine is not done here: the stations are stopped, as a reboot would. */
  public void rebootAsync() throws Exception { stopAllStations(null); }

  final PlatformDaemon daemon;
  /** One daemon serves this machine: its stations (and their processes) are the same for every session to it. */
  private static final Map<String, RemoteStation> known = new HashMap<>();
}
