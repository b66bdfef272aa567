package com.rennovio.jcin2.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The points extension of a JCI N2 device (jcin2:JciN2PointDeviceExt): its proxy points.
 */
@NiagaraType
public class BJciN2PointDeviceExt extends BPointDeviceExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2PointDeviceExt.class);
}
