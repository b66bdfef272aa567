// Stand-in for the host framework (not available here): reads a nav file, an XML file whose root
// element holds <node name="..." ord="..."> elements (nested for a tree); the first top node is the root.
package javax.baja.nav;

import java.io.InputStream;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.xml.*;

public final class NavFileDecoder
{
  public static NavFileDecoder load(BOrd ord) throws Exception
  {
    BIFile f = (BIFile)ord.get();
    try (InputStream in = f.getInputStream())
    {
      XElem root = XParser.make(in).parse();
      XElem first = root.elem("node");
      if (first == null) throw new XException("nav file " + ord + " has no node");
      return new NavFileDecoder(node(first));
    }
  }

  private static BNavFileNode node(XElem e)
  {
    BNavFileNode n = new BNavFileNode(e.get("name", ""), BOrd.make(e.get("ord", "")));
    for (XElem k : e.elems("node")) n.add(node(k));
    return n;
  }

  private NavFileDecoder(BNavFileNode root) { this.root = root; }
  public BNavFileNode getRootNode() { return root; }
  private final BNavFileNode root;
}
