// Stand-in for the host framework (not available here): a set of permissions (operator/admin read, write, invoke).
package javax.baja.security;

import javax.baja.sys.*;

public final class BPermissions extends BSimple
{
  public static final int OPERATOR_READ = 0x1, OPERATOR_WRITE = 0x2, OPERATOR_INVOKE = 0x4, ADMIN_READ = 0x8, ADMIN_WRITE = 0x10, ADMIN_INVOKE = 0x20;
  private static final String LETTERS = "rwiRWI";

  public static BPermissions make(int mask) { return new BPermissions(mask); }
  public static BPermissions make(String s)
  {
    int m = 0;
    for (char c : s.toCharArray()) { int i = LETTERS.indexOf(c); if (i >= 0) m |= 1 << i; }
    return new BPermissions(m);
  }
  private BPermissions(int mask) { this.mask = mask; }

  public int getMask() { return mask; }
  public boolean has(int p) { return (mask & p) == p; }
  public boolean includes(BPermissions p) { return (mask & p.mask) == p.mask; }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < LETTERS.length(); i++) if ((mask & (1 << i)) != 0) sb.append(LETTERS.charAt(i));
    return sb.toString();
  }
  public BObject decodeFromString(String s) { return make(s); }

  public static final BPermissions none = new BPermissions(0);
  public static final BPermissions operatorRead = new BPermissions(OPERATOR_READ);
  public static final BPermissions all = new BPermissions(0x3f);
  public static final BPermissions DEFAULT = none;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissions.class);
  private final int mask;
}
