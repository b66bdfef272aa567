package com.tridium.platwifi.security;

import java.util.Objects;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHapdEncryptionMethod enumerates encryption methods supported by HostApd.
 *
 */
@NiagaraType
@NiagaraEnum(
  range =
    {
      @Range(value = "none", ordinal = 1),
      @Range(value = "tkip", ordinal = 2),
      @Range(value = "ccmp", ordinal = 4),
      @Range(value = "tkipCcmp", ordinal = 6),
    },
  defaultValue = "tkipCcmp"
)
public final class BHapdEncryptionMethod
  extends BFrozenEnum
{
  public static String toCipherString(BHapdEncryptionMethod hapdEncryptionMethod)
  {
    Objects.requireNonNull(hapdEncryptionMethod, "hapdEncryptionMethod argument cannot be null");

    switch(hapdEncryptionMethod.getOrdinal())
    {
      case TKIP:
        return "TKIP";
      case CCMP:
        return "CCMP";
      case NONE:
      case TKIP_CCMP:
      default:
        return "TKIP CCMP";
    }
  }

  public static BHapdEncryptionMethod toHapdEncryptionMethod(String cipher)
  {
    Objects.requireNonNull(cipher, "cipher argument cannot be null");
    switch(cipher)
    {
      case "TKIP":
        return BHapdEncryptionMethod.tkip;
      case "CCMP":
        return BHapdEncryptionMethod.ccmp;
      case "CCMP TKIP":
      case "TKIP CCMP":
      default:
        return BHapdEncryptionMethod.tkipCcmp;
    }
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.platwifi.security.BHapdEncryptionMethod(260370046)1.0$ @*/

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////

  @Generated
  public static final int NONE = 1;
  @Generated
  public static final int TKIP = 2;
  @Generated
  public static final int CCMP = 4;
  @Generated
  public static final int TKIP_CCMP = 6;

  @Generated
  public static final BHapdEncryptionMethod none = new BHapdEncryptionMethod(NONE);
  @Generated
  public static final BHapdEncryptionMethod tkip = new BHapdEncryptionMethod(TKIP);
  @Generated
  public static final BHapdEncryptionMethod ccmp = new BHapdEncryptionMethod(CCMP);
  @Generated
  public static final BHapdEncryptionMethod tkipCcmp = new BHapdEncryptionMethod(TKIP_CCMP);

  @Generated
  public static BHapdEncryptionMethod make(int ordinal)
  {
    return (BHapdEncryptionMethod)none.getRange().get(ordinal, false);
  }

  @Generated
  public static BHapdEncryptionMethod make(String tag)
  {
    return (BHapdEncryptionMethod)none.getRange().get(tag);
  }

  @Generated
  private BHapdEncryptionMethod(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BHapdEncryptionMethod DEFAULT = tkipCcmp;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHapdEncryptionMethod.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
