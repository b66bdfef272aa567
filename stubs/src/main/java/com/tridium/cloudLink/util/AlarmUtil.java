// Stand-in for the cloud-connector host module (not available here): finds the source of an alarm.
package com.tridium.cloudLink.util;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrdList;
import javax.baja.sys.*;

public final class AlarmUtil
{
  /** The object the alarm's first source ord resolves to. */
  public static BObject getSourceObject(BAlarmRecord alarm)
  {
    BOrdList source = alarm.getSource();
    if (source.size() == 0) throw new IllegalArgumentException("alarm has no source");
    return source.get(0).get();
  }

  /** The control point the source is, or sits in (an alarm extension's point); else null. */
  public static BControlPoint getSourcePoint(BObject source)
  {
    if (source instanceof BControlPoint) return (BControlPoint)source;
    if (source instanceof BComplex && ((BComplex)source).getParent() instanceof BControlPoint) return (BControlPoint)((BComplex)source).getParent();
    return null;
  }

  /** The id of the source: the slot path of the point (or object) the alarm came from. */
  public static String getSourceId(BAlarmRecord alarm)
  {
    BObject o = getSourceObject(alarm);
    BControlPoint p = getSourcePoint(o);
    BComponent c = p != null ? p : o instanceof BComplex ? ((BComplex)o).getParentComponent() : null;
    if (c == null) return alarm.getSource().encodeToString();
    return c.getSlotPathString();
  }

  private AlarmUtil() {}
}
