/*
 * Folder manager view for imports that supplies no model or controller of its own, since both
 * factory methods return null. The constructor turns off automatic component event registration
 * and keeps the lexicon's metric and imperial unit words, in lower case, in met and imp. The file
 * name and file handle fields start null.
 */
package com.rennovio.jciFxDriver.ui;

import javax.baja.file.BIFile;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.util.BTitlePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.BMgrEditDialog;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.folder.BFolderManager;

/**
   FX import manager view.
*/
public class BJciImportManager extends BFolderManager
{

  //Type
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciImportManager.class);


  public String toPathString() { return super.toPathString() + ", FX Import Manager "; }

  public static String getDisplayNameInParent()
  {
    return lex.getText("JciImportManager.DisplayNameInParent");
  }
  
  
  protected MgrModel makeModel () { return null; }
  protected MgrController makeController () { return null; }

  public BJciImportManager() 
  { 
  	autoRegisterForComponentEvents = false;
  	met = lex.getText("systemOfUnits.metric").toLowerCase();
  	imp = lex.getText("systemOfUnits.imperial").toLowerCase();
  }

  public String toString(Context cx) {return "JCI Import Manager"; }
 

  /**
   * Walks up from the given object's parent until it finds an enclosing edit dialog, and returns
   * null when there is none.
   */
  public BMgrEditDialog getMgrEditDialog(BComplex p)
  { 		
  	for(p = p.getParent(); p != null; p = p.getParent())
  	{
  		if(p instanceof BMgrEditDialog) return (BMgrEditDialog)p;
  	}  
  	return null;
  }  
  
 
 

  public void doLoadValue(BObject value, Context cx)
  { 
  	super.doLoadValue(value, cx);
	}
  

    
  private static UiLexicon lex = UiLexicon.makeUiLexicon(BJciImportManager.class);

  BTitlePane titlePane;
  
  protected String met;
  protected String imp;

  public String ifn = null;
  protected BIFile bif = null;
  
  protected String slifn = null;
  protected BIFile slbif = null;
  

}
