// Stand-in for the host framework (not available here): a workbench plugin that loads a value, lets
// the user edit it and saves it back.
package javax.baja.workbench;

import javax.baja.sys.*;

public abstract class BWbEditor extends BWbPlugin
{
  public void loadValue(BObject value) { loadValue(value, null); }
  public void loadValue(BObject value, Context cx)
  {
    this.value = value;
    this.cx = cx;
    try { doLoadValue(value, cx); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new BajaRuntimeException(e.toString(), e); }
    modified = false;
  }

  public BObject saveValue() throws Exception { return saveValue(value, cx); }
  public BObject saveValue(Context cx) throws Exception { return saveValue(value, cx); }
  public BObject saveValue(BObject value) throws Exception { return saveValue(value, cx); }
  public BObject saveValue(BObject value, Context cx) throws Exception
  {
    BObject v = doSaveValue(value, cx);
    this.value = v;
    modified = false;
    return v;
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception {}
  protected BObject doSaveValue(BObject value, Context cx) throws Exception { return value; }

  /** The value loaded (a view's is the one it shows; a field editor's is its edit so far). */
  public BObject getCurrentValue() { return value; }
  public Context getCurrentContext() { return cx; }

  public boolean isReadonly() { return readonly; }
  public void setReadonly(boolean readonly) { this.readonly = readonly; doSetReadonly(readonly); }
  protected void doSetReadonly(boolean readonly) {}

  public void activated() {}
  public void deactivated() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbEditor.class);

  private BObject value;
  private Context cx;
  private boolean readonly;
}
