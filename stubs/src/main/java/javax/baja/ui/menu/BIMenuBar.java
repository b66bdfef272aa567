// Stand-in for the host framework (not available here): a menu bar of named menus.
package javax.baja.ui.menu;

import javax.baja.sys.*;
import javax.baja.ui.BMenu;

public interface BIMenuBar extends BInterface
{
  BMenu getMenu(String name);
  void addMenu(String name, BMenu menu);
  void removeAllMenus();
  /** The menu bar's child by name. */
  BValue get(String name);

  Type TYPE = Sys.loadType(BIMenuBar.class);
}
