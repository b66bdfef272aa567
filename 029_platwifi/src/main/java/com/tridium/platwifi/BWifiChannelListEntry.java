package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiChannelListEntry represents an entry in the channelList vector.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "countryCode",
    type = "String",
    defaultValue = "String.valueOf(\"00\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "region",
    type = "String",
    defaultValue = "Unknown",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "band",
    type = "BWifiFreqBandEnum",
    defaultValue = "BWifiFreqBandEnum.band24",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "txPower",
    type = "int",
    defaultValue = "20",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "dynamicFrequencySelection",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "channel",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  )
})
public class BWifiChannelListEntry
  extends BComponent
{

////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////
//region

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  
  //region Property "countryCode"
  
  /**
   * Slot for the {@code countryCode} property.
   * @see #getCountryCode
   * @see #setCountryCode
   */
  @Generated()
  public static final Property countryCode = newProperty(Flags.READONLY, String.valueOf("00"), null);
  
  /**
   * Get the {@code countryCode} property.
   * @see #countryCode
   */
  @Generated()
  public String getCountryCode() { return getString(countryCode); }
  
  /**
   * Set the {@code countryCode} property.
   * @see #countryCode
   */
  @Generated()
  public void setCountryCode(String v) { setString(countryCode, v, null); }
  //endregion
  
  //region Property "region"
  
  /**
   * Slot for the {@code region} property.
   * @see #getRegion
   * @see #setRegion
   */
  @Generated()
  public static final Property region = newProperty(Flags.READONLY, "Unknown", null);
  
  /**
   * Get the {@code region} property.
   * @see #region
   */
  @Generated()
  public String getRegion() { return getString(region); }
  
  /**
   * Set the {@code region} property.
   * @see #region
   */
  @Generated()
  public void setRegion(String v) { setString(region, v, null); }
  //endregion
  
  //region Property "band"
  
  /**
   * Slot for the {@code band} property.
   * @see #getBand
   * @see #setBand
   */
  @Generated()
  public static final Property band = newProperty(Flags.READONLY, BWifiFreqBandEnum.band24, null);
  
  /**
   * Get the {@code band} property.
   * @see #band
   */
  @Generated()
  public BWifiFreqBandEnum getBand() { return (BWifiFreqBandEnum)get(band); }
  
  /**
   * Set the {@code band} property.
   * @see #band
   */
  @Generated()
  public void setBand(BWifiFreqBandEnum v) { set(band, v, null); }
  //endregion
  
  //region Property "txPower"
  
  /**
   * Slot for the {@code txPower} property.
   * @see #getTxPower
   * @see #setTxPower
   */
  @Generated()
  public static final Property txPower = newProperty(Flags.READONLY, 20, null);
  
  /**
   * Get the {@code txPower} property.
   * @see #txPower
   */
  @Generated()
  public int getTxPower() { return getInt(txPower); }
  
  /**
   * Set the {@code txPower} property.
   * @see #txPower
   */
  @Generated()
  public void setTxPower(int v) { setInt(txPower, v, null); }
  //endregion
  
  //region Property "dynamicFrequencySelection"
  
  /**
   * Slot for the {@code dynamicFrequencySelection} property.
   * @see #getDynamicFrequencySelection
   * @see #setDynamicFrequencySelection
   */
  @Generated()
  public static final Property dynamicFrequencySelection = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);
  
  /**
   * Get the {@code dynamicFrequencySelection} property.
   * @see #dynamicFrequencySelection
   */
  @Generated()
  public boolean getDynamicFrequencySelection() { return getBoolean(dynamicFrequencySelection); }
  
  /**
   * Set the {@code dynamicFrequencySelection} property.
   * @see #dynamicFrequencySelection
   */
  @Generated()
  public void setDynamicFrequencySelection(boolean v) { setBoolean(dynamicFrequencySelection, v, null); }
  //endregion
  
  //region Property "channel"
  
  /**
   * Slot for the {@code channel} property.
   * @see #getChannel
   * @see #setChannel
   */
  @Generated()
  public static final Property channel = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  
  /**
   * Get the {@code channel} property.
   * @see #channel
   */
  @Generated()
  public int getChannel() { return getInt(channel); }
  
  /**
   * Set the {@code channel} property.
   * @see #channel
   */
  @Generated()
  public void setChannel(int v) { setInt(channel, v, null); }
  //endregion
  
  //region Type

  @Generated()
  public Type getType() { return TYPE; }
  
  @Generated()
  public static final Type TYPE = Sys.loadType(BWifiChannelListEntry.class);
  //endregion Type
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//endregion

}
