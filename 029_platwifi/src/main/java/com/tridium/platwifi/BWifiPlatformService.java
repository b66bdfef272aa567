package com.tridium.platwifi;

import com.tridium.platform.BPlatformService;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Platform service for Wi-Fi.
 */
@NiagaraType
@NiagaraProperty(
  name = "settings",
  type = "BWifiSettings",
  defaultValue = "new BWifiSettings()",
  flags = Flags.READONLY | Flags.TRANSIENT
)
public class BWifiPlatformService extends BPlatformService
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /**
   * Slot for the {@code settings} property.
   * @see #getSettings
   * @see #setSettings
   */
  @Generated
  public static final Property settings = newProperty(Flags.READONLY | Flags.TRANSIENT, new BWifiSettings(), null);
  
  /**
   * Get the {@code settings} property.
   * @see #settings
   */
  @Generated
  public BWifiSettings getSettings() { return (BWifiSettings)get(settings); }
  
  /**
   * Set the {@code settings} property.
   * @see #settings
   */
  @Generated
  public void setSettings(BWifiSettings v) { set(settings, v, null); }

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /**
  * This instance's type.
  */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiPlatformService.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  /**
   * No-arg constructor.
   */
  public BWifiPlatformService()
  {
    setPlatformServiceDescription(LEX.getText("WifiPlatformService.description"));
  }

  ////////////////////////////////////////////////////////////////
  // Polling
  ////////////////////////////////////////////////////////////////

  /**
   * {@inheritDoc}
   * @implNote
   * This override uses a fixed polling interval of five seconds.
   */
  @Override
  public BRelTime getPollFrequency()
  {
    return BRelTime.makeSeconds(5);
  }

  ////////////////////////////////////////////////////////////////
  // BPlatformService
  ////////////////////////////////////////////////////////////////

  /**
   * {@inheritDoc}
   */
  @Override
  public void serviceStarted() throws Exception
  {
    super.serviceStarted();

    LOG.fine("Wi-Fi service started");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void serviceStopped() throws Exception
  {
    super.serviceStopped();
    LOG.fine("Wi-Fi service stopped");
  }

  /**
   * Returns true to ensure that the poll timer is started when this
   * service is subscribed.
   *
   * @return true
   */
  protected boolean startPollTimerOnSubscribe()
  {
    return true;
  }

  /**
   * @return false
   */
  public boolean isValidPlatform()
  {
    return false;
  }

  /**
   * Returns the extra slot flags to set; none.
   */
  public int getSlotFlags()
  {
    return 0;
  }

  @Override
  public void loadPlatformServiceProperties()
  {
    super.loadPlatformServiceProperties();
  }

  @Override
  public void doSavePlatformServiceProperties() throws Exception
  {
    super.doSavePlatformServiceProperties();
  }

  @Override
  public void doPoll(Context context)
  {
    super.doPoll(context);
  }

  public Type[] getServiceTypes()
  {
    return new Type[] {TYPE};
  }
  
  @Override
  public BIcon getIcon()
  {
    return ICON;
  }

  ///////////////////////////////////////////////////////////////////
  // Private
  ///////////////////////////////////////////////////////////////////
  
  private static final BIcon ICON = BIcon.std("wireless.png");
  private static final Logger LOG = Logger.getLogger("plat.wifi");
  private static final Lexicon LEX = Lexicon.make("platWifi");
}
