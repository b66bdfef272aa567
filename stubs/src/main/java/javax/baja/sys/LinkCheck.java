// Stand-in for the host framework (not available here): whether a link may be made.
package javax.baja.sys;

public final class LinkCheck
{
  public static LinkCheck makeValid() { return new LinkCheck(null); }
  public static LinkCheck makeInvalid(String reason) { return new LinkCheck(reason); }

  public boolean isValid() { return reason == null; }
  public String getInvalidReason() { return reason; }

  private LinkCheck(String reason) { this.reason = reason; }
  private final String reason;
}
