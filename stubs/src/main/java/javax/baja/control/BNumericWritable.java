// Stand-in for the host framework (not available here): a writable numeric point: its out follows the fallback, overridden by set, override and emergency actions.
package javax.baja.control;

import javax.baja.sys.*;
import javax.baja.status.*;

/**
 * Actions write out directly, with no priority levels: set replaces any override, and either auto
 * restores the fallback, clearing emergencies too.
 */
public class BNumericWritable extends BNumericPoint
{
  public static final Property fallback = newProperty(0, new BStatusNumeric(), null);
  public static final Action emergencyOverride = newAction(0, BDouble.make(0), null);
  public static final Action emergencyAuto = newAction(0);
  public static final Action override = newAction(Flags.OPERATOR, BDouble.make(0), null);
  public static final Action auto = newAction(Flags.OPERATOR);
  public static final Action set = newAction(Flags.OPERATOR, BDouble.make(0), null);

  public BStatusNumeric getFallback() { return (BStatusNumeric)get(fallback); }
  public boolean isWritablePoint() { return true; }

  public void doSet(BDouble v) { getFallback().setValue(v.getDouble()); getOut().setValue(v.getDouble()); }
  public void doOverride(BDouble v) { getOut().setValue(v.getDouble()); }
  public void doEmergencyOverride(BDouble v) { getOut().setValue(v.getDouble()); }
  public void doAuto() { getOut().setValue(getFallback().getValue()); }
  public void doEmergencyAuto() { doAuto(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericWritable.class);
}
