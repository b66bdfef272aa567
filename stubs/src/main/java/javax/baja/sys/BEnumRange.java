// Stand-in for the host framework (not available here): the ordinals and tags of an enum,
// either a frozen enum's range or a dynamic one made of ordinal=tag pairs.
package javax.baja.sys;

import java.util.*;

public final class BEnumRange extends BSimple
{
  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(null, ordinals, tags, null, 0); }
  public static BEnumRange make(String[] tags) { int[] o = new int[tags.length]; for (int i = 0; i < o.length; i++) o[i] = i; return make(o, tags); }
  public static BEnumRange make(Type frozenType) { return BFrozenEnum.rangeOf(frozenType.getTypeClass()); }
  public static BEnumRange make(BFrozenEnum e) { return e.getRange(); }
  /** A range of a frozen enum's ordinals (none when frozen is null) and more ordinal/tag pairs. */
  public static BEnumRange make(BFrozenEnum frozen, int[] ordinals, String[] tags)
  {
    if (frozen == null) return make(ordinals, tags);
    // This stub copies the frozen enum's ordinals and tags into a plain dynamic range, so
    // getFrozenType gives null, unlike the framework, whose combined range keeps the frozen enum's
    // type.
    BEnumRange f = frozen.getRange();
    int[] o = Arrays.copyOf(f.ordinals, f.ordinals.length + ordinals.length);
    String[] t = Arrays.copyOf(f.tags, f.tags.length + tags.length);
    System.arraycopy(ordinals, 0, o, f.ordinals.length, ordinals.length);
    System.arraycopy(tags, 0, t, f.tags.length, tags.length);
    return make(o, t);
  }

  BEnumRange(Type frozen, int[] ordinals, String[] tags, Map<Integer, BFrozenEnum> instances, int defOrd)
  {
    this.frozen = frozen; this.ordinals = ordinals; this.tags = tags; this.instances = instances; this.defOrd = defOrd;
  }

  public int[] getOrdinals() { return ordinals.clone(); }
  public boolean isOrdinal(int ordinal) { return indexOf(ordinal) >= 0; }
  public boolean isTag(String tag) { return Arrays.asList(tags).contains(tag); }
  public boolean isNull() { return ordinals.length == 0; }
  public Type getFrozenType() { return frozen; }

  public String getTag(int ordinal)
  {
    int i = indexOf(ordinal);
    return i >= 0 ? tags[i] : String.valueOf(ordinal);
  }

  public String getDisplayTag(int ordinal, Context cx)
  {
    String tag = getTag(ordinal);
    if (frozen != null)
    {
      String dn = frozen.getLexicon().get(tag, null);
      if (dn != null) return dn;
    }
    return javax.baja.nre.util.TextUtil.toFriendly(tag);
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  public BEnum get(int ordinal, boolean strict)
  {
    if (instances != null)
    {
      BFrozenEnum e = instances.get(ordinal);
      if (e == null) throw new IllegalArgumentException("Invalid ordinal " + ordinal + " for " + frozen);
      return e;
    }
    if (strict && !isOrdinal(ordinal)) throw new IllegalArgumentException("Invalid ordinal " + ordinal);
    return BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag)
  {
    for (int i = 0; i < tags.length; i++) if (tags[i].equals(tag)) return get(ordinals[i], false);
    try { return get(Integer.parseInt(tag), true); }
    catch (NumberFormatException e) { throw new IllegalArgumentException("Invalid tag " + tag + (frozen == null ? "" : " for " + frozen)); }
  }

  public int tagToOrdinal(String tag) { return get(tag).getOrdinal(); }

  BFrozenEnum getDefaultInstance() { return instances.get(defOrd); }

  public String encodeToString()
  {
    if (frozen != null) return frozen.toString();
    StringBuilder sb = new StringBuilder("{");
    for (int i = 0; i < tags.length; i++) sb.append(i == 0 ? "" : ",").append(tags[i]).append('=').append(ordinals[i]);
    return sb.append('}').toString();
  }

  public BObject decodeFromString(String s)
  {
    s = s.trim();
    if (!s.startsWith("{")) return make(Sys.getType(s));
    List<Integer> o = new ArrayList<>();
    List<String> t = new ArrayList<>();
    String body = s.substring(1, s.lastIndexOf('}'));
    for (String part : body.split(","))
    {
      if (part.trim().isEmpty()) continue;
      int eq = part.lastIndexOf('=');
      t.add(part.substring(0, eq).trim());
      o.add(Integer.parseInt(part.substring(eq + 1).trim()));
    }
    int[] oa = new int[o.size()];
    for (int i = 0; i < oa.length; i++) oa[i] = o.get(i);
    return make(oa, t.toArray(new String[0]));
  }

  public boolean equals(Object o) { return o instanceof BEnumRange && encodeToString().equals(((BEnumRange)o).encodeToString()); }
  public int hashCode() { return encodeToString().hashCode(); }

  private int indexOf(int ordinal) { for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return i; return -1; }

  public static final BEnumRange NULL = new BEnumRange(null, new int[0], new String[0], null, 0);
  public static final BEnumRange DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumRange.class);

  private final Type frozen;
  private final int[] ordinals;
  private final String[] tags;
  private final Map<Integer, BFrozenEnum> instances;
  private final int defOrd;
}
