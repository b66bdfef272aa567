// Stand-in for the host framework (not available here): a tool bar of named buttons.
package javax.baja.ui.toolbar;

import javax.baja.sys.*;
import javax.baja.ui.BAbstractButton;

public interface BIToolBar extends BInterface
{
  BAbstractButton getButton(String name);
  void removeButton(String name);
  void removeConsecutiveSeparators();

  Type TYPE = Sys.loadType(BIToolBar.class);
}
