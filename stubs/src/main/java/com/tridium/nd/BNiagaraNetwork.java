// Stand-in for the host framework (not available here): the network of other stations (a
// service under Drivers); its station proxies, by name, and a worker pool for its jobs.
package com.tridium.nd;

import java.util.concurrent.*;
import java.util.logging.Logger;
import javax.baja.driver.BDevice;
import javax.baja.sys.*;

public class BNiagaraNetwork extends javax.baja.driver.BDeviceNetwork
{
  public static final Logger LOG = Logger.getLogger("niagaraDriver");

  public Type getDeviceType() { return BNiagaraStation.TYPE; }

  /** The station proxy whose station name is the given one, or null. */
  public BNiagaraStation getStation(String stationName)
  {
    for (BDevice d : getDevices())
      if (d instanceof BNiagaraStation && stationName.equals(((BNiagaraStation)d).getStationName())) return (BNiagaraStation)d;
    return null;
  }

  /** The workers that run the network's jobs (one background thread at a time). */
  public Workers getWorkers() { return workers; }

  public static final class Workers
  {
    /** Runs the work on the worker thread, for the station that hands it in. */
    public void process(Runnable r) { BStation st = Sys.getStation(); pool.execute(() -> { Sys.setThreadStation(st); r.run(); }); }
    public void post(Runnable r) { process(r); }
    private final ExecutorService pool = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "NiagaraNetwork:worker"); t.setDaemon(true); return t; });
  }

  private final Workers workers = new Workers();
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetwork.class);
}
