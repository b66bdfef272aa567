/*
 * Checks the web widget cache. An unclaimed widget is handed out again and moved to the new ord. A
 * claimed widget or a closed one is not reused. Clearing the cache leaves the widget set to close
 * on stop.
 */
package com.tridium.workbench.web.browser;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.naming.BOrd;
import org.junit.jupiter.api.Test;

class WebWidgetUtilTest
{
  @Test
  void unclaimedWidgetsAreReusedForTheNextHyperlink()
  {
    BWebWidget first = WebWidgetUtil.getCacheableWebWidget(null, null, BOrd.make("station:|slot:/Drivers"), null, null);
    BWebWidget second = WebWidgetUtil.getCacheableWebWidget(null, null, BOrd.make("station:|slot:/Services"), null, null);
    // The same object is returned, now pointed at the second ord.
    assertSame(first, second);
    assertEquals("station:|slot:/Services", second.getOrd().toString());

    second.setClaimed(true);
    BWebWidget third = WebWidgetUtil.getCacheableWebWidget(null, null, BOrd.make("station:|slot:/"), null, null);
    assertNotSame(second, third);

    third.close();
    BWebWidget fourth = WebWidgetUtil.getCacheableWebWidget(null, null, BOrd.make("station:|slot:/"), null, null);
    assertNotSame(third, fourth);

    WebWidgetUtil.clearCache(second);
    WebWidgetUtil.clearCache(fourth);
    assertTrue(fourth.getCloseOnStop());
  }
}
