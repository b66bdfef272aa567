// Stand-in for the host framework (not available here): a dotted version number.
package javax.baja.util;

public class Version implements Comparable<Version>
{
  public Version(String s) { this.s = s; String[] p = s.split("\\."); parts = new int[p.length]; for (int i = 0; i < p.length; i++) { try { parts[i] = Integer.parseInt(p[i].replaceAll("[^0-9].*", "")); } catch (NumberFormatException e) { parts[i] = 0; } } }
  public int compareTo(Version v) { for (int i = 0; i < Math.max(parts.length, v.parts.length); i++) { int a = i < parts.length ? parts[i] : 0, b = i < v.parts.length ? v.parts[i] : 0; if (a != b) return Integer.compare(a, b); } return 0; }
  public int major() { return parts.length > 0 ? parts[0] : 0; }
  public int minor() { return parts.length > 1 ? parts[1] : 0; }
  public String toString() { return s; }
  public boolean equals(Object o) { return o instanceof Version && compareTo((Version)o) == 0; }
  public int hashCode() { int h = 0; for (int p : parts) h = h * 31 + p; return h; }
  private final String s;
  private final int[] parts;
}
