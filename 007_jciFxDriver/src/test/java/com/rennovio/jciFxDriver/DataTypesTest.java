/*
 * Checks the PCT enums by ordinal and by tag, and creates link and point-group components from
 * their type specs.
 */
package com.rennovio.jciFxDriver;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciFxDriver.appliance.*;
import com.rennovio.jciFxDriver.enums.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.Test;

/** The link, point-group and PCT enum types, by their type specs. */
public class DataTypesTest
{
  @Test void enumsDecodeByOrdinalAndTag()
  {
    // PCT system type ordinals are the system type codes themselves, the same 2095 and 2070 the
    // PCT name map uses as keys.
    assertEquals("Vav", BJciPctSystemTypes.make(2095).getTag());
    assertEquals(2070, BJciPctSystemTypes.make("SimpleCentralPlant").getOrdinal());
    assertEquals(7, BJciPctAhuConfigTypes.make("UpgRooftop").getOrdinal());
    assertEquals("Cco", BJciPctCentralCoolingConfigTypes.make(2).getTag());
    assertEquals("Sdd", BJciPctVavConfigTypes.make(4).getTag());
  }

  @Test void linkAndPointGroupsAreMadeByType()
  {
    // Made through the type registry, so this type spec must resolve for the test to pass.
    BJciLink link = (BJciLink)Sys.getType("jciFxDriver:JciLink").getInstance();
    assertTrue(link.getEnabled());
    assertEquals(BOrd.NULL, link.getLinkedListOrd().get(0));
    BJciPointGroupDefinition def = (BJciPointGroupDefinition)Sys.getType("jciFxDriver:JciPointGroupDefinition").getInstance();
    assertEquals("station:|slot:", def.getStartOrd().toString());
    // The definition and the folder both start with the same category mask, encoded as "2".
    assertEquals("2", def.getCategoryMask().encodeToString());
    assertEquals("2", new BJciPointGroupFolder().getCategoryMask().encodeToString());
  }
}
