// Stand-in for the host framework (not available here): an entry of the audit trail.
package javax.baja.security;

import javax.baja.sys.BAbsTime;

public class AuditEvent
{
  public AuditEvent(String operation, String target, String slotName, String oldValue, String value, String userName)
  {
    this.operation = operation; this.target = target; this.slotName = slotName; this.oldValue = oldValue; this.value = value; this.userName = userName;
  }
  public String getOperation() { return operation; }
  public String getTarget() { return target; }
  public String getSlotName() { return slotName; }
  public String getOldValue() { return oldValue; }
  public String getValue() { return value; }
  public String getUserName() { return userName; }
  public String toString() { return BAbsTime.now() + " " + operation + " " + target + " " + slotName + " " + value + " " + userName; }
  private final String operation, target, slotName, oldValue, value, userName;
}
