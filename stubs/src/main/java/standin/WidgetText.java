// Stand-in for the host framework's renderer (not available here): prints a widget tree as text, one
// widget a line: labels, field values, drop-down choices, table columns and rows, buttons and commands.
package standin;

import java.io.PrintStream;
import java.util.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.list.BList;
import javax.baja.ui.table.*;
import javax.baja.ui.util.BTitlePane;
import javax.baja.workbench.BWbEditor;

/**
 * Unlike a real renderer, which paints widgets, this one writes them as indented text lines. It
 * skips invisible children, and it stops each table after MAX_ROWS rows with a count of the rest.
 * It numbers each typeable or pickable widget by its position in a tree-order walk from the root.
 * findField and findButton then look widgets up by that number or by label text.
 */
public final class WidgetText
{
  /** Rows of a table printed at most. */
  static final int MAX_ROWS = 50;

  public static void print(BWidget w, PrintStream out) { print(w, out, ""); }

  static void print(BWidget w, PrintStream out, String indent)
  {
    String line = describe(w);
    String next = indent;
    if (line != null) { out.println(indent + line); next = indent + "  "; }
    if (w instanceof BTable) printTable((BTable)w, out, next);
    if (w instanceof javax.baja.ui.tree.BTree)
    {
      javax.baja.ui.tree.TreeModel m = ((javax.baja.ui.tree.BTree)w).getModel();
      for (int i = 0; i < m.getRootCount(); i++) printNode(m.getRoot(i), out, next, 0);
    }
    for (BWidget c : w.getChildWidgets()) if (c.isVisible()) print(c, out, next);
  }

  /** The line for one widget, or null for plain panes (their children are printed in their place). */
  static String describe(BWidget w)
  {
    String off = w.isEnabled() ? "" : " (disabled)";
    if (w instanceof BLabel) return "label \"" + ((BLabel)w).getText() + "\"";
    if (w instanceof BTextField) return "field " + fieldIndex(w) + " \"" + ((BTextField)w).getText() + "\"" + (((BTextField)w).isEditable() ? "" : " (read only)") + off;
    if (w instanceof BCheckBox || w instanceof BRadioButton)
      return (w instanceof BCheckBox ? "checkbox " : "radio ") + fieldIndex(w) + " [" + (((BAbstractButton)w).isSelected() ? "x" : " ") + "] \"" + ((BAbstractButton)w).getText() + "\"" + off;
    if (w instanceof BAbstractButton) return "button \"" + buttonText((BAbstractButton)w) + "\"" + off;
    if (w instanceof BListDropDown)
    {
      BListDropDown d = (BListDropDown)w;
      return "dropdown " + fieldIndex(w) + " \"" + d.getText() + "\" choices: " + join(d.getList().getItems()) + off;
    }
    if (w instanceof BList) return "list " + fieldIndex(w) + " selected: " + join(((BList)w).getSelectedItems()) + " items: " + join(((BList)w).getItems()) + off;
    if (w instanceof BTitlePane) return "title \"" + ((BTitlePane)w).getTitle() + "\"";
    if (w instanceof BDialog) return "dialog \"" + ((BDialog)w).getTitle() + "\"";
    if (w instanceof BWbEditor)
    {
      String s = "editor " + w.getType() + (((BWbEditor)w).isModified() ? " (modified)" : "");
      BObject v = w.getChildWidgets().length == 0 ? ((BWbEditor)w).getCurrentValue() : null;
      if (v != null) s += " value \"" + v.toString(((BWbEditor)w).getCurrentContext()) + "\"";
      if (w instanceof javax.baja.workbench.view.BWbView)
      {
        Command[] cmds = ((javax.baja.workbench.view.BWbView)w).getCommands();
        if (cmds != null && cmds.length > 0) s += " commands: " + join(cmds);
      }
      return s;
    }
    if (w instanceof BTable) return "table";
    if (w instanceof javax.baja.ui.tree.BTree) return "tree";
    if (w instanceof javax.baja.ui.text.BTextEditor)
      return "text " + fieldIndex(w) + " \"" + ((javax.baja.ui.text.BTextEditor)w).getText().replace("\n", "\\n") + "\"" + off;
    if (w instanceof BMenu) return "menu \"" + ((BMenu)w).getText() + "\"";
    if (w instanceof javax.baja.ui.options.BMruTextDropDown) return null;
    return null;
  }

