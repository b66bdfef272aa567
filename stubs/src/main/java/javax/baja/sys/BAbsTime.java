// Stand-in for the host framework (not available here): a point in time (millis since the epoch).
package javax.baja.sys;

import java.time.*;
import java.time.format.DateTimeFormatter;

public final class BAbsTime extends BSimple implements BIComparable
{
  public static BAbsTime now() { return make(System.currentTimeMillis()); }
  public static BAbsTime make() { return now(); }
  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public static BAbsTime make(int year, BMonth month, int day) { return make(year, month, day, 0, 0, 0, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min) { return make(year, month, day, hour, min, 0, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec) { return make(year, month, day, hour, min, sec, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int ms)
  {
    return make(LocalDateTime.of(year, month.getOrdinal() + 1, day, hour, min, sec, ms * 1000000).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
  }
  private BAbsTime(long millis) { this.millis = millis; }
  public long getMillis() { return millis; }
  public boolean isNull() { return millis == 0; }
  public boolean isBefore(BAbsTime t) { return millis < t.millis; }
  public boolean isAfter(BAbsTime t) { return millis > t.millis; }
  public BAbsTime add(BRelTime r) { return make(millis + r.getMillis()); }
  public BAbsTime subtract(BRelTime r) { return make(millis - r.getMillis()); }
  public BRelTime delta(BAbsTime t) { return BRelTime.make(t.millis - millis); }
  /**
   * Every calendar field here is read in the JVM's default time zone, and make builds its millis
   * in that same zone, because this stub keeps no zone with the time; a Niagara BAbsTime carries
   * its own BTimeZone.
   */
  private ZonedDateTime zdt() { return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()); }
  public int getYear() { return zdt().getYear(); }
  public BMonth getMonth() { return BMonth.make(zdt().getMonthValue() - 1); }
  public int getDay() { return zdt().getDayOfMonth(); }
  public int getHour() { return zdt().getHour(); }
  public int getMinute() { return zdt().getMinute(); }
  public int getSecond() { return zdt().getSecond(); }
  public int getMillisecond() { return (int)(millis % 1000); }
  public BWeekday getWeekday() { return BWeekday.make(zdt().getDayOfWeek().getValue() % 7); }
  public int compareTo(Object o) { return Long.compare(millis, ((BAbsTime)o).millis); }
  public String encodeToString() { return millis == 0 ? "null" : zdt().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME); }
  public BObject decodeFromString(String s) { return s.equals("null") ? NULL : make(OffsetDateTime.parse(s.trim()).toInstant().toEpochMilli()); }
  public String toString(Context cx) { return millis == 0 ? "null" : zdt().format(DateTimeFormatter.ofPattern("dd-MMM-yy h:mm a z")); }
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTime.class);
  private final long millis;
}
