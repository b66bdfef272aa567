package com.rennovio.jciMeters;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An EM2000 energy meter on a BACnet IP network.
 */
@NiagaraType
public class BJciBacnetDeviceEnergyMeter extends BBacnetDevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBacnetDeviceEnergyMeter.class);
}
