package com.rennovio.jciMeters;

import com.tridium.modbusAsync.BModbusAsyncDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An EM1000 energy meter on a Modbus serial network.
 */
@NiagaraType
public class BJciModbusAsyncDeviceEnergyMeter extends BModbusAsyncDevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciModbusAsyncDeviceEnergyMeter.class);
}
