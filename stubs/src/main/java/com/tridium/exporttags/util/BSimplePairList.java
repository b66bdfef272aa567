// Stand-in for the export-tags host module (not available here): a list of pairs of simple values.
package com.tridium.exporttags.util;

import java.io.IOException;
import java.util.*;
import javax.baja.sys.*;

public final class BSimplePairList extends BSimple
{
  public static final class Pair
  {
    Pair(BSimple a, BSimple b) { this.a = a; this.b = b; }
    public BSimple getSimple1() { return a; }
    public BSimple getSimple2() { return b; }
    public boolean equals(Object o) { return o instanceof Pair && ((Pair)o).a.equals(a) && ((Pair)o).b.equals(b); }
    public int hashCode() { return a.hashCode() * 31 + b.hashCode(); }
    private final BSimple a, b;
  }

  public static BSimplePairList make(BSimple a, BSimple b) { return new BSimplePairList(List.of(new Pair(a, b))); }
  public static BSimplePairList make(List<Pair> pairs) { return new BSimplePairList(pairs); }

  /** The pairs of the list that the other list lacks. */
  public static BSimplePairList difference(BSimplePairList list, BSimplePairList other)
  {
    List<Pair> l = new ArrayList<>(list.pairs);
    l.removeAll(other.pairs);
    return new BSimplePairList(l);
  }

  /** This list with the pair added (if it lacks it). */
  public BSimplePairList add(BSimple a, BSimple b)
  {
    List<Pair> l = new ArrayList<>(pairs);
    Pair p = new Pair(a, b);
    if (!l.contains(p)) l.add(p);
    return new BSimplePairList(l);
  }

  private BSimplePairList(List<Pair> pairs) { this.pairs = new ArrayList<>(pairs); }
  public int size() { return pairs.size(); }
  public Pair getPair(int i) { return pairs.get(i); }

  public String encodeToString() throws IOException
  {
    StringBuilder sb = new StringBuilder();
    for (Pair p : pairs)
      sb.append(sb.length() == 0 ? "" : "\n").append(p.a.getType()).append('|').append(p.a.encodeToString())
        .append('|').append(p.b.getType()).append('|').append(p.b.encodeToString());
    return sb.toString();
  }

  public BObject decodeFromString(String s) throws IOException
  {
    List<Pair> l = new ArrayList<>();
    if (!s.isEmpty())
      for (String line : s.split("\n"))
      {
        String[] f = line.split("\\|", 4);
        l.add(new Pair((BSimple)((BSimple)Sys.getType(f[0]).getInstance()).decodeFromString(f[1]),
                       (BSimple)((BSimple)Sys.getType(f[2]).getInstance()).decodeFromString(f[3])));
      }
    return new BSimplePairList(l);
  }

  public static final BSimplePairList DEFAULT = new BSimplePairList(List.of());
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimplePairList.class);
  private final List<Pair> pairs;
}
