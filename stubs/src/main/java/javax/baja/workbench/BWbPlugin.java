// Stand-in for the host framework (not available here): a workbench widget that plugs into the shell
// (views, editors, side bars): its content widget and its modified state.
package javax.baja.workbench;

import javax.baja.sys.*;
import javax.baja.ui.*;

public abstract class BWbPlugin extends BWidget
{
  public static final Topic pluginModified = newTopic(0);
  /** A link target that sets the plugin modified. */
  public static final Action setModified = newAction(Flags.HIDDEN);
  public void doSetModified() { setModified(); }

  public BWbShell getWbShell() { return BWbShell.getWbShell(this); }

  public BWidget getContent() { BValue v = get("content"); return v instanceof BWidget ? (BWidget)v : null; }
  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }

  public boolean isModified() { return modified; }
  public void setModified() { modified = true; fire(pluginModified, null); }
  public void clearModified() { modified = false; }
  public void enterBusy() { BWbShell s = getWbShell(); if (s != null) s.enterBusy(); }
  public void exitBusy() { BWbShell s = getWbShell(); if (s != null) s.exitBusy(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbPlugin.class);

  boolean modified;
}
