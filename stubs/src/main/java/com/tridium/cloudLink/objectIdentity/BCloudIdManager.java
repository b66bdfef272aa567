// Stand-in for the cloud-connector host module (not available here): the cloud ids given to
// this station's objects. historyIds holds a folder per station (device) name, and in it the
// telemetry id (a string slot) per history, named by the escaped history name.
package com.tridium.cloudLink.objectIdentity;

import java.util.Optional;
import javax.baja.history.BHistoryId;
import javax.baja.naming.SlotPath;
import javax.baja.sys.*;

public class BCloudIdManager extends BComponent
{
  public static final Property historyIds = newProperty(0, new BComponent(), null);
  public BComponent getHistoryIds() { return (BComponent)get(historyIds); }

  public static final Topic newCloudIdsAssigned = newTopic(0, null);
  public void newCloudIdsAssigned(BValue event) { fire(newCloudIdsAssigned, event, null); }

  public Optional<String> getTelemetryId(BHistoryId id)
  {
    BValue dev = getHistoryIds().get(SlotPath.escape(id.getDeviceName()));
    if (!(dev instanceof BComponent)) return Optional.empty();
    BValue v = ((BComponent)dev).get(SlotPath.escape(id.getHistoryName()));
    return v == null ? Optional.empty() : Optional.of(v.toString());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudIdManager.class);
}
