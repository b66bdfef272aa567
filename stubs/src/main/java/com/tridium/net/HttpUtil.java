// Stand-in for the host framework (not available here): HTTP helpers.
package com.tridium.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class HttpUtil
{
  /** The text encoded for a URL query value (application/x-www-form-urlencoded). */
  public static String encodeUrl(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

  private HttpUtil() {}
}
