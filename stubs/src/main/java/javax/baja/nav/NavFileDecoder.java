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

  private NavFileDecoder(BNavFileNode root) { this.root = root; this.file = null; }
  public NavFileDecoder(BIFile file) { this.file = file; }

  /** Reads the nav file given to the constructor. */
  public BNavFileSpace decodeDocument() throws Exception
  {
    try (InputStream in = file.getInputStream())
    {
      XElem top = XParser.make(in).parse();
      XElem first = top.elem("node");
      if (first == null) throw new XException("nav file " + file.getFilePath() + " has no node");
      root = node(first);
    }
    return new BNavFileSpace(root);
  }

  public BNavFileNode getRootNode() { return root; }
  private BNavFileNode root;
  private final BIFile file;
}
