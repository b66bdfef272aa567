/*
 * A frozen Niagara enum with two central-cooling configuration kinds, Cc (ordinal 1) and Cco
 * (ordinal 2). Both make methods resolve an ordinal or a tag to one of the two shared instances
 * through the range held by Cc.
 */
package com.rennovio.jciFxDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value="Cc", ordinal = BJciPctCentralCoolingConfigTypes.CC),
    @Range(value="Cco", ordinal = BJciPctCentralCoolingConfigTypes.CCO)
  }
)
public final class BJciPctCentralCoolingConfigTypes extends BFrozenEnum {

  public static final int CC = 1;
  public static final int CCO = 2;

  public static final BJciPctCentralCoolingConfigTypes Cc = new BJciPctCentralCoolingConfigTypes(CC);
  public static final BJciPctCentralCoolingConfigTypes Cco = new BJciPctCentralCoolingConfigTypes(CCO);

  // The range is taken from Cc, but it covers both members, so make(2) returns Cco.
  public static BJciPctCentralCoolingConfigTypes make(int ordinal)
  {
    return (BJciPctCentralCoolingConfigTypes)Cc.getRange().get(ordinal, false);
  }

  public static BJciPctCentralCoolingConfigTypes make(String tag)
  {
    return (BJciPctCentralCoolingConfigTypes)Cc.getRange().get(tag);
  }
  
  private BJciPctCentralCoolingConfigTypes(int ordinal) { super(ordinal); }
  
  // Cc, ordinal 1, is the default.
  public static final BJciPctCentralCoolingConfigTypes DEFAULT = Cc;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciPctCentralCoolingConfigTypes.class);
}
