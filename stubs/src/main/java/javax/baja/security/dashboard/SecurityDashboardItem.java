// Stand-in for the host framework (not available here): one line of the security dashboard: its status, summary and description.
package javax.baja.security.dashboard;

public final class SecurityDashboardItem
{
  public enum Status { OK, ALERT, WARNING }

  SecurityDashboardItem(Status status, LexiconFormatInfo summary, LexiconFormatInfo description)
  {
    this.status = status; this.summary = summary; this.description = description;
  }

  public Status getStatus() { return status; }
  public LexiconFormatInfo getSummary() { return summary; }
  public LexiconFormatInfo getDescription() { return description; }

  private final Status status;
  private final LexiconFormatInfo summary, description;
}
