// Stand-in for the host framework (not available here): a writable boolean point: its out follows the fallback, overridden by the active/inactive/set and emergency actions.
package javax.baja.control;

import javax.baja.sys.*;
import javax.baja.status.*;

/**
 * Actions write out directly, without the framework's priority levels: set replaces any override,
 * and either auto copies the fallback, clearing emergencies too.
 */
public class BBooleanWritable extends BBooleanPoint
{
  public static final Property fallback = newProperty(0, new BStatusBoolean(), null);
  public static final Action emergencyActive = newAction(0);
  public static final Action emergencyInactive = newAction(0);
  public static final Action emergencyAuto = newAction(0);
  public static final Action active = newAction(Flags.OPERATOR);
  public static final Action inactive = newAction(Flags.OPERATOR);
  public static final Action auto = newAction(Flags.OPERATOR);
  public static final Action set = newAction(Flags.OPERATOR, BBoolean.FALSE, null);

  public BStatusBoolean getFallback() { return (BStatusBoolean)get(fallback); }
  public boolean isWritablePoint() { return true; }

  public void doSet(BBoolean v) { getFallback().setValue(v.getBoolean()); getOut().setValue(v.getBoolean()); }
  public void doActive() { getOut().setValue(true); }
  public void doInactive() { getOut().setValue(false); }
  public void doEmergencyActive() { getOut().setValue(true); }
  public void doEmergencyInactive() { getOut().setValue(false); }
  public void doAuto() { getOut().setValue(getFallback().getValue()); }
  public void doEmergencyAuto() { doAuto(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanWritable.class);
}
