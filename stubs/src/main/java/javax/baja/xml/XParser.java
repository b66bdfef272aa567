// Stand-in for the host framework (not available here): parses an XML document into XElems,
// handing on to the JDK's SAX parser.
package javax.baja.xml;

import java.io.*;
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

  public void close() throws IOException { if (in instanceof Closeable) ((Closeable)in).close(); }

  private final Object in;
}
