// Stand-in for the host framework (not available here): boots a station from its home folder
// (config.bog), starts it, and writes it back on save.
package standin;

import java.io.*;
import javax.baja.io.*;
import javax.baja.sys.*;

public final class Station
{
  /** Loads <home>/config.bog, makes it the running station and starts it. */
  public static BStation boot(File home) throws Exception
  {
    System.setProperty("station.home", home.getAbsolutePath());
    if (javax.baja.ui.BWidget.getApplication() == null) javax.baja.ui.BWidgetApplication.setApplication(new javax.baja.ui.BWidgetApplication());
    File bog = new File(home, "config.bog");
    BStation station;
    try (InputStream in = new FileInputStream(bog))
    {
      ValueDocDecoder d = new ValueDocDecoder(in);
      station = (BStation)d.decodeDocument();
    }
    station.setSaver(() -> save(station, bog));
    Sys.setStation(station);
    station.startTree();
    station.stationStartedTree();
    Sys.setSteadyState(true);
    station.steadyTreeStart();
    return station;
  }

  /** Writes the station to its config.bog. */
  public static void save(BStation station, File bog)
  {
    try (OutputStream out = new FileOutputStream(bog))
    {
      ValueDocEncoder e = new ValueDocEncoder(out);
      e.encodeDocument(station);
      e.close();
    }
    catch (IOException ex) { throw new UncheckedIOException(ex); }
  }

  /** Stops the running station and closes the sessions opened to other stations. */
  public static void shutdown()
  {
    for (javax.baja.naming.BHost h : javax.baja.naming.BHost.getAllHosts()) h.disconnect();
    BStation s = Sys.getStation();
    if (s != null) s.stopTree();
    Sys.setSteadyState(false);
    Sys.setStation(null);
  }

  private Station() {}
}
