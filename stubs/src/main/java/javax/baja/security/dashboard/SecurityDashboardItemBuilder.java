// Stand-in for the host framework (not available here): makes a provider's dashboard items from lexicon keys of its type's module.
package javax.baja.security.dashboard;

import javax.baja.sys.Type;

public final class SecurityDashboardItemBuilder
{
  public SecurityDashboardItemBuilder(Type type) { this.type = type; }

  public SecurityDashboardItem makeOk(String summaryKey, String descriptionKey) { return make(SecurityDashboardItem.Status.OK, summaryKey, descriptionKey); }
  public SecurityDashboardItem makeAlert(String summaryKey, String descriptionKey) { return make(SecurityDashboardItem.Status.ALERT, summaryKey, descriptionKey); }

  private SecurityDashboardItem make(SecurityDashboardItem.Status s, String summaryKey, String descriptionKey)
  {
    return new SecurityDashboardItem(s, LexiconFormatInfo.make(type, summaryKey), LexiconFormatInfo.make(type, descriptionKey));
  }

  private final Type type;
}
