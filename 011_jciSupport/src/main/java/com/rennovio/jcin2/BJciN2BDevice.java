package com.rennovio.jcin2;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The JCI N2 driver's device type for an N2B device (VMA) (jcin2:JciN2BDevice).
 */
@NiagaraType
public class BJciN2BDevice extends BJciN2Device
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2BDevice.class);
}
