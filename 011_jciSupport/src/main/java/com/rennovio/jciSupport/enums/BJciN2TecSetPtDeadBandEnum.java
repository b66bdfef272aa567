/*
 * Defines a frozen Niagara enumeration of three tags, twoDegFOneDegC, threeDegFOneAndHalfDegC and
 * fourDegFTwoDegC, at ordinals 0 to 2, with the first as the default. The tags are names, not
 * numbers, so make(int) takes the ordinal 0 to 2 rather than any degree value, and make(String)
 * takes the full tag.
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
	  @Range("twoDegFOneDegC"),
	  @Range("threeDegFOneAndHalfDegC"),
	  @Range("fourDegFTwoDegC"),
  },
  defaultValue = "twoDegFOneDegC"
)
public final class BJciN2TecSetPtDeadBandEnum extends BFrozenEnum
{

	public static final int TWO_DEG_FONE_DEG_C 				= 0;
	public static final int THREE_DEG_FONE_AND_HALF_DEG_C 	= 1;
	public static final int FOUR_DEG_FTWO_DEG_C 			= 2;

  public static final BJciN2TecSetPtDeadBandEnum twoDegFOneDegC   			= new BJciN2TecSetPtDeadBandEnum(TWO_DEG_FONE_DEG_C);
  public static final BJciN2TecSetPtDeadBandEnum threeDegFOneAndHalfDegC  	= new BJciN2TecSetPtDeadBandEnum(THREE_DEG_FONE_AND_HALF_DEG_C);
  public static final BJciN2TecSetPtDeadBandEnum fourDegFTwoDegC   	 		= new BJciN2TecSetPtDeadBandEnum(FOUR_DEG_FTWO_DEG_C);

  public static BJciN2TecSetPtDeadBandEnum make(int ordinal)
  {
    // Passing 2 yields fourDegFTwoDegC, the last entry; the lookup goes through twoDegFOneDegC
    // only because every instance shares the same range.
    return (BJciN2TecSetPtDeadBandEnum)twoDegFOneDegC.getRange().get(ordinal, false);
  }
  
  public static BJciN2TecSetPtDeadBandEnum make(String tag)
  {
    return (BJciN2TecSetPtDeadBandEnum)twoDegFOneDegC.getRange().get(tag);
  }

  private BJciN2TecSetPtDeadBandEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  public static final BJciN2TecSetPtDeadBandEnum DEFAULT = twoDegFOneDegC; 
  public static final Type TYPE = Sys.loadType(BJciN2TecSetPtDeadBandEnum.class);
  
}
