/*
 * Loads the relative-time field editor with facets that turn on the day and millisecond fields and
 * cap the value at one day. It checks the split text and the range label, and that saving a longer
 * time fails. It then sets the day field to zero so the save succeeds, and reloads a negative time
 * without facets.
 */
package com.tridium.workbench.fieldeditors;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.workbench.CannotSaveException;
import org.junit.jupiter.api.Test;

class RelTimeFETest
{
  @Test
  void fieldsRangeLabelAndOutOfRangeSave() throws Exception
  {
    BRelTimeFE fe = new BRelTimeFE();
    BFacets f = BFacets.make(new String[] { "showDays", "showMilliseconds", "max" },
      new BObject[] { BBoolean.TRUE, BBoolean.TRUE, BRelTime.make(24L * 3600000L) });
    // 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1, which is 1 day, 1 h, 1 min, 1 s and 1
    // ms. That matches the text checked next and is over the one-day max.
    fe.loadValue(BRelTime.make(90061001L), new BasicContext(f));
    assertEquals("+001d 01h 01m 01.001s", fe.getText());
    assertTrue(((BLabel)fe.get("range")).getText().startsWith("[-inf - "));
    CannotSaveException e = assertThrows(CannotSaveException.class, () -> fe.saveValue());
    assertTrue(e.getMessage().contains(" > "), e.getMessage());

    // Child 1 of the fields widget is the day field. Firing textModified after setText makes the
    // editor take up the new text before saveValue.
    BTextField day = (BTextField)((BWidget)fe.get("fields")).getChildWidgets()[1];
    day.setText("0");
    day.fire(BTextField.textModified, null);
    // With 0 days the total is 3600000 + 60000 + 1000 + 1 = 3661001 ms, which is below the max.
    assertEquals(3661001L, ((BRelTime)fe.saveValue()).getMillis());

    // With a null context the facets are gone, and the text has no day field.
    fe.loadValue(BRelTime.make(-61000L), null);
    assertEquals("-00h 01m 01.000s", fe.getText());
  }
}
