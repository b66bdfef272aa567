/*
 * Edits an ord value in Workbench through a text field and a browse button laid out in a
 * two-column grid. Loading copies the ord's text into the field, and saving parses the text back
 * and makes it relative to the session. The button's command picks a dialog from chooserType and
 * writes the chosen ord, in session-relative form, into both the field and savedOrd. For chooser
 * types other than File and Directory, setSavedShell must be called before browsing or calling
 * getSavedOrd, because relative text is resolved against that shell's active ord.
 */
package com.rennovio.jciFxDriver.ui;

import com.tridium.ui.UiEnv;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.file.BDirectoryChooser;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.ord.BIOrdChooser;

/**
 * BLinkOrdFE is a Workbench field editor to maintain an Ord.
 * 
 * A text field holds the ord; the browse button opens a chooser that
 * depends on the chooser type: "Directory" opens a directory chooser,
 * "File" opens a file chooser, and any other value opens the first
 * matching BIOrdChooser (by default a component chooser).
 * 
 * Relative ords are resolved against the active ord of the shell set with
 * setSavedShell().
 */
@NiagaraType
public class BLinkOrdFE extends BWbFieldEditor {
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLinkOrdFE.class);

  /**
   * Column 0 stretches, so the text field takes the spare width and the button keeps its size.
   * Through the two links made below, typing marks the editor modified and pressing Enter fires
   * the editor's own actionPerformed.
   */
  public BLinkOrdFE()
  {
    field = new BTextField("", 60);
    button = new BButton(new Browse(this));
    button.setButtonStyle(BButtonStyle.normal);
    BGridPane grid = new BGridPane(2);
    grid.setStretchColumn(0);
    grid.add(null, field);
    grid.add(null, button);
    setContent(grid);
    
    linkTo("lk0",field,BTextField.textModified,setModified);
    linkTo("lk1",field,BTextField.actionPerformed,actionPerformed);
  }

  /**
   * Forwards the enabled state to the field and the button so that both follow the editor.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    field.setEnabled(enabled);
    button.setEnabled(enabled);
  }

  /**
   * The value must be a BOrd, since any other type fails the cast. The ord is kept in startOrd and
   * shown as text.
   */
  public void doLoadValue(BObject value, Context context)
  {
    startOrd = (BOrd) value;
    field.setText(startOrd.toString());
  }
  
  /**
   * Empty text saves as BOrd.NULL. Otherwise the text is parsed and, unless it parses to a null
   * ord, made relative to the session.
   */
  public BObject doSaveValue(BObject value, Context context)
  {
    if (field.getText().length() == 0) return BOrd.NULL;
    BOrd ord = BOrd.make(field.getText());
    if (!ord.isNull()) ord = ord.relativizeToSession();
    return ord;
  }

  /**
   * Command behind the browse button. It reads and writes the outer editor's field, chooserType
   * and savedOrd.
   */
  class Browse extends Command
  {
    public Browse(BWidget owner)
    {
      super(owner, "");
    }
    
    public BImage getIcon() { return browseIcon; }
    
    /**
     * The starting ord comes from the field text. For File and Directory it is parsed on its own;
     * otherwise it is resolved against the saved shell's active ord. With no saved shell that
     * lookup throws, the message below is printed and the start stays BOrd.NULL.
     */
    public CommandArtifact doInvoke()
    {
      BOrd ord = BOrd.NULL;

      try 
      { 
        String s = field.getText();
        if (s.length() > 0 && !s.equals("null")) 
        {
          if (chooserType.equalsIgnoreCase("File") || chooserType.equalsIgnoreCase("Directory"))
          {
            ord = BOrd.make(field.getText());
          }
          else ord = BOrd.make(getSavedShell().getActiveOrd(), field.getText());
        }
      }
      catch(Exception e) {
        System.out.println("ERROR in LinkOrdFE! Must set WB Shell Owner using setSavedShell() method.");
      }
      // find the registered ord chooser whose name starts with the chooser type
      BObject compChooserInstance = null;
      // Matching is case-sensitive and by prefix of the instance's string form, and the last
      // matching concrete type wins. The scan runs for every chooser type, though only the final
      // branch uses its result.
      TypeInfo[] types = Sys.getRegistry().getTypes(BIOrdChooser.TYPE.getTypeInfo());
      for (int i=0; i < types.length; i++)
      {
        if (!types[i].isAbstract()  && types[i].getInstance().toString().startsWith(chooserType))
        {
          compChooserInstance = types[i].getInstance();
        }
      }

      // The Directory and File choosers open on the saved shell and are not given the starting
      // ord.
      if (chooserType.equalsIgnoreCase("Directory"))
      {
       BDirectoryChooser chooser = UiEnv.get().makeDirectoryChooser(getSavedShell());
       ord = chooser.show();
      }
      else if (chooserType.equalsIgnoreCase("File"))
      {
       BFileChooser chooserFile = BFileChooser.makeOpen(getSavedShell());
       ord = chooserFile.show();
      }
      else
      {       
        // For other types the chooser gets the shell's active target as its base, plus the
        // starting ord. If no registered chooser matched, the command returns and the field is
        // left unchanged.
        BObject base = null;
        BWbShell shell = getSavedShell();
        if (shell != null) base = shell.getActiveOrdTarget().get();
        BOrd temp = ord;
        BIOrdChooser chooser = (BIOrdChooser) compChooserInstance;      
        if (chooser == null) return null;
        ord = chooser.openChooser(BLinkOrdFE.this,base,temp,BLinkOrdFE.this.getCurrentContext());
      }
      
      // A null result leaves the field and savedOrd as they were.
      if (ord != null) 
      {
        field.setText(ord.relativizeToSession().toString());
        savedOrd = ord.relativizeToSession();
      }

      return null;
    }
  }
  
  /**
   * Only passes property changes on to the superclass.
   */
  public void changed(Property prop, Context cx) {
    super.changed(prop,cx);
  }
  
  //////////////////////////////////////////////////////////////////
  // Attributes
  //////////////////////////////////////////////////////////////////

  static BImage browseIcon = BImage.make("module://icons/x16/open.png");

  /**
   * Compared case-insensitively with "File" and "Directory", and otherwise by case-sensitive
   * prefix against chooser instances.
   */
  String chooserType = "Component"; // default
  BTextField field;
  BButton button;
  /**
   * Set through setSavedShell. Browse and getSavedOrd both depend on it to resolve relative text.
   */
  BWbShell savedShell = null;
  /**
   * Written by Browse, or filled on demand by getSavedOrd.
   */
  BOrd savedOrd = BOrd.NULL;
  BOrd startOrd = BOrd.NULL;
  
  public BWbShell getSavedShell() {
    return savedShell;
  }
  public void setSavedShell(BWbShell owner) {
    this.savedShell = owner;
  }
  
  /**
   * Once savedOrd is non-null it is returned as is, so later edits to the field are not reflected
   * here. Otherwise the text is parsed the same way as in Browse. Empty or "null" text, or a
   * missing shell for non-file types, leaves it BOrd.NULL.
   */
  public BOrd getSavedOrd() {
    if (savedOrd.isNull())
    {
      try {
        BOrd ord = BOrd.NULL;

        String s = field.getText();
        if (s.length() > 0 && !s.equals("null")) 
        {
          if (chooserType.equalsIgnoreCase("File") || chooserType.equalsIgnoreCase("Directory"))
          {
            ord = BOrd.make(field.getText());
          }
          else ord = BOrd.make(getSavedShell().getActiveOrd(), field.getText());
          savedOrd = ord.relativizeToSession();
        }
        
      } catch(Exception e) {
          System.out.println("ERROR in LinkOrdFE! Must set WB Shell Owner using setSavedShell() method.");
      }
    }
    return savedOrd;
  }
  public String getChooserType() {
    return chooserType;
  }
  public String getTextField() {
    return field.getText();
  }
  public void setTextField(String txt) {
    field.setText(txt);
  }
  public void setChooserType(String chooser) {
    chooserType = chooser;
  }
}
