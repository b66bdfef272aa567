// Stand-in for the host framework (not available here): tests and forms of host names and IPv4/IPv6
// address texts, and the addresses of this machine's interfaces.
package com.tridium.nre.util;

import java.net.*;
import java.util.*;
import java.util.regex.Pattern;

public final class IPAddressUtil
{
  private static final Pattern LABEL = Pattern.compile("(?i)[a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?");
  private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

  /** A DNS name: dot-separated labels of letters, digits and inner hyphens, not all digits. */
  public static boolean isHostname(String s)
  {
    if (s == null || s.isEmpty() || s.length() > 253) return false;
    if (isIpv4Address(s) || s.matches("[\\d.]+")) return false;
    for (String l : s.split("\\.", -1)) if (!LABEL.matcher(l).matches()) return false;
    return true;
  }

  public static boolean isIpv4Address(String s) { return s != null && IPV4.matcher(s).matches(); }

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
