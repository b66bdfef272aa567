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
 * The possible encryption methods.
 */
@NiagaraType
@NiagaraEnum(range = {
   @Range(value = "none", ordinal = BWifiEncryptionMethod.NONE),
   @Range(value = "tkip", ordinal = BWifiEncryptionMethod.TKIP),
   @Range(value = "ccmp", ordinal = BWifiEncryptionMethod.CCMP),
   @Range(value = "ccmpTkip", ordinal = BWifiEncryptionMethod.CCMP_TKIP),
   @Range(value = "wep104", ordinal = BWifiEncryptionMethod.WEP_104),
   @Range(value = "wep40", ordinal = BWifiEncryptionMethod.WEP_40),
   @Range(value = "ccmpTkipWep104Wep40", ordinal = BWifiEncryptionMethod.CCMP_TKIP_WEP_104WEP_40)}
)
public final class BWifiEncryptionMethod
   extends BFrozenEnum
{
   /**
    * Factory method with ordinal.
    */
   @Generated
   public static BWifiEncryptionMethod make(int ordinal)
   {
      return (BWifiEncryptionMethod)BWifiEncryptionMethod.none.getRange().get(ordinal, false);
   }

   /**
    * Factory method with tag.
    */
   @Generated
   public static BWifiEncryptionMethod make(String tag)
   {
      return (BWifiEncryptionMethod)BWifiEncryptionMethod.none.getRange().get(tag);
   }

   @Generated
   private BWifiEncryptionMethod(int ordinal)
   {
      super(ordinal);
   }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Constant for "none". */
  @Generated
  public static final int NONE = 0x1;
      
  /** Accessor for ordinal value of "none"  @see #NONE   */
  @Generated
  public static final BWifiEncryptionMethod none = new BWifiEncryptionMethod(NONE);
      
  /** Constant for "tkip". */
  @Generated
  public static final int TKIP = 0x2;
      
  /** Accessor for ordinal value of "tkip"  @see #TKIP   */
  @Generated
  public static final BWifiEncryptionMethod tkip = new BWifiEncryptionMethod(TKIP);
      
  /** Constant for "ccmp". */
  @Generated
  public static final int CCMP = 0x4;
      
  /** Accessor for ordinal value of "ccmp"  @see #CCMP   */
  @Generated
  public static final BWifiEncryptionMethod ccmp = new BWifiEncryptionMethod(CCMP);
      
  /** Constant for "ccmpTkip". */
  @Generated
  public static final int CCMP_TKIP = 0x6;
      
  /** Accessor for ordinal value of "ccmpTkip"  @see #CCMP_TKIP   */
  @Generated
  public static final BWifiEncryptionMethod ccmpTkip = new BWifiEncryptionMethod(CCMP_TKIP);
      
  /** Constant for "wep104". */
  @Generated
  public static final int WEP_104 = 0x8;
      
  /** Accessor for ordinal value of "wep104"  @see #WEP_104   */
  @Generated
  public static final BWifiEncryptionMethod wep104 = new BWifiEncryptionMethod(WEP_104);
      
  /** Constant for "wep40". */
  @Generated
  public static final int WEP_40 = 0x10;
      
  /** Accessor for ordinal value of "wep40"  @see #WEP_40   */
  @Generated
  public static final BWifiEncryptionMethod wep40 = new BWifiEncryptionMethod(WEP_40);
      
  /** Constant for "ccmpTkipWep104Wep40". */
  @Generated
  public static final int CCMP_TKIP_WEP_104WEP_40 = 0x1e;
      
  /** Accessor for ordinal value of "ccmpTkipWep104Wep40"  @see #CCMP_TKIP_WEP_104WEP_40   */
  @Generated
  public static final BWifiEncryptionMethod ccmpTkipWep104Wep40 = new BWifiEncryptionMethod(CCMP_TKIP_WEP_104WEP_40);
      

  /**
   * The default value of this BFrozenEnum.
   */
  @Generated
  public static final BWifiEncryptionMethod DEFAULT = none;


  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiEncryptionMethod.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static String toCipherString(BWifiEncryptionMethod wifiEncryptionMethod)
  {
    Objects.requireNonNull(wifiEncryptionMethod, "wifiEncryptionMethod argument cannot be null");

    switch(wifiEncryptionMethod.getOrdinal())
    {
      case TKIP:
      {
        return "TKIP";
      }
      case CCMP:
      {
        return "CCMP";
      }
      case CCMP_TKIP:
      default:
      {
        return "CCMP TKIP";
      }
    }
  }

  public static BWifiEncryptionMethod toWifiEncryptionMethod(String cipher)
  {
    Objects.requireNonNull(cipher, "cipher argument cannot be null");

    switch(cipher)
    {
      case "CCMP":
      {
        return ccmp;
      }
      case "TKIP":
      {
        return tkip;
      }
      case "TKIP CCMP":
      case "CCMP TKIP":
      default:
      {
        return ccmpTkip;
      }
    }
  }
}
