// Stand-in for the host framework (not available here): the data layout of standard network
// variable types (SNVTs) by number, from the LonMark list, for the types listed here; null for
// any other.
package javax.baja.lonworks.util;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.*;
import javax.baja.sys.*;
import javax.baja.units.BUnit;

public final class SnvtUtil
{
  public static BLonData getLonData(int snvt)
  {
    switch (snvt)
    {
      case 8:   return scalar(BLonElementType.u16, 2, 1, 0, 0, 65535, "");                 // SNVT_count
      case 15:  return scalar(BLonElementType.u16, 2, 1, 0, 0, 65535, "liters per second"); // SNVT_flow
      case 81:  return scalar(BLonElementType.s16, 2, 0.005, 3, -163.84, 163.83, "percent"); // SNVT_lev_percent
      case 105: return scalar(BLonElementType.s16, 2, 0.01, 2, -273.17, 327.66, "celsius");  // SNVT_temp_p
      case 107: return scalar(BLonElementType.u16, 2, 0.1, 1, 0, 6553.4, "second");         // SNVT_time_sec
      case 95:                                                                              // SNVT_switch
        return new BLonData()
          .addElement("value", BLonFloat.make(0), facets(BLonElementType.u8, 1, 0.5, 1, 0, 100, "percent"))
          .addElement("state", BLonInteger.make(0), BFacets.make(BFacets.make("type", BLonElementQualifiers.make(BLonElementType.s8, 1)), BFacets.makeInt(-1, 1)));
      case 108: return enumerated(new String[] { "hvacAuto", "hvacHeat", "hvacMrngWrmup", "hvacCool", "hvacNightPurge",   // SNVT_hvac_mode
        "hvacPreCool", "hvacOff", "hvacTest", "hvacEmergHeat", "hvacFanOnly", "hvacFreeCool", "hvacIce", "hvacMaxHeat",
        "hvacEconomy", "hvacDehumid", "hvacCalibrate", "hvacEmergCool", "hvacEmergSteam" });
      case 109: return enumerated(new String[] { "occupied", "unoccupied", "bypass", "standby" });                        // SNVT_occupancy
      default:  return null;
    }
  }

  private static BLonData scalar(BLonElementType type, int length, double res, int precision, double min, double max, String units)
  {
    BLonPrimitive p = type == BLonElementType.u16 && res == 1 ? (BLonPrimitive)BLonInteger.make(0) : BLonFloat.make(0);
    return new BLonData().addElement("value", p, facets(type, length, res, precision, min, max, units));
  }

  private static BFacets facets(BLonElementType type, int length, double res, int precision, double min, double max, String units)
  {
    BFacets f = BFacets.make(BFacets.makeNumeric(BUnit.getUnit(units), precision, min, max), "type", BLonElementQualifiers.make(type, length));
    return BFacets.make(f, "res", BDouble.make(res));
  }

  /** An 8-bit enumeration with the given tags at ordinals 0.., and the null value -1. */
  private static BLonData enumerated(String[] tags)
  {
    int[] o = new int[tags.length + 1];
    String[] t = new String[tags.length + 1];
    for (int i = 0; i < tags.length; i++) { o[i] = i; t[i] = tags[i]; }
    o[tags.length] = -1;
    t[tags.length] = "nul";
    BEnumRange r = BEnumRange.make(o, t);
    return new BLonData().addElement("value", BLonEnum.make(BDynamicEnum.make(0, r)),
      BFacets.make(BFacets.makeEnum(r), "type", BLonElementQualifiers.make(BLonElementType.e8, 1)));
  }

  private SnvtUtil() {}
}
