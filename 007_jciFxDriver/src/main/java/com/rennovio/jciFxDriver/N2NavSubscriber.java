/*
 * Watches component events from driver networks, point folders, point groups, the appliance app
 * and a set of station services, and asks the appliance app to rebuild its nav file when a
 * relevant change arrives. event() first passes the source through isSubscribedComponent, which
 * accepts a component if it or one of its two nearest ancestors matches a listed type, then
 * applies per-event-id rules before calling rebuildNavFile. Every failure is caught and printed,
 * so nothing thrown here reaches the code that delivers the events.
 */
package com.rennovio.jciFxDriver;

import com.rennovio.jciFxDriver.appliance.BJciApplianceApp;
import com.rennovio.jciFxDriver.appliance.BJciPointGroup;
import com.rennovio.jciFxDriver.appliance.BJciPointGroupFolder;
import com.tridium.alarm.BConsoleRecipient;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.point.BNiagaraPointDeviceExt;
import com.tridium.nd.point.BNiagaraPointFolder;

import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.email.BEmailService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUserService;

/**
 * <b>N2NavSubscriber</b> listens to driver events.
 *
 */
class N2NavSubscriber
  extends Subscriber
{
  /*
   * rebuildNavFile
   * 
   *  Asks the appliance app to rebuild its nav file once the station is at steady state.
   */
  public void rebuildNavFile()
  {
    // The outer try keeps a failed lookup or rebuild from escaping into the event handling that
    // called it.
    try
    {
      System.out.println("BFxDriverNetwork.rebuildNavFile");

      BJciApplianceApp app = BJciApplianceApp.get();

      // No rebuild happens when there is no appliance app or before the station reaches steady
      // state, so events fired during startup are dropped rather than queued.
      if ((app != null) && (Sys.atSteadyState()))
      {
        app.rebuildNavFile();
      }

    }
    catch(Exception e)
    {
      System.out.println("N2NavSubscriber.rebuildNavFile ERROR = "+e.getMessage());
      e.printStackTrace();
    }
  }
  
  /*
   * isSubscribedComponent
   * 
   *  Return true if the component passed in is one subscribed to by this subscriber. This is used by the
   *              event subscriptions
   */
  public boolean isSubscribedComponent(BComponent comp)
  {
    // With i starting at 1 and stopping below 4, at most three components are tested: comp, its
    // parent and its grandparent; a component three levels below a network is not matched through
    // that network.
    int searchDepth = 4;
    boolean retval=false;
    
    BComponent testComp = comp;
    Type type = comp.getType();
    // The type name is read once from comp and not recomputed in the loop, so the name tests match
    // only comp itself while the instanceof tests follow testComp up the chain.
    String typeName = type.getTypeName();
    if (typeName == null)
    {
      typeName = "";
    }

    
    // Loop up to 3 levels up the parents chain to see if the comp is one handled by the nav subscriber...
    for (int i=1; i<searchDepth; i++) {
    
      if (typeName.equals("JciN2PointDeviceExt")||
          typeName.equals("JciN2Network")||
          typeName.equals("BacnetNetwork")    ||
          typeName.equals("LonNetwork")       ||
          typeName.equals("NdioNetwork")      ||
          typeName.equals("RdioNetwork")      ||
          testComp instanceof BJciApplianceApp ||
          testComp instanceof BDeviceNetwork  ||
          testComp instanceof BNiagaraNetwork ||
          testComp instanceof BAlarmService ||
          testComp instanceof BAlarmClass ||
          testComp instanceof BConsoleRecipient ||
          testComp instanceof BEmailService ||
          typeName.equals("JciN2Device") ||
          testComp instanceof BUserService ||
          testComp instanceof BNiagaraPointDeviceExt ||
          testComp instanceof BNiagaraPointFolder ||
          testComp instanceof BJciPointGroup ||
          testComp instanceof BJciPointGroupFolder ||
          testComp instanceof BDriverContainer)
      {
        retval=true;
        break;
      }
      
      testComp = (BComponent)testComp.getParent();
      // A component with no parent ends the search early with false.
      if (testComp == null)
      {
        break;
      }

    }
    
    return retval;
  }

  /*
   * event
   * 
   *  Handles component events of the subscribed components
   */
  public void event(BComponentEvent event)
  {

    try
    {

      // Each event id repeats the subscription check before applying its own rules; ids other than
      // 0 to 3 do nothing.
      switch(event.getId())
      {
        case 0:
          if (isSubscribedComponent(event.getSourceComponent()))
          {
            BComponent testComp = event.getSourceComponent();
            Type type = testComp.getType();
            String typeName = type.getTypeName();
            if (typeName == null)
            {
              typeName = "";
            }
            if (event.getSourceComponent() instanceof BJciApplianceApp)
            {
              try
              {
                // For the appliance app, only an event on the slot named rebuildNavFile, in any
                // letter case, triggers a rebuild; an exception from this check is logged here so
                // the folder test below still runs.
                if (event.getSlotName().equalsIgnoreCase("rebuildNavFile"))
                {
                  rebuildNavFile();
                }
              }
              catch(Exception e)
              {
                System.out.println("N2NavSubscriber rebuildNavFile ERROR");
                e.printStackTrace();
              }
            }
            if (event.getSourceComponent() instanceof BJciPointGroupFolder)
            {
              // Any id-0 event on a point group folder rebuilds, whatever slot it names.
              rebuildNavFile();
            }

          }
          break;
        case 1:
          if (isSubscribedComponent(event.getSourceComponent()))
          {
            BComponent testComp = event.getSourceComponent();
            Type type = testComp.getType();
            String typeName = type.getTypeName();
            if (typeName == null)
            {
              typeName = "";
            }
            // For id 1 a rebuild needs the source itself to be one of these network, folder, group
            // or container types; other subscribed sources, such as services or components
            // accepted only through an ancestor, break out without rebuilding.
            if (!(typeName.equals("JciN2Network")) &&
                 !(typeName.equals("BacnetNetwork"))  &&
                     !(typeName.equals("LonNetwork")) &&
                         !(typeName.equals("NdioNetwork")) &&
                             !(typeName.equals("RdioNetwork")) &&
                 !(event.getSourceComponent() instanceof BDeviceNetwork) && 
                 !(event.getSourceComponent() instanceof BJciPointGroupFolder) &&
                 !(event.getSourceComponent() instanceof BJciPointGroup) &&
                 !(event.getSourceComponent() instanceof BNiagaraPointFolder) &&
                 !(event.getSourceComponent() instanceof BNiagaraPointDeviceExt) &&
                 !(event.getSourceComponent() instanceof BNiagaraNetwork) &&
                 !(event.getSourceComponent() instanceof BDriverContainer))
            {
              break;
            }
            rebuildNavFile();
          }
          break;

        case 2:
          if (isSubscribedComponent(event.getSourceComponent()))
          {
            BComponent testComp = event.getSourceComponent();
            Type type = testComp.getType();
            String typeName = type.getTypeName();
            if (typeName == null)
            {
              typeName = "";
            }
            try {
              // A value whose text is rebuildNavFile, in any letter case, rebuilds; if reading or
              // converting the value throws, a rebuild is requested anyway.
              if (event.getValue().toString().equalsIgnoreCase("rebuildNavFile"))
              {
                rebuildNavFile();
              }
            }
            catch(Exception e)
            {
              rebuildNavFile();
            }
            
            // A listed source type rebuilds again here, so one id-2 event on a network carrying
            // the rebuildNavFile value triggers two rebuilds.
            if (!(typeName.equals("JciN2Network")) &&
                !(typeName.equals("BacnetNetwork")) &&
                !(typeName.equals("LonNetwork"))    &&
                !(typeName.equals("NdioNetwork"))   &&
                !(typeName.equals("RdioNetwork")) &&
                !(event.getSourceComponent() instanceof BDeviceNetwork) && 
                !(event.getSourceComponent() instanceof BNiagaraPointFolder) &&
                !(event.getSourceComponent() instanceof BNiagaraPointDeviceExt) &&
                !(event.getSourceComponent() instanceof BNiagaraNetwork) &&
                !(event.getSourceComponent() instanceof BJciPointGroupFolder) &&
                !(event.getSourceComponent() instanceof BJciPointGroup) &&
                !(event.getSourceComponent() instanceof BDriverContainer))
            {
              break;
            }

            rebuildNavFile();
          }
          break;
          
        case 3:
          if (isSubscribedComponent(event.getSourceComponent()))
          {
            BComponent testComp = event.getSourceComponent();
            Type type = testComp.getType();
            String typeName = type.getTypeName();
            if (typeName == null)
            {
              typeName = "";
            }

            // The three tests for id 3 are separate, so a source matching more than one of them
            // would rebuild more than once.
            if (typeName.equals("JciN2Network"))
            {
              rebuildNavFile();
            }
            
            // Unlike ids 1 and 2, a device network that is none of these named or listed types
            // does not rebuild for id 3.
            if (typeName.equals("BacnetNetwork") ||
                typeName.equals("LonNetwork")    ||
                typeName.equals("NdioNetwork")   ||
                typeName.equals("RdioNetwork") ||
                event.getSourceComponent() instanceof BNiagaraPointFolder ||
                event.getSourceComponent() instanceof BNiagaraPointDeviceExt ||
                event.getSourceComponent() instanceof BNiagaraNetwork ||
                event.getSourceComponent() instanceof BDriverContainer)
            {
              rebuildNavFile();
            }
            
            if (event.getSourceComponent() instanceof BJciPointGroupFolder ||
                event.getSourceComponent() instanceof BJciPointGroup)
            {
              rebuildNavFile();
            }
          }
          break;
      }
    }
    catch(Exception e)
    {
      // Logs the message and stack trace of anything the case handling throws, including the
      // failure from a null source component reaching isSubscribedComponent.
      System.out.println("N2NavSubscriber ERROR = "+e.getMessage());
      e.printStackTrace();
    }
  }
}
