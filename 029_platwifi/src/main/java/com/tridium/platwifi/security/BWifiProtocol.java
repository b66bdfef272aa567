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
 * The possible wifi security protocols.
 */
@NiagaraType
@NiagaraEnum(range = {
   @Range(value = "wpa", ordinal = BWifiProtocol.WPA),
   @Range(value = "rsn", ordinal = BWifiProtocol.RSN),
   @Range(value = "wpa_rsn", ordinal = BWifiProtocol.WPA_RSN)},
   defaultValue = "wpa_rsn"
)
public final class BWifiProtocol
   extends BFrozenEnum
{
   /**
    * Factory method with ordinal.
    */
   @Generated
   public static BWifiProtocol make(int ordinal)
   {
      return (BWifiProtocol)BWifiProtocol.wpa.getRange().get(ordinal, false);
   }

   /**
    * Factory method with tag.
    */
   @Generated
   public static BWifiProtocol make(String tag)
   {
      return (BWifiProtocol)BWifiProtocol.wpa.getRange().get(tag);
   }

   @Generated
   private BWifiProtocol(int ordinal)
   {
      super(ordinal);
   }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Constant for "wpa". */
  @Generated
  public static final int WPA = 0x1;
      
  /** Accessor for ordinal value of "wpa"  @see #WPA   */
  @Generated
  public static final BWifiProtocol wpa = new BWifiProtocol(WPA);
      
  /** Constant for "rsn". */
  @Generated
  public static final int RSN = 0x2;
      
  /** Accessor for ordinal value of "rsn"  @see #RSN   */
  @Generated
  public static final BWifiProtocol rsn = new BWifiProtocol(RSN);
      
  /** Constant for "wpa_rsn". */
  @Generated
  public static final int WPA_RSN = 0x3;
      
  /** Accessor for ordinal value of "wpa_rsn"  @see #WPA_RSN   */
  @Generated
  public static final BWifiProtocol wpa_rsn = new BWifiProtocol(WPA_RSN);
      

  /**
   * The default value of this BFrozenEnum.
   */
  @Generated
  public static final BWifiProtocol DEFAULT = wpa_rsn;


  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiProtocol.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static String toProtocolString(BWifiProtocol wifiProtocol)
  {
    Objects.requireNonNull(wifiProtocol, "wifiProtocol argument cannot be null");

    switch(wifiProtocol.getOrdinal())
    {
      case WPA:
      {
        return "WPA";
      }
      case RSN:
      {
        return "RSN";
      }
      case WPA_RSN:
      default:
      {
        return "WPA RSN";
      }
    }
  }

  public static BWifiProtocol toWifiProtocol(String protocol)
  {
    Objects.requireNonNull(protocol, "protocol argument cannot be null");

    switch(protocol)
    {
      case "WPA":
      {
        return wpa;
      }
      case "WPA2":
      case "RSN":
      {
        return rsn;
      }
      case "RSN WPA":
      case "WPA RSN":
      //fallthrough
      case "WPA2 WPA":
      case "WPA WPA2":
      default:
      {
        return wpa_rsn;
      }
    }
  }
}
