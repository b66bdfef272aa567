// Stand-in for the host framework (not available here): matches a host name against a name
// pattern as certificates name hosts: case is ignored, and a leading "*." stands for exactly one
// label ("*.example.com" matches "a.example.com", not "example.com" or "a.b.example.com").
package com.tridium.crypto.core.cert;

public final class TridiumHostnameVerifier
{
  public static boolean verifyHostname(String hostname, String pattern)
  {
    if (hostname == null || pattern == null) return false;
    String h = hostname.trim().toLowerCase(), p = pattern.trim().toLowerCase();
    if (p.isEmpty()) return false;
    if (p.startsWith("*."))
    {
      int dot = h.indexOf('.');
      return dot > 0 && h.substring(dot).equals(p.substring(1));
    }
    return h.equals(p);
  }

  private TridiumHostnameVerifier() {}
}
