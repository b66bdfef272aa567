/*
 * Defines a Niagara frozen enum for the SNVT_telcom call states, with one shared instance per
 * state created during static initialisation. Ordinals 0 to 19 are contiguous and match the @Range
 * list, while the null state telNul sits apart at -1. Callers obtain values either through the
 * static fields or through the make factories. Those factories look the ordinal or tag up in the
 * range that every instance shares, so both paths return the same objects. TYPE is declared after
 * all instances so Sys.loadType runs only once they exist.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_telcom, as FX Builder files name it.
 * telNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "telNotinuse", ordinal = 0),
      @Range(value = "telOffhook", ordinal = 1),
      @Range(value = "telDialing", ordinal = 2),
      @Range(value = "telDialcomp", ordinal = 3),
      @Range(value = "telRingback", ordinal = 4),
      @Range(value = "telIncoming", ordinal = 5),
      @Range(value = "telRinging", ordinal = 6),
      @Range(value = "telAnswered", ordinal = 7),
      @Range(value = "telTalking", ordinal = 8),
      @Range(value = "telHangingup", ordinal = 9),
      @Range(value = "telHungupx", ordinal = 10),
      @Range(value = "telHold", ordinal = 11),
      @Range(value = "telUnhold", ordinal = 12),
      @Range(value = "telRelease", ordinal = 13),
      @Range(value = "telFulldup", ordinal = 14),
      @Range(value = "telBlocked", ordinal = 15),
      @Range(value = "telCwait", ordinal = 16),
      @Range(value = "telDestbusy", ordinal = 17),
      @Range(value = "telNetbusy", ordinal = 18),
      @Range(value = "telError", ordinal = 19),
      @Range(value = "telNul", ordinal = -1)
    },
    defaultValue = "telNul"
)
public final class BJciLonTelcomStatesEnum extends BFrozenEnum
{
  // Private so no ordinal outside the declared set can be made; each call below must pass the
  // ordinal its @Range entry gives, or field and tag would disagree.
  private BJciLonTelcomStatesEnum(int ordinal) {
    super(ordinal);
  }

  // Looks the ordinal up by value, so make(17) gives telDestbusy and make(-1) gives telNul.
  public static BJciLonTelcomStatesEnum make(int ordinal)
  {
    // telNotinuse is used only as a handle on the range that all values share.
    return (BJciLonTelcomStatesEnum)telNotinuse.getRange().get(ordinal, false);
  }

  // The tag is the camel-case @Range name, such as "telDialcomp", not the upper-case constant name
  // TEL_DIALCOMP.
  public static BJciLonTelcomStatesEnum make(String tag) {
    return (BJciLonTelcomStatesEnum)telNotinuse.getRange().get(tag);
  }

  // Each int constant is paired with the instance on the next line; the telNotinuse instance also
  // serves as the handle that both make methods use to reach the range.
  public static final int TEL_NOTINUSE = 0;
  public static final BJciLonTelcomStatesEnum telNotinuse = new BJciLonTelcomStatesEnum(TEL_NOTINUSE);
  public static final int TEL_OFFHOOK = 1;
  public static final BJciLonTelcomStatesEnum telOffhook = new BJciLonTelcomStatesEnum(TEL_OFFHOOK);
  public static final int TEL_DIALING = 2;
  public static final BJciLonTelcomStatesEnum telDialing = new BJciLonTelcomStatesEnum(TEL_DIALING);
  public static final int TEL_DIALCOMP = 3;
  public static final BJciLonTelcomStatesEnum telDialcomp = new BJciLonTelcomStatesEnum(TEL_DIALCOMP);
  public static final int TEL_RINGBACK = 4;
  public static final BJciLonTelcomStatesEnum telRingback = new BJciLonTelcomStatesEnum(TEL_RINGBACK);
  public static final int TEL_INCOMING = 5;
  public static final BJciLonTelcomStatesEnum telIncoming = new BJciLonTelcomStatesEnum(TEL_INCOMING);
  public static final int TEL_RINGING = 6;
  public static final BJciLonTelcomStatesEnum telRinging = new BJciLonTelcomStatesEnum(TEL_RINGING);
  public static final int TEL_ANSWERED = 7;
  public static final BJciLonTelcomStatesEnum telAnswered = new BJciLonTelcomStatesEnum(TEL_ANSWERED);
  public static final int TEL_TALKING = 8;
  public static final BJciLonTelcomStatesEnum telTalking = new BJciLonTelcomStatesEnum(TEL_TALKING);
  public static final int TEL_HANGINGUP = 9;
  public static final BJciLonTelcomStatesEnum telHangingup = new BJciLonTelcomStatesEnum(TEL_HANGINGUP);
  public static final int TEL_HUNGUPX = 10;
  public static final BJciLonTelcomStatesEnum telHungupx = new BJciLonTelcomStatesEnum(TEL_HUNGUPX);
  public static final int TEL_HOLD = 11;
  public static final BJciLonTelcomStatesEnum telHold = new BJciLonTelcomStatesEnum(TEL_HOLD);
  public static final int TEL_UNHOLD = 12;
  public static final BJciLonTelcomStatesEnum telUnhold = new BJciLonTelcomStatesEnum(TEL_UNHOLD);
  public static final int TEL_RELEASE = 13;
  public static final BJciLonTelcomStatesEnum telRelease = new BJciLonTelcomStatesEnum(TEL_RELEASE);
  public static final int TEL_FULLDUP = 14;
  public static final BJciLonTelcomStatesEnum telFulldup = new BJciLonTelcomStatesEnum(TEL_FULLDUP);
  public static final int TEL_BLOCKED = 15;
  public static final BJciLonTelcomStatesEnum telBlocked = new BJciLonTelcomStatesEnum(TEL_BLOCKED);
  public static final int TEL_CWAIT = 16;
  public static final BJciLonTelcomStatesEnum telCwait = new BJciLonTelcomStatesEnum(TEL_CWAIT);
  public static final int TEL_DESTBUSY = 17;
  public static final BJciLonTelcomStatesEnum telDestbusy = new BJciLonTelcomStatesEnum(TEL_DESTBUSY);
  public static final int TEL_NETBUSY = 18;
  public static final BJciLonTelcomStatesEnum telNetbusy = new BJciLonTelcomStatesEnum(TEL_NETBUSY);
  // telError, 19, is the highest ordinal; a new state would take 20 and needs a matching @Range
  // entry, constant and instance.
  public static final int TEL_ERROR = 19;
  public static final BJciLonTelcomStatesEnum telError = new BJciLonTelcomStatesEnum(TEL_ERROR);
  // The null state is listed last but has ordinal -1, so the ordinals are values, not positions in
  // the list.
  public static final int TEL_NUL = -1;
  public static final BJciLonTelcomStatesEnum telNul = new BJciLonTelcomStatesEnum(TEL_NUL);
  // Must name the same value as defaultValue in the annotation.
  public static final BJciLonTelcomStatesEnum DEFAULT = telNul;

  public Type getType() { return TYPE; }
  // Kept last so that every instance above already exists when the type is loaded.
  public static final Type TYPE = Sys.loadType(BJciLonTelcomStatesEnum.class);
}
