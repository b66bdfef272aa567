// Stand-in for the host framework (not available here): a shell that follows hyperlinks.
package javax.baja.ui;

import javax.baja.sys.*;

public interface BIHyperlinkShell extends BInterface
{
  void hyperlink(HyperlinkInfo info);

  Type TYPE = Sys.loadType(BIHyperlinkShell.class);
}
