/*
 * Defines a frozen Niagara enumeration of night, standby, comfort and off at ordinals 0 to 3.
 * Unlike most of its neighbours, its default is the last entry, off, rather than ordinal 0. The
 * make methods return the singletons created from the int constants by searching the range they
 * all share.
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
    @Range("night"),
    @Range("standby"),
    @Range("comfort"),
    @Range("off")
  },
  defaultValue = "off"
)
public final class BJciN2TcModeEnum extends BFrozenEnum
{

  public static final int NIGHT      			 = 0;
  public static final int STANDBY  	    		 = 1;
  public static final int COMFORT    	   		 = 2;
  public static final int OFF          			 = 3;
  
  public static final BJciN2TcModeEnum night   		 = new BJciN2TcModeEnum(NIGHT);
  public static final BJciN2TcModeEnum standby  	 = new BJciN2TcModeEnum(STANDBY);
  public static final BJciN2TcModeEnum comfort     	 = new BJciN2TcModeEnum(COMFORT);
  public static final BJciN2TcModeEnum off       	 = new BJciN2TcModeEnum(OFF);

  public static BJciN2TcModeEnum make(int ordinal)
  {
    // Uses night only as a handle on the shared range; make(3) yields off, the same instance as
    // DEFAULT.
    return (BJciN2TcModeEnum)night.getRange().get(ordinal, false);
  }
  
  public static BJciN2TcModeEnum make(String tag)
  {
    return (BJciN2TcModeEnum)night.getRange().get(tag);
  }

  private BJciN2TcModeEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  public static final BJciN2TcModeEnum DEFAULT = off; 
  public static final Type TYPE = Sys.loadType(BJciN2TcModeEnum.class);
  
}
