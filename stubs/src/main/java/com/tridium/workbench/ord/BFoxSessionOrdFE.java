// Stand-in for the host framework (not available here): the field editor of a fox session ord
// ("ip:host|fox:port", "local:|foxs:"): a drop-down of the host scheme (hostScheme, "local" when
// local), the host text (bodyField) and the port text (port); history of ords saved when
// autoSaveHistory is set.
package com.tridium.workbench.ord;

import java.util.*;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BFoxSessionOrdFE extends BWbFieldEditor
{
  protected BFoxSessionOrdFE() { add("content", buildContent()); }

  protected BWidget buildContent()
  {
    BGridPane g = new BGridPane(3);
    g.add("host", bodyField);
    g.add("port", port);
    return g;
  }

  protected void doLoadValue(BObject v, Context cx)
  {
    BOrd ord = (BOrd)v;
    OrdQuery[] q = ord == null || ord.isNull() ? new OrdQuery[0] : ord.parse();
    hostScheme = q.length == 0 ? "local" : q[0].getScheme();
    local = hostScheme.equals("local");
    bodyField.setText(q.length == 0 || local ? "" : q[0].getBody());
  }

  /** The user picked another host scheme. */
  public void doDropDownModified() {}

  /** Chooses the host scheme, as the drop-down does. */
  public void setHostScheme(String scheme)
  {
    hostScheme = scheme;
    local = scheme.equals("local");
    doDropDownModified();
  }

  protected void saveHistory(BOrd ord) { history.remove(ord); history.add(0, ord); }
  public static List<BOrd> getHistory() { return new ArrayList<>(history); }

  public BTextField getPortField() { return port; }
  public BTextField getBodyField() { return bodyField; }

  protected final BTextField port = new BTextField();
  protected final BTextField bodyField = new BTextField();
  protected String hostScheme = "local";
  protected boolean local = true;
  protected boolean autoSaveHistory = true;
  private static final List<BOrd> history = new ArrayList<>();

  public static final Type TYPE = Sys.loadType(BFoxSessionOrdFE.class);
}
