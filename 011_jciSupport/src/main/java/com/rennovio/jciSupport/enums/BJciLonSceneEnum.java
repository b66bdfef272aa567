/*
 * Defines a fixed Niagara enum of twenty-five shared instances: twenty-four entries at dense
 * ordinals 0 to 23 and a null at -1. Each instance is built once as a static constant next to a
 * matching int constant. Both make methods resolve a raw ordinal or a tag through the range those
 * instances share, so callers get the same object back for the same value and can compare by
 * identity.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_scene_t, as FX Builder files name it.
 * scNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "scRecall", ordinal = 0),
      @Range(value = "scLearn", ordinal = 1),
      @Range(value = "scDisplay", ordinal = 2),
      @Range(value = "scGroupOff", ordinal = 3),
      @Range(value = "scGroupOn", ordinal = 4),
      @Range(value = "scStatusOff", ordinal = 5),
      @Range(value = "scStatusOn", ordinal = 6),
      @Range(value = "scStatusMixed", ordinal = 7),
      @Range(value = "scGroupStatus", ordinal = 8),
      @Range(value = "scFlick", ordinal = 9),
      @Range(value = "scTimeout", ordinal = 10),
      @Range(value = "scTimeoutFlick", ordinal = 11),
      @Range(value = "scDelayoff", ordinal = 12),
      @Range(value = "scDelayoffFlick", ordinal = 13),
      @Range(value = "scDelayon", ordinal = 14),
      @Range(value = "scEnableGroup", ordinal = 15),
      @Range(value = "scDisableGroup", ordinal = 16),
      @Range(value = "scCleanon", ordinal = 17),
      @Range(value = "scCleanoff", ordinal = 18),
      @Range(value = "scWink", ordinal = 19),
      @Range(value = "scReset", ordinal = 20),
      @Range(value = "scMode1", ordinal = 21),
      @Range(value = "scMode2", ordinal = 22),
      @Range(value = "scMode3", ordinal = 23),
      @Range(value = "scNul", ordinal = -1)
    },
    defaultValue = "scNul"
)
public final class BJciLonSceneEnum extends BFrozenEnum
{
  // Private so only the constants below exist; the ordinal given to each must equal the one the
  // annotation lists for its tag.
  private BJciLonSceneEnum(int ordinal) {
    super(ordinal);
  }

  // Returns the shared instance for a raw ordinal: make(0) gives scRecall, make(19) gives scWink
  // and make(-1) gives scNul.
  public static BJciLonSceneEnum make(int ordinal)
  {
    // scRecall is used only as a handle on the range that all values share.
    return (BJciLonSceneEnum)scRecall.getRange().get(ordinal, false);
  }

  // Resolves a tag as written in the annotation, so "scDelayoffFlick" gives ordinal 13 and "scNul"
  // gives -1.
  public static BJciLonSceneEnum make(String tag) {
    return (BJciLonSceneEnum)scRecall.getRange().get(tag);
  }

  // scRecall at ordinal 0 is a real entry, so a zero ordinal is never the null.
  public static final int SC_RECALL = 0;
  public static final BJciLonSceneEnum scRecall = new BJciLonSceneEnum(SC_RECALL);
  public static final int SC_LEARN = 1;
  public static final BJciLonSceneEnum scLearn = new BJciLonSceneEnum(SC_LEARN);
  public static final int SC_DISPLAY = 2;
  public static final BJciLonSceneEnum scDisplay = new BJciLonSceneEnum(SC_DISPLAY);
  public static final int SC_GROUP_OFF = 3;
  public static final BJciLonSceneEnum scGroupOff = new BJciLonSceneEnum(SC_GROUP_OFF);
  public static final int SC_GROUP_ON = 4;
  public static final BJciLonSceneEnum scGroupOn = new BJciLonSceneEnum(SC_GROUP_ON);
  // Ordinals 5 to 7 hold the three status entries, and scGroupStatus follows at 8.
  public static final int SC_STATUS_OFF = 5;
  public static final BJciLonSceneEnum scStatusOff = new BJciLonSceneEnum(SC_STATUS_OFF);
  public static final int SC_STATUS_ON = 6;
  public static final BJciLonSceneEnum scStatusOn = new BJciLonSceneEnum(SC_STATUS_ON);
  public static final int SC_STATUS_MIXED = 7;
  public static final BJciLonSceneEnum scStatusMixed = new BJciLonSceneEnum(SC_STATUS_MIXED);
  public static final int SC_GROUP_STATUS = 8;
  public static final BJciLonSceneEnum scGroupStatus = new BJciLonSceneEnum(SC_GROUP_STATUS);
  // Ordinals 9 to 14 interleave plain and Flick entries: scFlick 9, scTimeout 10, scTimeoutFlick
  // 11, scDelayoff 12, scDelayoffFlick 13, then scDelayon 14, which has no Flick partner.
  public static final int SC_FLICK = 9;
  public static final BJciLonSceneEnum scFlick = new BJciLonSceneEnum(SC_FLICK);
  public static final int SC_TIMEOUT = 10;
  public static final BJciLonSceneEnum scTimeout = new BJciLonSceneEnum(SC_TIMEOUT);
  public static final int SC_TIMEOUT_FLICK = 11;
  public static final BJciLonSceneEnum scTimeoutFlick = new BJciLonSceneEnum(SC_TIMEOUT_FLICK);
  public static final int SC_DELAYOFF = 12;
  public static final BJciLonSceneEnum scDelayoff = new BJciLonSceneEnum(SC_DELAYOFF);
  public static final int SC_DELAYOFF_FLICK = 13;
  public static final BJciLonSceneEnum scDelayoffFlick = new BJciLonSceneEnum(SC_DELAYOFF_FLICK);
  public static final int SC_DELAYON = 14;
  public static final BJciLonSceneEnum scDelayon = new BJciLonSceneEnum(SC_DELAYON);
  // scEnableGroup and scDisableGroup take the adjacent ordinals 15 and 16.
  public static final int SC_ENABLE_GROUP = 15;
  public static final BJciLonSceneEnum scEnableGroup = new BJciLonSceneEnum(SC_ENABLE_GROUP);
  public static final int SC_DISABLE_GROUP = 16;
  public static final BJciLonSceneEnum scDisableGroup = new BJciLonSceneEnum(SC_DISABLE_GROUP);
  public static final int SC_CLEANON = 17;
  public static final BJciLonSceneEnum scCleanon = new BJciLonSceneEnum(SC_CLEANON);
  public static final int SC_CLEANOFF = 18;
  public static final BJciLonSceneEnum scCleanoff = new BJciLonSceneEnum(SC_CLEANOFF);
  public static final int SC_WINK = 19;
  public static final BJciLonSceneEnum scWink = new BJciLonSceneEnum(SC_WINK);
  public static final int SC_RESET = 20;
  public static final BJciLonSceneEnum scReset = new BJciLonSceneEnum(SC_RESET);
  // The numbered mode entries take 21 to 23, so the digit in each tag is not its ordinal; scMode3
  // at 23 is the highest ordinal.
  public static final int SC_MODE1 = 21;
  public static final BJciLonSceneEnum scMode1 = new BJciLonSceneEnum(SC_MODE1);
  public static final int SC_MODE2 = 22;
  public static final BJciLonSceneEnum scMode2 = new BJciLonSceneEnum(SC_MODE2);
  public static final int SC_MODE3 = 23;
  public static final BJciLonSceneEnum scMode3 = new BJciLonSceneEnum(SC_MODE3);
  // The null at -1 stays outside 0 to 23, so an entry added after scMode3 would take 24 without
  // touching it.
  public static final int SC_NUL = -1;
  public static final BJciLonSceneEnum scNul = new BJciLonSceneEnum(SC_NUL);
  // New slots of this type start at scNul rather than at scRecall.
  public static final BJciLonSceneEnum DEFAULT = scNul;

  public Type getType() { return TYPE; }
  // Initialised after all twenty-five constants because static fields run in textual order.
  public static final Type TYPE = Sys.loadType(BJciLonSceneEnum.class);
}
