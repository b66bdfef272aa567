package com.rennovio.jciTools;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.*;
import org.junit.jupiter.api.Test;

/** The COV filter block passes an input on only when it moved by the filter value. */
public class NumericCovFilterTest
{
  @Test void outFollowsOnlyChangesOfAtLeastTheFilter()
  {
    BComponent sheet = new BComponent();
    BNumericCovFilter f = new BNumericCovFilter();
    sheet.add("filter", f);
    f.getSaveValue().setStatus(BStatus.nullStatus);
    sheet.startTree();
    double[] in = { 20.0, 20.5, 21.0, 20.2, 19.9 };
    double[] out = { 20.0, 20.0, 21.0, 21.0, 19.9 };
    for (int i = 0; i < in.length; i++)
    {
      f.getInValue().setValue(in[i]);
      assertEquals(out[i], f.getOut().getValue(), "input " + in[i]);
    }
    f.getInValue().setStatus(BStatus.fault);
    assertTrue(f.getOut().getStatus().isFault());
    assertEquals(19.9, f.getOut().getValue());
    // after an invalid input the next one passes
    f.setInValue(new BStatusNumeric(2.0));
    assertEquals(2.0, f.getOut().getValue());
    assertTrue(f.getOut().getStatus().isOk());
    f.getInValue().setValue(3.0);
    assertEquals(3.0, f.getOut().getValue());
  }
}
