// Stand-in for the host framework (not available here): no agent fits.
package javax.baja.agent;

public class NoSuchAgentException extends RuntimeException
{
  public NoSuchAgentException() { super(); }
  public NoSuchAgentException(String msg) { super(msg); }
}
