/*
 * Builds a tag dictionary service with one hs dictionary in memory, reads a library entry's tags,
 * and checks what addTagsToPoint puts on a bare component.
 */
package com.rennovio.jciAutoTagging;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.*;
import javax.baja.tag.Id;
import javax.baja.tagdictionary.*;
import javax.baja.xml.XParser;
import org.junit.jupiter.api.Test;

class LibraryTaggingTest
{
  // A library entry's tags found in the dictionaries and put on a point: a marker, a group, a value.
  @Test
  void libraryTagsGoOnThePoint() throws Exception
  {
    BTagDictionaryService tds = new BTagDictionaryService();
    BTagDictionary hs = new BTagDictionary();
    hs.setNamespace("hs");
    hs.setTagDefinitions("point;sensor;temp;zone;area=baja:Double");
    hs.setTagGroups("zoneTemp=zone,temp");
    tds.add("hs", hs);
    BComponent point = new BComponent();
    BJciLibraryTaggingSupport s = new BJciLibraryTaggingSupport();
    // ZN-T is found by element name, so the Device sibling is never read. cleanTagList drops the
    // blanks and the empty last entry.
    String tags = s.checkPointWithLibraryRetry("ZN-T",
      XParser.make("<Objects><Device Tags='equip'/><ZN-T Tags=' point ; zoneTemp;area=12.5;nope;'/></Objects>").parse(), true);
    assertEquals("point;zoneTemp;area=12.5;nope", tags);
    s.addTagsToPoint(s.parseTagList(tags, false), s.parseTagList(tags, true), tds, point, null);
    assertEquals(BMarker.MARKER, point.tags().get(Id.newId("hs:point")).get());
    assertTrue(point.tags().contains(Id.newId("hs:zoneTemp")) && point.tags().contains(Id.newId("hs:temp")));
    // area is declared baja:Double, so addValueTagToEntity decodes "12.5" as a BDouble instead of
    // keeping it as a string.
    assertEquals(BDouble.make(12.5), point.tags().get(Id.newId("hs:area")).get());
    // Five tags: hs:point, the group marker hs:zoneTemp with its zone and temp, and hs:area.
    // "nope" is in no dictionary and is skipped.
    assertEquals(5, point.tags().getAll().size());
  }
}
