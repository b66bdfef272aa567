// Stand-in for the host framework (not available here).
package javax.baja.sys;

import javax.baja.nre.annotations.*;

@NiagaraType
@NiagaraEnum(range = {@Range("sunday"), @Range("monday"), @Range("tuesday"), @Range("wednesday"), @Range("thursday"), @Range("friday"), @Range("saturday")})
public final class BWeekday extends BFrozenEnum
{
  public static final BWeekday sunday = new BWeekday(0);
  public static final BWeekday monday = new BWeekday(1);
  public static final BWeekday tuesday = new BWeekday(2);
  public static final BWeekday wednesday = new BWeekday(3);
  public static final BWeekday thursday = new BWeekday(4);
  public static final BWeekday friday = new BWeekday(5);
  public static final BWeekday saturday = new BWeekday(6);
  public static BWeekday make(int ordinal) { return (BWeekday)sunday.getRange().get(ordinal, false); }
  public static BWeekday make(String tag) { return (BWeekday)sunday.getRange().get(tag); }
  private BWeekday(int ordinal) { super(ordinal); }
  public static final BWeekday DEFAULT = sunday;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWeekday.class);
}
