// Stand-in for the export-tags host module (not available here): replaces the $(name) variables
// of an ord with the values a handler gives (variables it does not accept stay).
package com.tridium.exporttags.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class OrdVariableProcessor
{
  public interface IVarHandler
  {
    boolean accept(String var);
    BFacets get();
  }

  public static class Replace implements IVarHandler
  {
    public Replace(String var, String value) { this.var = var; this.value = value; }
    public boolean accept(String v) { return var.equals(v); }
    public BFacets get() { return BFacets.make(var, BString.make(value)); }
    private final String var, value;
  }

  public OrdVariableProcessor(IVarHandler handler) { this.handler = handler; }

  public BOrd process(BOrd ord)
  {
    String s = ord.encodeToString();
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (true)
    {
      int a = s.indexOf("$(", i);
      int b = a < 0 ? -1 : s.indexOf(')', a);
      if (a < 0 || b < 0) { sb.append(s.substring(i)); break; }
      sb.append(s, i, a);
      String var = s.substring(a + 2, b);
      if (handler.accept(var)) sb.append(handler.get().get(var));
      else sb.append(s, a, b + 1);
      i = b + 1;
    }
    return BOrd.make(sb.toString());
  }

  private final IVarHandler handler;
}
