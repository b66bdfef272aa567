package com.rennovio.jcin2;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The JCI N2 driver's device type for a TC-9100 controller on the N2 trunk (jcin2:JciTc9100Device).
 */
@NiagaraType
public class BJciTc9100Device extends BJciN2Device
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciTc9100Device.class);
}
