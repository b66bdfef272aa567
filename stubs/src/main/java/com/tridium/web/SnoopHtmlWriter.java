// Stand-in for the host framework (not available here): copies an HTML page to a writer, passing
// the value of every href and src attribute of a tag through hrefToUri (with the tag's name);
// comments and text pass unchanged.
package com.tridium.web;

import java.io.*;
import java.util.Optional;
import java.util.regex.*;

public class SnoopHtmlWriter
{
  public SnoopHtmlWriter(Writer out) { this.out = out; }

  public void pipe(Reader in) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    char[] buf = new char[8192];
    for (int n; (n = in.read(buf)) > 0; ) sb.append(buf, 0, n);
    String html = sb.toString();
    Matcher m = TAG.matcher(html);
    int pos = 0;
    while (m.find())
    {
      out.write(html, pos, m.start() - pos);
      if (m.group(1) != null) out.write(m.group());
      else out.write("<" + m.group(2) + attributes(m.group(2).toLowerCase(), m.group(3)) + ">");
      pos = m.end();
    }
    out.write(html, pos, html.length() - pos);
    out.flush();
  }

  private String attributes(String tag, String attrs)
  {
    Matcher m = ATTR.matcher(attrs);
    StringBuffer sb = new StringBuffer();
    while (m.find())
    {
      String q = m.group(3) != null ? "\"" : m.group(4) != null ? "'" : "";
      String v = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + q + hrefToUri(v, Optional.of(tag)) + q));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** The URI to write for an href found in the page (under the tag, when known). */
  protected String hrefToUri(String href, Optional<String> tag) { return href; }

  private static final Pattern TAG = Pattern.compile("(<!--.*?-->)|<([a-zA-Z][\\w-]*)([^>]*)>", Pattern.DOTALL);
  private static final Pattern ATTR = Pattern.compile("(\\s(?:href|src)\\s*=\\s*)(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);
  protected final Writer out;
  /** Made by the subclass on first use, for the page's ord. */
  protected com.tridium.util.Href2Ord href2Ord;
}
