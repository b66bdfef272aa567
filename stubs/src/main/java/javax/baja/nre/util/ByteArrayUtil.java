// Stand-in for the host framework (not available here): byte array helpers.
package javax.baja.nre.util;

public final class ByteArrayUtil
{
  public static String toHexString(byte[] b, int off, int len)
  {
    StringBuilder sb = new StringBuilder(len * 2);
    for (int i = off; i < off + len; i++) sb.append(String.format("%02x", b[i] & 0xff));
    return sb.toString();
  }
  private ByteArrayUtil() {}
}
