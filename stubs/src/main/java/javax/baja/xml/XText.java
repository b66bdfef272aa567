// Stand-in for the host framework (not available here): text inside an XML element.
package javax.baja.xml;

public class XText extends XContent
{
  public XText(String s) { this.s = s; }
  public String string() { return s; }
  public void setString(String s) { this.s = s; }
  public String toString() { return s; }
  private String s;
}
