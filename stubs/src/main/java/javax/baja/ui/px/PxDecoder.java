// Stand-in for the host framework (not available here): reads a px (widget tree) file as XML.
// decodeDocument reads <px media="module:Type"><content><w t="module:Type" n="name" prop="value">
// (child <w> elements nested)</content></px>: the media, then the widget tree.
package javax.baja.ui.px;

import java.io.*;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.xml.*;

public class PxDecoder
{
  public PxDecoder(File f) throws IOException { this.parser = XParser.make(f); }
  public PxDecoder(BIFile f) throws IOException { this.parser = XParser.make(f); }
  public PxDecoder(BOrd baseOrd, InputStream in) throws Exception { this.parser = XParser.make(in); }

  public XElem parse() throws Exception { return parser.parse(); }

  public javax.baja.ui.BWidget decodeDocument() throws Exception
  {
    root = parser.parse();
    String m = root.get("media", null);
    if (m != null) setMedia(m, root);
    XElem content = root.elem("content");
    if (content == null || content.elems().length == 0) throw new XException("px file without content");
    return widget(content.elems()[0]);
  }

  private static javax.baja.ui.BWidget widget(XElem e) throws Exception
  {
    javax.baja.ui.BWidget w = (javax.baja.ui.BWidget)javax.baja.sys.Sys.getType(e.get("t")).getInstance();
    for (int i = 0; i < e.attrSize(); i++)
    {
      javax.baja.sys.Property p = w.getProperty(e.attrName(i));
      if (p != null && !e.attrName(i).equals("t") && w.get(p) instanceof javax.baja.sys.BSimple)
        w.set(p, (javax.baja.sys.BValue)((javax.baja.sys.BSimple)w.get(p)).decodeFromString(e.attrValue(i)));
    }
    for (XElem k : e.elems("w")) w.add(k.get("n", null), widget(k));
    return w;
  }

  /** Called with the media the file names (its text as written). */
  protected void setMedia(String mediaModule, XElem root) { media = javax.baja.sys.Sys.getType(mediaModule).getTypeInfo(); }
  public javax.baja.registry.TypeInfo getMedia() { return media; }
  public XElem getPxProperties() { return root == null ? null : root.elem("properties"); }
  public XElem getPxLayers() { return root == null ? null : root.elem("layers"); }

  private XElem root;
  private javax.baja.registry.TypeInfo media;

  private final XParser parser;
}
