/*
 * Builds preset driver tuning-policy components from an int code and checks whether an existing
 * policy matches one of them. makePolicy maps each code to one of the make* builders. Each builder
 * creates a type through newInstance from its module:Type name and sets properties through
 * ReflectUtils. equalPolicy sends a code to the BACnet or the N2 comparison. When not given a
 * reference, each comparison builds one through makePolicy and then compares the two property by
 * property. Failures are printed and become a null policy or a false match instead of an exception
 * reaching the caller.
 */
package com.rennovio.jciSupport;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;

public class BJciMakeTuningPolicies
{

////////////////////////////////////////////////////////////////
//Tuning Policy Defines
////////////////////////////////////////////////////////////////

   public static final int DEFAULT                    = 0;


   /**
    * Codes 0 to 5 select BACnet policies, and the count 6 is the bound equalPolicy uses to tell
    * BACnet codes from N2 codes.
    */
   public static final int JCI_BACNET_PERSISTED_SLOW  = 0;
   public static final int JCI_BACNET_HARDWARE_NORMAL = 1;
   public static final int JCI_BACNET_HARDWARE_FAST   = 2;
   public static final int JCI_BACNET_NETWORK_INPUT   = 3;
   public static final int JCI_BACNET_NETWORK_INPUT_PEER   = 4;
   public static final int JCI_BACNET_TEC_SUP_ONLINE = 5;
   public static final int JCI_NUMBER_OF_BACNET_TUNING_POLICIES = 6;

