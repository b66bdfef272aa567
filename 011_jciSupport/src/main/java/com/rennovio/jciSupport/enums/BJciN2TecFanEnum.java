/*
 * Defines a frozen Niagara enumeration of five tags, auto, on, low, medium and high, at ordinals 0
 * to 4, with auto as the default. Each int constant feeds one singleton instance. The make
 * overloads map either an ordinal or a tag back onto those instances through the range they all
 * share.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range =
  {
    @Range("auto"),
    @Range("on"),
    @Range("low"),
    @Range("medium"),
    @Range("high")
  },
  defaultValue = "auto"
)
public final class BJciN2TecFanEnum extends BFrozenEnum
{

  public static final int AUTO  = 0;
  public static final int ON    = 1;
  public static final int LOW   = 2;
  public static final int MEDIUM   = 3;
  public static final int HIGH   = 4;
  
  public static final BJciN2TecFanEnum auto   = new BJciN2TecFanEnum(AUTO);
  public static final BJciN2TecFanEnum on     = new BJciN2TecFanEnum(ON);
  public static final BJciN2TecFanEnum low  = new BJciN2TecFanEnum(LOW);
  public static final BJciN2TecFanEnum medium     = new BJciN2TecFanEnum(MEDIUM);
  public static final BJciN2TecFanEnum high     = new BJciN2TecFanEnum(HIGH);

  public static BJciN2TecFanEnum make(int ordinal)
  {
    return (BJciN2TecFanEnum)auto.getRange().get(ordinal, false);
  }
  
  // Tags are lower case as written in the annotation, so "medium" resolves to the instance with
  // ordinal 3, while "Medium" is not one of the listed tags.
  public static BJciN2TecFanEnum make(String tag)
  {
    return (BJciN2TecFanEnum)auto.getRange().get(tag);
  }

  private BJciN2TecFanEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  public static final BJciN2TecFanEnum DEFAULT = auto; 
  public static final Type TYPE = Sys.loadType(BJciN2TecFanEnum.class);
  
}
