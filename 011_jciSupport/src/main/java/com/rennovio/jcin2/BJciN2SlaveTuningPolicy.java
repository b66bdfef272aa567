package com.rennovio.jcin2;

import javax.baja.driver.point.BTuningPolicy;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Tuning policy of the JCI N2 driver's slave points. Its write and stale settings are those of
 * the driver framework's tuning policy; BJciMakeTuningPolicies builds it with their defaults.
 */
@NiagaraType
public class BJciN2SlaveTuningPolicy extends BTuningPolicy
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2SlaveTuningPolicy.class);
}
