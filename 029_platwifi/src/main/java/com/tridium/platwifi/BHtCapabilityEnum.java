package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHtCapabilityEnum defines the allowed ht capabilities that can be applied to
 * the WiFi card when bringing up a HOSTAPD wireless access point.
 *
 */
@NiagaraType
@NiagaraEnum(range  = {
          @Range(value = "ht20", ordinal = 1),
          @Range(value = "ht40", ordinal = 2),
          @Range(value = "ht20ht40", ordinal = 3)
        })
public final class BHtCapabilityEnum extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Class Definition
////////////////////////////////////////////////////////////////
//region

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Range Definitions
  /**
   * Constant for the "ht20" enum range tag.
   */
  @Generated()
  public static final int HT_20 = 1;
  
  /**
   * Constant for the "ht40" enum range tag.
   */
  @Generated()
  public static final int HT_40 = 2;
  
  /**
   * Constant for the "ht20ht40" enum range tag.
   */
  @Generated()
  public static final int HT_20HT_40 = 3;
  //endregion Enum Range Definitions
  
  //region Enum Range Instances
  /**
   * Static singleton instance of the "ht20" enum range tag.
   */
  @Generated()
  public static final BHtCapabilityEnum ht20 = new BHtCapabilityEnum(HT_20);
  
  /**
   * Static singleton instance of the "ht40" enum range tag.
   */
  @Generated()
  public static final BHtCapabilityEnum ht40 = new BHtCapabilityEnum(HT_40);
  
  /**
   * Static singleton instance of the "ht20ht40" enum range tag.
   */
  @Generated()
  public static final BHtCapabilityEnum ht20ht40 = new BHtCapabilityEnum(HT_20HT_40);
  //endregion Enum Range Instances

  /**
   * Get the strictly typed enum tag instance
   * from an integer ordinal.
   */
  @Generated()
  public static BHtCapabilityEnum make(int ordinal)
  {
    return (BHtCapabilityEnum)ht20.getRange().get(ordinal, false);
  }
  
  /**
   * Get the enum tag instance from a tag string.
   */
  @Generated()
  public static BHtCapabilityEnum make(String tag)
  {
    return (BHtCapabilityEnum)ht20.getRange().get(tag);
  }
  
  /**
   * Private constructor - use make() or tag singletons
   * to acquire an instance.
   */
  @Generated()
  private BHtCapabilityEnum(int ordinal)
  {
    super(ordinal);
  }
  
  /**
   * Get the default value.
   *
   */
  @Generated()
  public static final BHtCapabilityEnum DEFAULT = BHtCapabilityEnum.ht20;
  
  @Generated()
  public Type getType() { return TYPE; }
  
  @Generated()
  public static final Type TYPE = Sys.loadType(BHtCapabilityEnum.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//endregion

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
//region


  /**
   * make the conf file ht capabilities line
   */
  public String makeConfFileLine()
  {
    StringBuilder confLineBuilder = new StringBuilder();
    confLineBuilder.append("ht_capab").append("=");
    switch (this.getOrdinal())
    {

      case HT_40:
      {
        confLineBuilder.append("[SHORT-GI-40]")
                .append("[HT40-]");
        break;
      }

      case HT_20HT_40:
      {
        confLineBuilder.append("[SHORT-GI-20]")
                .append("[SHORT-GI-40]")
                .append("[HT20]")
                .append("[HT40-]");
        break;
      }

      default:
      case HT_20:
      {
        confLineBuilder.append("[SHORT-GI-20]")
                .append("[HT20]");
        break;
      }

    }
    confLineBuilder.append("\n");
    return confLineBuilder.toString();
  }

//endregion

}
