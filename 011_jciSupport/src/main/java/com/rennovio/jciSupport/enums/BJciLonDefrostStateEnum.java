/*
 * Lists the stages of a LON defrost cycle as a fixed Niagara enum, from standby through injection
 * delay on ordinals 0 to 4, with dfsNul on -1 as the default. Values come from the constants or
 * from the two make methods, and both methods read the range held by dfsStandby.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_defr_state, as FX Builder files name it.
 * dfsNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "dfsStandby", ordinal = 0),
      @Range(value = "dfsPumpdown", ordinal = 1),
      @Range(value = "dfsDefrost", ordinal = 2),
      @Range(value = "dfsDraindown", ordinal = 3),
      @Range(value = "dfsInjectDly", ordinal = 4),
      @Range(value = "dfsNul", ordinal = -1)
    },
    defaultValue = "dfsNul"
)
public final class BJciLonDefrostStateEnum extends BFrozenEnum
{
  // Private, so the six constants below make up the whole set of values.
  private BJciLonDefrostStateEnum(int ordinal) {
    super(ordinal);
  }

  // make(2) returns dfsDefrost and make(-1) returns dfsNul, each cast from the shared range.
  public static BJciLonDefrostStateEnum make(int ordinal)
  {
    // dfsStandby is used only as a handle on the range that all values share.
    return (BJciLonDefrostStateEnum)dfsStandby.getRange().get(ordinal, false);
  }

  // Tags are the names written in the annotation, for example "dfsDraindown".
  public static BJciLonDefrostStateEnum make(String tag) {
    return (BJciLonDefrostStateEnum)dfsStandby.getRange().get(tag);
  }

  public static final int DFS_STANDBY = 0;
  public static final BJciLonDefrostStateEnum dfsStandby = new BJciLonDefrostStateEnum(DFS_STANDBY);
  public static final int DFS_PUMPDOWN = 1;
  public static final BJciLonDefrostStateEnum dfsPumpdown = new BJciLonDefrostStateEnum(DFS_PUMPDOWN);
  public static final int DFS_DEFROST = 2;
  public static final BJciLonDefrostStateEnum dfsDefrost = new BJciLonDefrostStateEnum(DFS_DEFROST);
  public static final int DFS_DRAINDOWN = 3;
  public static final BJciLonDefrostStateEnum dfsDraindown = new BJciLonDefrostStateEnum(DFS_DRAINDOWN);
  public static final int DFS_INJECT_DLY = 4;
  public static final BJciLonDefrostStateEnum dfsInjectDly = new BJciLonDefrostStateEnum(DFS_INJECT_DLY);
  // The negative ordinal keeps the null value apart from the real states, which use 0 to 4.
  public static final int DFS_NUL = -1;
  public static final BJciLonDefrostStateEnum dfsNul = new BJciLonDefrostStateEnum(DFS_NUL);
  public static final BJciLonDefrostStateEnum DEFAULT = dfsNul;

  // TYPE is loaded after all the constants are set, and getType returns that one shared instance.
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonDefrostStateEnum.class);
}
