// Stand-in for the host framework (not available here): bytes from hex text.
package com.tridium.lonworks.util;

public final class LonByteArrayUtil
{
  /** The bytes of hex text; separators (':', '.', '-', blanks) are skipped, e.g. "80:00:0C" gives 80 00 0C. */
  public static byte[] getBytes(String hex)
  {
    String h = hex == null ? "" : hex.replaceAll("[^0-9A-Fa-f]", "");
    byte[] b = new byte[h.length() / 2];
    for (int i = 0; i < b.length; i++) b[i] = (byte)Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
    return b;
  }
  private LonByteArrayUtil() {}
}
