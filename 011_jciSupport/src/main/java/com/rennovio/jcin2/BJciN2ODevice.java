package com.rennovio.jcin2;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An N2 device of the "O" family (jcin2:JciN2ODevice): the base of the device models whose
 * points come from a master in their module palette.
 */
@NiagaraType
public abstract class BJciN2ODevice extends BJciN2Device
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2ODevice.class);
}
