package com.rennovio.jciMeters;

import com.tridium.modbusTcp.BModbusTcpDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An EM3000 energy meter on a Modbus TCP network.
 */
@NiagaraType
public class BJciModbusTCPDeviceEnergyMeter extends BModbusTcpDevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciModbusTCPDeviceEnergyMeter.class);
}
