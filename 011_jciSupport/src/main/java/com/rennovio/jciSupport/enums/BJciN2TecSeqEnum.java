/*
 * Defines a frozen Niagara enumeration of six tags, coolingOnly through coolHeat4PipeWithReheat,
 * at ordinals 0 to 5, with coolingOnly as the default. The annotation's @Range order sets each
 * ordinal, and the int constants restate those numbers. One singleton is built per constant, and
 * both make methods resolve an ordinal or a tag to one of those singletons through the range they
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
	  @Range("coolingOnly"),
	  @Range("heatingOnly"),
	  @Range("coolingWithReheat"),
	  @Range("heatingWithReheat"),
	  @Range("coolHeat4Pipe"),
	  @Range("coolHeat4PipeWithReheat")
  },
  defaultValue = "coolingOnly"
)
public final class BJciN2TecSeqEnum extends BFrozenEnum
{

	// Each constant equals its tag's index in the @Range list; for example COOL_HEAT_4PIPE is 4
	// because coolHeat4Pipe is the fifth entry.
	public static final int COOLING_ONLY = 0;
	public static final int HEATING_ONLY = 1;
	public static final int COOLING_WITH_REHEAT=2;
	public static final int HEATING_WITH_REHEAT=3;
	public static final int COOL_HEAT_4PIPE=4;
	public static final int COOL_HEAT_4PIPE_WITH_REHEAT=5;

  public static final BJciN2TecSeqEnum coolingOnly   			= new BJciN2TecSeqEnum(COOLING_ONLY);
  public static final BJciN2TecSeqEnum heatingOnly  	   		= new BJciN2TecSeqEnum(HEATING_ONLY);
  public static final BJciN2TecSeqEnum coolingWithReheat     	= new BJciN2TecSeqEnum(COOLING_WITH_REHEAT);
  public static final BJciN2TecSeqEnum heatingWithReheat        = new BJciN2TecSeqEnum(HEATING_WITH_REHEAT);
  public static final BJciN2TecSeqEnum coolHeat4Pipe    	    = new BJciN2TecSeqEnum(COOL_HEAT_4PIPE);
  public static final BJciN2TecSeqEnum coolHeat4PipeWithReheat  = new BJciN2TecSeqEnum(COOL_HEAT_4PIPE_WITH_REHEAT);

  public static BJciN2TecSeqEnum make(int ordinal)
  {
    return (BJciN2TecSeqEnum)coolingOnly.getRange().get(ordinal, false);
  }
  
  // Lookup uses the camel-case tags from the annotation, not the constant names. So
  // "coolingWithReheat" resolves to ordinal 2, while "COOLING_WITH_REHEAT" is not a listed tag.
  public static BJciN2TecSeqEnum make(String tag)
  {
    return (BJciN2TecSeqEnum)coolingOnly.getRange().get(tag);
  }

  private BJciN2TecSeqEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  public static final BJciN2TecSeqEnum DEFAULT = coolingOnly; 
  public static final Type TYPE = Sys.loadType(BJciN2TecSeqEnum.class);
  
}
