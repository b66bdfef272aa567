// Stand-in for the host framework (not available here): writes XML text.
package javax.baja.xml;

import java.io.*;

public class XWriter extends Writer
{
  public XWriter(OutputStream out) throws IOException { this(new OutputStreamWriter(out, "UTF-8")); }
  public XWriter(File f) throws IOException { this(new FileOutputStream(f)); }
  public XWriter(Writer out) { this.out = out; }

  /**
   * Unlike java.io.Writer, whose write methods declare IOException, a failed write to the wrapped
   * writer comes out here as UncheckedIOException. write(String), flush and close wrap it the same
   * way. write(char[], int, int) still throws the IOException itself.
   */
  public XWriter w(String s) { try { out.write(s); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
  public XWriter w(Object o) { return w(String.valueOf(o)); }
  public XWriter w(int i) { return w(String.valueOf(i)); }
  public XWriter w(char c) { return w(String.valueOf(c)); }
  public XWriter w(boolean b) { return w(String.valueOf(b)); }
  public XWriter w(long l) { return w(String.valueOf(l)); }
  public XWriter w(double d) { return w(String.valueOf(d)); }
  public XWriter nl() { return w("\n"); }
  public XWriter indent(int n) { return w(" ".repeat(Math.max(0, n))); }
  public XWriter prolog() { return w("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); }
  public XWriter attr(String name, String value) { return w(' ').w(name).w("=\"").safe(value).w('"'); }

  public XWriter safe(String s) { return safe(s, false); }
  public XWriter safe(String s, boolean escapeWhitespace)
  {
    if (s == null) return this;
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray())
    {
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#x27;"); break;
        case '\n': sb.append(escapeWhitespace ? "&#x0a;" : "\n"); break;
        case '\r': sb.append(escapeWhitespace ? "&#x0d;" : "\r"); break;
        default: sb.append(c);
      }
    }
    return w(sb.toString());
  }
  public XWriter safe(int c) { return safe(String.valueOf((char)c)); }

  public void write(String s) { w(s); }
  public void write(XElem e) { write(e, 0); }
  private void write(XElem e, int depth)
  {
    indent(depth).w('<').w(e.name());
    for (java.util.Map.Entry<String, String> a : e.attrs.entrySet()) attr(a.getKey(), a.getValue());
    if (e.content.isEmpty()) { w("/>").nl(); return; }
    if (e.content.size() == 1 && e.content.get(0) instanceof XText) { w('>').safe(((XText)e.content.get(0)).string()).w("</").w(e.name()).w('>').nl(); return; }
    w('>').nl();
    for (XContent c : e.content)
    {
      if (c instanceof XElem) write((XElem)c, depth + 1);
      else indent(depth + 1).safe(((XText)c).string()).nl();
    }
    indent(depth).w("</").w(e.name()).w('>').nl();
  }

  public void write(char[] cbuf, int off, int len) throws IOException { out.write(cbuf, off, len); }
  public void flush() { try { out.flush(); } catch (IOException e) { throw new UncheckedIOException(e); } }
  public void close() { try { out.close(); } catch (IOException e) { throw new UncheckedIOException(e); } }

  private final Writer out;
}
