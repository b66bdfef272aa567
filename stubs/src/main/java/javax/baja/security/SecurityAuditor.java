// Stand-in for the host framework (not available here): the receiver of security audit events.
package javax.baja.security;

public interface SecurityAuditor
{
  void audit(SecurityAuditEvent event);
}
