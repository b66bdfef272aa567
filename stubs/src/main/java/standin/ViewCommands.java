// Stand-in for the host framework (not available here): part of the stand-in station's console.
// The console's view commands (README): view, press, type, pick, close, save (on an open editor) and
// answer. The console hands them every command it does not know itself.
package standin;

import java.io.PrintStream;
import java.util.*;
import javax.baja.agent.*;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.table.*;
import javax.baja.web.*;
import javax.baja.web.js.*;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.view.BWbView;

public final class ViewCommands implements ConsoleCommands
{
  /** From the console: the arguments as it split them (one with spaces is quoted again). */
  public boolean handle(String cmd, List<String> args, PrintStream out)
  {
    StringBuilder sb = new StringBuilder();
    for (String a : args) sb.append(sb.length() == 0 ? "" : " ").append(a.contains(" ") ? "\"" + a + "\"" : a);
    return handle(cmd, sb.toString(), out);
  }

  /** Runs a view command; false if the command is none of them (or save with no editor open). */
  public static boolean handle(String cmd, String args, PrintStream out)
  {
    Dialogs.out = out;
    args = args == null ? "" : args.trim();
    try
    {
      switch (cmd)
      {
        case "view": view(args, out); return true;
        case "menu": menu(args, out); return true;
        case "press": case "type": case "pick":
          // an open popup menu takes the press of one of its items, and closes
          BMenu m = menu; menu = null;
          if (m != null && cmd.equals("press") && WidgetText.findButton(m, args) != null) { press(m, args, out); if (root != null) WidgetText.print(root, out); return true; }
          if (root == null) { out.println("no view is open"); return true; }
          act(root, cmd + " " + args, out);
          WidgetText.print(root, out);
          return true;
        case "close":
          out.println(root == null ? "no view is open" : "closed " + editorName());
          if (root != null) root.stopTree();
          root = null; editor = null; parent = null; prop = null;
          return true;
        case "save":
          if (editor == null) return false;
          save(out);
          return true;
        case "answer":
          if (args.startsWith("\"") && args.endsWith("\"") && args.length() > 1) args = args.substring(1, args.length() - 1);
          Dialogs.queue(args);
          out.println("queued answer: " + args);
          return true;
        default: return false;
      }
    }
    catch (Exception e)
    {
      out.println("error: " + e);
      if (Boolean.getBoolean("station.trace")) e.printStackTrace(out);
      return true;
    }
  }

////////////////////////////////////////////////////////////////
// view
////////////////////////////////////////////////////////////////

