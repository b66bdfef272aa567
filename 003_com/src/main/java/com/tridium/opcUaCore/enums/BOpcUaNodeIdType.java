package com.tridium.opcUaCore.enums;

import javax.baja.nre.annotations.Generated;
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
      @Range("String"),
      @Range("Numeric"),
      @Range("Guid"),
      @Range("Opaque")
    }
  )
  public final class BOpcUaNodeIdType extends BFrozenEnum
  {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Ordinals
////////////////////////////////////////////////////////////////

  @Generated
  public static final int STRING  = 0;
  @Generated
  public static final int NUMERIC = 1;
  @Generated
  public static final int GUID    = 2;
  @Generated
  public static final int OPAQUE  = 3;
  
////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////

  @Generated
  public static final BOpcUaNodeIdType String = new BOpcUaNodeIdType(STRING);
  @Generated
  public static final BOpcUaNodeIdType Numeric = new BOpcUaNodeIdType(NUMERIC);
  @Generated
  public static final BOpcUaNodeIdType Guid = new BOpcUaNodeIdType(GUID);
  @Generated
  public static final BOpcUaNodeIdType Opaque = new BOpcUaNodeIdType(OPAQUE);

  @Generated
  public static BOpcUaNodeIdType make(int ordinal)
  {
    return (BOpcUaNodeIdType)String.getRange().get(ordinal, false);
  }

  @Generated
  public static BOpcUaNodeIdType make(String tag)
  {
    return (BOpcUaNodeIdType)String.getRange().get(tag);
  }

  @Generated
  private BOpcUaNodeIdType(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BOpcUaNodeIdType DEFAULT = String;

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOpcUaNodeIdType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
    
    public BOpcUaNodeIdType() { }
  }
