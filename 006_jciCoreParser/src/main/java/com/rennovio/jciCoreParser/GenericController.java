/*
 * Holds naming and tag data for a controller and offers helpers that build Niagara control points.
 * Subclasses fill in the device, application and tag fields through the setters and produce a
 * result string through parseComplete. createNiagaraPoint turns a point type name into a new
 * point, setUpActionMenu adjusts that point's action flags and display names according to its
 * type, and doLink connects slots between components.
 */
package com.rennovio.jciCoreParser;

import java.util.Vector;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Slot;
import javax.baja.util.BNameMap;
import javax.baja.util.Lexicon;

//This is effectively an abstract class that defines the general user interface 
//to a controller
public abstract class GenericController
{

  /**
   * The name list starts empty with room for five names.
   */
  public GenericController()
  {
    nameList = new Vector<String>(5);
  }

  public abstract String parseComplete();
  
  public void setDeviceName(String name)
  {
    deviceName = name;
  }  
  
  public String getDeviceName()
  {
    return deviceName;
  }
  
  public void setAppGroup(String group)
  {
    appGroup = group;
  }
  
  public String getAppGroup()
  {
    return appGroup;
  }
  
  public void setAppName(String name)
  {
    appName = name;
  }

  public String getAppName()
  {
    return appName;
  }

  
  public Vector<String> getNameList()
  {
    return nameList;
  }
  
  public void setNameList(Vector<String> nl)
  {
    nameList = nl;
  }
 
  public String[] getValueTagList()
  {
  	return valueTagList;
  }
  public void setValueTagList(String[] l)
  {
  	valueTagList = l;
  }

  public String[] getMarkerTagList()
  {
  	return markerTagList;
  }
  public void setMarkerTagList(String[] l)
  {
  	markerTagList = l;
  }
		
  
  /**
   * Links target's slot to source's slot only when the target's own link check accepts the pair; a
   * rejected pair adds nothing and reports nothing.
   */
  public void doLink(BComponent source, 
                     String sourceSlotName, BComponent target, String targetSlotName)
 {
   try
   {
     Slot sourceSlot = source.getSlot(sourceSlotName);
     Slot targetSlot = target.getSlot(targetSlotName); 
     LinkCheck check = target.checkLink(source, sourceSlot, targetSlot, null);
     if (check.isValid()) 
     {
       BLink link = target.makeLink(source, sourceSlot, targetSlot, null);
       target.add(null, link);
     }
   }
   catch (Exception e)
   {
     System.out.println("Link failed:");
     System.out.println("  "+source.getNavOrd()+"."+sourceSlotName+
                       " -> "+target.getNavOrd()+"."+targetSlotName);
     e.printStackTrace();
   }
 }


 
   //This function creates a niagara point from a niagara type string
  public BControlPoint createNiagaraPoint(String niagaraType)
   {
     Object o=null;
     
     if (niagaraType.equals("EnumPoint"))
     {
       o=new BEnumPoint();
     } 
     else if (niagaraType.equals("EnumWritable"))
     {
       o=new BEnumWritable();
     } 
     else if (niagaraType.equals("NumericPoint"))
     {
       o=new BNumericPoint();
     } 
     else if (niagaraType.equals("NumericWritable"))
     {
       o=new BNumericWritable();
     } 
     else if (niagaraType.equals("BooleanPoint"))
     {
       o=new BBooleanPoint();
     } 
     else if (niagaraType.equals("BooleanWritable"))
     {
       o=new BBooleanWritable();
     }
     // Any name other than the six listed returns null, so callers must check the result before
     // using it.
     return (BControlPoint)o;
  }


