// Stand-in for the host framework (not available here): a host with an optional port, written
// "host", "host:port", "[ipv6]" or "[ipv6]:port" (an empty text has no host).
package javax.baja.net;

import javax.baja.sys.*;

/**
 * Parses host[:port] text, bracketed IPv6 included, into a host (null when empty) and a port (-1
 * when absent). It rejects bad ports and whitespace or URL delimiters in the host. Text with
 * several unbracketed colons stays whole as the host.
 */
public final class BInternetAddress extends BSimple
{
  /** Throws IllegalArgumentException when the text is not host[:port]. */
  public BInternetAddress(String s)
  {
    s = s.trim();
    String h = s;
    int p = -1;
    if (s.startsWith("["))
    {
      int end = s.indexOf(']');
      if (end < 0) throw new IllegalArgumentException("Invalid address: " + s);
      h = s.substring(0, end + 1);
      String rest = s.substring(end + 1);
      if (!rest.isEmpty())
      {
        if (!rest.startsWith(":")) throw new IllegalArgumentException("Invalid address: " + s);
        p = port(rest.substring(1), s);
      }
    }
    else if (s.indexOf(':') >= 0 && s.indexOf(':') == s.lastIndexOf(':'))
    {
      h = s.substring(0, s.indexOf(':'));
      p = port(s.substring(s.indexOf(':') + 1), s);
    }
    if (h.isEmpty() && !s.isEmpty()) throw new IllegalArgumentException("Invalid address: " + s);
    for (char c : h.toCharArray())
      if (Character.isWhitespace(c) || "/?#@\\\"<>".indexOf(c) >= 0) throw new IllegalArgumentException("Invalid address: " + s);
    this.host = h.isEmpty() ? null : h;
    this.port = p;
  }

  private static int port(String p, String s)
  {
    try
    {
      int n = Integer.parseInt(p);
      if (n < 0 || n > 65535) throw new IllegalArgumentException("Invalid port: " + s);
      return n;
    }
    catch (NumberFormatException e) { throw new IllegalArgumentException("Invalid port: " + s); }
  }

  public String getHost() { return host; }
  public int getPort() { return port; }

  public String encodeToString() { return host == null ? "" : port < 0 ? host : host + ":" + port; }
  public BObject decodeFromString(String s) { return new BInternetAddress(s); }
  public static final BInternetAddress NULL = new BInternetAddress("");
  public static final BInternetAddress DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInternetAddress.class);
  private final String host;
  private final int port;
}
