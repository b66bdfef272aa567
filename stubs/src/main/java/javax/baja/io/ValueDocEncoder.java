// Stand-in for the host framework (not available here): writes a value document (XML).
package javax.baja.io;

import java.io.*;
import javax.baja.xml.XWriter;

public class ValueDocEncoder
{
  public ValueDocEncoder(OutputStream out) { this.rawOut = out; }

  public XWriter getWriter()
  {
    if (writer == null)
    {
      try { writer = new XWriter(rawOut); }
      catch (IOException e) { throw new UncheckedIOException(e); }
    }
    return writer;
  }

  /** Element writing for plugins: start(name) attr(n, v)... endAttr() ... end(name). */
  public ValueDocEncoder start(String name) throws IOException { getWriter().w('<').w(name); return this; }
  public ValueDocEncoder attr(String name, String value) throws IOException { getWriter().attr(name, value); return this; }
  public ValueDocEncoder endAttr() throws IOException { getWriter().w('>'); return this; }
  public ValueDocEncoder end(String name) throws IOException { getWriter().w("</").w(name).w('>'); return this; }

  public void close() throws IOException
  {
    getWriter().flush();
    getWriter().close();
  }

  private final OutputStream rawOut;
  private XWriter writer;
}
