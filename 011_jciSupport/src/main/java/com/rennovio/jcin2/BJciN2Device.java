package com.rennovio.jcin2;

import com.rennovio.jcin2.point.BJciN2PointDeviceExt;
import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A device of the JCI N2 network; the JCI device mixin is an agent on it (jcin2:JciN2Device).
 */
@NiagaraType
public class BJciN2Device extends BDevice
{
  /** The device's proxy points. */
  public static final Property points = newProperty(0, new BJciN2PointDeviceExt(), null);
  public BJciN2PointDeviceExt getPoints() { return (BJciN2PointDeviceExt)get(points); }

  @Override
  public Type getNetworkType() { return BJciN2Network.TYPE; }

  /** The device's N2 address on its trunk. */
  public static final Property address = newProperty(0, 1, null);
  public int getAddress() { return getInt(address); }
  public void setAddress(int v) { setInt(address, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2Device.class);
}
