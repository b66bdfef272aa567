package com.rennovio.jcin2;

import com.tridium.basicdriver.BBasicNetwork;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BSerialHelper;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The JCI N2 driver's network. Other modules find it by its type name (jcin2:JciN2Network) and
 * add their tuning policies to its map.
 */
@NiagaraType
public class BJciN2Network extends BBasicNetwork
{
  public static final Property serialPortConfig = newProperty(0, new BSerialHelper(), null);
  public BSerialHelper getSerialPortConfig() { return (BSerialHelper)get(serialPortConfig); }

  @Override
  public Type getDeviceType() { return BJciN2Device.TYPE; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2Network.class);
}
