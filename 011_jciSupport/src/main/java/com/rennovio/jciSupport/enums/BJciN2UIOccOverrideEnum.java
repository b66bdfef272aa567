/*
 * Defines a frozen Niagara enum of three occupancy override states, NoOverride, Occupied and
 * UnOccupied, with explicit ordinals 0 to 2. The make methods resolve an ordinal or a tag to the
 * shared instances through the NoOverride range. The default is NoOverride, ordinal 0.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ordinals are explicit, so reordering these lines keeps them. The int constants below must equal
 * them.
 */
@NiagaraEnum
(
  range =
  {
    @Range(value = "NoOverride", ordinal = 0),
    @Range(value = "Occupied", ordinal = 1),
    @Range(value = "UnOccupied", ordinal = 2)
  },
  defaultValue = "NoOverride"
)
@NiagaraType
public final class BJciN2UIOccOverrideEnum extends BFrozenEnum
{
  public static final int NO_OVERRIDE = 0;
  public static final int OCCUPIED = 1;
  // The tag keeps a capital O, so make(String) needs "UnOccupied" exactly as written in the
  // annotation.
  public static final int UN_OCCUPIED = 2;
  //region /*+ ------------- BEGIN GX CODE -------------- +*/

  public static final BJciN2UIOccOverrideEnum NoOverride =
    new BJciN2UIOccOverrideEnum(NO_OVERRIDE);
  public static final BJciN2UIOccOverrideEnum Occupied =
    new BJciN2UIOccOverrideEnum(OCCUPIED);
  public static final BJciN2UIOccOverrideEnum UnOccupied =
    new BJciN2UIOccOverrideEnum(UN_OCCUPIED);

  public static BJciN2UIOccOverrideEnum make(int ordinal)
  {
    // For example, ordinal 2 yields UnOccupied.
    return (BJciN2UIOccOverrideEnum) NoOverride.getRange()
      .get(ordinal, false);
  }

  /**
   * Get the tagged value as a BJciN2UIOccOverrideEnum.
   *
   * @throws UnresolvedException if there is no Range tag
   * with the given name.
   */
  public static BJciN2UIOccOverrideEnum make(String tag)
  {
    return (BJciN2UIOccOverrideEnum) NoOverride.getRange()
      .get(tag);
  }

  /*+ ------------ END GX CODE ------------ +*/
  //endregion
  private BJciN2UIOccOverrideEnum(int ordinal)
  {
    super(ordinal);
  }

  // Same instance as the annotation default. It is declared after NoOverride, so it is already set
  // here.
  public static final BJciN2UIOccOverrideEnum DEFAULT = NoOverride;

  @Override
  public Type getType() {
    return TYPE;
  }

  // Loaded after every instance; getType returns this value once class initialization has
  // finished.
  public static final Type TYPE = Sys.loadType(BJciN2UIOccOverrideEnum.class);
}
