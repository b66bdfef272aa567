package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_config_src, as FX Builder files name it.
 * cfgNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "cfgLocal", ordinal = 0),
      @Range(value = "cfgExternal", ordinal = 1),
      @Range(value = "cfgNul", ordinal = -1)
    },
    defaultValue = "cfgNul"
)
public final class BJciLonConfigSourceEnum extends BFrozenEnum
{
  private BJciLonConfigSourceEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonConfigSourceEnum make(int ordinal)
  {
    // cfgLocal is used only as a handle on the range that all values share.
    return (BJciLonConfigSourceEnum)cfgLocal.getRange().get(ordinal, false);
  }

  public static BJciLonConfigSourceEnum make(String tag) {
    return (BJciLonConfigSourceEnum)cfgLocal.getRange().get(tag);
  }

  public static final int CFG_LOCAL = 0;
  public static final BJciLonConfigSourceEnum cfgLocal = new BJciLonConfigSourceEnum(CFG_LOCAL);
  public static final int CFG_EXTERNAL = 1;
  public static final BJciLonConfigSourceEnum cfgExternal = new BJciLonConfigSourceEnum(CFG_EXTERNAL);
  public static final int CFG_NUL = -1;
  public static final BJciLonConfigSourceEnum cfgNul = new BJciLonConfigSourceEnum(CFG_NUL);
  public static final BJciLonConfigSourceEnum DEFAULT = cfgNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonConfigSourceEnum.class);
}
