package com.rennovio.jcin2;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A device of the JCI N2 network; the JCI device mixin is an agent on it (jcin2:JciN2Device).
 */
@NiagaraType
public class BJciN2Device extends BDevice
{
  @Override
  public Type getNetworkType() { return BJciN2Network.TYPE; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2Device.class);
}
