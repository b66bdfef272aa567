// Stand-in for the host framework (not available here): a network's map of named tuning policies.
package javax.baja.driver.point;

import javax.baja.sys.*;

public class BTuningPolicyMap extends BComponent
{
  public static final Property defaultPolicy = newProperty(0, new BTuningPolicy(), null);
  public BTuningPolicy getDefaultPolicy() { return (BTuningPolicy)get(defaultPolicy); }
  public void setDefaultPolicy(BTuningPolicy v) { set(defaultPolicy, v, null); }

  public BTuningPolicy[] getPolicies() { return getChildren(BTuningPolicy.class); }

  public BTuningPolicy getPolicy(String name)
  {
    BValue v = get(name);
    return v instanceof BTuningPolicy ? (BTuningPolicy)v : getDefaultPolicy();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTuningPolicyMap.class);
}
