package com.rennovio.jcin2;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The JCI N2 driver's device type for an XT-9100 extension module on the N2 trunk (jcin2:JciXt9100Device).
 */
@NiagaraType
public class BJciXt9100Device extends BJciN2Device
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciXt9100Device.class);
}
