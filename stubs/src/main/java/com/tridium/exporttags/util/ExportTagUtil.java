// Stand-in for the export-tags host module (not available here): its log and helpers for
// folders, display names and relative slot paths.
package com.tridium.exporttags.util;

import java.util.logging.Level;
import java.util.logging.Logger;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.*;
import javax.baja.util.BFormat;

public final class ExportTagUtil
{
  public static final class Log
  {
    public boolean isTraceOn() { return logger.isLoggable(Level.FINE); }
    public void trace(String msg, Throwable t) { logger.log(Level.FINE, msg, t); }
    public void trace(String msg) { logger.fine(msg); }
    public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
    private final Logger logger = Logger.getLogger("exportTags");
  }

  public static final Log log = new Log();

  /** The folder the slot path (from the network down) names, made of folders of the type where missing. */
  public static BComponent createFolderPath(BComponent network, BComponent ext, BOrd folderPath, Type folderType, Context cx)
  {
    BComponent folder = network;
    if (folderPath == null || folderPath.isNull()) return folder;
    String body = folderPath.encodeToString();
    if (body.startsWith("slot:")) body = body.substring(5);
    for (String n : body.split("/"))
    {
      if (n.isEmpty()) continue;
      BValue v = folder.get(n);
      if (!(v instanceof BComponent)) { v = (BValue)folderType.getInstance(); folder.add(n, v, 0, cx); }
      folder = (BComponent)v;
    }
    return folder;
  }

  /** Gives the named child of the folder the display name (when there is one). */
  public static void updateDisplayNames(BComponent folder, String name, String displayName)
  {
    Property p = folder.getProperty(name);
    if (p != null && displayName != null && !displayName.isEmpty()) folder.setDisplayName(p, BFormat.make(displayName), null);
  }

  /** slot:a/b, the path of the component below the base. */
  public static String getRelativeSlotPath(BComponent base, BComponent comp)
  {
    StringBuilder sb = new StringBuilder();
    for (BComplex c = comp; c != null && c != base; c = c.getParent()) sb.insert(0, (sb.length() == 0 ? "" : "/")).insert(0, c.getName());
    return "slot:" + sb;
  }

  private ExportTagUtil() {}
}
