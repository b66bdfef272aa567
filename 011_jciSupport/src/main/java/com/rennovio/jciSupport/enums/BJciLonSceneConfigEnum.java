/*
 * Defines a fixed Niagara enum of six shared instances, five entries at ordinals 0 to 4 and a null
 * at -1, each paired with an int constant. make(int) and make(String) resolve a raw ordinal or a
 * tag to those instances through the range they share, so results can be compared with ==.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_scene_config_t, as FX Builder files name it.
 * scfNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "scfSave", ordinal = 0),
      @Range(value = "scfClear", ordinal = 1),
      @Range(value = "scfReport", ordinal = 2),
      @Range(value = "scfSize", ordinal = 3),
      @Range(value = "scfFree", ordinal = 4),
      @Range(value = "scfNul", ordinal = -1)
    },
    defaultValue = "scfNul"
)
public final class BJciLonSceneConfigEnum extends BFrozenEnum
{
  private BJciLonSceneConfigEnum(int ordinal) {
    super(ordinal);
  }

  // make(2) gives scfReport and make(-1) gives scfNul; the ordinal of the result matches the SCF_
  // constant of the same name.
  public static BJciLonSceneConfigEnum make(int ordinal)
  {
    // scfSave is used only as a handle on the range that all values share.
    return (BJciLonSceneConfigEnum)scfSave.getRange().get(ordinal, false);
  }

  // A tag is resolved as spelled in the annotation; "scfFree" gives ordinal 4, the highest in the
  // range.
  public static BJciLonSceneConfigEnum make(String tag) {
    return (BJciLonSceneConfigEnum)scfSave.getRange().get(tag);
  }

  public static final int SCF_SAVE = 0;
  public static final BJciLonSceneConfigEnum scfSave = new BJciLonSceneConfigEnum(SCF_SAVE);
  public static final int SCF_CLEAR = 1;
  public static final BJciLonSceneConfigEnum scfClear = new BJciLonSceneConfigEnum(SCF_CLEAR);
  public static final int SCF_REPORT = 2;
  public static final BJciLonSceneConfigEnum scfReport = new BJciLonSceneConfigEnum(SCF_REPORT);
  public static final int SCF_SIZE = 3;
  public static final BJciLonSceneConfigEnum scfSize = new BJciLonSceneConfigEnum(SCF_SIZE);
  public static final int SCF_FREE = 4;
  public static final BJciLonSceneConfigEnum scfFree = new BJciLonSceneConfigEnum(SCF_FREE);
  // Kept at -1 so the null never overlaps the entries at 0 to 4.
  public static final int SCF_NUL = -1;
  public static final BJciLonSceneConfigEnum scfNul = new BJciLonSceneConfigEnum(SCF_NUL);
  public static final BJciLonSceneConfigEnum DEFAULT = scfNul;

  public Type getType() { return TYPE; }
  // Initialised after the six constants, since static fields run in textual order.
  public static final Type TYPE = Sys.loadType(BJciLonSceneConfigEnum.class);
}
