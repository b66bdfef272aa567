/*
 * Holds the BACnet device and network used during a parse and adds the device to the network when
 * parsing ends. A device made by createBacNetDevice must still be passed to setBacNetDevice, and
 * the network set, before parseComplete adds it under the name given to setBacNetDeviceName.
 * updateDeviceForCOV turns on COV for the device and reuses the first COV-enabled tuning policy in
 * the network's map, or builds one from the default policy and adds it. updateDefaultPolicy edits
 * the map's default policy by property code.
 */
package com.rennovio.jciBacnetParser;

import com.rennovio.jciCoreParser.GenericController;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.point.BBacnetTuningPolicy;
import javax.baja.bacnet.point.BBacnetTuningPolicyMap;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.util.Lexicon;

public class BacNetController extends GenericController
{
  public void setBacNetDeviceName(String deviceName)
  {
    bacnetDeviceName = deviceName;
  } 
   
  public void setBacNetNetwork(BBacnetNetwork network)
  {
    bacnetNetwork = network;
  } 
  
  public BBacnetNetwork getBacNetNetwork()
  {
    return(bacnetNetwork);
  }

  public BBacnetDevice getBacNetDevice()
  {
    return(bacnetDevice);
  }
  
  public void  setBacNetDevice(BBacnetDevice dev)
  {
    bacnetDevice = dev;
  }
  
  /**
   * Returns an empty string on success, and also when only the device is missing; a lexicon
   * message comes back only when no network is set. Once both are set, loadSlots runs whether or
   * not the device was added.
   */
  public String parseComplete()
  {
    String retStatus = "";
    
    if (bacnetDevice == null)
    {
    }
    if (bacnetNetwork == null)
    {
    }    
    if (bacnetDevice != null && bacnetNetwork != null)
    {
      if (createDevice)
        bacnetNetwork.add(bacnetDeviceName, bacnetDevice);
      // Now make sure that the newly added device is ok.
      bacnetNetwork.loadSlots();
    }		 
    else if (bacnetNetwork == null)
    {
      retStatus = lex.getText("controller.noNetworkSpecified");
    }
    
    return (retStatus);
  }
  
  public BBacnetDevice createBacNetDevice()
  {
    BBacnetDevice device = null;
    
    if (bacnetNetwork == null)
    {
    }
    // The device is not stored here, but createDevice stays true, so parseComplete adds whatever
    // device was later set.
    device = new BBacnetDevice();
    createDevice = true;
    
    return (device);
  }
  
  public void setHasCOVPoints(boolean value)
  {
    hasCOVPoints = value;
  }
  
  public boolean getHasCOVPoints()
  { 
    return (hasCOVPoints);
  }
  
  /**
   * Returns null when no device or network is set or the map is not a BACnet map, though device
   * COV is still enabled if a device exists.
   */
  public BBacnetTuningPolicy updateDeviceForCOV(String createName)
  {
    BBacnetTuningPolicy tp = null;    
    
    if (bacnetDevice != null)
    {
      bacnetDevice.setUseCov(true);
      
      if (bacnetNetwork != null)
      {
        BTuningPolicyMap tpm = bacnetNetwork.getTuningPolicies();
        if (tpm instanceof BBacnetTuningPolicyMap)
        {
          // Look for an existing COV tuning policy; create and add one if none is found
          tp = findCOVTuningPolicy((BBacnetTuningPolicyMap)tpm);
          if (tp == null)
          {
            tp = createCOVTuningPolicy(tpm);
            // Adding the new policy under createName lets a later call find it through
            // findCOVTuningPolicy instead of adding another.
            tpm.add(createName, tp);
          }
        } 
      }      
    }
    return (tp);
  }
  
  public boolean setDeviceCOV(boolean status)
  {
    boolean res = false;
    
    if (bacnetDevice != null)
    {
      bacnetDevice.setUseCov(status);
      res = true;
    }
    return (res);
  }
      
  /**
   * Only code COV (0) changes anything; Boolean.valueOf gives true only for "true" in any case, so
   * "yes" or null sets false. Other codes still write the policy back but return false.
   */
  public boolean updateDefaultPolicy(int property, String value)
  {
    boolean res = false;
    if (bacnetNetwork != null)
    {
      try
      {
        BTuningPolicyMap tpm = bacnetNetwork.getTuningPolicies();
        if (tpm instanceof BBacnetTuningPolicyMap)
        {
          
          BBacnetTuningPolicy dtp = (BBacnetTuningPolicy)tpm.getDefaultPolicy();
          // The various properties of the tuning policy map can be set here.
          if (property == COV)
          {
            Boolean val = Boolean.valueOf(value);
            dtp.setUseCov(val.booleanValue());
            res = true;
          }
          // Now set the policy back in the tuning policy map
          tpm.setDefaultPolicy(dtp);
        }  
      }
      catch (Exception e) 
      {
    	  // Any exception, such as the default policy failing the cast, gives false.
    	  res = false;
    	  e.printStackTrace();
      }
    }   
    return (res);
  }
  
  /**
   * Scans in array order and returns the first BACnet policy with COV on, skipping other policy
   * types; null if none.
   */
  public BBacnetTuningPolicy findCOVTuningPolicy(BBacnetTuningPolicyMap tpm)
  {
    BBacnetTuningPolicy tp = null;    
    // Walk the policies looking for an existing COV policy. If found, return it,
    // otherwise return null.
    
    BTuningPolicy[] alltps = tpm.getPolicies();
    for (int i = 0; i < alltps.length; i++) 
    {
      if (alltps[i] instanceof BBacnetTuningPolicy)
      {
        tp = (BBacnetTuningPolicy)alltps[i];
        if (tp.getUseCov())
            return(tp);
	    	// Cleared so a trailing non-COV BACnet policy is not returned after the loop.
	    	tp = null;
      }
    }
    return (tp);
  }
  
  /**
   * Copies write-time, write-trigger and stale-time settings from the map's default policy, but
   * does not add the result to the map.
   */
  public BBacnetTuningPolicy createCOVTuningPolicy(BTuningPolicyMap tpm)
  {
    BTuningPolicy dtp =  tpm.getDefaultPolicy();
    // Create a COV tuning policy
    BBacnetTuningPolicy tp = new BBacnetTuningPolicy();
    tp.setUseCov(true);
    // Build the remaining settings based on the default policy.
    tp.setMinWriteTime(dtp.getMinWriteTime());
    tp.setMaxWriteTime(dtp.getMaxWriteTime());
    tp.setWriteOnEnabled(dtp.getWriteOnEnabled());
    tp.setWriteOnStart(dtp.getWriteOnStart());
    tp.setWriteOnUp(dtp.getWriteOnUp());
    tp.setStaleTime(dtp.getStaleTime());
    
    // Stays true once set, for getCreatedTuningPolicy to report.
    createdCOVTuningPolicy = true;
    
    return (tp);
  }
  
  public boolean  getCreatedTuningPolicy()
  {
    return (createdCOVTuningPolicy);
  }
  
  static final Lexicon lex = Lexicon.make(BacNetController.class);
  
  private BBacnetDevice   bacnetDevice = null;
  private BBacnetNetwork  bacnetNetwork = null;
  private String          bacnetDeviceName = "";
  private boolean         hasCOVPoints = false;
  private boolean         createdCOVTuningPolicy = false;
  
  /**
   * The only property code updateDefaultPolicy acts on.
   */
  private static final int       COV = 0;
}
