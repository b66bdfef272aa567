// Stand-in for the host framework (not available here): escapers for names in the host's text
// forms; slot escapes a text the way slot names are escaped.
package com.tridium.util;

import javax.baja.naming.SlotPath;

public final class EscUtil
{
  public interface Escaper
  {
    String escape(String s);
    String unescape(String s);
  }

  public static final Escaper slot = new Escaper()
  {
    public String escape(String s) { return SlotPath.escape(s); }
    public String unescape(String s) { return SlotPath.unescape(s); }
  };

  private EscUtil() {}
}
