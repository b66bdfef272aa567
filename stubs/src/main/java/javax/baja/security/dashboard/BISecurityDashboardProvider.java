// Stand-in for the host framework (not available here): a component that reports items to the security dashboard.
package javax.baja.security.dashboard;

import java.util.List;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public interface BISecurityDashboardProvider extends BInterface
{
  LexiconFormatInfo getSecurityDashboardSectionHeader(Context cx);
  BOrd getSecurityDashboardSectionHyperlinkOrd();
  int getSecurityDashboardItemsVersion();
  List<SecurityDashboardItem> getSecurityDashboardItems(Context cx);
  Type TYPE = Sys.loadType(BISecurityDashboardProvider.class);
}
