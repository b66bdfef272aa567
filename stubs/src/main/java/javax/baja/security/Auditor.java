// Stand-in for the host framework (not available here): where audit events go.
package javax.baja.security;

public interface Auditor
{
  void audit(AuditEvent event);
}
