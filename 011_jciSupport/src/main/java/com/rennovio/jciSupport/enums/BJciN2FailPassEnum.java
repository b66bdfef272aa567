/*
 * Defines a two-value Fail/Pass result as a Niagara frozen enum, with Fail at 0 and Pass at 1.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Unlike its sibling enums here, this annotation gives no defaultValue; the DEFAULT field below
 * names Fail.
 */
@NiagaraType
@NiagaraEnum(range = {
  @Range(value = "Fail", ordinal = 0), 
  @Range(value = "Pass", ordinal = 1)

})
public final class BJciN2FailPassEnum extends BFrozenEnum {

  public static final int FAIL = 0;
  public static final int PASS = 1;
  
  public static final BJciN2FailPassEnum Fail = new BJciN2FailPassEnum(FAIL);
  public static final BJciN2FailPassEnum Pass = new BJciN2FailPassEnum(PASS);
  
  public static BJciN2FailPassEnum make(int ordinal)
  {
    return (BJciN2FailPassEnum)Fail.getRange().get(ordinal, false);
  }
  public static BJciN2FailPassEnum make(String tag) { return (BJciN2FailPassEnum)Fail.getRange().get(tag); }
  
  private BJciN2FailPassEnum(int ordinal)
  {
    super(ordinal);
  }
  // Fail is both the zero ordinal and the instance make uses to reach the range.
  public static final BJciN2FailPassEnum DEFAULT = Fail;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2FailPassEnum.class);
  
}
