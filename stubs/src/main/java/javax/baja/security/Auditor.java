// Stand-in for the host framework (not available here): the receiver of audit events (the audit history).
package javax.baja.security;

public interface Auditor
{
  void audit(AuditEvent event);
}
