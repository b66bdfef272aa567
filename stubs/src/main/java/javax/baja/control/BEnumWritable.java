// Stand-in for the host framework (not available here): a writable enum point: its out follows the fallback, overridden by set, override and emergency actions.
package javax.baja.control;

import javax.baja.sys.*;
import javax.baja.status.*;

/**
 * Actions write out directly, without priority levels: set replaces any override, and either auto
 * restores the fallback, clearing emergencies too.
 */
public class BEnumWritable extends BEnumPoint
{
  public static final Property fallback = newProperty(0, new BStatusEnum(), null);
  public static final Action emergencyOverride = newAction(0, BDynamicEnum.DEFAULT, null);
  public static final Action emergencyAuto = newAction(0);
  public static final Action override = newAction(Flags.OPERATOR, BDynamicEnum.DEFAULT, null);
  public static final Action auto = newAction(Flags.OPERATOR);
  public static final Action set = newAction(Flags.OPERATOR, BDynamicEnum.DEFAULT, null);

  public BStatusEnum getFallback() { return (BStatusEnum)get(fallback); }
  public boolean isWritablePoint() { return true; }

  public void doSet(BEnum v) { getFallback().setValue(v); getOut().setValue(v); }
  public void doOverride(BEnum v) { getOut().setValue(v); }
  public void doEmergencyOverride(BEnum v) { getOut().setValue(v); }
  public void doAuto() { getOut().setValue(getFallback().getValue()); }
  public void doEmergencyAuto() { doAuto(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumWritable.class);
}
