/*
 * Defines a fixed Niagara enum of five output modes with ordinals 1 through 5 and no ordinal 0,
 * defaulting to proportional. The annotation declares the tags and ordinals, the int constants
 * repeat those ordinals, and one shared instance per ordinal is created once and returned by the
 * make lookups.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2OutputModesEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
    @Range(value = "proportional", ordinal = 1),
    @Range(value = "onOff", ordinal = 2),
    @Range(value = "postionAdjustOutput", ordinal = 3),
    @Range(value = "durationAdjustOutput", ordinal = 4),
    @Range(value = "twoStage", ordinal = 5)
                          
},
  defaultValue = "proportional")
public final class BJciN2OutputModesEnum
  extends BFrozenEnum
{

  // Each int must equal the ordinal in the Range entry with the matching tag; for example, make(3)
  // resolves to postionAdjustOutput only because both say 3.
  public static final int PROPORTIONAL = 1;
  public static final int ON_OFF = 2;
  public static final int POSTION_ADJUST_OUTPUT = 3;
  public static final int DURATION_ADJUST_OUTPUT = 4;
  public static final int TWO_STAGE = 5;
   
   
   

  public static final BJciN2OutputModesEnum proportional = new BJciN2OutputModesEnum(PROPORTIONAL);
  public static final BJciN2OutputModesEnum onOff = new BJciN2OutputModesEnum(ON_OFF);
  public static final BJciN2OutputModesEnum postionAdjustOutput = new BJciN2OutputModesEnum(POSTION_ADJUST_OUTPUT);
  public static final BJciN2OutputModesEnum durationAdjustOutput = new BJciN2OutputModesEnum(DURATION_ADJUST_OUTPUT);
  public static final BJciN2OutputModesEnum twoStage = new BJciN2OutputModesEnum(TWO_STAGE);


  // Looks the value up in the range held by proportional, which every instance shares, and casts
  // the result back to this class.
  public static BJciN2OutputModesEnum make(int ordinal)
  {
    return (BJciN2OutputModesEnum)proportional.getRange().get(ordinal, false);
  }

  public static BJciN2OutputModesEnum make(String tag)
  {
    return (BJciN2OutputModesEnum)proportional.getRange().get(tag);
  }


  private BJciN2OutputModesEnum(int ordinal) { super(ordinal); }
    
  
// Frozen Enum
public static final BJciN2OutputModesEnum DEFAULT = proportional;

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BJciN2OutputModesEnum.class);
}
