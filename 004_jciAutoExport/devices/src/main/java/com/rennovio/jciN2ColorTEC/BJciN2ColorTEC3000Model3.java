package com.rennovio.jciN2ColorTEC;

import com.rennovio.jcin2.BJciN2ODevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A color TEC3000 thermostat, model 3 (rooftop unit or heat pump), on N2 Open.
 */
@NiagaraType
public class BJciN2ColorTEC3000Model3 extends BJciN2ODevice
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2ColorTEC3000Model3.class);
}
