/*
 * A frozen Niagara enum of four VAV configuration kinds, with ordinals 1 to 4 and the tags Sd, Dd,
 * Ssd and Sdd. The private constructor makes one instance per ordinal, and the make methods look
 * these shared instances up by ordinal or tag through the range held by Sd.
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
    @Range(value="Sd", ordinal = BJciPctVavConfigTypes.SD),
    @Range(value="Dd", ordinal = BJciPctVavConfigTypes.DD),
    @Range(value="Ssd", ordinal = BJciPctVavConfigTypes.SSD),
    @Range(value="Sdd", ordinal = BJciPctVavConfigTypes.SDD)
  }
)
public final class BJciPctVavConfigTypes extends BFrozenEnum {

  public static final int SD = 1;
  public static final int DD = 2;
  public static final int SSD = 3;
  public static final int SDD = 4;

  public static final BJciPctVavConfigTypes Sd = new BJciPctVavConfigTypes(SD);
  public static final BJciPctVavConfigTypes Dd = new BJciPctVavConfigTypes(DD);
  public static final BJciPctVavConfigTypes Ssd = new BJciPctVavConfigTypes(SSD);
  public static final BJciPctVavConfigTypes Sdd = new BJciPctVavConfigTypes(SDD);

  // Resolves through the range shared by all four members, so make(3) returns Ssd.
  public static BJciPctVavConfigTypes make(int ordinal)
  {
    return (BJciPctVavConfigTypes)Sd.getRange().get(ordinal, false);
  }

  public static BJciPctVavConfigTypes make(String tag)
  {
    return (BJciPctVavConfigTypes)Sd.getRange().get(tag);
  }
  
  private BJciPctVavConfigTypes(int ordinal) { super(ordinal); }
  
  // The default is Sd, ordinal 1.
  public static final BJciPctVavConfigTypes DEFAULT = Sd;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciPctVavConfigTypes.class);
}
