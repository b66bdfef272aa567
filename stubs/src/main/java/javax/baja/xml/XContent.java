// Stand-in for the host framework (not available here): a node of an XML element's content.
package javax.baja.xml;

public abstract class XContent
{
  public XElem getParent() { return parent; }
  XElem parent;
}
