/*
 * Defines a fixed Niagara enum of nine shared instances: eight states at ordinals 0 to 7 and a
 * null at -1, each paired with an int constant. Callers turn a raw ordinal or a tag into an
 * instance through the two make methods, which both look it up in the range that all the instances
 * share. Because only these instances exist, results can be compared with == and switched on by
 * ordinal through the int constants.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_motor_state, as FX Builder files name it.
 * motorNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "motorStopped", ordinal = 0),
      @Range(value = "motorStarting", ordinal = 1),
      @Range(value = "motorAccelerating", ordinal = 2),
      @Range(value = "motorAtStandby", ordinal = 3),
      @Range(value = "motorAtNormal", ordinal = 4),
      @Range(value = "motorAtReference", ordinal = 5),
      @Range(value = "motorDecelerating", ordinal = 6),
      @Range(value = "motorStopping", ordinal = 7),
      @Range(value = "motorNul", ordinal = -1)
    },
    defaultValue = "motorNul"
)
public final class BJciLonMotorStateEnum extends BFrozenEnum
{
  // Private so the constants below are the only instances; each call passes the same ordinal that
  // the annotation lists for that tag.
  private BJciLonMotorStateEnum(int ordinal) {
    super(ordinal);
  }

  // Returns the shared instance for an ordinal; for example make(4) gives motorAtNormal and
  // make(-1) gives motorNul.
  public static BJciLonMotorStateEnum make(int ordinal)
  {
    // motorStopped is used only as a handle on the range that all values share.
    return (BJciLonMotorStateEnum)motorStopped.getRange().get(ordinal, false);
  }

  // Resolves a tag as spelled in the annotation, so "motorStopping" gives the instance with
  // ordinal 7.
  public static BJciLonMotorStateEnum make(String tag) {
    return (BJciLonMotorStateEnum)motorStopped.getRange().get(tag);
  }

  public static final int MOTOR_STOPPED = 0;
  public static final BJciLonMotorStateEnum motorStopped = new BJciLonMotorStateEnum(MOTOR_STOPPED);
  public static final int MOTOR_STARTING = 1;
  public static final BJciLonMotorStateEnum motorStarting = new BJciLonMotorStateEnum(MOTOR_STARTING);
  public static final int MOTOR_ACCELERATING = 2;
  public static final BJciLonMotorStateEnum motorAccelerating = new BJciLonMotorStateEnum(MOTOR_ACCELERATING);
  public static final int MOTOR_AT_STANDBY = 3;
  public static final BJciLonMotorStateEnum motorAtStandby = new BJciLonMotorStateEnum(MOTOR_AT_STANDBY);
  public static final int MOTOR_AT_NORMAL = 4;
  public static final BJciLonMotorStateEnum motorAtNormal = new BJciLonMotorStateEnum(MOTOR_AT_NORMAL);
  public static final int MOTOR_AT_REFERENCE = 5;
  public static final BJciLonMotorStateEnum motorAtReference = new BJciLonMotorStateEnum(MOTOR_AT_REFERENCE);
  public static final int MOTOR_DECELERATING = 6;
  public static final BJciLonMotorStateEnum motorDecelerating = new BJciLonMotorStateEnum(MOTOR_DECELERATING);
  public static final int MOTOR_STOPPING = 7;
  public static final BJciLonMotorStateEnum motorStopping = new BJciLonMotorStateEnum(MOTOR_STOPPING);
  // The null sits at -1, below the real states, so ordinals 0 to 7 stay dense and a new state
  // could take 8 without touching it.
  public static final int MOTOR_NUL = -1;
  public static final BJciLonMotorStateEnum motorNul = new BJciLonMotorStateEnum(MOTOR_NUL);
  // New slots of this type start at motorNul rather than at motorStopped, ordinal 0.
  public static final BJciLonMotorStateEnum DEFAULT = motorNul;

  public Type getType() { return TYPE; }
  // Declared after every constant; static fields initialise in textual order, so all nine
  // instances exist before loadType runs.
  public static final Type TYPE = Sys.loadType(BJciLonMotorStateEnum.class);
}
