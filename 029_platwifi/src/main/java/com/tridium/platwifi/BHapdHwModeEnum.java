package com.tridium.platwifi;

import java.util.Objects;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHapdHwModeEnum defines the allowed hardware modes that can be applied to 
 * the WiFi wlanX interface when bringing up a HOSTAPD wireless access point.
 *
 */
@NiagaraType
@NiagaraEnum(range  = {
          @Range(value = "ieee802_11a", ordinal = 1),
          @Range(value = "ieee802_11b", ordinal = 2),
          @Range(value = "ieee802_11g", ordinal = 3),
          @Range(value = "ieee802_11n", ordinal = 4),
        })
public final class BHapdHwModeEnum extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Class Definition
////////////////////////////////////////////////////////////////
//region

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Range Definitions
  /**
   * Constant for the "ieee802_11a" enum range tag.
   */
  @Generated()
  public static final int IEEE_802_11A = 1;
  
  /**
   * Constant for the "ieee802_11b" enum range tag.
   */
  @Generated()
  public static final int IEEE_802_11B = 2;
  
  /**
   * Constant for the "ieee802_11g" enum range tag.
   */
  @Generated()
  public static final int IEEE_802_11G = 3;
  
  /**
   * Constant for the "ieee802_11n" enum range tag.
   */
  @Generated()
  public static final int IEEE_802_11N = 4;
  //endregion Enum Range Definitions
  
  //region Enum Range Instances
  /**
   * Static singleton instance of the "ieee802_11a" enum range tag.
   */
  @Generated()
  public static final BHapdHwModeEnum ieee802_11a = new BHapdHwModeEnum(IEEE_802_11A);
  
  /**
   * Static singleton instance of the "ieee802_11b" enum range tag.
   */
  @Generated()
  public static final BHapdHwModeEnum ieee802_11b = new BHapdHwModeEnum(IEEE_802_11B);
  
  /**
   * Static singleton instance of the "ieee802_11g" enum range tag.
   */
  @Generated()
  public static final BHapdHwModeEnum ieee802_11g = new BHapdHwModeEnum(IEEE_802_11G);
  
  /**
   * Static singleton instance of the "ieee802_11n" enum range tag.
   */
  @Generated()
  public static final BHapdHwModeEnum ieee802_11n = new BHapdHwModeEnum(IEEE_802_11N);
  //endregion Enum Range Instances

  /**
   * Get the strictly typed enum tag instance
   * from an integer ordinal.
   */
  @Generated()
  public static BHapdHwModeEnum make(int ordinal)
  {
    return (BHapdHwModeEnum)ieee802_11a.getRange().get(ordinal, false);
  }
  
  /**
   * Get the enum tag instance from a tag string.
   */
  @Generated()
  public static BHapdHwModeEnum make(String tag)
  {
    return (BHapdHwModeEnum)ieee802_11a.getRange().get(tag);
  }
  
  /**
   * Private constructor - use make() or tag singletons
   * to acquire an instance.
   */
  @Generated()
  private BHapdHwModeEnum(int ordinal)
  {
    super(ordinal);
  }
  
  /**
   * Get the default value.
   *
   */
  @Generated()
  public static final BHapdHwModeEnum DEFAULT = BHapdHwModeEnum.ieee802_11a;
  
  @Generated()
  public Type getType() { return TYPE; }
  
  @Generated()
  public static final Type TYPE = Sys.loadType(BHapdHwModeEnum.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//endregion

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
//region

  /**
   * Return the value formatted as a hostapd.conf file line:
   * hw_mode=g, a, b
   */
  public String makeConfFileLine(BWifiFreqBandEnum wifiFreqBandEnum)
  {
    Objects.requireNonNull(wifiFreqBandEnum, "wifiFreqBandEnum argument cannot be null");
    StringBuilder confLineBuilder = new StringBuilder();
    confLineBuilder.append("hw_mode").append("=");
    switch (this.getOrdinal())
    {
      case IEEE_802_11A:
      {
        confLineBuilder.append("a");
        break;
      }

      case IEEE_802_11B:
      {
        confLineBuilder.append("b");
        break;
      }

      case IEEE_802_11N:
      {
        // band ordinal 0 (2.4 GHz) uses "g", any other band uses "a"
        if ((wifiFreqBandEnum.getOrdinal() == 0))
        {
          confLineBuilder.append("g");
        }
        else
        {
          confLineBuilder.append("a");
        }
        break;
      }

      default:
      case IEEE_802_11G:
      {
        confLineBuilder.append("g");
        break;
      }
    }
    confLineBuilder.append("\n");

    return confLineBuilder.toString();
  }

//endregion

}
