// Stand-in for the export-tags host module (not available here): what a subordinate tells the
// supervisor for a join: its station file, folder path, display name and the supervisor's proxy.
package com.tridium.exporttags.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BJoinInfo extends BStruct
{
  public static final Property stationFile = newProperty(0, BOrd.NULL, null);
  public static final Property stationFolderPath = newProperty(0, BOrd.NULL, null);
  public static final Property stationDisplayName = newProperty(0, "", null);
  public static final Property supervisorStation = newProperty(0, BOrd.NULL, null);
  public BOrd getStationFile() { return (BOrd)get(stationFile); }
  public void setStationFile(BOrd v) { set(stationFile, v, null); }
  public BOrd getStationFolderPath() { return (BOrd)get(stationFolderPath); }
  public void setStationFolderPath(BOrd v) { set(stationFolderPath, v, null); }
  public String getStationDisplayName() { return getString(stationDisplayName); }
  public void setStationDisplayName(String v) { setString(stationDisplayName, v, null); }
  public BOrd getSupervisorStation() { return (BOrd)get(supervisorStation); }
  public void setSupervisorStation(BOrd v) { set(supervisorStation, v, null); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJoinInfo.class);
}
