// Stand-in for the host framework (not available here): the root component of a station.
package javax.baja.sys;

import javax.baja.space.BComponentSpace;

public class BStation extends BComponent
{
  public static final Property stationName = newProperty(Flags.READONLY, "demo", null);

  public String getStationName() { return getString(stationName); }
  public void setStationName(String v) { setString(stationName, v, null); }

  public BComponentSpace getSpace() { return space; }

  /** Calls atSteadyState through the tree once the station has started. */
  public void steadyTreeStart() { steadyTree(); }

  /** The station file (config.bog) is written back by the host; see standin.Station. */
  public void save() { com.tridium.sys.station.Station.save(saver); }
  public void setSaver(Runnable r) { saver = r; }

  /** The station's system information, read by the host's modules (e.g. preferredFoxwssPort). */
  public BFacets getSysInfo() { return sysInfo; }
  public void setSysInfo(BFacets f) { sysInfo = f; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStation.class);

  private final BComponentSpace space = new BComponentSpace(this);
  private Runnable saver;
  private BFacets sysInfo = BFacets.NULL;
}
