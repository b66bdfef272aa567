// Stand-in for the host framework (not available here): an enum whose range is fixed by the
// class's @NiagaraEnum annotation (tag and ordinal of each @Range, the position where no ordinal
// is given) and whose instances are the class's static fields.
package javax.baja.sys;

import java.lang.reflect.*;
import java.util.*;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.Range;

public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }
  protected BFrozenEnum() { this(0); }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return getRange().getTag(ordinal); }
  public BEnumRange getRange() { return rangeOf(getClass()); }
  public BObject decodeFromString(String s) { return getRange().get(s); }
  public boolean equals(Object o) { return o == this || o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal; }
  public int hashCode() { return ordinal; }

  static synchronized BEnumRange rangeOf(Class<?> cls)
  {
    BEnumRange r = RANGES.get(cls);
    if (r != null) return r;
    NiagaraEnum ne = cls.getAnnotation(NiagaraEnum.class);
    List<Integer> ords = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    Range[] rs = ne == null ? new Range[0] : ne.range();
    for (int i = 0; i < rs.length; i++) { ords.add(rs[i].ordinal() != Integer.MIN_VALUE ? rs[i].ordinal() : i); tags.add(rs[i].value()); }
    Map<Integer, BFrozenEnum> instances = new LinkedHashMap<>();
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != cls || f.getName().equals("DEFAULT")) continue;
      try
      {
        f.setAccessible(true);
        BFrozenEnum e = (BFrozenEnum)f.get(null);
        if (e != null) instances.putIfAbsent(e.ordinal, e);
      }
      catch (IllegalAccessException e) { throw new BajaRuntimeException(e.toString(), e); }
    }
    if (rs.length == 0)
      for (Map.Entry<Integer, BFrozenEnum> me : instances.entrySet())
      {
        ords.add(me.getKey());
        String n = null;
        for (Field f : cls.getDeclaredFields()) { try { if (f.getType() == cls && f.get(null) == me.getValue()) { n = f.getName(); break; } } catch (Exception e) { } }
        tags.add(n);
      }
    int defOrd = ords.isEmpty() ? 0 : ords.get(0);
    if (ne != null && !ne.defaultValue().isEmpty()) defOrd = ords.get(tags.indexOf(ne.defaultValue()));
    int[] o = new int[ords.size()];
    for (int i = 0; i < o.length; i++) o[i] = ords.get(i);
    r = new BEnumRange(Sys.loadType(cls), o, tags.toArray(new String[0]), instances, defOrd);
    RANGES.put(cls, r);
    return r;
  }

  private static final Map<Class<?>, BEnumRange> RANGES = new HashMap<>();
  private final int ordinal;
  public static final Type TYPE = Sys.loadType(BFrozenEnum.class);
}
