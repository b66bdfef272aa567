// Stand-in for the export-tags host module (not available here): a supervisor's request for
// join info: its station name and the folder path it files stations under.
package com.tridium.exporttags.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BJoinReqInfo extends BStruct
{
  public static final Property supervisorName = newProperty(0, "", null);
  public static final Property stationFolderPath = newProperty(0, BOrd.NULL, null);
  public BJoinReqInfo() {}
  public BJoinReqInfo(String name, BOrd folder) { setString(supervisorName, name, null); set(stationFolderPath, folder == null ? BOrd.NULL : folder, null); }
  public String getSupervisorName() { return getString(supervisorName); }
  public BOrd getStationFolderPath() { return (BOrd)get(stationFolderPath); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJoinReqInfo.class);
}