  static void view(String args, PrintStream out) throws Exception
  {
    String[] p = args.split("\\s+");
    if (p[0].isEmpty()) { out.println("usage: view <ord> [module:Type]"); return; }
    BOrd ord = Console.ord(p[0]);
    OrdTarget t = ord.resolve();
    BObject target = t.get();
    BComplex par = null;
    Property pr = null;
    if (target instanceof BComplex && !(target instanceof BComponent) && ((BComplex)target).getParent() != null)
    {
      par = ((BComplex)target).getParent(); pr = ((BComplex)target).getPropertyInParent();
    }
    else if (!(target instanceof BComplex))
    {
      String s = ord.toString();
      int q = s.lastIndexOf("slot:");
      int slash = s.lastIndexOf('/');
      int cut = slash > q ? slash : s.lastIndexOf('|', q);
      if (q >= 0 && cut > 0)
      {
        BObject o = BOrd.make(s.substring(0, cut)).get();
        String name = s.substring(slash > q ? slash + 1 : q + 5);
        if (o instanceof BComplex) { par = (BComplex)o; pr = par.getProperty(name); }
      }
    }
    Context cx = pr == null ? null : new BasicContext(par.getSlotFacets(pr));

    AgentList agents = target.getAgents(cx);
    out.println(ord + ": " + target.getType() + (agents.size() == 0 ? "" : "; agents: " + agents));
    Type agentType;
    if (p.length > 1) agentType = Sys.getType(p[1]);
    else if (cx != null && cx.getFacets().get(BFacets.FIELD_EDITOR) != null) agentType = Sys.getType(cx.getFacets().get(BFacets.FIELD_EDITOR).toString());
    else
    {
      // the field editor the property's facets name comes first, as in a property sheet
      BObject fe = cx == null ? null : cx.getFacets().get(BFacets.FIELD_EDITOR);
      agentType = fe == null ? null : Sys.getType(fe.toString());
      for (AgentInfo a : agents.list())
      {
        if (agentType != null) break;
        Type at = a.getAgentType().getType();
        if (at.is(BWbEditor.TYPE) || at.is(BIJavaScript.TYPE) || at.is(BWidget.TYPE)) { agentType = at; break; }
      }
      if (agentType == null) { out.println("no view or field editor is registered on " + target.getType()); return; }
    }
    ViewShell shell = new ViewShell(ord, t, out);
    // a profile type as third argument: the view opens under that profile of its shell
    Type pt = p.length > 2 && p[2].contains(":") ? Sys.getType(p[2]) : null;
    if (pt != null && pt.is(BWbProfile.TYPE)) shell.profile = (BWbProfile)pt.getTypeClass().getConstructor(BWbShell.class).newInstance(shell);
    BObject info = target instanceof com.tridium.fox.sys.BFoxSession && agentType.is(BDialog.TYPE) ? ((com.tridium.fox.sys.BFoxSession)target).getSessionInfo() : null;
    if (info != null && info.getAgents(null).get(agentType.toString()) != null)
    {
      // the agent on a session's info (the session info dialog) shows the info of the session viewed
      BObject d = (BObject)agentType.getTypeClass().getConstructor(BWidget.class).newInstance(shell);
      d.getClass().getMethod("show", info.getClass()).invoke(d, info);
      return;
    }
    BObject agent = dialogOf(agentType, shell, pt != null ? null : p.length > 2 ? p[2] : null);
    if (agent == null && agentType.is(BWbProfile.TYPE))
    {
      // a profile is made for the shell; the shell shows its menu bar and tool bar
      BWbProfile profile = (BWbProfile)agentType.getTypeClass().getConstructor(BWbShell.class).newInstance(shell);
      out.println("profile " + agentType);
      WidgetText.print((BWidget)profile.makeMenuBar(), out);
      WidgetText.print((BWidget)profile.makeToolBar(), out);
      return;
    }
    if (agent == null) agent = agentType.getInstance();
    out.println("agent " + agentType);

    if (agent instanceof BIJavaScript)
    {
      printJs((BIJavaScript)agent, cx, out);
      return;
    }
    if (!(agent instanceof BWidget)) { out.println(agentType + " is no widget"); return; }
    BWbShell.current = shell;
    shell.add("view", (BWidget)agent);
    if (root != null) root.stopTree();
    root = (BWidget)agent;
    editor = agent instanceof BWbEditor ? (BWbEditor)agent : null;
    parent = par; prop = pr; context = cx;
    // as in the workbench's window: the widget tree started, then the target loaded (a widget that
    // is no editor by its load method, as the job side bar loads a job bar)
    shell.startTree();
    if (editor != null) editor.loadValue(target, cx);
    else for (java.lang.reflect.Method m : agent.getClass().getMethods())
      if (m.getName().equals("load") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(target)) { m.invoke(agent, target); break; }
    WidgetText.print(root, out);
  }

  /** A dialog opens as the workbench's commands open it: owned by the shell, with the mode they pass (the third argument of view), if any. */
  static BObject dialogOf(Type t, BWbShell shell, String mode) throws Exception
  {
    if (!t.is(BDialog.TYPE)) return null;
    try
    {
      // a dialog on a component (the component finder) is made as its open(shell, caption, component) makes it
      BObject on = shell.getActiveOrdTarget().get();
      if (mode == null && on instanceof BComponent)
        try { return (BObject)t.getTypeClass().getConstructor(BWbShell.class, String.class, BComponent.class).newInstance(shell, t.getTypeName(), on); }
        catch (NoSuchMethodException e) { /* made as the other dialogs */ }
      if (mode != null) return (BObject)t.getTypeClass().getConstructor(BWidget.class, String.class, boolean.class, int.class).newInstance(shell, t.getTypeName(), true, Integer.parseInt(mode));
      return (BObject)t.getTypeClass().getConstructor(BWidget.class, String.class, boolean.class).newInstance(shell, t.getTypeName(), true);
    }
    catch (NoSuchMethodException e) { return null; }
    catch (java.lang.reflect.InvocationTargetException e) { throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e; }
  }

