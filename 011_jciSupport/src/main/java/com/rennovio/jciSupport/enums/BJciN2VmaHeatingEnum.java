/*
 * Defines a Niagara frozen enum of seven heating states, noHeatRequired through heatEntryState at
 * ordinals 0 to 6, defaulting to noHeatRequired. Every entry is numbered by its position in the
 * annotation, and the int constants and static instances repeat that numbering. The make factories
 * resolve an ordinal or tag through the shared range back to those instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * No entry sets an ordinal, so list order alone fixes the numbers. Moving supplementalHeat, for
 * instance, would leave it out of step with SUPPLEMENTAL_HEAT = 3.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("noHeatRequired"),
    @Range("boxHeat"),
    @Range("bothHeatBoxMax"),
    @Range("supplementalHeat"),
    @Range("bothHeatSupplementalMax"),
    @Range("heatMaxFlowReset"),
    @Range("heatEntryState")
  },
  defaultValue = "noHeatRequired"
)
public final class BJciN2VmaHeatingEnum
  extends BFrozenEnum
{
  public static final int NO_HEAT_REQUIRED = 0;
  public static final int BOX_HEAT = 1;
  public static final int BOTH_HEAT_BOX_MAX = 2;
  public static final int SUPPLEMENTAL_HEAT = 3;
  public static final int BOTH_HEAT_SUPPLEMENTAL_MAX = 4;
  public static final int HEAT_MAX_FLOW_RESET = 5;
  public static final int HEAT_ENTRY_STATE = 6;

  public static final BJciN2VmaHeatingEnum noHeatRequired = new BJciN2VmaHeatingEnum(NO_HEAT_REQUIRED);
  public static final BJciN2VmaHeatingEnum boxHeat = new BJciN2VmaHeatingEnum(BOX_HEAT);
  public static final BJciN2VmaHeatingEnum bothHeatBoxMax = new BJciN2VmaHeatingEnum(BOTH_HEAT_BOX_MAX);
  public static final BJciN2VmaHeatingEnum supplementalHeat = new BJciN2VmaHeatingEnum(SUPPLEMENTAL_HEAT);
  public static final BJciN2VmaHeatingEnum bothHeatSupplementalMax = new BJciN2VmaHeatingEnum(BOTH_HEAT_SUPPLEMENTAL_MAX);
  public static final BJciN2VmaHeatingEnum heatMaxFlowReset = new BJciN2VmaHeatingEnum(HEAT_MAX_FLOW_RESET);
  public static final BJciN2VmaHeatingEnum heatEntryState = new BJciN2VmaHeatingEnum(HEAT_ENTRY_STATE);

  // Passing false rules out a dynamic fallback for unknown ordinals such as 7. make(5) returns
  // heatMaxFlowReset.
  public static BJciN2VmaHeatingEnum make(int ordinal)
  {
    return (BJciN2VmaHeatingEnum)noHeatRequired.getRange().get(ordinal, false);
  }
  // Looks up by the tag as spelled in the annotation, so make("boxHeat") returns boxHeat.
  public static BJciN2VmaHeatingEnum make(String tag)
  {
    return (BJciN2VmaHeatingEnum)noHeatRequired.getRange().get(tag);
  }

  private BJciN2VmaHeatingEnum(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

  public static final BJciN2VmaHeatingEnum DEFAULT = noHeatRequired;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2VmaHeatingEnum.class);
  
  

}
