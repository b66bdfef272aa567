/*
 * Builds a login history from JSON with three entries in ascending time order. It shows that
 * history in the session info dialog and then in the login history dialog. The session dialog's
 * label texts, gathered by a recursive walk, must name the user and the host of the previous
 * log-in. The history table, found by a second walk, lists the newest entry first and shows an
 * unrecognized client as unknown.
 */
package com.tridium.workbench.util;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nre.security.UserLoginHistory;
import com.tridium.util.BSessionInfo;
import java.util.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.table.BTable;
import org.junit.jupiter.api.Test;

class SessionInfoDialogTest
{
  @Test
  void sessionInfoRowsAndLoginHistoryNewestFirst()
  {
    org.json.JSONObject json = new org.json.JSONObject("{\"username\":\"admin\",\"history\":["
      + "{\"timestamp\":1000000,\"location\":\"hostA\",\"success\":false,\"secure\":true,\"client\":\"UNKNOWN_PRODUCT\"},"
      + "{\"timestamp\":2000000,\"location\":\"hostB\",\"success\":true,\"secure\":true,\"client\":\"Workbench\"},"
      + "{\"timestamp\":3000000,\"location\":\"hostC\",\"success\":true,\"secure\":false,\"client\":\"Browser\"}]}");
    UserLoginHistory history = new UserLoginHistory(json, 5);
    BSessionInfoDialog dlg = new BSessionInfoDialog(null);
    // The session time 3000000 equals the hostC entry's timestamp, and the text checked next names
    // hostB as the previous log-in.
    dlg.show(new BSessionInfo("admin", "station1", true, true, false, BAbsTime.make(3000000), history));
    String shown = String.join("\n", texts(dlg, new ArrayList<>()));
    assertTrue(shown.contains("Connected as admin"), shown);
    assertTrue(shown.contains("Your previous log-in was") && shown.contains("hostB"), shown);
    assertFalse(shown.contains("FIPS"), shown);

    BUserLoginHistoryDialog h = new BUserLoginHistoryDialog(dlg);
    h.show(history);
    BTable table = find(h, BTable.class);
    assertEquals(3, table.getModel().getRowCount());
    // Row 0 is hostC, the latest timestamp, so rows run newest first.
    assertEquals("hostC", table.getModel().getValueAt(0, 1));
    // Row 2 is the oldest entry, whose client UNKNOWN_PRODUCT shows as unknown in column 4.
    assertEquals("unknown", table.getModel().getValueAt(2, 4));
  }

  /**
   * Depth-first walk that adds each BLabel's text to out, the start widget included.
   */
  private static List<String> texts(BWidget w, List<String> out)
  {
    if (w instanceof BLabel) out.add(((BLabel)w).getText());
    for (BComponent k : w.getChildComponents()) if (k instanceof BWidget) texts((BWidget)k, out);
    return out;
  }

  /**
   * Depth-first search that returns the first component of the given class, the start included, or
   * null if none is found.
   */
  private static <T> T find(BComponent w, Class<T> cls)
  {
    if (cls.isInstance(w)) return cls.cast(w);
    for (BComponent k : w.getChildComponents()) { T t = find(k, cls); if (t != null) return t; }
    return null;
  }
}
