package com.rennovio.jciBACnetTEC;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TEC3000 thermostat, model 1 (floating fan coil), on BACnet MS/TP.
 */
@NiagaraType
public class BJciBACnetTEC3000Model1 extends BBacnetDevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetTEC3000Model1.class);
}
