// Stand-in for the host framework (not available here): IPv4 and IPv6 address helpers, host names,
// and the addresses of this machine's interfaces.
package com.tridium.nre.util;

import java.net.*;
import java.util.*;
import java.util.regex.Pattern;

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

  private static final Pattern LABEL = Pattern.compile("(?i)[a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?");

  /** A DNS name: dot-separated labels of letters, digits and inner hyphens, not all digits. */
  public static boolean isHostname(String s)
  {
    if (s == null || s.isEmpty() || s.length() > 253) return false;
    if (isIpv4Address(s) || s.matches("[\\d.]+")) return false;
    for (String l : s.split("\\.", -1)) if (!LABEL.matcher(l).matches()) return false;
    return true;
  }

  /** Looks like an IPv6 address: hex groups and colons (an IPv4 tail and %zone allowed). */
  public static boolean isIpv6AddressFormat(String s)
  {
    return s != null && s.indexOf(':') >= 0 && s.matches("(?i)[0-9a-f:.]+(%\\w+)?");
  }

  public static boolean isIpv6Address(String s)
  {
    if (!isIpv6AddressFormat(s)) return false;
    String a = s.indexOf('%') >= 0 ? s.substring(0, s.indexOf('%')) : s;
    if (a.indexOf("::") != a.lastIndexOf("::")) return false;
    String[] parts = a.split(":", -1);
    int groups = 0;
    for (int i = 0; i < parts.length; i++)
    {
      String p = parts[i];
      if (p.isEmpty()) continue;
      if (i == parts.length - 1 && p.indexOf('.') >= 0) { if (!isIpv4Address(p)) return false; groups += 2; continue; }
      if (p.length() > 4 || !p.matches("(?i)[0-9a-f]+")) return false;
      groups++;
    }
    return a.contains("::") ? groups < 8 : groups == 8;
  }

  /** ::ffff:a.b.c.d */
  public static boolean isIpv4MappedAddress(String s)
  {
    return s != null && s.toLowerCase().startsWith("::ffff:") && isIpv4Address(s.substring(7));
  }

  /** The full form (eight 4-digit groups) of an IPv6 address text; with keepZone, a %zone stays. */
  public static String expandIPv6NumericString(String s, boolean keepZone)
  {
    String zone = "";
    if (s.indexOf('%') >= 0) { zone = s.substring(s.indexOf('%')); s = s.substring(0, s.indexOf('%')); }
    try
    {
      byte[] b = InetAddress.getByName(s).getAddress();
      if (b.length == 4) { byte[] m = new byte[16]; m[10] = m[11] = (byte)0xff; System.arraycopy(b, 0, m, 12, 4); b = m; }
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < 16; i += 2) sb.append(i == 0 ? "" : ":").append(String.format("%02x%02x", b[i], b[i + 1]));
      return sb + (keepZone ? zone : "");
    }
    catch (UnknownHostException e) { throw new IllegalArgumentException(s); }
  }

  /** Every address of every interface of this machine that is up. */
  public static InterfaceNetworkSettings[] getLocalHostInterfaces()
  {
    List<InterfaceNetworkSettings> l = new ArrayList<>();
    try
    {
      for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
        if (ni.isUp()) for (InetAddress a : Collections.list(ni.getInetAddresses())) l.add(new InterfaceNetworkSettings(ni.getName(), a));
    }
    catch (SocketException e) { /* none */ }
    return l.toArray(new InterfaceNetworkSettings[0]);
  }

  private IPAddressUtil() {}
}