  static void printJs(BIJavaScript agent, Context cx, PrintStream out)
  {
    JsInfo js = agent.getJsInfo(cx);
    List<String> marks = new ArrayList<>();
    if (agent instanceof BIFormFactorMini) marks.add("mini");
    if (agent instanceof BIFormFactorCompact) marks.add("compact");
    if (agent instanceof BIFormFactorMax) marks.add("max");
    if (agent instanceof BIWebOnly) marks.add("web only");
    out.println("  js: " + js.getJsOrd() + (marks.isEmpty() ? "" : " (" + String.join(", ", marks) + ")"));
    if (js.getBuildType() != null) printResource(js.getBuildType(), out, "  ");
  }

  static void printResource(Type t, PrintStream out, String indent)
  {
    BObject o = t.getInstance();
    if (!(o instanceof BWebResource)) { out.println(indent + "build: " + t); return; }
    BWebResource r = (BWebResource)o;
    String id = r instanceof BJsBuild ? " id \"" + ((BJsBuild)r).getId() + "\"" : "";
    out.println(indent + (r instanceof BJsBuild ? "build " : "css ") + t + id + ": " + Arrays.toString(r.getFiles()));
    for (Type d : r.getDependencies()) printResource(d, out, indent + "  ");
  }

////////////////////////////////////////////////////////////////
// menu
////////////////////////////////////////////////////////////////

  /** menu <ord>: the target's nav menu (its menu agent's); menu node <text>: the popup of that node of the open view's tree (a right click on it). */
  static void menu(String args, PrintStream out) throws Exception
  {
    if (args.startsWith("node "))
    {
      String text = args.substring(5).trim().replaceAll("^\"(.*)\"$", "$1");
      javax.baja.ui.tree.BTree[] tree = new javax.baja.ui.tree.BTree[1];
      if (root != null) WidgetText.walk(root, w -> { if (tree[0] == null && w instanceof javax.baja.ui.tree.BTree) tree[0] = (javax.baja.ui.tree.BTree)w; });
      if (tree[0] == null) { out.println("no tree is open"); return; }
      javax.baja.ui.tree.TreeNode n = null;
      for (int i = 0; n == null && i < tree[0].getModel().getRootCount(); i++) n = findNode(tree[0].getModel().getRoot(i), text, 0);
      if (n == null) { out.println("no node \"" + text + "\""); return; }
      tree[0].getController().nodePressed(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, tree[0], BMouseEvent.BUTTON3_MASK, 0, 0, 1), n);
      return;
    }
    if (args.isEmpty()) { out.println("usage: menu <ord> | menu node <text>"); return; }
    BOrd ord = Console.ord(args);
    OrdTarget t = ord.resolve();
    ViewShell shell = new ViewShell(ord, t, out);
    javax.baja.workbench.nav.menu.BNavMenuAgent.makeFor(t.get()).makeMenu(shell, t.get()).open(shell, 0, 0);
  }

  /** The node of that text among those printed (the roots' children and expanded nodes). */
  static javax.baja.ui.tree.TreeNode findNode(javax.baja.ui.tree.TreeNode n, String text, int depth)
  {
    if (WidgetText.matches(n.getText(), text)) return n;
    if (depth > 0 && !n.isExpanded()) return null;
    for (int i = 0; i < n.getChildCount(); i++)
    {
      javax.baja.ui.tree.TreeNode f = findNode(n.getChild(i), text, depth + 1);
      if (f != null) return f;
    }
    return null;
  }

  /** A popup menu opens: printed, and kept for the next press. */
  public static void openMenu(BMenu m)
  {
    WidgetText.print(m, Dialogs.out);
    menu = m;
  }

