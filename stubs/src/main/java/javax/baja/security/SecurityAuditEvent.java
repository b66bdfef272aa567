// Stand-in for the host framework (not available here): a security relevant event, for the security audit history.
package javax.baja.security;

public class SecurityAuditEvent
{
  public SecurityAuditEvent(String operation, String userName, String message)
  {
    this.operation = operation; this.userName = userName; this.message = message;
  }

  public String getOperation() { return operation; }
  public String getUserName() { return userName; }
  public String getMessage() { return message; }
  public String toString() { return operation + " by " + userName + ": " + message; }

  private final String operation, userName, message;
}
