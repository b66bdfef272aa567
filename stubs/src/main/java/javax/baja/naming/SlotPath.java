// Stand-in for the host framework (not available here): a path of slot names, and the escaping
// of names ($xx for characters that may not stand in a slot name).
package javax.baja.naming;

import java.util.*;

/**
 * Splits a body on '/' into names, dropping empty ones. Escaping turns each character other than
 * an ASCII letter, '_' or a non-leading digit into '$' plus two hex digits, or "$u" plus four
 * above 255. Unescaping reverses this and keeps malformed sequences as they are.
 */
public class SlotPath implements OrdQuery
{
  public SlotPath(String body) { this("slot", body); }
  public SlotPath(String scheme, String body)
  {
    this.scheme = scheme;
    this.absolute = body.startsWith("/");
    List<String> l = new ArrayList<>();
    for (String n : body.split("/")) if (!n.isEmpty()) l.add(n);
    this.names = l.toArray(new String[0]);
  }
  public SlotPath(String scheme, String[] names) { this.scheme = scheme; this.names = names; this.absolute = true; }

  public String getScheme() { return scheme; }
  public String getBody() { StringBuilder sb = new StringBuilder(absolute ? "/" : ""); for (int i = 0; i < names.length; i++) sb.append(i == 0 ? "" : "/").append(names[i]); return sb.toString(); }
  public String[] getNames() { return names.clone(); }
  public int depth() { return names.length; }
  public String nameAt(int i) { return names[i]; }
  public String getLastName() { return names.length == 0 ? null : names[names.length - 1]; }
  public boolean isAbsolute() { return absolute; }
  public SlotPath getParent() { return names.length == 0 ? null : new SlotPath(scheme, Arrays.copyOf(names, names.length - 1)); }
  public BOrd toOrd() { return BOrd.make(toString()); }
  public String toString() { return scheme + ":" + getBody(); }
  public boolean equals(Object o) { return o instanceof SlotPath && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }

  public static boolean isValidName(String s)
  {
    if (s == null || s.isEmpty()) return false;
    for (int i = 0; i < s.length(); i++) if (!valid(s.charAt(i), i)) return false;
    return true;
  }

  private static boolean valid(char c, int i)
  {
    return c < 128 && (Character.isLetter(c) || c == '_' || (i > 0 && Character.isDigit(c)));
  }

  public static String escape(String s)
  {
    if (s == null) return null;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (valid(c, i)) sb.append(c);
      else if (c < 256) sb.append('$').append(String.format("%02x", (int)c));
      else sb.append("$u").append(String.format("%04x", (int)c));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    if (s == null || s.indexOf('$') < 0) return s;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      try
      {
        if (c == '$' && i + 5 < s.length() + 0 && s.charAt(i + 1) == 'u') { sb.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16)); i += 5; continue; }
        if (c == '$' && i + 2 < s.length() + 1 && i + 2 <= s.length() - 1) { sb.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; continue; }
      }
      catch (NumberFormatException e) { /* keep as is */ }
      sb.append(c);
    }
    return sb.toString();
  }

  private final String scheme;
  private final String[] names;
  private final boolean absolute;
}
