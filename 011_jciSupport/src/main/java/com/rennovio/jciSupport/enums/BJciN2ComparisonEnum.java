/*
 * Defines four comparison choices, greater, less, equal and notEqual, as a Niagara frozen enum
 * with ordinals 0 to 3. The make methods turn an ordinal or a tag into one of the four instances.
 * greater is used both to reach the range and as DEFAULT.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
  @Range(value = "greater", ordinal = 0), 
  @Range(value = "less", ordinal = 1), 
  @Range(value = "equal", ordinal = 2), 
  @Range(value = "notEqual", ordinal = 3)

}, defaultValue = "greater")
public final class BJciN2ComparisonEnum extends BFrozenEnum {

  // Ordinals follow the annotation: greater 0, less 1, equal 2, notEqual 3. Reordering either list
  // without the other would change what a stored number means.
  public static final int GREATER = 0;
  public static final int LESS = 1;
  public static final int EQUAL = 2;
  public static final int NOT_EQUAL = 3;
  
  public static final BJciN2ComparisonEnum greater = new BJciN2ComparisonEnum(GREATER);
  public static final BJciN2ComparisonEnum less = new BJciN2ComparisonEnum(LESS);
  public static final BJciN2ComparisonEnum equal = new BJciN2ComparisonEnum(EQUAL);
  public static final BJciN2ComparisonEnum notEqual = new BJciN2ComparisonEnum(NOT_EQUAL);
  
  public static BJciN2ComparisonEnum make(int ordinal)
  {
    return (BJciN2ComparisonEnum)greater.getRange().get(ordinal, false);
  }
  public static BJciN2ComparisonEnum make(String tag) { return (BJciN2ComparisonEnum)greater.getRange().get(tag); }

  private BJciN2ComparisonEnum(int ordinal)
  {
    super(ordinal);
  }
  public static final BJciN2ComparisonEnum DEFAULT = greater;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2ComparisonEnum.class);
}
