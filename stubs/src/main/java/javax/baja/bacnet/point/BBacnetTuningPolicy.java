// Stand-in for the host framework's BACnet driver (not available here): a tuning policy with
// polling and COV settings.
package javax.baja.bacnet.point;

import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.*;

/**
 * Only stores the polling and COV settings as properties; nothing here acts on them.
 */
public class BBacnetTuningPolicy extends BTuningPolicy
{
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  public static final Property useCov = newProperty(0, false, null);
  public static final Property useConfirmedCov = newProperty(0, true, null);
  public static final Property covSubscriptionLifetime = newProperty(0, 15, null);

  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }
  public boolean getUseCov() { return getBoolean(useCov); }
  public void setUseCov(boolean v) { setBoolean(useCov, v, null); }
  public boolean getUseConfirmedCov() { return getBoolean(useConfirmedCov); }
  public void setUseConfirmedCov(boolean v) { setBoolean(useConfirmedCov, v, null); }
  public int getCovSubscriptionLifetime() { return getInt(covSubscriptionLifetime); }
  public void setCovSubscriptionLifetime(int v) { setInt(covSubscriptionLifetime, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetTuningPolicy.class);
}
