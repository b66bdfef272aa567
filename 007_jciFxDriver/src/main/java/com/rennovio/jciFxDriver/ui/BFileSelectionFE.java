/*
 * A Workbench field editor for a string slot that holds a directory ord. A text field sits beside
 * a toolbar browse button, and edits fire the fieldFilePathChanged action, which sets
 * changedSelectedFile. Loading copies the string into the field, and saving returns the field text
 * as a BString. Browse opens a directory chooser over the module space. When the field is empty or
 * reads "null", it first fills the field with the jciStandards directory under the Niagara home,
 * or "null". It then stores the chosen ord's session-relative string unchanged.
 */
package com.rennovio.jciFxDriver.ui;

import java.io.File;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.space.BSpace;
import javax.baja.sys.Action;
import javax.baja.sys.BModuleSpace;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.file.BDirectoryChooser;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
@NiagaraAction(name = "fieldFilePathChanged")
public class BFileSelectionFE extends BWbFieldEditor {
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Action "fieldFilePathChanged"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code fieldFilePathChanged} action.
   * @see com.rennovio.jciFxDriver.ui.BFileSelectionFE#fieldFilePathChanged()
   */
  public static final Action fieldFilePathChanged = newAction(0, null);

  public void fieldFilePathChanged() { invoke(fieldFilePathChanged, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileSelectionFE.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  
  public BFileSelectionFE() 
  {
    //editor widget
    fieldSelectFile = new BTextField("", 60);
    // The int argument to Browse is ignored.
    buttonSelectFile = new BButton(new Browse(this, 0));
    buttonSelectFile.setButtonStyle(BButtonStyle.toolBar);

    BGridPane grid = new BGridPane(2);
    grid.setStretchColumn(0);
    grid.add(null, fieldSelectFile);
    grid.add(null, buttonSelectFile);
    setContent(grid);

    // Each text change runs the action, which sets changedSelectedFile. lk1 and lk2 mark the
    // editor modified and forward Enter.
    linkTo("lk0", fieldSelectFile, BTextField.textModified, fieldFilePathChanged);

    linkTo("lk1", fieldSelectFile, BTextField.textModified, setModified);
    linkTo("lk2", fieldSelectFile, BTextField.actionPerformed, actionPerformed);
  }


  protected void doSetReadonly(boolean readonly)
  {
    fieldSelectFile.setEditable(!readonly);
  }
  
  //load value
  protected void doLoadValue(BObject newValue, Context cx)
  {
    // A non-BString value fails this cast, and null loads as an empty field.
    BString val = (BString)newValue;
    if (val == null)
      value = "";
    else {
        value = val.getString();
    }
    fieldSelectFile.setText(value.toString());
  }
  
  //save value
  protected BObject doSaveValue(BObject newValue, Context cx)
  {
    // Saves the raw field text, so a field showing "null" saves the string "null".
    return BString.make(fieldSelectFile.getText());
  }
  
  public BWbShell getSavedShell() {
    return savedShell;
  }

  public void setSavedShell(BWbShell owner) {
    this.savedShell = owner;
  }

  public void doFieldFilePathChanged() {
    this.changedSelectedFile = true;
  }

  /**
   * Command that launch directory browse dialog.
   */
  class Browse extends Command {
    public Browse(BWidget owner) {
      super(owner, "");
    }

    public Browse(BWidget owner, int type) {
      super(owner, "");
    }

    @Override
    public BImage getIcon() {
      return browseIcon;
    }

    @Override
    public CommandArtifact doInvoke() {
      // The chooser sits in a static field shared by all instances and is cleared after the dialog
      // closes.
      chooserSelectFile = BDirectoryChooser.make(this.getOwner());
      chooserSelectFile.setSpaces(new BSpace[] { BModuleSpace.INSTANCE});



      // initialize
      String s = fieldSelectFile.getText();
      // The literal text "null" counts as empty, so a field left at "null" by an earlier browse
      // repeats the default check.
      if (s.length() == 0 || s.equals("null")) {
    	  String  homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
    	  String stddir = "jciStandards";
          // Example: with home C:\niagara this becomes "local:|file:/C:\niagara/jciStandards", and
          // after the next replacement "local:|file:/C:/niagara/jciStandards".
          String batchfilePath = "local:|file:/" + homeDir + "/"
              + stddir;
          String testFileName = batchfilePath + "/PCTInvoke.bat";
          batchfilePath = TextUtil.replace(batchfilePath, "\\", "/");
          testFileName = TextUtil.replace(testFileName, "\\", "/");

          // default to the standards directory only if it holds the batch file
          File testFile = new File(homeDir + "/"
              + stddir + "/PCTInvoke.bat");
          if (testFile.isFile()) {
        	  fieldSelectFile.setText(batchfilePath);
          } else {
            // The literal "null" is written when the standards folder lacks PCTInvoke.bat.
            fieldSelectFile.setText("null");
          }

      }

      // Making or applying the ord can fail, for example on the text "null". The trace is printed
      // and the chooser still opens at its own default location.
      try {
    	  chooserSelectFile.setCurrentDirectory(BOrd.make(fieldSelectFile.getText()));
      } catch (Exception e) {
          e.printStackTrace();
      }

      BOrd ord = chooserSelectFile.show();
      if (ord != null) {
        // Unlike BChooseFileFE, no path rewriting happens here: the field keeps the ord string as
        // the chooser returned it.
        String masterFile = ord.relativizeToSession().toString();

        fieldSelectFile.setText(masterFile);
      }

      chooserSelectFile = null;
      return null;
    }

  }

  static final Lexicon lex = Lexicon.make("jciFxDriver");

  static BDirectoryChooser chooserSelectFile;
  static BImage browseIcon = BImage.make("module://icons/x16/open.png");

  BTextField fieldSelectFile;
  
  BButton buttonSelectFile;
  BWbShell savedShell = null;
  
  String value;

  
  /**
   * Public and set on every text change. This class never resets it.
   */
  public boolean changedSelectedFile = false;
  
}
