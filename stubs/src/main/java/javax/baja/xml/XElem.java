// Stand-in for the host framework (not available here): an XML element with attributes,
// child elements and text.
package javax.baja.xml;

import java.util.*;

public class XElem extends XContent
{
  public XElem(String name) { this.name = name; }
  /**
   * The namespace argument is ignored in this stub, so name() and qname() both give the bare name,
   * unlike the Niagara class, where the element keeps its namespace and qname() adds its prefix.
   */
  public XElem(String ns, String name) { this.name = name; }

  public String name() { return name; }
  public String qname() { return name; }
  public XElem setName(String n) { name = n; return this; }

  public int attrSize() { return attrs.size(); }
  public String attrName(int i) { return new ArrayList<>(attrs.keySet()).get(i); }
  public String attrValue(int i) { return new ArrayList<>(attrs.values()).get(i); }
  public String get(String attr) { String v = attrs.get(attr); if (v == null) throw new XException("Missing attribute " + attr + " on <" + name + ">"); return v; }
  public String get(String attr, String def) { String v = attrs.get(attr); return v == null ? def : v; }
  public int geti(String attr) { return Integer.parseInt(get(attr).trim()); }
  public int geti(String attr, int def) { String v = attrs.get(attr); try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; } }
  public double getd(String attr, double def) { String v = attrs.get(attr); try { return v == null ? def : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; } }
  public boolean getb(String attr, boolean def) { String v = attrs.get(attr); return v == null ? def : Boolean.parseBoolean(v.trim()); }
  public XElem addAttr(String attr, String value) { attrs.put(attr, value); return this; }
  public XElem setAttr(String attr, String value) { attrs.put(attr, value); return this; }
  public XElem removeAttr(String attr) { attrs.remove(attr); return this; }
  public boolean hasAttr(String attr) { return attrs.containsKey(attr); }
  public XElem clearAttr() { attrs.clear(); return this; }
  /** A copy of this element and all its content, with no parent. */
  public XElem deepcopy()
  {
    XElem c = new XElem(name);
    c.attrs.putAll(attrs);
    for (XContent k : content) c.addContent(k instanceof XElem ? ((XElem)k).deepcopy() : new XText(((XText)k).string()));
    return c;
  }
  public int attrIndex(String attr) { return new ArrayList<>(attrs.keySet()).indexOf(attr); }
  public XElem setAttr(int i, String value) { attrs.put(attrName(i), value); return this; }

  public XContent[] content() { return content.toArray(new XContent[0]); }
  public int contentSize() { return content.size(); }
  public XContent content(int i) { return content.get(i); }
  public XElem addContent(XContent c) { content.add(c); c.parent = this; return this; }
  public XElem addContent(int i, XContent c) { content.add(i, c); c.parent = this; return this; }
  public XElem addText(String text) { return addContent(new XText(text)); }
  public void removeContent(XContent c) { content.remove(c); }
  public void removeContent(int i) { content.remove(i); }
  public void removeAllContent() { content.clear(); }
  public void replaceContent(int i, XContent c) { content.set(i, c); c.parent = this; }
  public int indexOf(XContent c) { return content.indexOf(c); }

  public XElem[] elems() { List<XElem> l = new ArrayList<>(); for (XContent c : content) if (c instanceof XElem) l.add((XElem)c); return l.toArray(new XElem[0]); }
  public XElem[] elems(String n) { List<XElem> l = new ArrayList<>(); for (XContent c : content) if (c instanceof XElem && ((XElem)c).name.equals(n)) l.add((XElem)c); return l.toArray(new XElem[0]); }
  public XElem elem(String n) { for (XContent c : content) if (c instanceof XElem && ((XElem)c).name.equals(n)) return (XElem)c; return null; }
  public XElem elem(int i) { return elems()[i]; }
  public XElem parent() { return parent; }

  public XText text() { for (XContent c : content) if (c instanceof XText) return (XText)c; return null; }
  public String string() { StringBuilder sb = new StringBuilder(); for (XContent c : content) if (c instanceof XText) sb.append(((XText)c).string()); return sb.toString(); }

  public void write(XWriter out) { out.write(this); }
  public void dump() { System.out.println(this); }
  /** The start tag with its attributes as they are (callers write the content and end tag). */
  public String toString() { StringBuilder sb = new StringBuilder("<").append(name); for (Map.Entry<String, String> a : attrs.entrySet()) sb.append(' ').append(a.getKey()).append("=\"").append(a.getValue()).append('"'); return sb.append('>').toString(); }

  private String name;
  final LinkedHashMap<String, String> attrs = new LinkedHashMap<>();
  final List<XContent> content = new ArrayList<>();
}
