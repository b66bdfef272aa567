// Stand-in for the host framework (not available here): a station service that manages a part of the
// controller's platform, with a description, a poll period, its properties loaded when the service
// starts and a save action.
package com.tridium.platform;

import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPlatformService extends BAbstractService
{
  public static final Property platformServiceDescription = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Action savePlatformServiceProperties = newAction(0);
  public static final Action poll = newAction(Flags.HIDDEN);

  public String getPlatformServiceDescription() { return getString(platformServiceDescription); }
  public void setPlatformServiceDescription(String v) { setString(platformServiceDescription, v, null); }

  public BRelTime getPollFrequency() { return BRelTime.MINUTE; }
  protected boolean startPollTimerOnSubscribe() { return false; }
  public boolean isValidPlatform() { return true; }

  public void serviceStarted() throws Exception { loadPlatformServiceProperties(); }
  public void loadPlatformServiceProperties() {}
  public void doSavePlatformServiceProperties() throws Exception {}
  public void doPoll(Context context) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatformService.class);
}