   /**
    * Shares the value 6 with the BACnet count, so equalPolicy sends it to equalN2Policy, while
    * makePolicy still builds the N2 slave policy for it.
    */
   public static final int JCI_N2_SLAVE               = 6;

//////////////////////////////////////////////////////////////////
// makePolicy()
//////////////////////////////////////////////////////////////////
   public static BComponent makePolicy(int type)
   {
      BComponent tp;

      // A code with no case, such as 7 or -1, falls to default and yields null, which the equal*
      // methods treat as no match.
      switch(type)
      {
         case JCI_BACNET_PERSISTED_SLOW:

            tp = makeBacnetPersistedSlow();
            break;

         case JCI_BACNET_HARDWARE_NORMAL:

            tp = makeBacnetHWNormal();
            break;

         case JCI_BACNET_HARDWARE_FAST:

            tp = makeBacnetHWFast();
            break;

         case JCI_BACNET_NETWORK_INPUT:

            tp = makeBacnetNetworkInput();
            break;

         case JCI_BACNET_NETWORK_INPUT_PEER:

            tp = makeBacnetNetworkInputPeer();
            break;

         case JCI_BACNET_TEC_SUP_ONLINE:

            tp = makeBacnetTECSupOnline();
            break;

         case JCI_N2_SLAVE:

            tp = makeJciN2Slave();
            break;

         default:

            tp = null;

      } //end Switch

  return tp;

   } //end makePolicy
//////////////////////////////////////////////////////////////////
// makeBacnetPersistedSlow() 
//////////////////////////////////////////////////////////////////
   public static BComponent makeBacnetPersistedSlow()
   {
      BComponent tp = null;

      // tp stays null if the type cannot be created. If a later property write throws, the
      // instance is still returned with only the earlier settings applied.
      try
      {
         tp = newInstance("bacnet:BacnetTuningPolicy");
         // All three write triggers are off and polling is slow. No write times are set, so those
         // keep the values of a fresh instance.
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnStart",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnUp",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnEnabled",BBoolean.make(false));
         BPollFrequency pf = javax.baja.driver.util.BPollFrequency.slow;
         ReflectUtils.setPropertyGeneralValue(tp,"pollFrequency",pf);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeBacnetPersistedSlow()
//////////////////////////////////////////////////////////////////
// makeBacnetHWNormal() 
//////////////////////////////////////////////////////////////////
   public static BComponent makeBacnetHWNormal()
   {

      BComponent tp = null;

      try
      {
         tp = newInstance("bacnet:BacnetTuningPolicy");
         // Same settings as the persisted-slow policy except that polling uses the normal rate.
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnStart",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnUp",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnEnabled",BBoolean.make(false));
         BPollFrequency pf = javax.baja.driver.util.BPollFrequency.normal;
         ReflectUtils.setPropertyGeneralValue(tp,"pollFrequency",pf);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeBacnetHWNormal()
//////////////////////////////////////////////////////////////////
// makeBacnetNetworkInput() 
//////////////////////////////////////////////////////////////////
   public static BComponent makeBacnetNetworkInput()
   {

      BComponent tp = null;

      try
      {
         tp = newInstance("bacnet:BacnetTuningPolicy");
         // Unlike the hardware policies, writes go out on start, on up and on enabled. The write
         // times are bounded at one minute minimum and ten minutes maximum.
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnStart",BBoolean.make(true));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnUp",BBoolean.make(true));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnEnabled",BBoolean.make(true));
         BPollFrequency pf = javax.baja.driver.util.BPollFrequency.normal;
         ReflectUtils.setPropertyGeneralValue(tp,"pollFrequency",pf);
         BRelTime max = BRelTime.makeMinutes(10);
         BRelTime min = BRelTime.makeMinutes(1);
            ReflectUtils.setPropertyGeneralValue(tp,"maxWriteTime",max);
            ReflectUtils.setPropertyGeneralValue(tp,"minWriteTime",min);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeBacnetNetworkInput()
//////////////////////////////////////////////////////////////////
// makeBacnetNetworkInputPeer() 
//////////////////////////////////////////////////////////////////
   public static BComponent makeBacnetNetworkInputPeer()
   {
      BComponent tp = null;
      try
      {
         tp = newInstance("bacnet:BacnetTuningPolicy");
         // Settings equal those of makeBacnetHWNormal, so against any given policy
         // equalBacnetPolicy gives the same answer for codes 1 and 4.
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnStart",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnUp",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnEnabled",BBoolean.make(false));
         BPollFrequency pf = javax.baja.driver.util.BPollFrequency.normal;
         ReflectUtils.setPropertyGeneralValue(tp,"pollFrequency",pf);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeBacnetNetworkInputPeer()
////////////////////////////////////////////////////////////////
// makeBacnetTECSupOnline()
//////////////////////////////////////////////////////////////////
   public static BComponent makeBacnetTECSupOnline()
   {
      BComponent tp = null;

      try
      {
         tp = newInstance("bacnet:BacnetTuningPolicy");
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnStart",BBoolean.make(true));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnUp",BBoolean.make(true));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnEnabled",BBoolean.make(true));
         BPollFrequency pf = javax.baja.driver.util.BPollFrequency.normal;
         ReflectUtils.setPropertyGeneralValue(tp,"pollFrequency",pf);
         // Minimum write time of zero and a maximum of one minute, against one and ten minutes in
         // makeBacnetNetworkInput; the write triggers are on as there.
         BRelTime min = BRelTime.makeMinutes(0);
         BRelTime max = BRelTime.makeMinutes(1);
            ReflectUtils.setPropertyGeneralValue(tp,"maxWriteTime",max);
            ReflectUtils.setPropertyGeneralValue(tp,"minWriteTime",min);

      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeBacnetTECSupOnline()




//////////////////////////////////////////////////////////////////
// makeJciN2Slave() 
//////////////////////////////////////////////////////////////////
   public static BComponent makeJciN2Slave()
   {
      BComponent tp = null;

      try
      {
         // Only creates the N2 slave type, so every property keeps the value a fresh instance
         // carries, and that is what equalN2Policy compares against. If the jcin2 type cannot be
         // loaded, the exception is printed and null is returned.
         tp = newInstance("jcin2:JciN2SlaveTuningPolicy");
      }

      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeJciN2Slave()
//////////////////////////////////////////////////////////////////
// equalPolicy()  
//////////////////////////////////////////////////////////////////
   public static boolean equalPolicy(BComponent tp, int type, BComponent temp)
   {
      // Codes outside 0..5, including JCI_N2_SLAVE (6) and negatives, go to the N2 comparison. For
      // example, type 3 goes to equalBacnetPolicy and type 6 to equalN2Policy.
      if ((type < 0) || (type >= JCI_NUMBER_OF_BACNET_TUNING_POLICIES))
      {
         return equalN2Policy(tp, type, temp);
      }
      else
      {
         return equalBacnetPolicy(tp, type, temp);
      }
   } //end equalPolicy()

//////////////////////////////////////////////////////////////////
// equalN2Policy()  
//////////////////////////////////////////////////////////////////
   public static boolean equalN2Policy(BComponent tp, int type, BComponent temp)
   {
      boolean result = false;

      // A caller checking many policies against one code can pass a prebuilt temp so no reference
      // is built each time; null means build it here.
      if (temp == null)
      {
         temp = makePolicy(type);
      }
      // temp is still null when the code is unknown or building failed, and the result then stays
      // false.
      if (temp != null)
      {
         try
         {
            // Any exception while reading, casting or comparing these values is printed below and
            // leaves the result false.
            BRelTime tpMax = (BRelTime)ReflectUtils.getPropertyGeneralValue(tp,"maxWriteTime");
            BRelTime max = (BRelTime)ReflectUtils.getPropertyGeneralValue(temp,"maxWriteTime");
            BRelTime tpMin = (BRelTime)ReflectUtils.getPropertyGeneralValue(tp,"minWriteTime");
            BRelTime min = (BRelTime)ReflectUtils.getPropertyGeneralValue(temp,"minWriteTime");
            BRelTime tpStale = (BRelTime)ReflectUtils.getPropertyGeneralValue(tp,"staleTime");
            BRelTime stale = (BRelTime)ReflectUtils.getPropertyGeneralValue(temp,"staleTime");
            BBoolean tpWriteStart = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"writeOnStart");
            BBoolean tpWriteUp = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"writeOnUp");
            BBoolean tpWriteEnabled = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"writeOnEnabled");
            BBoolean writeStart = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"writeOnStart");
            BBoolean writeUp = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"writeOnUp");
            BBoolean writeEnabled = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"writeOnEnabled");
            // Poll frequency and COV settings are not part of the N2 match; all six pairs of
            // values must be equal.
            if
            (
               tpMax.equals(max) && tpMin.equals(min) && tpStale.equals(stale) &&
               tpWriteStart.equals(writeStart) && tpWriteUp.equals(writeUp) &&
               tpWriteEnabled.equals(writeEnabled)
            )
            {
               result = true;
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      return result;

   } //end equalN2Policy()
//////////////////////////////////////////////////////////////////
// makeBacnetHWFast() 
//////////////////////////////////////////////////////////////////
   public static BComponent makeBacnetHWFast() 
   {
      BComponent tp = null;

      try
      {
         tp = newInstance("bacnet:BacnetTuningPolicy");
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnStart",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnUp",BBoolean.make(false));
         ReflectUtils.setPropertyGeneralValue(tp,"writeOnEnabled",BBoolean.make(false));
         BPollFrequency pf = BPollFrequency.fast;
         ReflectUtils.setPropertyGeneralValue(tp,"pollFrequency", pf);
      }

      catch(Exception e)
      {
         e.printStackTrace();
      }

      return  tp;

   } //end makeBacnetHWFast()
//////////////////////////////////////////////////////////////////
// equalBacnetPolicy() 
//////////////////////////////////////////////////////////////////
   public static boolean equalBacnetPolicy(BComponent tp, int type, BComponent temp)
   {
      boolean result = false;

      if (temp == null)
      {
         // Same reference rule as equalN2Policy: an unknown code or a failed build leaves temp
         // null and the result false.
         temp = makePolicy(type);
      }
      if (temp != null)
      {

         try
         {
            BRelTime tpMax = (BRelTime)ReflectUtils.getPropertyGeneralValue(tp,"maxWriteTime");
            BRelTime max = (BRelTime)ReflectUtils.getPropertyGeneralValue(temp,"maxWriteTime");
            BRelTime tpMin = (BRelTime)ReflectUtils.getPropertyGeneralValue(tp,"minWriteTime");
            BRelTime min = (BRelTime)ReflectUtils.getPropertyGeneralValue(temp,"minWriteTime");
            BRelTime tpStale = (BRelTime)ReflectUtils.getPropertyGeneralValue(tp,"staleTime");
            BRelTime stale = (BRelTime)ReflectUtils.getPropertyGeneralValue(temp,"staleTime");
            BBoolean tpWriteStart = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"writeOnStart");
            BBoolean tpWriteUp = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"writeOnUp");
            BBoolean tpWriteEnabled = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"writeOnEnabled");
            BBoolean writeStart = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"writeOnStart");
            BBoolean writeUp = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"writeOnUp");
            BBoolean writeEnabled = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"writeOnEnabled");
            // Beyond the six values the N2 comparison reads, BACnet also compares poll frequency,
            // the two COV flags and the COV subscription lifetime.
            BPollFrequency tpPF = (BPollFrequency)ReflectUtils.getPropertyGeneralValue(tp,"pollFrequency");
            BPollFrequency pf = (BPollFrequency)ReflectUtils.getPropertyGeneralValue(temp,"pollFrequency");
            BBoolean tpUseCOV = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"useCov");
            BBoolean useCOV = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"useCov");
            BBoolean tpUseConfCOV = (BBoolean)ReflectUtils.getPropertyGeneralValue(tp,"useConfirmedCov");
            BBoolean useConfCOV = (BBoolean)ReflectUtils.getPropertyGeneralValue(temp,"useConfirmedCov");
            // The lifetime is read as an int and wrapped in BInteger, so it can be compared with
            // equals like the other values.
            BInteger tpCOVSub = BInteger.make(ReflectUtils.getPropertyIntegerValue(tp,"covSubscriptionLifetime"));
            BInteger COVSub = BInteger.make(ReflectUtils.getPropertyIntegerValue(temp,"covSubscriptionLifetime"));
            // All ten pairs must match. Values the builders never set, such as staleTime and the
            // COV settings, are compared against whatever a fresh reference instance carries.
            if
            (
               tpMax.equals(max) && tpMin.equals(min) && tpStale.equals(stale) &&
               tpWriteStart.equals(writeStart) && tpWriteUp.equals(writeUp) &&
               tpWriteEnabled.equals(writeEnabled) && tpPF.equals(pf) && tpUseCOV.equals(useCOV) &&
               tpUseConfCOV.equals(useConfCOV) && tpCOVSub.equals(COVSub)
            )
            {
               result = true;
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      return result;

   } //end equalBacnetPolicy()

   /**
    * Looks up a module:Type spec in the type registry and creates a new instance. It throws if the
    * type cannot be found, and the cast fails if the instance is not a BComponent.
    */
   private static BComponent newInstance(String type) throws Exception
   {
      return (BComponent)Sys.getType(type).getInstance();
   }


} //end class BJciMakeTuningPolicies
