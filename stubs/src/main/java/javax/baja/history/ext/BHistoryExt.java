// Stand-in for the host framework (not available here): the history (trend) extension of a
// control point: the name of its history and whether it collects.
package javax.baja.history.ext;

import javax.baja.sys.*;
import javax.baja.util.BFormat;

public abstract class BHistoryExt extends javax.baja.control.BPointExtension
{
  public static final Property historyName = newProperty(0, BFormat.make("%parent.name%"), null);
  public static final Property enabled = newProperty(0, false, null);

  public BFormat getHistoryName() { return (BFormat)get(historyName); }
  public void setHistoryName(BFormat v) { set(historyName, v, null); }
  /** The history's name: the historyName format applied to this extension. */
  public String resolveHistoryName() { return getHistoryName().format(this); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Type TYPE = Sys.loadType(BHistoryExt.class);
}
