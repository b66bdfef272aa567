// Stand-in for the export-tags host module (not available here): the subordinate side's service;
// gives a supervisor the join info of the join profile that sits on that supervisor's proxy.
package com.tridium.exporttags;

import com.tridium.exporttags.util.BJoinInfo;
import com.tridium.exporttags.util.BJoinReqInfo;
import com.tridium.exporttags.util.ExportTagException;
import java.util.*;
import javax.baja.sys.*;

public class BSubordinateExportTagNetworkExt extends BAbstractService
{
  public static final Property logLimit = newProperty(0, 600, null);
  public int getLogLimit() { return getInt(logLimit); }

  /** The join info of the profile on the proxy of the requesting supervisor (in this ext's station). */
  public BJoinInfo getJoinInfo(BJoinReqInfo req)
  {
    BComplex root = this;
    while (root.getParent() != null) root = root.getParent();
    List<BJoinProfile> profiles = new ArrayList<>();
    find((BComponent)root, profiles);
    try
    {
      for (BJoinProfile p : profiles)
        if (req.getSupervisorName().equals(p.getSupervisorStation().getStationName())) return p.getJoinInfo(req.getStationFolderPath(), null);
      throw new ExportTagException("supervisorJoinJob.couldNotFindProfile");
    }
    catch (Exception e) { throw new BajaRuntimeException(e.getMessage(), e); }
  }

  private static void find(BComponent c, List<BJoinProfile> l)
  {
    for (BComponent k : c.getChildComponents()) { if (k instanceof BJoinProfile) l.add((BJoinProfile)k); else find(k, l); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSubordinateExportTagNetworkExt.class);
}
