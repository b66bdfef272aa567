// Stand-in for the host framework (not available here): parses an XML document into XElems,
// handing on to the JDK's SAX parser.
package javax.baja.xml;

import java.io.*;
import java.util.ArrayList;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import javax.baja.file.BIFile;

public class XParser
{
  public static XParser make(InputStream in) { return new XParser(in); }
  public static XParser make(Reader in) { return new XParser(in); }
  public static XParser make(File f) throws IOException { return new XParser(new FileInputStream(f)); }
  public static XParser make(BIFile f) throws IOException { return new XParser(f.getInputStream()); }
  public static XParser make(String s) { return new XParser(new StringReader(s)); }

  private XParser(Object in) { this.in = in; }

  public XElem parse() throws Exception { return parse(true); }

  public XElem parse(boolean close) throws Exception
  {
    final XElem[] root = new XElem[1];
    DefaultHandler h = new DefaultHandler()
    {
      XElem cur;
      public void startElement(String uri, String local, String qname, Attributes a)
      {
        XElem e = new XElem(qname);
        for (int i = 0; i < a.getLength(); i++) e.addAttr(a.getQName(i), a.getValue(i));
        if (cur == null) root[0] = e; else cur.addContent(e);
        cur = e;
      }
      public void endElement(String uri, String local, String qname) { cur = cur.parent(); }
      public void characters(char[] ch, int start, int len)
      {
        if (cur == null) return;
        String s = new String(ch, start, len);
        XContent[] c = cur.content();
        if (c.length > 0 && c[c.length - 1] instanceof XText) ((XText)c[c.length - 1]).setString(((XText)c[c.length - 1]).string() + s);
        else if (!s.trim().isEmpty()) cur.addText(s);
      }
    };
    try
    {
      SAXParserFactory f = SAXParserFactory.newInstance();
      org.xml.sax.InputSource src = in instanceof Reader ? new org.xml.sax.InputSource((Reader)in) : new org.xml.sax.InputSource((InputStream)in);
      f.newSAXParser().parse(src, h);
    }
    catch (org.xml.sax.SAXException e) { throw new XException(e.getMessage(), e); }
    finally { if (close) close(); }
    return root[0];
  }

////////////////////////////////////////////////////////////////
// Pull parsing: next() walks the document's events in order
////////////////////////////////////////////////////////////////

  public static final int EOF = -1, ELEM_START = 1, ELEM_END = 2, TEXT = 3;

  /** The next event (ELEM_START, ELEM_END or TEXT; whitespace-only text is skipped), or EOF. */
  public int next() throws Exception
  {
    // On its first call this stub parses the whole document into elements, then replays their
    // events from a list, unlike the Niagara parser, which reads the input as each event is asked
    // for.
    if (events == null)
    {
      events = new ArrayList<>();
      XElem root = parse();
      if (root != null) walk(root);
    }
    if (pos + 1 >= events.size()) { pos = events.size(); return EOF; }
    return events.get(++pos).type;
  }

  /** The element started or ended, or that holds the text, at the current event. */
  public XElem elem() { return pos >= 0 && pos < events.size() ? events.get(pos).elem : null; }
  /** The text at a TEXT event, else null. */
  public XText text() { return pos >= 0 && pos < events.size() ? events.get(pos).text : null; }
  public int type() { return pos >= 0 && pos < events.size() ? events.get(pos).type : EOF; }

  private void walk(XElem e)
  {
    events.add(new Event(ELEM_START, e, null));
    for (XContent c : e.content())
    {
      if (c instanceof XElem) walk((XElem)c);
      else if (!((XText)c).string().trim().isEmpty()) events.add(new Event(TEXT, e, (XText)c));
    }
    events.add(new Event(ELEM_END, e, null));
  }

  private static final class Event
  {
    Event(int type, XElem elem, XText text) { this.type = type; this.elem = elem; this.text = text; }
    final int type;
    final XElem elem;
    final XText text;
  }

  private java.util.List<Event> events;
  private int pos = -1;

  public void close() { try { if (in instanceof Closeable) ((Closeable)in).close(); } catch (IOException e) { throw new UncheckedIOException(e); } }

  private final Object in;
}
