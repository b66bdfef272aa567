/*
 * Defines a fixed Niagara enum for three set point kinds, invalid (0), absolute (1) and offset
 * (2), with invalid as both the first value and the default. Static instances are built once from
 * the int constants, and the make overloads map an ordinal or tag back to them.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2SetPointTypeEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
    @Range(value = "invalid", ordinal = 0),
    @Range(value = "absolute", ordinal = 1),
    @Range(value = "offset", ordinal = 2)
                          
},
  defaultValue = "invalid")
public final class BJciN2SetPointTypeEnum
  extends BFrozenEnum
{

  public static final int INVALID = 0;
  public static final int ABSOLUTE = 1;
  public static final int OFFSET = 2;
 
   
   

  public static final BJciN2SetPointTypeEnum invalid = new BJciN2SetPointTypeEnum(INVALID);
  public static final BJciN2SetPointTypeEnum absolute = new BJciN2SetPointTypeEnum(ABSOLUTE);
  public static final BJciN2SetPointTypeEnum offset = new BJciN2SetPointTypeEnum(OFFSET);



  // Resolves through the range of invalid, which all three instances share; for example, make(2)
  // yields offset.
  public static BJciN2SetPointTypeEnum make(int ordinal)
  {
    return (BJciN2SetPointTypeEnum)invalid.getRange().get(ordinal, false);
  }

  public static BJciN2SetPointTypeEnum make(String tag)
  {
    return (BJciN2SetPointTypeEnum)invalid.getRange().get(tag);
  }


  // Private so the three static fields are the only instances.
  private BJciN2SetPointTypeEnum(int ordinal) { super(ordinal); }
    
  
// Frozen Enum
public static final BJciN2SetPointTypeEnum DEFAULT = invalid;

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BJciN2SetPointTypeEnum.class);
}
