package com.tridium.clUtils.device;

import static com.tridium.clUtils.ClUtilsConstants.DEVICE_TYPE_INFO;
import static com.tridium.clUtils.ClUtilsConstants.NAME;
import static com.tridium.clUtils.ClUtilsConstants.VERSION;
import static com.tridium.clUtils.ClUtilsConstants.VERSION_VALUE;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.BIAgent;
import javax.baja.driver.BDevice;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * For every device driver that needs special handling we have to provide a 
 * device helper implementation that provides the information
 */
@NiagaraType(
  agent = @AgentOn(types = { "driver:Device" })
)
public abstract class BDeviceInfoHelper 
   extends BObject
   implements IDeviceInfoHelper, BIAgent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.clUtils.device.BDeviceInfoHelper(975813427)1.0$ @*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BDeviceInfoHelper.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static Map<String, IDeviceInfoHelper> helperMap = null;

  public static Map<String, Object> getData (BDevice device) {
    IDeviceInfoHelper helper;
    synchronized (BDeviceInfoHelper.class) {
      if (helperMap == null) {
         registerHelpers();
      }
      helper = helperMap == null ? null : helperMap.get(device.getClass().getName());
    }
    if (helper == null) {
       return getDefaultDeviceData(device);
    }
    return helper.getDeviceData(device);
  }

  protected static synchronized void registerHelper (String className, IDeviceInfoHelper helper) {
    helperMap.put(className, helper);
  }

  
  private static void registerHelpers() {
     try {
        TypeInfo[] helperInfos = Sys.getRegistry().getConcreteTypes(BDeviceInfoHelper.TYPE.getTypeInfo());
        helperMap = new HashMap<>();
        for (TypeInfo helperInfo : helperInfos) {
           try {
              BDeviceInfoHelper helper = (BDeviceInfoHelper)helperInfo.getInstance().as(BDeviceInfoHelper.class);
              helper.registerSelf();
           }
           catch (Exception e) {
              log.log(Level.INFO, "Cannot add a device info helper implementation", log.isLoggable(Level.FINE) ? e : null);
           }
        }
     }
     catch (Exception e) {
          log.log(Level.INFO, "Cannot add a device info helper implementation", log.isLoggable(Level.FINE) ? e : null);
     }
  }

  private static Map<String, Object> getDefaultDeviceData (BDevice device) {
     Map<String, Object> valueMap = new HashMap<>();
     if (device.getName() != null) {
        valueMap.put(NAME, SlotPath.unescape(device.getName()));
     }
     else {
        valueMap.put(NAME, device.getType().getTypeName());
     }
     valueMap.put(DEVICE_TYPE_INFO, device.getType().getTypeInfo().toString());
     valueMap.put(VERSION, VERSION_VALUE);
     return valueMap;
  }

  @Override
  public Map<String, Object> getDeviceData (BDevice device) {
     return getDefaultDeviceData(device);
  }

  /**
   * Registers this helper for the device classes it handles.
   */
  protected abstract void registerSelf ();

   /** log */
   protected static final Logger log = Logger.getLogger("cloudLink.channel.nameplateInfo");

}
