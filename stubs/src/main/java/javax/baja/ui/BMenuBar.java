// Stand-in for the host framework (not available here): a menu bar: named menus in order.
package javax.baja.ui;

import javax.baja.sys.*;
import javax.baja.ui.menu.BIMenuBar;

public class BMenuBar extends BWidget implements BIMenuBar
{
  public BMenu getMenu(String name) { BValue v = get(name); return v instanceof BMenu ? (BMenu)v : null; }
  public void addMenu(String name, BMenu menu) { add(name, menu); }
  public void removeAllMenus() { for (BMenu m : getChildren(BMenu.class)) remove(m); }
  public BMenu[] getMenus() { return getChildren(BMenu.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenuBar.class);
}
