// Stand-in for the host framework (not available here): a time of day (hour, minute, second, millisecond).
package javax.baja.sys;

public final class BTime extends BSimple implements BIComparable
{
  public static BTime make(int hour, int min, int sec) { return make(hour, min, sec, 0); }
  public static BTime make(int hour, int min, int sec, int ms) { return new BTime(((hour * 60 + min) * 60 + sec) * 1000 + ms); }
  private BTime(int millis) { this.millis = millis; }
  public int getHour() { return millis / 3600000; }
  public int getMinute() { return millis / 60000 % 60; }
  public int getSecond() { return millis / 1000 % 60; }
  public int getMillisecond() { return millis % 1000; }
  public int getTimeOfDayMillis() { return millis; }
  public int compareTo(Object o) { return Integer.compare(millis, ((BTime)o).millis); }
  public boolean equals(Object o) { return o instanceof BTime && ((BTime)o).millis == millis; }
  public int hashCode() { return millis; }
  public String encodeToString() { return String.format("%02d:%02d:%02d.%03d", getHour(), getMinute(), getSecond(), getMillisecond()); }
  public BObject decodeFromString(String s)
  {
    String[] p = s.trim().split("[:.]");
    return make(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0, p.length > 2 ? Integer.parseInt(p[2]) : 0, p.length > 3 ? Integer.parseInt(p[3]) : 0);
  }
  public String toString(Context cx) { return String.format("%02d:%02d:%02d", getHour(), getMinute(), getSecond()); }
  public static final BTime MIDNIGHT = new BTime(0);
  public static final BTime DEFAULT = MIDNIGHT;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTime.class);
  private final int millis;
}
