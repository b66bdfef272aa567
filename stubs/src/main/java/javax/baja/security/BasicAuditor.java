// Stand-in for the host framework (not available here): the audit trail, kept in memory.
package javax.baja.security;

import java.util.*;

public class BasicAuditor implements Auditor
{
  public synchronized void audit(AuditEvent event) { events.add(event); }
  public synchronized AuditEvent[] getEvents() { return events.toArray(new AuditEvent[0]); }
  private final List<AuditEvent> events = new ArrayList<>();
}
