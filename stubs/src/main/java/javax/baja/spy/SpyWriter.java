// Stand-in for the host framework (not available here): writes a diagnostic ("spy") page of an
// object as HTML.
package javax.baja.spy;

import java.io.*;

public class SpyWriter extends PrintWriter
{
  public SpyWriter(Writer out) { super(out); }

  public SpyWriter w(Object s) { print(s); return this; }

  public SpyWriter startTable(boolean border) { w("<table" + (border ? " border='1'" : "") + ">\n"); return this; }
  public SpyWriter endTable() { w("</table>\n"); return this; }
  public SpyWriter trTitle(Object title, int span) { w("<tr><th colspan='" + span + "'>").w(esc(title)).w("</th></tr>\n"); return this; }
  public SpyWriter th(Object s) { w("<th>").w(esc(s)).w("</th>"); return this; }
  public SpyWriter td(Object s) { w("<td>").w(esc(s)).w("</td>"); return this; }

  public SpyWriter tr(Object... cells)
  {
    w("<tr>");
    for (Object c : cells) td(c);
    w("</tr>\n");
    return this;
  }

  private static String esc(Object o)
  {
    return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
