// Stand-in for the host framework (not available here): a fox message, an ordered list of
// key/value pairs (a key may repeat); written and read as UTF lines of key and value.
package com.tridium.fox.message;

import java.io.IOException;
import java.util.*;

public class FoxMessage
{
  public FoxMessage() {}
  public FoxMessage(FoxMessage copy) { pairs.addAll(copy.pairs); }

  public void add(String key, String value) { pairs.add(new String[] { key, value }); }
  public void add(String key, int value) { add(key, String.valueOf(value)); }
  public void add(String key, boolean value) { add(key, String.valueOf(value)); }

  /** The first value of the key, or def. */
  public String getString(String key, String def)
  {
    for (String[] p : pairs) if (p[0].equals(key)) return p[1];
    return def;
  }

  /** Every value of the key, in order. */
  public String[] getStrings(String key)
  {
    List<String> l = new ArrayList<>();
    for (String[] p : pairs) if (p[0].equals(key)) l.add(p[1]);
    return l.toArray(new String[0]);
  }

  public void writeValue(MessageWriter out) throws IOException
  {
    out.writeInt(pairs.size());
    for (String[] p : pairs) { out.writeUTF(p[0]); out.writeUTF(p[1]); }
  }

  /** Reads pairs written by writeValue and adds them (a key read replaces the values this message had for it). */
  public void readValue(MessageReader in) throws IOException
  {
    int n = in.readInt();
    List<String[]> read = new ArrayList<>();
    for (int i = 0; i < n; i++) read.add(new String[] { in.readUTF(), in.readUTF() });
    Set<String> keys = new HashSet<>();
    for (String[] p : read) keys.add(p[0]);
    pairs.removeIf(p -> keys.contains(p[0]));
    pairs.addAll(read);
  }

  public String toString() { StringBuilder sb = new StringBuilder(); for (String[] p : pairs) sb.append(p[0]).append('=').append(p[1]).append('\n'); return sb.toString(); }

  private final List<String[]> pairs = new ArrayList<>();
}
