// Stand-in for the host framework (not available here): an alarm recipient that mails alarms; here it keeps the messages it would send.
package com.tridium.email.alarm;

import javax.baja.sys.*;

import java.util.*;
import javax.baja.alarm.*;

public class BEmailRecipient extends BAlarmRecipient
{
  public static final Property toAddress = newProperty(0, "", null);
  public String getToAddress() { return getString(toAddress); }
  public void setToAddress(String v) { setString(toAddress, v, null); }

  public void handleAlarm(BAlarmRecord r) { synchronized (outbox) { outbox.add(r); } }
  public List<BAlarmRecord> getOutbox() { synchronized (outbox) { return new ArrayList<>(outbox); } }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailRecipient.class);
  private final List<BAlarmRecord> outbox = new ArrayList<>();
}
