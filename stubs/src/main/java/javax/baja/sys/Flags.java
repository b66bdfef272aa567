// Stand-in for the host framework (not available here): slot flags.
package javax.baja.sys;

public final class Flags
{
  public static final int READONLY = 0x1;
  public static final int TRANSIENT = 0x2;
  public static final int HIDDEN = 0x4;
  public static final int SUMMARY = 0x8;
  public static final int ASYNC = 0x10;
  public static final int NO_RUN = 0x20;
  public static final int DEFAULT_ON_CLONE = 0x40;
  public static final int CONFIRM_REQUIRED = 0x80;
  public static final int OPERATOR = 0x100;
  public static final int EXECUTE_ON_CLIENT = 0x200;
  public static final int USER_DEFINED_1 = 0x400;
  public static final int USER_DEFINED_2 = 0x800;
  public static final int USER_DEFINED_3 = 0x1000;
  public static final int USER_DEFINED_4 = 0x2000;
  public static final int FAN_IN = 0x4000;
  public static final int NO_AUDIT = 0x8000;
  public static final int COMPOSITE = 0x10000;
  public static final int REMOVE_ON_CLONE = 0x20000;
  public static final int METADATA = 0x40000;
  public static final int LINK_TARGET = 0x80000;
  public static final int NON_CRITICAL = 0x100000;
  public static final int NO_RENAME = 0x200000;

  public static boolean has(int flags, int flag) { return (flags & flag) != 0; }
  public static boolean has(BComplex c, Slot s, int flag) { return has(c.getFlags(s), flag); }
  /** Adds the flag to the slot's flags on the component. */
  public static void add(BComplex c, Slot s, Context cx, int flag) { c.setFlags(s, c.getFlags(s) | flag, cx); }
  public static int add(int flags, int flag) { return flags | flag; }
  public static int remove(int flags, int flag) { return flags & ~flag; }
  public static boolean isReadonly(BComplex c, Slot s) { return has(c.getFlags(s), READONLY); }
  public static boolean isHidden(BComplex c, Slot s) { return has(c.getFlags(s), HIDDEN); }
  public static boolean isTransient(BComplex c, Slot s) { return has(c.getFlags(s), TRANSIENT); }
  public static boolean isSummary(BComplex c, Slot s) { return has(c.getFlags(s), SUMMARY); }
  public static boolean isOperator(BComplex c, Slot s) { return has(c.getFlags(s), OPERATOR); }


  /**
   * Writes the flags as a hex number and reads that back, while Niagara encodes them as a string
   * of one letter per flag.
   */
  public static String encodeToString(int flags) { return Integer.toHexString(flags); }
  public static int decodeFromString(String s) { return s == null || s.isEmpty() ? 0 : Integer.parseInt(s, 16); }

  private Flags() {}
}
