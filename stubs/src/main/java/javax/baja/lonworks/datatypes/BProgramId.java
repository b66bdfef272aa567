// Stand-in for the host framework (not available here): a LON program id, 8 bytes, written as
// 16 hex digits.
package javax.baja.lonworks.datatypes;

import javax.baja.sys.*;

public final class BProgramId extends BSimple
{
  public static BProgramId make(byte[] bytes) { return new BProgramId(bytes == null ? new byte[8] : bytes.clone()); }
  private BProgramId(byte[] b) { this.b = b; }
  public byte[] getBytes() { return b.clone(); }
  public boolean isZero() { for (byte x : b) if (x != 0) return false; return true; }
  public String encodeToString() { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02X", x & 0xff)); return sb.toString(); }
  public BObject decodeFromString(String s) { return make(com.tridium.lonworks.util.LonByteArrayUtil.getBytes(s)); }
  private final byte[] b;
  public static final BProgramId DEFAULT = new BProgramId(new byte[8]);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProgramId.class);
}
