// Stand-in for the host framework (not available here): a menu (popup or in a menu bar) of named items.
package javax.baja.ui;

import javax.baja.sys.*;

public class BMenu extends BWidget
{
  public BMenu() {}
  public BMenu(String text) { this.text = text; }

  public String getText() { return text; }
  public void setText(String t) { text = t; }

  public BMenuItem add(String name, Command c) { BMenuItem i = new BMenuItem(c); add(name, i); return i; }
  public BMenuItem add(String name, BMenuItem item) { add(name, (BValue)item); return item; }
  public BMenu add(String name, BMenu sub) { add(name, (BValue)sub); return sub; }
  public void addSeparator() { add(null, new BSeparator()); }
  public BMenuItem[] getMenuItems() { return getChildren(BMenuItem.class); }
  /** Keeps only the items of these names. */
  public void keep(String[] names)
  {
    java.util.List<String> k = java.util.Arrays.asList(names);
    for (BWidget w : getChildWidgets()) if (!k.contains(w.getName())) remove(w);
  }
  public void removeConsecutiveSeparators()
  {
    boolean last = true;
    for (BWidget w : getChildWidgets())
    {
      boolean sep = w instanceof BSeparator;
      if (sep && last) remove(w);
      last = sep;
    }
  }

  /** Opens the menu as a popup: the console prints it and keeps it open for the next press. */
  public void open(javax.baja.ui.event.BMouseEvent event) { open(event.getWidget(), event.getX(), event.getY()); }
  public void open(BWidget owner, double x, double y) { standin.ViewCommands.openMenu(this); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenu.class);

  private String text = "";
}