  static void printTable(BTable t, PrintStream out, String indent)
  {
    TableModel m = t.getModel();
    List<String> cols = new ArrayList<>();
    for (int c = 0; c < m.getColumnCount(); c++) cols.add(m.getColumnName(c));
    out.println(indent + "columns: " + String.join(" | ", cols));
    int n = m.getRowCount();
    for (int r = 0; r < n && r < MAX_ROWS; r++)
    {
      List<String> cells = new ArrayList<>();
      for (int c = 0; c < m.getColumnCount(); c++) cells.add(m.getCellText(r, c, null));
      out.println(indent + (t.getSelection().isSelected(r) ? "*" : " ") + r + ": " + String.join(" | ", cells));
    }
    if (n > MAX_ROWS) out.println(indent + "... " + (n - MAX_ROWS) + " more rows");
  }

  /** Tree nodes, expanded ones with their children (the roots' children always). */
  static void printNode(javax.baja.ui.tree.TreeNode n, PrintStream out, String indent, int depth)
  {
    out.println(indent + "node \"" + n.getText() + "\"");
    if (depth == 0 || n.isExpanded())
      for (int i = 0; i < n.getChildCount(); i++) printNode(n.getChild(i), out, indent + "  ", depth + 1);
  }

  static String buttonText(BAbstractButton b)
  {
    String t = b.getText();
    if ((t == null || t.isEmpty()) && b.getCommand() != null) t = b.getCommand().getLabel();
    return t == null ? "" : t;
  }

  static String join(Object[] a)
  {
    List<String> l = new ArrayList<>();
    for (Object o : a) l.add(o instanceof Command ? ((Command)o).getLabel() : String.valueOf(o));
    return String.join(" | ", l);
  }

////////////////////////////////////////////////////////////////
// Fields and buttons of a tree
////////////////////////////////////////////////////////////////

  /** The widgets one can type into or pick from, in tree order. */
  static List<BWidget> fields(BWidget root)
  {
    List<BWidget> l = new ArrayList<>();
    walk(root, w -> { if (isField(w)) l.add(w); });
    return l;
  }

  static boolean isField(BWidget w)
  {
    return w instanceof BTextField || w instanceof BListDropDown || w instanceof javax.baja.ui.text.BTextEditor || w instanceof BCheckBox || w instanceof BRadioButton
      || w instanceof BList && !(w.getParentWidget() instanceof BListDropDown);
  }

  static String fieldIndex(BWidget w)
  {
    BWidget root = w;
    while (root.getParentWidget() != null) root = root.getParentWidget();
    return "[" + fields(root).indexOf(w) + "]";
  }

  /** The field of that index, or the field that follows the label of that text. */
  static BWidget findField(BWidget root, String key)
  {
    List<BWidget> f = fields(root);
    try { int i = Integer.parseInt(key); return i >= 0 && i < f.size() ? f.get(i) : null; }
    catch (NumberFormatException e) { /* a label */ }
    BWidget[] found = new BWidget[1];
    boolean[] after = new boolean[1];
    walk(root, w ->
    {
      if (found[0] != null) return;
      if (w instanceof BLabel) after[0] = matches(((BLabel)w).getText(), key);
      else if (isField(w))
      {
        if (after[0] || w instanceof BAbstractButton && matches(((BAbstractButton)w).getText(), key)) found[0] = w;
        after[0] = false;
      }
    });
    return found[0];
  }

  static BAbstractButton findButton(BWidget root, String text)
  {
    BAbstractButton[] found = new BAbstractButton[1];
    walk(root, w -> { if (found[0] == null && w instanceof BAbstractButton && matches(buttonText((BAbstractButton)w), text)) found[0] = (BAbstractButton)w; });
    return found[0];
  }

  static BTable findTable(BWidget root)
  {
    BTable[] found = new BTable[1];
    walk(root, w -> { if (found[0] == null && w instanceof BTable) found[0] = (BTable)w; });
    return found[0];
  }

  static boolean matches(String text, String key)
  {
    if (text == null) return false;
    String t = text.trim();
    while (t.endsWith(":") || t.endsWith(".")) t = t.substring(0, t.length() - 1).trim();
    return t.equalsIgnoreCase(key.trim());
  }

  static void walk(BWidget w, java.util.function.Consumer<BWidget> f)
  {
    f.accept(w);
    for (BWidget c : w.getChildWidgets()) if (c.isVisible()) walk(c, f);
  }

  private WidgetText() {}
}
