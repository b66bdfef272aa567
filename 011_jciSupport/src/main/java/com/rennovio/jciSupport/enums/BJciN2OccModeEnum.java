/*
 * Fixed Niagara enumeration of occ, unocc, bypass and auto at ordinals 0 to 3, defaulting to occ.
 * The private constructor builds only these four instances, and both make methods map an ordinal
 * or tag back to one of them through the range read from occ.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2OccModeEnum
 *
 */
@NiagaraType

@NiagaraEnum ( 
   range = {
     @Range("occ"),
     @Range("unocc"),
     @Range("bypass"),
     @Range("auto")
   }, 
   defaultValue = "occ" 
)
public final class BJciN2OccModeEnum extends BFrozenEnum
{
  // Ordinals follow the order of the range entries in the annotation, so occ is 0 and auto is 3;
  // reordering the entries means renumbering these.
  public static final int OCC = 0;
  public static final int UNOCC = 1;
  public static final int BYPASS = 2;
  public static final int AUTO = 3;

  public static final BJciN2OccModeEnum occ = new BJciN2OccModeEnum(OCC);
  public static final BJciN2OccModeEnum unocc = new BJciN2OccModeEnum(UNOCC);
  public static final BJciN2OccModeEnum bypass = new BJciN2OccModeEnum(BYPASS);
  public static final BJciN2OccModeEnum auto = new BJciN2OccModeEnum(AUTO);

  public static BJciN2OccModeEnum make(int ordinal)
  {
    return (BJciN2OccModeEnum)occ.getRange().get(ordinal, false);
  }

  public static BJciN2OccModeEnum make(String tag)
  {
    return (BJciN2OccModeEnum)occ.getRange().get(tag);
  }

  private BJciN2OccModeEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2OccModeEnum.class);

  public static final BJciN2OccModeEnum DEFAULT = occ;
}
