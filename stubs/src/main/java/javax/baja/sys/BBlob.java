// Stand-in for the host framework (not available here): a value holding bytes.
package javax.baja.sys;

import java.util.Base64;

public final class BBlob extends BSimple
{
  public static BBlob make(byte[] bytes) { return new BBlob(bytes.clone()); }
  private BBlob(byte[] b) { this.b = b; }
  public byte[] copyBytes() { return b.clone(); }
  public int size() { return b.length; }
  public String encodeToString() { return Base64.getEncoder().encodeToString(b); }
  public BObject decodeFromString(String s) { return new BBlob(Base64.getDecoder().decode(s.trim())); }
  public static final BBlob DEFAULT = new BBlob(new byte[0]);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBlob.class);
  private final byte[] b;
}
