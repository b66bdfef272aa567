/*
 * A Workbench field editor for a string slot that holds a file path. It pairs a text field with a
 * toolbar browse button. Loading copies the string into the text field, and saving writes the text
 * back as a BString. The Browse command opens a file chooser over the module space, seeded from
 * the current text. It turns the chosen ord into a plain slash-separated path and puts that in the
 * field. Edits in the field fire the fieldFilePathChanged action, whose handler sets the public
 * changedSelectedFile flag.
 */
package com.rennovio.jciFxDriver.ui;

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
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
@NiagaraAction(name = "fieldFilePathChanged")
public class BChooseFileFE extends BWbFieldEditor {
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Action "fieldFilePathChanged"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code fieldFilePathChanged} action.
   * @see com.rennovio.jciFxDriver.ui.BChooseFileFE#fieldFilePathChanged()
   */
  public static final Action fieldFilePathChanged = newAction(0, null);

  public void fieldFilePathChanged() { invoke(fieldFilePathChanged, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChooseFileFE.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  
  public BChooseFileFE() 
  {
    //editor widget
    fieldSelectFile = new BTextField("", 60);
    // The int argument to Browse is not used; both constructors build the same command.
    buttonSelectFile = new BButton(new Browse(this, 0));
    buttonSelectFile.setButtonStyle(BButtonStyle.toolBar);

    // Column 0 stretches, so the text field takes the spare width and the button stays at its
    // natural size.
    BGridPane grid = new BGridPane(2);
    grid.setStretchColumn(0);
    grid.add(null, fieldSelectFile);
    grid.add(null, buttonSelectFile);
    setContent(grid);

    // Every keystroke runs the action, which dispatches to doFieldFilePathChanged and sets
    // changedSelectedFile.
    linkTo("lk0", fieldSelectFile, BTextField.textModified, fieldFilePathChanged);

    // setModified marks the editor dirty so the framework will later call doSaveValue. lk2 passes
    // Enter in the field on as the editor's actionPerformed.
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
    // A value that is not a BString fails this cast. A null value loads as an empty field.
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
    // Whatever text is in the field is saved, typed or chosen, and the loaded value is not
    // consulted. An empty field saves an empty string.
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
   * Command that launch file browse dialog.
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
      // The chooser is kept in a static field, so all instances of this editor share it while a
      // dialog is open.
      chooserSelectFile = BFileChooser.makeOpen(this.getOwner());
      chooserSelectFile.setSpaces(new BSpace[] { BModuleSpace.INSTANCE});



      // initialize
      String s = fieldSelectFile.getText();
      // The field text serves both as the starting directory, prefixed with "file:/", and as the
      // default file name.
      BOrd defOrd = BOrd.make("file:/" + s);
      chooserSelectFile.setCurrentDirectory(defOrd);
      chooserSelectFile.setDefaultFileName(s);

      BOrd ord = chooserSelectFile.show();
      // A null ord, as from a closed dialog, leaves the field unchanged.
      if (ord != null) {
        String masterFile = ord.relativizeToSession().toString();
        // Example: "file:!x/y.txt" with home C:\niagara becomes "C:\niagara\x/y.txt", then
        // "C:/niagara/x/y.txt". Backslashes are converted after the home path is inserted so its
        // separators also end up as forward slashes. A "file:/" prefix is then stripped from
        // absolute ords.
        masterFile = TextUtil.replace(
            masterFile,
            "file:!",
            SystemFiles.getNiagaraHomeDirectory().getPath() + "\\");
        masterFile = TextUtil.replace(masterFile, "\\", "/");
        masterFile = TextUtil.replace(masterFile, "file:/", "");

        fieldSelectFile.setText(masterFile);
      }

      // The static reference is dropped once the dialog is done.
      chooserSelectFile = null;
      return null;
    }

  }

  static final Lexicon lex = Lexicon.make("jciFxDriver");

  static BFileChooser chooserSelectFile;
  static BImage browseIcon = BImage.make("module://icons/x16/open.png");

  BTextField fieldSelectFile;
  
  BButton buttonSelectFile;
  BWbShell savedShell = null;
  
  String value;

  
  /**
   * This flag is public and is set on any text change. Nothing in this class clears it.
   */
  public boolean changedSelectedFile = false;
  
}
