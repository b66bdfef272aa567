// Stand-in for the host framework (not available here): the workbench field editor of one value (a
// property sheet cell, a dialog field). makeFor finds the editor registered as an agent on the value's type.
package javax.baja.workbench.fieldeditor;

import javax.baja.agent.*;
import javax.baja.sys.*;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.*;

public abstract class BWbFieldEditor extends BWbEditor
{
  public static final Topic actionPerformed = newTopic(0);

  public static BWbFieldEditor makeFor(BObject value) { return makeFor(value, (Context)null); }
  public static BWbFieldEditor makeFor(BObject value, BFacets facets) { return makeFor(value, new BasicContext(facets)); }

  /** The editor the facets name (fieldEditor), else the first field editor registered as an agent on the value's type. */
  public static BWbFieldEditor makeFor(BObject value, Context cx)
  {
    BObject fe = cx == null ? null : cx.getFacets().get(BFacets.FIELD_EDITOR);
    if (fe != null)
    {
      Type t = fe instanceof BTypeSpec ? ((BTypeSpec)fe).getResolvedType() : Sys.getType(fe.toString());
      return (BWbFieldEditor)t.getInstance();
    }
    for (AgentInfo a : value.getAgents(cx).list())
      if (a.getAgentType().is(TYPE)) return (BWbFieldEditor)a.getInstance();
    throw new NoSuchAgentException("No field editor for " + value.getType());
  }

  /** The value as edited so far (doSaveValue on a copy), or the value loaded when the edit does not save. */
  public BObject getCurrentValue()
  {
    BObject value = super.getCurrentValue();
    try { return doSaveValue(value instanceof BValue ? ((BValue)value).newCopy() : value, getCurrentContext()); }
    catch (Exception e) { return value; }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);
}
