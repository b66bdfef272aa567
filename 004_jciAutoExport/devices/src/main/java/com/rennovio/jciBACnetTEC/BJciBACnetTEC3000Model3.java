package com.rennovio.jciBACnetTEC;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TEC3000 thermostat, model 3 (rooftop unit or heat pump), on BACnet MS/TP.
 */
@NiagaraType
public class BJciBACnetTEC3000Model3 extends BBacnetDevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetTEC3000Model3.class);
}
