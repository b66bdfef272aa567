// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the NodeId built-in type: a namespace index and
// a numeric (i=), string (s=), guid (g=) or opaque (b=) identifier, in the standard text form "ns=2;s=Temp".
package com.galbevo.ua.stack.builtintypes;

public final class NodeId
{
  public NodeId(int namespaceIndex, int value) { this(namespaceIndex, 'i', Integer.toString(value)); }
  public NodeId(int namespaceIndex, String value) { this(namespaceIndex, 's', value); }

  private NodeId(int ns, char kind, String id)
  {
    this.ns = ns;
    this.kind = kind;
    this.id = id;
  }

  public static NodeId parseNodeId(String s)
  {
    if (s == null) throw new IllegalArgumentException("null NodeId");
    int ns = 0;
    String rest = s;
    if (s.startsWith("ns="))
    {
      int semi = s.indexOf(';');
      if (semi < 0) throw new IllegalArgumentException("Invalid NodeId: " + s);
      ns = Integer.parseInt(s.substring(3, semi));
      if (ns < 0 || ns > 0xFFFF) throw new IllegalArgumentException("Invalid namespace index: " + s);
      rest = s.substring(semi + 1);
    }
    if (rest.length() < 2 || rest.charAt(1) != '=' || "isgb".indexOf(rest.charAt(0)) < 0)
      throw new IllegalArgumentException("Invalid NodeId: " + s);
    char kind = rest.charAt(0);
    String id = rest.substring(2);
    if (kind == 'i') Long.parseLong(id);
    return new NodeId(ns, kind, id);
  }

  public int getNamespaceIndex() { return ns; }
  public Object getValue() { return kind == 'i' ? (Object)UnsignedInteger.valueOf(Long.parseLong(id)) : id; }

  public boolean equals(Object o)
  {
    if (!(o instanceof NodeId)) return false;
    NodeId n = (NodeId)o;
    return n.ns == ns && n.kind == kind && n.id.equals(id);
  }
  public int hashCode() { return (ns * 31 + kind) * 31 + id.hashCode(); }
  public String toString() { return (ns == 0 ? "" : "ns=" + ns + ";") + kind + "=" + id; }

  private final int ns;
  private final char kind;
  private final String id;
}
