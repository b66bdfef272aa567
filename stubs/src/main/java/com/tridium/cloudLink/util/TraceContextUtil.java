// Stand-in for the cloud-connector host module (not available here): adds the headers of the
// active trace to a request. The stand-in has no trace provider, so no trace is ever active and
// nothing is added.
package com.tridium.cloudLink.util;

import java.util.Map;
import java.util.logging.Logger;

public final class TraceContextUtil
{
  public static void addHttpTraceHeaders(Map<String, Object> props, Logger log, String tag)
  {
    log.finest(() -> "no active trace for " + tag);
  }
  private TraceContextUtil() {}
}
