// Stand-in for the host framework (not available here): checks a widget tree against a px media.
package com.tridium.ui.util;

import java.util.*;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxMedia;

public final class ValidationUtil
{
  /** Widget path ("/" the root, "/a/b" below it) to warning, for each widget the media refuses. */
  public static Map<String, String> getValidationWarnings(BPxMedia media, BWidget root, Context cx)
  {
    Map<String, String> w = new LinkedHashMap<>();
    check(media, root, "", w);
    return w;
  }

  private static void check(BPxMedia media, BWidget w, String path, Map<String, String> out)
  {
    String why = media.checkWidget(w);
    if (why != null) out.put(path.isEmpty() ? "/" : path, why);
    for (BWidget k : w.getChildWidgets()) check(media, k, path + "/" + k.getName(), out);
  }

  private ValidationUtil() {}
}
