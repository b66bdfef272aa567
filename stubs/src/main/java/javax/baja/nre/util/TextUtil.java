// Stand-in for the host framework (not available here): text helpers.
package javax.baja.nre.util;

import java.util.*;

public final class TextUtil
{
  public static String replace(String s, String from, String to) { return s == null ? null : s.replace(from, to); }

  public static String[] split(String s, char sep)
  {
    List<String> l = new ArrayList<>();
    int start = 0;
    for (int i = 0; i <= s.length(); i++)
      if (i == s.length() || s.charAt(i) == sep) { l.add(s.substring(start, i)); start = i + 1; }
    return l.toArray(new String[0]);
  }

  public static String[] splitAndTrim(String s, char sep)
  {
    String[] p = split(s, sep);
    for (int i = 0; i < p.length; i++) p[i] = p[i].trim();
    return p;
  }

  /** "fooBar" to "Foo Bar"; escaped slot names are unescaped first. */
  public static String toFriendly(String s)
  {
    if (s == null || s.isEmpty()) return s;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (i == 0) sb.append(Character.toUpperCase(c));
      else if (Character.isUpperCase(c) && Character.isLowerCase(s.charAt(i - 1))) sb.append(' ').append(c);
      else sb.append(c);
    }
    return sb.toString();
  }

  /** "Foo Bar" to "fooBar". */
  public static String fromFriendly(String s)
  {
    if (s == null || s.isEmpty()) return s;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++) if (s.charAt(i) != ' ') sb.append(sb.length() == 0 ? Character.toLowerCase(s.charAt(i)) : s.charAt(i));
    return sb.toString();
  }

  public static String getSpaces(int n) { return " ".repeat(Math.max(0, n)); }
  public static String toLowerCase(String s) { return s.toLowerCase(Locale.ROOT); }
  public static String toUpperCase(String s) { return s.toUpperCase(Locale.ROOT); }
  public static String intToHexString(int i, int width) { String h = Integer.toHexString(i); return "0".repeat(Math.max(0, width - h.length())) + h; }
  public static String intToHexString(int i) { return Integer.toHexString(i); }
  public static int indexOf(StringBuffer sb, String s) { return sb.indexOf(s); }
  public static int indexOf(String[] a, String s) { for (int i = 0; i < a.length; i++) if (a[i].equals(s)) return i; return -1; }
  public static String padLeft(String s, int w) { return " ".repeat(Math.max(0, w - s.length())) + s; }
  public static String padRight(String s, int w) { return s + " ".repeat(Math.max(0, w - s.length())); }
  public static String capitalize(String s) { return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
  public static String decapitalize(String s) { return s == null || s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }
  public static String join(String[] a, char sep) { return String.join(String.valueOf(sep), a); }

  private TextUtil() {}
}
