// Stand-in for the host framework (not available here): a LON network variable: index, SNVT type,
// functional block (object) and member index, flags, direction, network configuration, and its data
// as the SNVT type lays it out (SnvtUtil; empty for a type it does not know).
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.*;

public class BNetworkVariable extends BLonComponent
{
  public static final Property nvIndex = newProperty(Flags.READONLY, 0, null);
  public static final Property snvtType = newProperty(Flags.READONLY, 0, null);
  public static final Property objectIndex = newProperty(Flags.READONLY, 0, null);
  public static final Property memberIndex = newProperty(Flags.READONLY, 0, null);
  public static final Property nvFlags = newProperty(Flags.READONLY, 0, null);
  public static final Property direction = newProperty(Flags.READONLY, BLonNvDirection.input, null);
  public static final Property nvConfigData = newProperty(0, new BNvConfigData(), null);

  public BNetworkVariable() {}

  public BNetworkVariable(int index, int snvt, int objIndex, int memIndex, int flags, BLonNvDirection dir)
  {
    setInt(nvIndex, index, null);
    setInt(snvtType, snvt, null);
    setInt(objectIndex, objIndex, null);
    setInt(memberIndex, memIndex, null);
    setInt(nvFlags, flags, null);
    set(direction, dir, null);
    BLonData d = SnvtUtil.getLonData(snvt);
    if (d != null) setData(d);
  }

  public int getNvIndex() { return getInt(nvIndex); }
  public int getSnvtType() { return getInt(snvtType); }
  public BLonNvDirection getDirection() { return (BLonNvDirection)get(direction); }
  public BNvConfigData getNvConfigData() { return (BNvConfigData)get(nvConfigData); }
  public void setNvConfigData(BNvConfigData v) { if (v != get(nvConfigData)) set(nvConfigData, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNetworkVariable.class);
}
