// Stand-in for the host framework (not available here): turns an href of a page served from the
// station into an ord: "/ord/<ord>" or "/ord?<ord>" is the ord; "/module/m/p" is module://m/p;
// "/file/p" and any other path from the root "/p" are file:^p; an href with its own scheme
// ("module://...", "file:...") stays; a relative href is taken against the folder of the base
// ord's file (or module) query, "." and ".." applied.
package com.tridium.util;

import javax.baja.naming.*;

public class Href2Ord
{
  public Href2Ord(BOrd base) { this.base = base == null ? BOrd.NULL : base; }

  public BOrd hrefToOrd(String href)
  {
    String h = href;
    int cut = firstOf(h, '?', '#');
    if (h.startsWith("/ord?") || h.startsWith("/ord/")) return BOrd.make(java.net.URLDecoder.decode(h.substring(5), java.nio.charset.StandardCharsets.UTF_8));
    if (cut >= 0) h = h.substring(0, cut);
    if (h.startsWith("/module/")) return BOrd.make("module://" + h.substring(8));
    if (h.startsWith("/file/")) return BOrd.make("file:^" + h.substring(6));
    if (h.startsWith("/")) return BOrd.make("file:^" + h.substring(1));
    int colon = h.indexOf(':');
    if (colon > 0 && h.substring(0, colon).matches("[a-zA-Z][\\w+.-]*")) return BOrd.make(h);

    String scheme = "file", dir = "^";
    for (OrdQuery q : base.parse())
      if (q.getScheme().equals("file") || q.getScheme().equals("module"))
      {
        scheme = q.getScheme();
        String b = q.getBody();
        dir = b.substring(0, b.lastIndexOf('/') + 1);
        if (scheme.equals("file") && dir.isEmpty()) dir = b.startsWith("^") ? "^" : "";
      }
    return BOrd.make(scheme + ":" + normalize(dir + h));
  }

  private static String normalize(String path)
  {
    String lead = path.startsWith("^") ? "^" : path.startsWith("//") ? "//" : "";
    java.util.Deque<String> parts = new java.util.ArrayDeque<>();
    for (String p : path.substring(lead.length()).split("/"))
    {
      if (p.isEmpty() || p.equals(".")) continue;
      if (p.equals("..")) { if (!parts.isEmpty()) parts.removeLast(); continue; }
      parts.addLast(p);
    }
    return lead + String.join("/", parts);
  }

  private static int firstOf(String s, char a, char b)
  {
    int i = s.indexOf(a), j = s.indexOf(b);
    return i < 0 ? j : j < 0 ? i : Math.min(i, j);
  }

  private final BOrd base;
}
