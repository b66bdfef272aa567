/*
 * Builds a station with a tag dictionary service under Services, maps hs:temp to a policy, and
 * checks lookups from a component in that station.
 */
package javax.baja.tagdictionary.data;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.*;
import javax.baja.tag.*;
import javax.baja.tagdictionary.BTagDictionaryService;
import org.junit.jupiter.api.Test;

public class BDataPolicyTest
{
  @Test void policyComesFromTheStationsTagDictionary()
  {
    BStation station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BTagDictionaryService tds = new BTagDictionaryService();
    services.add("TagDictionaryService", tds);
    BDataPolicy policy = new BDataPolicy();
    tds.setDataPolicyForTag(Id.newId("hs:temp"), policy);
    BComponent point = new BComponent();
    station.add("point", point);
    BStation before = Sys.getStation();
    // The lookup goes through the current station, so it is swapped in here and restored in
    // finally.
    Sys.setStation(station);
    try
    {
      assertSame(policy, BDataPolicy.getDataPolicyForTag(point, Id.newId("hs:temp")).get());
      // An unmapped tag gives an empty Optional.
      assertFalse(BDataPolicy.getDataPolicyForTag(point, Id.newId("hs:other")).isPresent());
      // An entity that is not a station component gives an empty Optional too, not an exception.
      assertFalse(BDataPolicy.getDataPolicyForTag(new Entity() {}, Id.newId("hs:temp")).isPresent());
    }
    finally { Sys.setStation(before); }
  }
}
