// Stand-in for the host framework (not available here): a tag id, dictionary:name.
package javax.baja.tag;

public final class Id
{
  public static Id newId(String qname) { return new Id(qname); }
  public static Id newId(String dictionary, String name) { return new Id(dictionary.isEmpty() ? name : dictionary + ":" + name); }
  private Id(String q) { this.q = q; }
  public String getQName() { return q; }
  public String getDictionary() { int i = q.indexOf(':'); return i < 0 ? "" : q.substring(0, i); }
  public String getName() { return q.substring(q.indexOf(':') + 1); }
  public String toString() { return q; }
  public boolean equals(Object o) { return o instanceof Id && ((Id)o).q.equals(q); }
  public int hashCode() { return q.hashCode(); }
  private final String q;
}
