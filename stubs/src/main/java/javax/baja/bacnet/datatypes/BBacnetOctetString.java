// Stand-in for the host framework's BACnet driver (not available here): a BACnet octet string, written as hex bytes separated by spaces.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.*;

public final class BBacnetOctetString extends BSimple
{
  public static BBacnetOctetString make(byte[] bytes) { return new BBacnetOctetString(bytes.clone()); }
  private BBacnetOctetString(byte[] bytes) { this.bytes = bytes; }
  public byte[] getBytes() { return bytes.clone(); }
  public int length() { return bytes.length; }
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
    return sb.toString();
  }
  public BObject decodeFromString(String s)
  {
    String t = s.trim();
    if (t.isEmpty()) return DEFAULT;
    String[] p = t.split("\\s+");
    byte[] b = new byte[p.length];
    for (int i = 0; i < p.length; i++) b[i] = (byte)Integer.parseInt(p[i], 16);
    return new BBacnetOctetString(b);
  }
  public static final BBacnetOctetString DEFAULT = new BBacnetOctetString(new byte[0]);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetOctetString.class);
  private final byte[] bytes;
}
