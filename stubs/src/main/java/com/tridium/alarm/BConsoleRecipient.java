// Stand-in for the host framework (not available here): the alarm console: keeps the alarms routed to it.
package com.tridium.alarm;

import javax.baja.sys.*;

import java.util.*;
import javax.baja.alarm.*;

public class BConsoleRecipient extends BAlarmRecipient
{
  public void handleAlarm(BAlarmRecord r) { synchronized (alarms) { alarms.add(r); } }
  public List<BAlarmRecord> getAlarms() { synchronized (alarms) { return new ArrayList<>(alarms); } }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConsoleRecipient.class);
  private final List<BAlarmRecord> alarms = new ArrayList<>();
}