   /**
    * Does nothing when the type name is null; otherwise makes sure a displayNames slot exists
    * before any labels are written to it.
    */
   public void setUpActionMenu(BControlPoint point, String niagaraType, BFacets theFacet)
   {
     if (niagaraType != null)
     {
       BValue displayNames = point.get("displayNames");
       BNameMap nameMap;
       if (displayNames == null)
       {
         nameMap = BNameMap.DEFAULT;
         // The slot flag value 261 is applied only when the slot is first added; an existing
         // displayNames value is reused as it stands.
         int flgs = 261;
         point.add("displayNames", nameMap, flgs);

       }
       else
       {
         nameMap = (BNameMap)displayNames;
       }      
       // Each emergency action present and the set action get flag value 4, replacing their
       // previous flags, and set is given the lexicon's fallback label.
       if (niagaraType.equals("EnumWritable"))
       {
          Action emerOverride = point.getAction("emergencyOverride");
          Action emerAuto = point.getAction("emergencyAuto");
          Action set  = point.getAction("set");
          if (emerOverride != null)
          {
            point.setFlags(emerOverride, 4);
          }
          if (emerAuto != null)
          {
            point.setFlags(emerAuto, 4);
          }
          if(set != null)
          {
           // The name map is rebuilt with make and stored back each time, since the slot value is
           // replaced rather than edited in place.
           nameMap = BNameMap.make(nameMap, "set", lex.getText("controller.setFallback"));
           point.set("displayNames", nameMap );
           point.setFlags(set, 4); 
          }         
        }
        else if (niagaraType.equals("NumericWritable"))
        { 
          Action emerOverride = point.getAction("emergencyOverride");
          Action emerAuto = point.getAction("emergencyAuto");
          Action set  = point.getAction("set");
          if (emerOverride != null)
          {
            point.setFlags(emerOverride, 4);
          }
          if (emerAuto != null)
          {
            point.setFlags(emerAuto, 4);
          }
          if(set != null)
          {
           nameMap = BNameMap.make(nameMap, "set", lex.getText("controller.setFallback"));
           point.set("displayNames", nameMap );
           point.setFlags(set, 4); 
          }
      }
      else if (niagaraType.equals("BooleanWritable"))
      {
        Action emerActive   = point.getAction("emergencyActive");
        Action emerInActive = point.getAction("emergencyInactive");
        Action emerAuto     = point.getAction("emergencyAuto");
        Action set          = point.getAction("set");
        Action active       = point.getAction("active");
        Action inactive     = point.getAction("inactive");
        
        if (emerActive != null)
        {
          point.setFlags(emerActive, 4);
        }
        if (emerInActive != null)
        {
          point.setFlags(emerInActive, 4);
        }
        if (emerAuto != null)
        {
          point.setFlags(emerAuto, 4);
        }
        if(set != null)
        {
          nameMap = BNameMap.make(nameMap, "set", lex.getText("controller.setFallback"));
          point.set("displayNames", nameMap );
          point.setFlags(set, 4); 
        }
        if(active != null && theFacet != null)
        {
          // The facet text is made friendly, so the label reads as the override prefix followed by
          // the readable true text.
          String trueText = TextUtil.toFriendly(theFacet.getFacet("trueText").toString());
          nameMap = BNameMap.make(nameMap, "active", lex.getText("controller.overrideTo") + " " + trueText);
          point.set("displayNames", nameMap );
        }
         
        if(inactive != null && theFacet != null)
        {         
          String falseText = TextUtil.toFriendly(theFacet.getFacet("falseText").toString());
          nameMap = BNameMap.make(nameMap, "inactive", lex.getText("controller.overrideTo") + " " + falseText);
          point.set("displayNames", nameMap );
        }
        
      }
    }
  }
  
   
   static final Lexicon lex=Lexicon.make(GenericController.class);

   // Instance Fields  
  protected String deviceName="";
  protected String appGroup="";
    protected String appName="";
  protected String[] valueTagList=null;
  protected String[] markerTagList=null;
  
  /**
   * Replaced wholesale by setNameList, and getNameList hands out this same vector.
   */
  protected Vector<String> nameList;
  protected boolean createDevice=false;
          
}
