package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum type indicates the various types of
 * WiFi switches.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("hardware"),
    @Range("software")
  }
)
public final class BWifiSwitchTypeEnum extends BFrozenEnum
{
  @Generated
  private BWifiSwitchTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static BWifiSwitchTypeEnum make(int ordinal)
  {
    return (BWifiSwitchTypeEnum) hardware.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiSwitchTypeEnum make(String tag)
  {
    return (BWifiSwitchTypeEnum) hardware.getRange().get(tag);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int HARDWARE = 0;
  @Generated
  public static final int SOFTWARE = 1;

  @Generated
  public static final BWifiSwitchTypeEnum hardware = new BWifiSwitchTypeEnum(HARDWARE);
  @Generated
  public static final BWifiSwitchTypeEnum software = new BWifiSwitchTypeEnum(SOFTWARE);

  @Generated
  public static final BWifiSwitchTypeEnum DEFAULT = hardware;

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSwitchTypeEnum.class);

  @Generated
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
