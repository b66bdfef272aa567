/*
 * Edits a string slot through a drop-down list of space types read from a text file. Loading a
 * value fills the list from the cached spaceTypes array. getSpaceTypesList fills that array once
 * per editor, from SpaceTypes.txt under the shell's active ord, or from the module's copy when
 * that file cannot be resolved or has zero size. Saving returns the selected entry as a BString.
 * Both constructors link the drop-down's events to this editor.
 */
package com.rennovio.jciSpaces;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BJciSpaceTypeFE
  extends BWbFieldEditor
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
 /** Get the concrete type of this component. */
 public Type getType() { return TYPE; }
 public static final Type TYPE = Sys.loadType(BJciSpaceTypeFE.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	  BWbShell shell ;
  /**
* Constructor for the editor. Sets up the link relationships.
*/
	  public BJciSpaceTypeFE(){
		// getWbShell may return null at construction; getSpaceTypesList calls it again when shell
		// is still null.
		shell = getWbShell();  
        setContent(field);
        // Wiring valueModified to setModified and actionPerformed to actionPerformed lets a pick
        // in the list mark this editor modified and fire its action.
        linkTo("la", field, BListDropDown.valueModified, setModified);  
        linkTo("lb", field, BListDropDown.actionPerformed, actionPerformed);
	  }
  public BJciSpaceTypeFE(BWbShell wbShell)
  {		  
    shell = wbShell;
    setContent(field);
    linkTo("la", field, BListDropDown.valueModified, setModified);  
    linkTo("lb", field, BListDropDown.actionPerformed, actionPerformed);
   }
  
  protected void doSetReadonly(boolean readonly)
  {
    field.setDropDownEnabled(!readonly);
  }
  
  
  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
	  doLoadValue(value);
  }
  
  protected void doLoadValue(BObject value)
  {
  	String spType = ((BString)value).getString();
    // Only the visible items are cleared; spaceTypes keeps its rows, so the file is read on the
    // first load and reused afterwards.
    field.getList().removeAllItems();
    try {
    	field.getList().setSelectedIndex(0);    	
    	getSpaceTypesList("");
	    for (int i = 0; i < spaceTypes.size(); i++){
	    	SpaceTypeList spcType = (SpaceTypeList)spaceTypes.get(i) ;
	    	String name = SlotPath.unescape(spcType.spaceType);
	    	field.getList().addItem(name);	    	
	    	// Index i works for both the cache and the list because each cached row adds exactly
	    	// one item, e.g. the third row in the file becomes item 2.
	    	if (name.equals(spType)){
	    		field.setSelectedIndex(i);
	    	}
	    }
    } catch(Exception e){} 
  }
  
  public void setSpaceTypeValue(String sptype) {	    
	    for (int i = 0; i < field.getList().getItemCount(); i++){
	    	String name = (String)field.getList().getItem(i);
            // Names are unescaped before comparing, matching how doLoadValue added them.
            name = SlotPath.unescape(name);
	    	if (name.equals(sptype)){
	    		field.getList().setSelectedIndex(i);
	    		return;
	    	}
	    }
  }
  
  public String getSpaceTypeValue() {	    
      return (String)field.getList().getSelectedItem(); 
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
  {
	  String space = (String)field.getList().getSelectedItem();
	 
    return  BString.make(space) ;
  }
  

  /**
   * Get the strings list file of objects to parse.
   * file:^Properties/SpaceTypes.txt
   * must see if txt file exists next to property sheet first before
   * returning the module file, if it doesn't extract it from that module
   * near top of this file to look for.
   * @param  <B>ordString</B> ORD to obtain library from.
   */
  public void getSpaceTypesList(String ordString) {
	  boolean hasFile = false;
	  BOrd spOrd = null;
	  BIFile spaceFile = null;
	  String[] sl  = new String[0];
	  long sz = 0;
	 
	  // Once the cache has any row, the method returns at once and ignores ordString, so a
	  // different file cannot be loaded later.
	  if (spaceTypes.size() > 0)
	 	  return;
	  else {
		  // An empty ordString selects the Properties file relative to the active ord.
		  if ("".equals(ordString))
	         ordString = "file:^Properties/SpaceTypes.txt";
	      
	      if (shell == null)
	    	  shell = getWbShell();
	      
	    if (shell != null){    	    
	      try {  
	    	try { 
	    		  spOrd = BOrd.make(shell.getActiveOrd(),ordString);
	    	      spaceFile = (BIFile)spOrd.resolve().get();	    		  
	    	      sz = spaceFile.getSize();
	    	      // A zero-size file counts as missing, so the module copy is used instead.
	    	      if( sz  > 0 )
	    	    	  hasFile = true;
	    	} catch(Exception e){}  
	        if (!hasFile){     
	    	    spOrd = BOrd.make(shell .getActiveOrd(),"module://jciSpaces/com/rennovio/jciSpaces/SpaceTypes.txt");
	    	    spaceFile = (BIFile)spOrd.resolve().get();
	    	    sl  = new String[50];	    	  
	    	    sz = spaceFile.getSize();
      	        int lns = (int) Math.round(sz/40*0.10);
	    	    if (lns > 50)
	    	        sl = new String[lns];
	        }
		    try {
	            // Blank lines are skipped; each other line becomes one cached row in file order.
	            sl = BajaFileUtil.readLines(spaceFile);
		        
	            for (int i = 0; i < sl.length; i++){
	        	   String spacetp = sl[i];
	        	   if (spacetp.length() > 0){
	        		   SpaceTypeList arow = new SpaceTypeList(spacetp);
	        		   spaceTypes.add(arow);
	        	   }
	           }
	          
	        } catch(Exception e){
				   // When reading fails, one placeholder row is cached, and because the cache is
				   // then non-empty, later calls do not retry.
				   SpaceTypeList arow = new SpaceTypeList(" NOT Found");
        		   spaceTypes.add(arow);
			}
	    } catch(Exception e){ System.out.println("Space TYPES FILE ERROR = "+e.getMessage()); }
	    }
	  }
  }
  
  /**
   * Holds one raw line from the file; doLoadValue unescapes it for display.
   */
  class SpaceTypeList {
	   String spaceType ;	 
	   
	   SpaceTypeList(String spaceType) {
		  this.spaceType = spaceType;  
	   }
  }
  
	//Attributes
  BListDropDown field = new BListDropDown();
  Array spaceTypes = new Array(SpaceTypeList.class);
}
