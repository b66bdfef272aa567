// Stand-in for the export-tags host module (not available here): the supervisor side's service.
// Its joinStation action (called by a subordinate over fox) submits a supervisor join job and
// answers the job's ord; it holds the folder path for joined stations, the category filters, and
// gives the station proxies their station-information mixin.
package com.tridium.exporttags;

import com.tridium.exporttags.category.BCategoryFilterList;
import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.BStationInformation;
import java.util.concurrent.*;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BSupervisorExportTagNetworkExt extends BAbstractService
{
  public static final Property logLimit = newProperty(0, 600, null);
  public int getLogLimit() { return getInt(logLimit); }
  public static final Property stationFolderPath = newProperty(0, BOrd.NULL, null);
  public BOrd getStationFolderPath() { return (BOrd)get(stationFolderPath); }
  public void setStationFolderPath(BOrd v) { set(stationFolderPath, v, null); }
  public static final Property categoryFilters = newProperty(0, new BCategoryFilterList(), null);
  public BCategoryFilterList getCategoryFilters() { return (BCategoryFilterList)get(categoryFilters); }
  public static final Property profileExportTags = newProperty(0, false, null);
  public boolean getProfileExportTags() { return getBoolean(profileExportTags); }
  public static final Property lastJoin = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastJoin() { return (BAbsTime)get(lastJoin); }
  public void setLastJoin(BAbsTime v) { set(lastJoin, v, null); }
  public static final Property alarmSourceInfo = newProperty(0, new BAlarmSourceInfo(), null);
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }

  public static final Topic joinCompleted = newTopic(0, null);
  public static final Topic joinFailed = newTopic(0, null);
  public void fireJoinCompleted(BString station) { fire(joinCompleted, station, null); }
  public void fireJoinFailed(BString station) { fire(joinFailed, station, null); }

  public static final Action joinStation = newAction(0, new BConnectInfo(), null);
  public BOrd joinStation(BConnectInfo info) { return (BOrd)invoke(joinStation, info, null); }
  public BOrd doJoinStation(BConnectInfo info, Context cx) { return new BSupervisorJoinJob(this, info).submit(cx); }

  public void serviceStarted() throws Exception
  {
    if (getComponentSpace() != null) getComponentSpace().enableMixIn(BStationInformation.TYPE);
  }

  /** The worker that runs this ext's jobs (for the station that posts them). */
  public Worker getWorker() { return worker; }

  public static final class Worker
  {
    public void post(Runnable r)
    {
      BStation st = Sys.getStation();
      pool.execute(() -> { Sys.setThreadStation(st); r.run(); });
    }
    private final ExecutorService pool = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "SupervisorExportTagNetworkExt:worker"); t.setDaemon(true); return t; });
  }

  private final Worker worker = new Worker();
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSupervisorExportTagNetworkExt.class);
}
