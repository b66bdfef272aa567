// Stand-in for the host framework (not available here): a column of a manager: the value it shows
// for a row, the value an edit starts from, how an edit is saved, and the editor of the edit dialog.
package javax.baja.workbench.mgr;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class MgrColumn
{
  public static final int UNSEEN = 1, READONLY = 2, EDITABLE = 4;

  public MgrColumn(String name) { this(name, 0); }
  public MgrColumn(String name, int flags) { this.name = name; this.flags = flags; }

  public String getName() { return name; }
  public String getDisplayName(Context cx) { return name; }
  public int getFlags() { return flags; }
  public boolean isEditable() { return (flags & EDITABLE) != 0; }

  /** The value shown for the row. */
  public Object get(Object row) { return null; }

  /** The value an edit of the row starts from. */
  public BValue load(MgrEditRow row)
  {
    Object o = get(row.getTarget());
    return o instanceof BValue ? ((BValue)o).newCopy() : o == null ? null : BString.make(String.valueOf(o));
  }

  /** Saves an edited value into the row's target. */
  public void save(MgrEditRow row, BValue value, Context cx) {}

  /** The editor of the edit dialog for this column of the rows. */
  public BWbEditor toEditor(MgrEditRow[] rows, int index, BWbEditor current)
  {
    BValue v = rows[0].getCell(index);
    if (v == null) return null;
    BWbFieldEditor fe = current instanceof BWbFieldEditor ? (BWbFieldEditor)current : BWbFieldEditor.makeFor(v);
    fe.loadValue(v);
    return fe;
  }

  /** Takes the editor's value into the column's cell of every row. */
  public void fromEditor(MgrEditRow[] rows, int index, BWbEditor editor) throws Exception
  {
    BObject v = editor.saveValue();
    for (MgrEditRow r : rows) r.setCell(index, v instanceof BValue ? (BValue)v : null);
  }

  /** A field editor of the given properties of the complex value in this column. */
  protected BWbFieldEditor toFieldEditor(MgrEditRow[] rows, int index, BWbEditor current, Property[] props)
  {
    BValue v = rows[0].getCell(index);
    PropsFE fe = current instanceof PropsFE ? (PropsFE)current : new PropsFE(props);
    fe.loadValue(v);
    return fe;
  }

  /** The field editors of some properties of a complex, one a row after its label. */
  static final class PropsFE extends BWbFieldEditor
  {
    PropsFE() { this(new Property[0]); }
    PropsFE(Property[] props) { this.props = props; }

    protected void doLoadValue(BObject value, Context cx)
    {
      BGridPane grid = new BGridPane(2);
      editors = new BWbFieldEditor[props.length];
      BComplex c = (BComplex)value;
      for (int i = 0; i < props.length; i++)
      {
        BValue pv = c.get(props[i].getName());
        if (pv == null || pv instanceof BComponent) continue;
        try { editors[i] = BWbFieldEditor.makeFor(pv, new BasicContext(c.getSlotFacets(props[i]))); }
        catch (RuntimeException e) { continue; }
        editors[i].loadValue(pv, new BasicContext(c.getSlotFacets(props[i])));
        grid.add(null, new BLabel(c.getDisplayName(props[i], cx)));
        grid.add(null, editors[i]);
      }
      setContent(grid);
    }

    protected BObject doSaveValue(BObject value, Context cx) throws Exception
    {
      BComplex c = (BComplex)((BComplex)value).newCopy(true);
      for (int i = 0; i < props.length; i++)
        if (editors[i] != null) c.set(props[i].getName(), (BValue)editors[i].saveValue());
      return c;
    }

    public javax.baja.sys.Type getType() { return TYPE; }
    public static final javax.baja.sys.Type TYPE = Sys.loadType(PropsFE.class);

    private final Property[] props;
    private BWbFieldEditor[] editors = new BWbFieldEditor[0];
  }

  /** The row's name; an edit renames it. */
  public static class Name extends MgrColumn
  {
    public Name() { super("Name", EDITABLE); }
    public Object get(Object row) { return ((BComplex)row).getName(); }
    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BComponent t = row.getTarget();
      String n = value.toString();
      if (t.getParent() instanceof BComponent && !n.equals(t.getName()))
        ((BComponent)t.getParent()).rename(t.getPropertyInParent(), n, cx);
    }
  }

  /** The row's type. */
  public static class Type extends MgrColumn
  {
    public Type() { super("Type", 0); }
    public Object get(Object row) { return ((BObject)row).getType().getDisplayName(null); }
  }

  /** A property of the row. */
  public static class Prop extends MgrColumn
  {
    public Prop(Property prop) { this(prop, 0); }
    public Prop(Property prop, int flags) { super(prop.getName(), flags); this.prop = prop; }
    public Property getProperty() { return prop; }
    public String getDisplayName(Context cx) { return javax.baja.nre.util.TextUtil.toFriendly(prop.getName()); }
    public Object get(Object row) { return ((BComplex)row).get(prop.getName()); }
    public void save(MgrEditRow row, BValue value, Context cx) { row.getTarget().set(prop.getName(), value, cx); }
    private final Property prop;
  }

  /** The row's mixin of a type: an edit sets the mixin's properties (adding the mixin if it has none). */
  public static class MixIn extends MgrColumn
  {
    public MixIn(javax.baja.sys.Type type) { this(type, EDITABLE); }
    public MixIn(javax.baja.sys.Type type, int flags) { super(type.getTypeName(), flags); this.type = type; }
    public String getDisplayName(Context cx) { return type.getDisplayName(cx); }
    public Object get(Object row)
    {
      BValue m = ((BComponent)row).getMixIn(type);
      return m == null ? null : m;
    }
    public BValue load(MgrEditRow row)
    {
      BValue m = row.getTarget().getMixIn(type);
      return m == null ? (BValue)type.getInstance() : ((BValue)m).newCopy(true);
    }
    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BComponent t = row.getTarget();
      BValue m = t.getMixIn(type);
      if (m == null) { t.add(type.getTypeName(), value.newCopy(true), 0, cx); return; }
      BComplex mc = (BComplex)m, vc = (BComplex)value;
      for (Property p : vc.getPropertiesArray())
        if (!(vc.get(p) instanceof BComponent) && mc.getProperty(p.getName()) != null) mc.set(p.getName(), vc.get(p).newCopy(), cx);
    }
    private final javax.baja.sys.Type type;
  }

  private final String name;
  private final int flags;
}
