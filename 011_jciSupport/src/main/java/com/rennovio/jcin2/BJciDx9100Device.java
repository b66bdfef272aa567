package com.rennovio.jcin2;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The JCI N2 driver's device type for a DX-9100 controller on the N2 trunk (jcin2:JciDx9100Device).
 */
@NiagaraType
public class BJciDx9100Device extends BJciN2Device
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciDx9100Device.class);
}
