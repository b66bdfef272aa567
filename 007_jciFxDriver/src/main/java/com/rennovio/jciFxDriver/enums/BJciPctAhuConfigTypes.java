/*
 * A frozen Niagara enum of seven air-handler configuration kinds, with ordinals 1 through 7 and
 * the tags given in the range annotation. Each ordinal constant has one shared instance built by
 * the private constructor. Both make methods look up those instances through the range held by
 * Masd, so callers get the declared singletons rather than new objects.
 */
package com.rennovio.jciFxDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The tag strings here are what make(String) matches. Each ordinal must equal one of the int
 * constants below, or that constant has no tag.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value="Masd", ordinal = BJciPctAhuConfigTypes.MASD),
    @Range(value="Oasd", ordinal = BJciPctAhuConfigTypes.OASD),
    @Range(value="Madd", ordinal = BJciPctAhuConfigTypes.MADD),
    @Range(value="Oadd", ordinal = BJciPctAhuConfigTypes.OADD),
    @Range(value="Rooftop", ordinal = BJciPctAhuConfigTypes.ROOFTOP),
    @Range(value="Multizone", ordinal = BJciPctAhuConfigTypes.MULTIZONE),
    @Range(value="UpgRooftop", ordinal = BJciPctAhuConfigTypes.UPG_ROOFTOP)
  }
)
public final class BJciPctAhuConfigTypes extends BFrozenEnum {

  public static final int MASD = 1;
  public static final int OASD = 2;
  public static final int MADD = 3;
  public static final int OADD = 4;
  public static final int ROOFTOP = 5;
  public static final int MULTIZONE = 6;
  public static final int UPG_ROOFTOP = 7;

  public static final BJciPctAhuConfigTypes Masd = new BJciPctAhuConfigTypes(MASD);
  public static final BJciPctAhuConfigTypes Oasd = new BJciPctAhuConfigTypes(OASD);
  public static final BJciPctAhuConfigTypes Madd = new BJciPctAhuConfigTypes(MADD);
  public static final BJciPctAhuConfigTypes Oadd = new BJciPctAhuConfigTypes(OADD);
  public static final BJciPctAhuConfigTypes Rooftop = new BJciPctAhuConfigTypes(ROOFTOP);
  public static final BJciPctAhuConfigTypes Multizone = new BJciPctAhuConfigTypes(MULTIZONE);
  public static final BJciPctAhuConfigTypes UpgRooftop = new BJciPctAhuConfigTypes(UPG_ROOFTOP);

  // Every instance shares one range, so taking it from Masd finds any member. For example, make(5)
  // yields Rooftop.
  public static BJciPctAhuConfigTypes make(int ordinal)
  {
    return (BJciPctAhuConfigTypes)Masd.getRange().get(ordinal, false);
  }

  public static BJciPctAhuConfigTypes make(String tag)
  {
    return (BJciPctAhuConfigTypes)Masd.getRange().get(tag);
  }
  
  private BJciPctAhuConfigTypes(int ordinal) { super(ordinal); }
  
  // When no configuration is chosen, the default is Masd, ordinal 1.
  public static final BJciPctAhuConfigTypes DEFAULT = Masd;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciPctAhuConfigTypes.class);
}