////////////////////////////////////////////////////////////////
// press, type, pick
////////////////////////////////////////////////////////////////

  /** One action on a widget tree: "press <text>", "type <field> <text>", "pick <rows>", or a button text. */
  static void act(BWidget root, String line, PrintStream out) throws Exception
  {
    String[] cw = line.trim().split("\\s+", 2);
    String rest = cw.length > 1 ? cw[1].trim() : "";
    switch (cw[0])
    {
      case "press": press(root, rest, out); break;
      case "type": type(root, rest, out); break;
      case "pick": pick(root, rest, out); break;
      default: press(root, line.trim(), out);
    }
  }

  static void press(BWidget root, String text, PrintStream out) throws Exception
  {
    BAbstractButton b = WidgetText.findButton(root, text);
    if (b == null && text.matches("#\\d+"))
    {
      List<BAbstractButton> all = new ArrayList<>();
      WidgetText.walk(root, w -> { if (w instanceof BAbstractButton) all.add((BAbstractButton)w); });
      int n = Integer.parseInt(text.substring(1));
      if (n < all.size()) b = all.get(n);
    }
    if (b != null)
    {
      if (!b.isEnabled()) { out.println("\"" + text + "\" is disabled"); return; }
      b.doClick();
      return;
    }
    BWidget[] hit = new BWidget[1];
    WidgetText.walk(root, w -> { if (hit[0] == null && w instanceof BLabel && w.receiveInputEvents() && WidgetText.matches(((BLabel)w).getText(), text)) hit[0] = w; });
    if (hit[0] != null)
    {
      hit[0].mousePressed(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, hit[0], BMouseEvent.BUTTON1_MASK, 0, 0, 1));
      hit[0].mouseReleased(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, hit[0], BMouseEvent.BUTTON1_MASK, 0, 0, 1));
      return;
    }
    if (root instanceof BWbView)
      for (Command c : ((BWbView)root).getCommands())
        if (c != null && WidgetText.matches(c.getLabel(), text))
        {
          if (!c.isEnabled()) { out.println("\"" + text + "\" is disabled"); return; }
          c.invoke();
          return;
        }
    out.println("no button or command \"" + text + "\"");
  }

  static void type(BWidget root, String args, PrintStream out) throws Exception
  {
    String key, text;
    if (args.startsWith("\""))
    {
      int q = args.indexOf('"', 1);
      key = args.substring(1, q); text = args.substring(q + 1).trim();
    }
    else
    {
      String[] kt = args.split("\\s+", 2);
      key = kt[0]; text = kt.length > 1 ? kt[1] : "";
    }
    BWidget f = WidgetText.findField(root, key);
    if (f == null) { out.println("no field " + key); return; }
    if (!f.isEnabled()) { out.println("field " + key + " is disabled"); return; }
    if (f instanceof BTextField)
    {
      BTextField tf = (BTextField)f;
      if (!tf.isEditable()) { out.println("field " + key + " is read only"); return; }
      tf.setText(text);
    }
    else if (f instanceof javax.baja.ui.text.BTextEditor)
    {
      javax.baja.ui.text.BTextEditor te = (javax.baja.ui.text.BTextEditor)f;
      if (!te.isEditable()) { out.println("field " + key + " is read only"); return; }
      te.setText(text.replace("\\n", "\n"));
      te.fire(javax.baja.ui.text.BTextEditor.textModified, null);
    }
    else if (f instanceof BListDropDown)
    {
      BListDropDown d = (BListDropDown)f;
      int i = indexOf(d.getList(), text);
      if (i < 0) { out.println("no choice \"" + text + "\""); return; }
      d.setSelectedIndex(i);
      d.fire(BListDropDown.valueModified, null);
      d.fire(BListDropDown.actionPerformed, null);
    }
    else if (f instanceof BList)
    {
      BList l = (BList)f;
      l.deselectAll();
      for (String s : text.split(","))
      {
        int i = indexOf(l, s.trim());
        if (i < 0) { out.println("no item \"" + s.trim() + "\""); return; }
        l.setSelected(i, true);
      }
      l.fire(BList.selectionModified, null);
    }
    else if (f instanceof BAbstractButton)
    {
      boolean want = text.isEmpty() || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("x") || text.equalsIgnoreCase("on");
      if (((BAbstractButton)f).isSelected() != want) ((BAbstractButton)f).doClick();
    }
  }

  static int indexOf(BList l, String text)
  {
    Object[] items = l.getItems();
    for (int i = 0; i < items.length; i++) if (WidgetText.matches(String.valueOf(items[i]), text)) return i;
    // choices indented with blanks (tree lists) also match their text without the blanks
    for (int i = 0; i < items.length; i++) if (String.valueOf(items[i]).trim().equals(text.trim())) return i;
    return -1;
  }

  static void lists(BWidget w, List<javax.baja.ui.list.BList> into)
  {
    if (w instanceof javax.baja.ui.list.BList) into.add((javax.baja.ui.list.BList)w);
    for (BWidget k : w.getChildWidgets()) lists(k, into);
  }

  /** Without a table, pick selects (checks) the items of that index in the first list. */
  static boolean pickInList(BWidget w, String args)
  {
    if (w instanceof javax.baja.ui.list.BList)
    {
      javax.baja.ui.list.BList l = (javax.baja.ui.list.BList)w;
      for (String r : args.trim().split("[\\s,]+")) l.setSelected(Integer.parseInt(r), true);
      l.fire(javax.baja.ui.list.BList.selectionModified, null);
      return true;
    }
    for (BWidget k : w.getChildWidgets()) if (pickInList(k, args)) return true;
    return false;
  }

  static void pick(BWidget root, String args, PrintStream out)
  {
    if (args.trim().startsWith("list "))
    {
      // pick list <k> <items>: selects (checks) the items of the k-th list (0 the first)
      String[] a = args.trim().split("\\s+", 3);
      List<javax.baja.ui.list.BList> lists = new ArrayList<>();
      lists(root, lists);
      int k = Integer.parseInt(a[1]);
      if (k >= lists.size()) { out.println("no list " + k); return; }
      pickInList(lists.get(k), a[2]);
      return;
    }
    BTable t = WidgetText.findTable(root);
    if (t == null && pickInList(root, args)) return;
    if (t == null) { out.println("no table"); return; }
    String[] p = args.split("[\\s,]+");
    int n = t.getModel().getRowCount();
    for (int i = 0; i < p.length; i++)
    {
      // a row, or row:column to click that cell
      int r = Integer.parseInt(p[i].split(":")[0]), c = p[i].contains(":") ? Integer.parseInt(p[i].split(":")[1]) : 0;
      if (r < 0 || r >= n) { out.println("no row " + r); return; }
      BMouseEvent e = new BMouseEvent(BMouseEvent.MOUSE_PRESSED, t, BMouseEvent.BUTTON1_MASK | (i > 0 ? BMouseEvent.CTRL_MASK : 0), 0, 0, 1);
      t.getController().cellPressed(e, r, c);
    }
    t.fire(BTable.selectionModified, null);
  }

////////////////////////////////////////////////////////////////
// save
////////////////////////////////////////////////////////////////

  static void save(PrintStream out) throws Exception
  {
    BObject v = editor.saveValue();
    out.println("saved: " + (v == null ? "null" : v.getType() + " \"" + v.toString(context) + "\""));
    if (parent != null && prop != null && v instanceof BValue && !(v instanceof BComponent))
    {
      parent.set(prop, (BValue)v, context);
      out.println("set " + prop.getName() + " on " + (parent instanceof BComponent ? ((BComponent)parent).getSlotPathString() : parent.toString()));
    }
  }

  static String editorName() { return root == null ? "" : root.getType().toString(); }

  /** Makes the dialog the open view: one that is not modal stays open for the next commands. */
  static void show(BDialog d)
  {
    if (root != null && root != d) root.stopTree();
    root = d; editor = null; parent = null; prop = null;
  }

  /** The open view or field editor (null if none). */
  public static BWidget getOpen() { return root; }

  private static BWidget root;
  private static BMenu menu;
  private static BWbEditor editor;
  private static BComplex parent;
  private static Property prop;
  private static Context context;

  public ViewCommands() {}
}
