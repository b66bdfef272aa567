package com.rennovio.jciSupport.enums;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.BEnumRange;
import org.junit.jupiter.api.Test;

class LonEnumRangeTest
{
  // The range a parser builds from the enum type: the LON null value keeps its ordinal -1.
  @Test
  void lonRangeFromTypeNameHoldsNullAtMinusOne()
  {
    BEnumRange r = BEnumRange.make(BJciLonOccupancyEnum.TYPE);
    assertArrayEquals(new int[] { 0, 1, 2, 3, -1 }, r.getOrdinals());
    assertEquals("occNull", r.getTag(-1));
    assertSame(BJciLonOccupancyEnum.occNull, BJciLonOccupancyEnum.make(-1));
    assertSame(BJciLonOccupancyEnum.DEFAULT, r.get(-1));
  }
}
