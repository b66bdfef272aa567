/*
 * Checks shared helpers without a station: the LON controller's point, action-menu and link
 * methods, the CoreMaps lookups, tag-list parsing, and the version and point-order comparators.
 */
package com.rennovio.jciCoreParser;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciCoreParser.imports.CoreMaps;
import com.rennovio.jciCoreParser.imports.PCTSystemTypeConfigToNameHashMap;
import com.rennovio.jciCoreParser.util.*;
import com.rennovio.jciLonParser.LONController;
import com.rennovio.jciSupport.enums.BJciLonHvacEnum;
import java.util.*;
import javax.baja.control.*;
import javax.baja.sys.*;
import javax.baja.util.BNameMap;
import org.junit.jupiter.api.Test;

class CoreHelpersTest
{
  // GenericController (as the LON controller): point creation, action menu, link.
  @Test void controllerMakesPointsMenusAndLinks()
  {
    LONController c = new LONController();
    // Point types are made by name; a name the controller does not know gives null, as StringPoint
    // does below.
    BBooleanWritable bw = (BBooleanWritable)c.createNiagaraPoint("BooleanWritable");
    // The on/off facets show up in the "Override To On" label for active.
    c.setUpActionMenu(bw, "BooleanWritable", BFacets.makeBoolean("on", "off"));
    BNameMap names = (BNameMap)bw.get("displayNames");
    assertEquals("Set Fallback", names.get("set").getFormat());
    assertEquals("Override To On", names.get("active").getFormat());
    assertEquals(4, bw.getFlags(bw.getAction("emergencyActive")));
    assertNull(c.createNiagaraPoint("StringPoint"));

    BComponent parent = new BComponent();
    BNumericWritable src = new BNumericWritable(), tgt = new BNumericWritable();
    parent.add("src", src);
    parent.add("tgt", tgt);
    c.doLink(src, "out", tgt, "in10");   // no such slot: nothing is linked
    c.doLink(src, "out", tgt, "fallback");
    // One link only: the in10 call added nothing, so the fallback link is the only one counted.
    assertEquals(1, tgt.getLinks().length);
  }

  // The lookup maps, tag lists and comparators.
  @Test void mapsTagListsAndComparators()
  {
    assertEquals("fahrenheit", CoreMaps.JCI_TO_NIAGARA_UNITS_HASH_MAP.get("degf"));
    assertEquals(BJciLonHvacEnum.TYPE, CoreMaps.FX_NIAGARA_ENUM_HASH_MAP.get("snvt_hvac_mode"));
    assertEquals("Single Duct", new PCTSystemTypeConfigToNameHashMap().get("2095-1"));
    // With valueonly true the array keeps its length: the value entry stays in place and the two
    // marker entries become null.
    assertArrayEquals(new String[] { "siteRef=S1", null, null }, ParseUtil.parseTagList("ahu;equip;siteRef=S1", true));
    assertEquals("S1", ParseUtil.getTagPiece("siteRef=S1", false));
    // Segments compare as numbers, so 10 beats 9; a text compare would have put "4.10.0" first.
    assertTrue(new APDFileVersionComparator().compare("4.10.0", "4.9.2") > 0);
    // The first segments are equal, so 0000 against 0001 decides.
    assertTrue(new CAFFileVersionComparator().compare("0003.0000.0000.0000", "0003.0001.0000.0000") < 0);
    List<Object> pts = new ArrayList<>(Arrays.asList(new FXAppPoint("b", null), new FXAppPoint("a", null)));
    ((GeneralAppPoint)pts.get(0)).setPointOrder(5);
    ((GeneralAppPoint)pts.get(1)).setPointOrder(2);
    // Ascending point order puts a (order 2) before b (order 5), against their list order.
    pts.sort(new PointOrderComparator());
    assertEquals("a", ((FXAppPoint)pts.get(0)).originalname);
  }

  // A JCI unit maps to the Niagara unit of the same quantity.
  @Test void cubicMetersPerHourStaysAFlow()
  {
    // The key is the lower-case JCI unit, and the value names a Niagara flow unit, not a volume.
    assertEquals("cubic meters per hour", CoreMaps.JCI_TO_NIAGARA_UNITS_HASH_MAP.get("cumeth"));
  }
}
