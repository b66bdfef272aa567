// Stand-in for the host framework (not available here): IPv4 address helpers.
package com.tridium.nre.util;

public final class IPAddressUtil
{
  /** True for a dotted decimal IPv4 address (four numbers 0..255). */
  public static boolean isIpv4Address(String s)
  {
    if (s == null) return false;
    String[] p = s.split("\\.", -1);
    if (p.length != 4) return false;
    for (String x : p)
    {
      if (x.isEmpty() || x.length() > 3 || !x.chars().allMatch(Character::isDigit)) return false;
      if (Integer.parseInt(x) > 255) return false;
    }
    return true;
  }

  /** True for an IPv4 netmask: an address whose one bits are contiguous from the top. */
  public static boolean isIpv4SubnetMask(String s)
  {
    if (!isIpv4Address(s)) return false;
    long m = toLong(s);
    long inv = ~m & 0xFFFFFFFFL;
    return (inv & (inv + 1)) == 0;
  }

  /** The network address of ip under mask, dotted decimal. */
  public static String getIPv4NetworkPrefix(String ip, String mask) { return toString(toLong(ip) & toLong(mask)); }

  /** Compares two addresses by value; text that is no IPv4 address compares as text. */
  public static int compare(String a, String b)
  {
    if (isIpv4Address(a) && isIpv4Address(b)) return Long.compare(toLong(a), toLong(b));
    return String.valueOf(a).compareTo(String.valueOf(b));
  }

  public static byte[] numericStringToByteArray(String s)
  {
    String[] p = s.split("\\.");
    byte[] b = new byte[p.length];
    for (int i = 0; i < p.length; i++) b[i] = (byte)Integer.parseInt(p[i]);
    return b;
  }

  public static long toLong(String s)
  {
    long v = 0;
    for (byte b : numericStringToByteArray(s)) v = (v << 8) | (b & 0xff);
    return v;
  }

  public static String toString(long v)
  {
    return ((v >> 24) & 0xff) + "." + ((v >> 16) & 0xff) + "." + ((v >> 8) & 0xff) + "." + (v & 0xff);
  }

  private IPAddressUtil() {}
}
