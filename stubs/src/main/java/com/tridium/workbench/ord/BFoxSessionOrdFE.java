// Stand-in for the host framework (not available here): the field editor of a fox session ord
// ("ip:host|fox:port", "local:|foxs:"): a drop-down of the host scheme (hostScheme: ip or local),
// the host text (bodyField) and a pane with the port text (port); history of ords saved when
// autoSaveHistory is set. Saved with the port hidden, it is the host's ord alone.
package com.tridium.workbench.ord;

import java.util.*;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BFoxSessionOrdFE extends BWbFieldEditor
{
  /** Picking a scheme in the drop-down runs doDropDownModified. */
  public static final Action dropDownModified = newAction(0);

  public BFoxSessionOrdFE()
  {
    add("content", buildContent());
    linkTo(schemes, BListDropDown.valueModified, dropDownModified);
  }

  protected BWidget buildContent()
  {
    schemes.addItem("ip");
    schemes.addItem("local");
    schemes.setSelectedItem(hostScheme);
    BGridPane portPane = new BGridPane(2);
    portPane.add("portLabel", new BLabel("Port"));
    portPane.add("port", port);
    BGridPane g = new BGridPane(3);
    g.add("scheme", schemes);
    g.add("host", bodyField);
    g.add("portPane", portPane);
    return g;
  }

  protected BObject doSaveValue(BObject v, Context cx)
  {
    if (schemes.getSelectedIndex() >= 0) { hostScheme = schemes.getText(); local = hostScheme.equals("local"); }
    String ord = hostScheme + ":" + (local ? "" : bodyField.getText().trim());
    if (port.isVisible() && !port.getText().trim().isEmpty()) ord += "|fox:" + port.getText().trim();
    BOrd session = BOrd.make(ord);
    if (autoSaveHistory) saveHistory(session);
    return session;
  }

  protected void doLoadValue(BObject v, Context cx)
  {
    BOrd ord = (BOrd)v;
    OrdQuery[] q = ord == null || ord.isNull() ? new OrdQuery[0] : ord.parse();
    hostScheme = q.length == 0 ? "local" : q[0].getScheme();
    local = hostScheme.equals("local");
    schemes.setSelectedItem(hostScheme);
    bodyField.setText(q.length == 0 || local ? "" : q[0].getBody());
  }

  /** The user picked another host scheme: the editor takes it. */
  public void doDropDownModified()
  {
    hostScheme = schemes.getText();
    local = hostScheme.equals("local");
  }

  protected void saveHistory(BOrd ord) { history.remove(ord); history.add(0, ord); }
  public static List<BOrd> getHistory() { return new ArrayList<>(history); }

  public BTextField getPortField() { return port; }
  public BTextField getBodyField() { return bodyField; }

  protected final BListDropDown schemes = new BListDropDown();
  protected final BTextField port = new BTextField();
  protected final BTextField bodyField = new BTextField();
  protected String hostScheme = "local";
  protected boolean local = true;
  protected boolean autoSaveHistory = true;
  private static final List<BOrd> history = new ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSessionOrdFE.class);
}
