/*
 * Provides a Workbench view for space root and space node components: a sortable table of every
 * space node in the station, a detail pane for the selected row, and buttons to add, delete, save,
 * cancel and link equipment. doLoadValue runs a BQL query, turns each result into a Row in the
 * shared rows array, and the Model inner class reads that array to draw the table. The Controller
 * reacts to clicks and arrow keys by filling the selected* fields and calling doLoadDetail to load
 * the editors. Editor changes reach the hidden actions through linkTo and enable Save and Cancel,
 * and doSave writes the held values back to one node or to several. getSpacesRootNode must set
 * base before any row's ord is resolved, since every resolve uses base.
 */
package com.rennovio.jciSpaces.ui;

import com.rennovio.jciSpaces.BJciEquipmentNode;
import com.rennovio.jciSpaces.BJciSpaceNode;
import com.rennovio.jciSpaces.BJciSpaceRoot;
import com.rennovio.jciSpaces.BJciSpaceServedBy;
import com.rennovio.jciSpaces.BJciSpaceTypeFE;
import com.tridium.workbench.fieldeditors.BImageFE;

import java.util.Comparator;

import javax.baja.category.BCategoryMask;
import javax.baja.collection.BIRandomAccessTable;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.collection.Tables;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.BTitlePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Registers the view as an agent on both the root and node space types, needing read permission.
 * The four hidden actions are only the targets of the linkTo calls made on the detail and dialog
 * editors.
 */
@NiagaraType(agent = @AgentOn(types={"jciSpaces:JciSpaceRoot", "jciSpaces:JciSpaceNode"}, requiredPermissions = "r"))
@NiagaraActions({
  @NiagaraAction(name = "spaceTypeChanged",                flags = Flags.HIDDEN),
  @NiagaraAction(name = "spaceImageChanged",               flags = Flags.HIDDEN),
  @NiagaraAction(name = "spaceDescriptionChanged",         flags = Flags.HIDDEN),
  @NiagaraAction(name = "spaceNameChanged",                flags = Flags.HIDDEN)
})

public class BJciSpacesManager 
        extends BWbComponentView {

  public static final Action spaceTypeChanged = newAction(Flags.HIDDEN, null);
  public void spaceTypeChanged() { invoke(spaceTypeChanged, null, null); }
  // Runs when a linked type editor fires. It reads the value from the detail pane's type editor,
  // not from the event source, and stores it for doSave. Save and Cancel are enabled only when
  // that editor exists.
  public void doSpaceTypeChanged() {
      String spacetype = "";
      if(selectedNodeType != null) {
          spacetype = selectedNodeType.getSpaceTypeValue();
          selectedSpaceType = spacetype;
          bSaveSpace.setEnabled(true);
          bCancelSpace.setEnabled(true);
      }
  }

  public static final Action spaceImageChanged = newAction(Flags.HIDDEN, null);
  public void spaceImageChanged() { invoke(spaceImageChanged, null, null); }
  public void doSpaceImageChanged() {
      BImage image = BImage.NULL;
      try {
          // saveValue has to run first so that getCurrentValue returns the edited image rather
          // than the last loaded one.
          spaceImageFE.saveValue();
          image = (BImage)spaceImageFE.getCurrentValue();
      } catch (Exception e) { 
          e.printStackTrace();        
      }
      // If saving or casting fails, the stored image stays BImage.NULL and Save and Cancel are
      // still enabled.
      selectedSpaceImage = image;
      bSaveSpace.setEnabled(true);
      bCancelSpace.setEnabled(true);
  }

  public static final Action spaceDescriptionChanged = newAction(Flags.HIDDEN, null);
  public void spaceDescriptionChanged() { invoke(spaceDescriptionChanged, null, null); }
  // Copies the description field's text into selectedDesc, the value doSave writes to a single
  // selected node.
  public void doSpaceDescriptionChanged() {
     String spacedesc = selectedNodeDesc.getText();
     selectedDesc = spacedesc;
     bSaveSpace.setEnabled(true);
     bCancelSpace.setEnabled(true);
  }

  public static final Action spaceNameChanged = newAction(Flags.HIDDEN, null);
  public void spaceNameChanged() { invoke(spaceNameChanged, null, null); }   
  // Copies the raw, unescaped name text into selectedName. doSave hands it to renameSpaceNode,
  // which escapes it before comparing it with the slot name.
  public void doSpaceNameChanged() {
    String spacename = selectedNodeName.getText();
    selectedName = spacename;
    bSaveSpace.setEnabled(true);
    bCancelSpace.setEnabled(true);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciSpacesManager.class);

  public BJciSpacesManager() {
    // Automatic component event registration is switched off here. getSpacesRootNode registers on
    // base explicitly once that component is known.
    autoRegisterForComponentEvents = false;
    // The Model, Controller and CellRenderer are inner classes, so they read and change this
    // view's rows, currentRow and selected* fields directly.
    spacesTable = new BTable(new Model(), new Controller());
    spacesTable.setCellRenderer(new CellRenderer());
    String tableTitle = lex.getText("jciSpacesManager.spacesList");
    // selectedName is still empty at construction. doLoadValue later replaces this title with the
    // lexicon text followed by the loaded node's name.
    tableTitle +=  " for: " + selectedName;
    titlePane = BTitlePane.makePane(tableTitle, spacesTable);
    detailsPane = buildSpaceDetailFieldEditors();
    BGridPane buttonPane = makeButtonPane();
    BSplitPane tableAndDetailsPane = new BSplitPane(titlePane, detailsPane);
    tableAndDetailsPane.setOrientation(BOrientation.vertical);
    BEdgePane content = new BEdgePane();
    content.setCenter(tableAndDetailsPane);
    content.setBottom(new BBorderPane(buttonPane,5,5,5,5));
    setContent(content);
    setCategoryMask(BCategoryMask.make("1"), Context.commit);
  }

  public String toString(Context cx) 
  { 
    return lex.getText("jciSpacesManager.jciSpacesManager");
  }   
  
  // Wraps each of the six commands in a button with 5-pixel padding. The button fields are kept
  // because the change handlers enable bSaveSpace and bCancelSpace later.
  private BGridPane makeButtonPane() {
      
      BInsets insets = BInsets.make(5,5,5,5);
      BGridPane buttonPane = new BGridPane();
      buttonPane.setUniformColumnWidth(true);
      buttonPane.setColumnAlign(BHalign.center);
      newSpaceCmd = new NewSpace(this);
      deleteSpaceCmd = new DeleteSpace(this);
      addServedByCmd = new AddServedBy(this);
      deleteServedByCmd = new DeleteServedBy(this);
      saveSpaceCmd = new Save(this);  
      cancelCmd = new Cancel(this);
      bNewSpace = BAbstractButton.make(newSpaceCmd);
      bDeleteSpace = BAbstractButton.make(deleteSpaceCmd);
      bAddServedBy = BAbstractButton.make(addServedByCmd);
      bDeleteServedBy = BAbstractButton.make(deleteServedByCmd);
      bSaveSpace = BAbstractButton.make(saveSpaceCmd);
      bCancelSpace = BAbstractButton.make(cancelCmd);
      bNewSpace.setPadding(insets);
      bDeleteSpace.setPadding(insets);
      bAddServedBy.setPadding(insets);
      bDeleteServedBy.setPadding(insets);
      bSaveSpace.setPadding(insets);
      bCancelSpace.setPadding(insets);      
      buttonPane.add("bNewSpace",       bNewSpace);
      buttonPane.add("bDeleteSpace",    bDeleteSpace);
      buttonPane.add("bAddServedBy",    bAddServedBy);
      buttonPane.add("bDeleteServedBy", bDeleteServedBy);
      buttonPane.add("bSaveSpace",      bSaveSpace);
      buttonPane.add("bCancel",         bCancelSpace);
      
      // Two columns over six buttons give three rows of paired buttons, in the order they were
      // added.
      buttonPane.setColumnCount(2);
      return buttonPane; 
  } 
  
  class NewSpace extends Command {
      NewSpace(BWidget owner) { 
          super(owner,lex.getText("jciSpacesManager.buttonNewSpace")); 
      }

      public CommandArtifact doInvoke() throws Exception {
        return doNew();
      }
  } 
  
  // Opens a modal dialog that adds one or more space nodes under the current target: the root when
  // the view shows a root, otherwise the selected node. Once open returns, the view is reloaded
  // from the same target so the new children appear in the table. Exceptions while building the
  // dialog are printed, and the reload still runs.
  public CommandArtifact doNew() throws Exception {
      String nodeName = "";  
      String nodeType = "";
      // Fills the read-only name and type fields with the target node's values. The slot name is
      // unescaped for display.
      if(isRootNode) {
          nodeName = SlotPath.unescape(spacesRoot.getName());
          nodeType = spacesRoot.getSpaceType();
      } else {
          nodeName = SlotPath.unescape(selectedNode.getName());  
          nodeType = selectedNode.getSpaceType();
      }
      try {
          BGridPane pane = new BGridPane(2);
          selecteNodeName = new BTextField(nodeName, 40, false);
          pane.add(null, new BLabel("Selected Node Name"));
          pane.add(null, selecteNodeName);
          selectedTypeDisplay = new BTextField(nodeType, 30, false);
          pane.add(null, new BLabel("Selected Node Type"));
          pane.add(null, selectedTypeDisplay);
          pane.add(null, new BLabel("New Space Node(s)"));     
          pane.add(null, new BLabel("")); 
          spaceTypeEditor = new BListDropDown();
          loadSpaceTypes(spaceTypeEditor, "Space");
          // A change in this drop-down only triggers doSpaceTypeChanged. NewSpaceCommand reads the
          // drop-down's selected item itself when the dialog's Add button runs.
          linkTo(spaceTypeEditor, BListDropDown.valueModified, spaceTypeChanged);   
          pane.add(null, new BLabel("Space Type"));
          pane.add(null, spaceTypeEditor);
          newSpaceName = new BTextField("",40, true);
          pane.add(null, new BLabel("Space Name"));
          pane.add(null, newSpaceName);  
          BInteger qty = BInteger.make(1);
          BInteger min = BInteger.make(1);
          BInteger max = BInteger.make(100);
          // The min and max facets bound the quantity editor to the range 1 to 100, starting at 1.
          BFacets facets = BFacets.make("min", min, "max", max);
          quantityEditor = BWbFieldEditor.makeFor(qty);  
          quantityEditor.loadValue(qty, facets);
          pane.add(null, new BLabel("Quantity"));
          pane.add(null, quantityEditor);  
          // The checkbox is bound to the view's shared toggle command, so the auto-increment state
          // is one value for the whole view. It is switched on each time the dialog opens.
          autoIncr = new BCheckBox(commandAutoIncr);
          autoIncr.setSelected(true);
          pane.add(null, new BLabel("Auto Increment"));
          pane.add(null, autoIncr);  
          BButton btnAddSpace = new BButton(lex.getText("jciSpacesManager.buttonAddSpace"));        
          NewSpaceCommand newSpaceCmd = new NewSpaceCommand(btnAddSpace,
                                                              spaceTypeEditor,
                                                              newSpaceName,
                                                              quantityEditor,
                                                              autoIncr);
          btnAddSpace.setCommand(newSpaceCmd, false, false); 
          BButton btnCancel = new BButton(lex.getText("jciSpacesManager.buttonCancelSpace"));
          CancelCommand cancelCmd = new CancelCommand(btnCancel);
          btnCancel.setCommand(cancelCmd, false, false);
          BGridPane btnPane = new BGridPane(2);
          btnPane.add("k", btnAddSpace);
          btnPane.add("l", btnCancel);
          BEdgePane mainPane = new BEdgePane();
          mainPane.setCenter(pane);
          mainPane.setBottom(new BBorderPane(btnPane,5,5,5,5));
          BDialog dialog = new BDialog(getWbShell(),
              lex.getText("jciSpacesManager.dialogAddSpace"),
              true,
              new BBorderPane(mainPane));
          dialog.setDefaultButton(btnAddSpace);
          dialog.setBoundsCenteredOnOwner();
          cancelCmd.SetDialog(dialog);
          dialog.open();                   
      }
      catch(Exception e) {
        tracemessage("addSpaceNode EXCEPTION");   
        e.printStackTrace();
      }
      BComponent addToNode = null;
      if(isRootNode) {
          addToNode = spacesRoot;
      } else {
          addToNode = selectedNode;
      }   
      // The modified flag is cleared before reloading, so reading the new nodes into the table
      // does not leave the view marked as having unsaved edits.
      clearModified();
      doLoadValue(addToNode, null);  
      return null;
  }
  
  // Refills the drop-down from the cached space-type names and selects the entry equal to value,
  // marking the view modified when one matches. For example, passing "Space" selects the line that
  // unescapes to "Space". Any exception is swallowed, which can leave the list empty.
  protected void loadSpaceTypes(BListDropDown field, String value)    
  {   
    String spType = value;
    field.getList().removeAllItems();    
    try { 
        // The type list is read at most once per view instance and then reused from the spaceTypes
        // field.
        if ( spaceTypes == null) {
            spaceTypes = getSpaceTypesList("");        
        }
        // The first index is selected while the list is still empty. A later match overrides it
        // through the drop-down's own setSelectedIndex.
        field.getList().setSelectedIndex(0);
        for (int i = 0; i < spaceTypes.length; i++) {                  
            String name = SlotPath.unescape(spaceTypes[i]);        
            field.getList ().addItem(name);
            if(name.equals(spType)) {
                field.setSelectedIndex(i);
                setModified();
            }
        }        
    }
    catch (Exception e) { }
  }  
  
  // Reads space-type names, one per line, from a file resolved relative to the shell's active ord.
  // An empty ordString selects the station's Properties file. A missing or empty file falls back
  // to the module's own SpaceTypes.txt. When no shell is available, an empty array is returned. A
  // failed read returns a one-element array holding an error text, which then shows up as a list
  // entry.
  public String[] getSpaceTypesList(String ordString) {
      boolean hasFile = false;
      BOrd spOrd = null;
      BIFile spaceFile = null;
      String[] sl = new String[0];    
      long sz = 0;
      // The comparison is by reference. It matches the literal "" passed from loadSpaceTypes
      // because Java interns string literals.
      if(ordString == "") { //default location
          ordString = "file:^Properties/SpaceTypes.txt";
      }
      // The shell is looked up once and cached, so later calls reuse it even when getWbShell is
      // not ready.
      if(shell == null) {
          shell = getWbShell();            
      }  
      if(shell != null) {
          try {
              try {
                  spOrd = BOrd.make(shell.getActiveOrd(), ordString);
                  spaceFile = (BIFile) spOrd.resolve().get();
                  sz = spaceFile.getSize();
                  // Only a file with a positive size counts as found. A zero-length file sends the
                  // code to the module default just as a missing one does.
                  if(sz > 0) {
                      hasFile = true;
                  }
              } catch (Exception e1) {
                  e1.printStackTrace();
              }
              if(!hasFile) {  //default file
                  spOrd = BOrd.make(shell.getActiveOrd(), "module://jciSpaces/com/rennovio/jciSpaces/SpaceTypes.txt");
                  spaceFile = (BIFile) spOrd.resolve().get();
                  sl = new String[50];
                  sz = spaceFile.getSize();
                  int lns = (int)Math.round((sz/40)*0.1);  
                  if(lns > 50) {
                      sl = new String[lns];
                  }
              }
              // Whatever array was set up before is replaced by the lines actually read from
              // spaceFile.
              try {
                  sl = BajaFileUtil.readLines(spaceFile);
              } catch(Exception e) {
                  sl = new String[1];
                  sl[0] = ordString + " NOT Found";
                  e.printStackTrace();
              }
          } catch (Exception e) {
              System.out.println("Space TYPES FILE ERROR = " + e.getMessage());
          }
      }
      return sl;
  }
  
  @Override
  public void changed(Property prop, Context cx) {
      // Any property change on this view marks it editable for Save or Cancel before normal change
      // handling runs.
      bSaveSpace.setEnabled(true);
      bCancelSpace.setEnabled(true);
      super.changed(prop, cx);
  }
   
  class CommandAutoIncr extends ToggleCommand 
  {
      CommandAutoIncr(BWidget owner) 
      {
          // The label and state come from the lexicon key commandAutoIncr. The doNew checkbox uses
          // this toggle as its command.
          super(owner, lex, "commandAutoIncr");
      }

      public void setSelected(boolean sel) 
      {
          super.setSelected(sel);
      }
  }  
  
  // Holds the add-space dialog's widgets and creates nodes from their values when the dialog's Add
  // button is pressed. The owner button is also used to find and close the enclosing dialog.
  class NewSpaceCommand extends Command {
      NewSpaceCommand(BWidget owner,
                        BListDropDown spaceTypeEditor,
                        BTextField spaceName,
                        BWbFieldEditor qtyEditor,
                        BCheckBox autoIncr) {
          super(owner,"");
          dialogOwner = owner;
          spaceType = spaceTypeEditor;
          this.spaceName = spaceName;
          quantity = qtyEditor;
          autoinc = autoIncr;
      }
      
      public CommandArtifact doInvoke() throws CannotSaveException, Exception { 
            try {
                // Saving the quantity editor first commits typed text, so getCurrentValue returns
                // the entered count and not the initial 1.
                quantity.saveValue();
                String spcname = spaceName.getText();
                String spctype = spaceType.getSelectedItem().toString(); 
                int qty = BInteger.make(quantity.getCurrentValue().toString()).getInt();
                boolean incr = autoinc.getSelected();
                // Trailing digits of the entered name set the first number used for
                // auto-increment. For example, "Room7" gives "7", so startIndex is 7. A name
                // without trailing digits keeps startIndex at 1.
                String numOnly = endsWithNumber(spcname);
                int startIndex = 1;
                if(numOnly.length() > 0) {
                    startIndex = BInteger.make(numOnly).getInt();
                }  
                BComponent addToNode = null;
                if(isRootNode) {
                    addToNode = spacesRoot;
                } else {
                    addToNode = selectedNode;
                }                          
                // Each new node records its path as the target's space path plus "/" and the new
                // name.
                String rootPath = getSpacePathOnly(addToNode.getNavOrd().toString());
                // A quantity of 1 adds exactly the typed name, whatever the auto-increment
                // setting.
                if(qty == 1) {
                    addToNode.add(SlotPath.escape(spcname), new BJciSpaceNode(spcname,spctype,rootPath + "/" + spcname));
                } else {        
                    String newName = spcname;
                    String rootName = spcname;
                    // The trailing digits are cut off to form the base name. For example, "Room7"
                    // becomes "Room".
                    if(numOnly.length() > 0) {
                        rootName = spcname.substring(0, spcname.length()-numOnly.length());
                    }
                    for(int i=0;i<qty;i++) {
                        // With auto-increment, names count up from startIndex. Name "Room7" with
                        // quantity 3 gives Room7, Room8 and Room9. Name "Office" with quantity 2
                        // gives Office1 and Office2.
                        if(incr) {
                            newName = rootName + (startIndex+i);
                            addToNode.add(SlotPath.escape(newName), new BJciSpaceNode(newName,spctype, rootPath + "/" + newName));
                        } else {
                            // Without auto-increment, the first node keeps the typed name and each
                            // later node appends its loop index to the full name. "Room7" with
                            // quantity 3 gives Room7, Room71 and Room72.
                            if(i>0) {
                                newName = spcname + i;
                            }
                            addToNode.add(SlotPath.escape(newName), new BJciSpaceNode(newName,spctype, rootPath + "/" + newName));
                        }
                    }
                } 
                // The dialog is closed only after every add succeeds.
                CloseDialog(dialogOwner);                       
            } catch(Exception e) {
                // On any exception the dialog stays open and shows the message. Nodes added before
                // the failing add remain in place.
                e.printStackTrace();
                String msg = e.getMessage();
                BDialog.error(dialogOwner, "Space Add Error! : " + msg);            
            }
            return null;
      }
      
      BWidget dialogOwner;
      BListDropDown spaceType;
      BTextField spaceName;
      BWbFieldEditor quantity;
      BCheckBox autoinc;
  }
  
  class CancelCommand extends Command 
  {
    CancelCommand(BWidget owner) 
    {
      super(owner,"");
    }
    public CommandArtifact doInvoke() 
    {
        // Closes the enclosing dialog by walking up from the owner button. The dialog stored by
        // SetDialog is not read here.
        CloseDialog(getOwner());
        return null;        
    }
    public void SetDialog(BDialog aDialog) 
    {
        dialog = aDialog;
    }
    BDialog dialog = null;
  }
  
  // Starts at the parent of p, not p itself, and walks up to the top of the tree, closing each
  // BDialog it passes.
  public void CloseDialog(BComplex p)
  {   
    p = (BComplex) p.getParent();
    while (p != null)
    {  
      if (p instanceof BDialog) { ((BDialog)p).close(); }
      p = (BComplex) p.getParent();
    }
  }      
  
  class DeleteSpace extends Command {
    DeleteSpace(BWidget owner) {
      super(owner, lex.getText("jciSpacesManager.buttonDeleteSpace"));
    }

    public CommandArtifact doInvoke() throws Exception {
        return doDeleteSpace();
    }
  }  

  // Asks for confirmation and then deletes the selected space, or every selected row when more
  // than one is selected, and reloads the table from parentComp. Nothing happens when no component
  // is selected, when parentComp is null, or when the answer is not YES.
  public CommandArtifact doDeleteSpace() throws Exception {  
      if (selectedComp != null) {
        BComponent parentComp = selectedComp.getParent().getParentComponent();
        int selectCount = spacesTable.getSelection().getRowCount();
        String andOthers = "";
        // With more than one row selected, the message gains a count. Three selected rows add "(3
        // " followed by the totalSpaces text and ") ".
        if(selectCount > 1) {
            andOthers = "(" + selectCount + " " + lex.getText("jciSpacesManager.totalSpaces") + ") ";
        }
        if (parentComp != null) {
          int reply = BDialog.confirm(null,
            lex.getText("jciSpacesManager.dialogConfirmTitle"),
            lex.getText("jciSpacesManager.dialogConfirmMessage1") + " " + 
                    SlotPath.unescape(selectedComp.getName()) + " " + andOthers +
                    lex.getText("jciSpacesManager.dialogConfirmMessage2") + " " + 
                    SlotPath.unescape(parentComp.getName()) +
                    lex.getText("jciSpacesManager.dialogConfirmMessage3"),
            BDialog.YES | BDialog.NO);
          if (reply == BDialog.YES) { 
                // A single selection removes selectedComp, which is the row last pressed or
                // reached by arrow key, and not a row read back from the table selection.
                if(selectCount == 1) {
                    parentComp.remove(selectedComp);                
                    selectedComp = null;
                    doLoadValue(parentComp, null);
                } else { 
                    // For a multi-row selection, each selected row's ord is resolved against base,
                    // and the resolved node is removed through its own parent chain.
                    for(int i=0;i<selectCount;i++) {
                        int rowIdx = spacesTable.getSelection().getRows()[i];
                        Row r = (Row)rows.get(rowIdx);
                        // The "local:|" prefix is stripped so the ord resolves relative to base.
                        // The stripped value is also written back into the cached row.
                        r.navOrd = TextUtil.replace(r.navOrd,"local:|","");
                        BJciSpaceNode selNode = null;
                        BComponent parComp = null;
                        if (r.navOrd.length() > 0) {
                              selNode = (BJciSpaceNode)(BOrd.make(r.navOrd).resolve(base).get());
                              parComp = selNode.getParent().getParentComponent();
                              parComp.remove(selNode);
                        }
                    }
                    selectedComp = null;
                    doLoadValue(parentComp, null);
                }  
          }
        }
      }
      return null;

  }  
  
  class AddServedBy extends Command 
  {
    AddServedBy(BWidget owner) 
    {
      super(owner, lex.getText("jciSpacesManager.buttonAddServedBy"));
    }

    public CommandArtifact doInvoke() throws Exception {
        return doAddServedBy();
    }
  }    
  
  // Opens a modal dialog showing the selected table rows and a check list of every equipment node.
  // AddServedByCommand does the linking. Afterwards the root lookup is repeated and the view is
  // reloaded from selectedNode.
  public CommandArtifact doAddServedBy() throws Exception
  {
      try
      { 
        BGridPane pane = new BGridPane(1);  
        BList selectedSpaces = new BList();
        selectedSpaces.setMultipleSelection(true);
        // This list only displays the names of the selected rows. AddServedByCommand reads the
        // table selection itself, not this list.
        loadSelectedSpacesList(selectedSpaces);
        BScrollPane selectedScroll = new BScrollPane(selectedSpaces);
        selectedScroll.setBorderPolicy(BScrollBarPolicy.make(0));
        BConstrainedPane selectedPane = new BConstrainedPane(selectedScroll);
        selectedPane.setMinWidth(300.0);
        selectedPane.setMaxHeight(100.0);        
        pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectedSpaces")));
        pane.add(null, selectedPane);
        BCheckList selectedServedByList = new BCheckList();
        selectedServedByList.setMultipleSelection(true);
        // Rebuilding the equipment list also rebuilds the equip array in the same order, so the
        // check list's indexes line up with equip entries.
        loadEquipmentList(selectedServedByList);
        BScrollPane equipScroll = new BScrollPane(selectedServedByList);
        equipScroll.setBorderPolicy(BScrollBarPolicy.make(0));
        BConstrainedPane eqpmtPane = new BConstrainedPane(equipScroll);
        eqpmtPane.setMinWidth(300.0);
        eqpmtPane.setMinHeight(200.0);
        eqpmtPane.setMaxHeight(300.0);
        pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectServedBy")));
        pane.add(null, eqpmtPane);
        BButton btnAddServedBy = new BButton(lex.getText("jciSpacesManager.buttonAdd"));        
        AddServedByCommand addServedByCmd = new AddServedByCommand( btnAddServedBy,
                                                                    selectedSpaces,
                                                                    selectedServedByList); 
        btnAddServedBy.setCommand(addServedByCmd, false, false);
        BButton btnCancel = new BButton(lex.getText("jciSpacesManager.buttonCancel"));
        CancelCommand cancelCmd = new CancelCommand(btnCancel);
        btnCancel.setCommand(cancelCmd, false, false);
        BGridPane btnPane = new BGridPane(2);
        btnPane.add("k", btnAddServedBy);
        btnPane.add("l", btnCancel);
        BEdgePane mainPane = new BEdgePane();
        mainPane.setCenter(pane);
        mainPane.setBottom(new BBorderPane(btnPane,5,5,5,5));
        BDialog dialog = new BDialog(getWbShell(),
          lex.getText("jciSpacesManager.dialogAddServedBy"),
          true,
          new BBorderPane(mainPane));
        dialog.setResizable(false);
        dialog.setDefaultButton(btnAddServedBy);
        dialog.setBoundsCenteredOnOwner();
        cancelCmd.SetDialog(dialog);
        dialog.open();                   
      }
      catch(Exception e)
      {
        tracemessage("Add Served By EXCEPTION");
        e.printStackTrace();
      }
      getSpacesRootNode();
      doLoadValue(selectedNode, null);      
      return null;
  }
  
  class DeleteServedBy extends Command {
      DeleteServedBy(BWidget owner) {
          super(owner, lex.getText("jciEquipmentManager.buttonDeleteServedBy"));
      }

      public CommandArtifact doInvoke() throws Exception {
        return doDeleteServedBy();
      }
  }   
  
  // Opens a modal dialog listing the served-by entries of selectedNode so the user can pick which
  // to remove. DeleteServedByCommand does the removal. The view is then reloaded from
  // selectedNode.
  public CommandArtifact doDeleteServedBy() throws Exception  {
      try {
          BGridPane pane = new BGridPane(1);
          BTextField selectedEquipName = new BTextField(selectedNode.getDisplayName(null),40,false);
          pane.add(null, new BLabel(lex.getText("jciEquipmentManager.forSelectedNodeName")));
          pane.add(null, selectedEquipName);
          BList selectedServedByList = new BList();
          selectedServedByList.setMultipleSelection(true);
          // Entries show each served-by child's equipment description. DeleteServedByCommand turns
          // that text back into a slot name.
          loadSpaceServedBy(selectedServedByList, selectedNode);
          BScrollPane servedByScroll = new BScrollPane(selectedServedByList);
          servedByScroll.setBorderPolicy(BScrollBarPolicy.make(0));
          BConstrainedPane servedByPane = new BConstrainedPane(servedByScroll);
          servedByPane.setMinWidth(300.0);
          servedByPane.setMinHeight(55.0);
          pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectServedByRemove")));
          pane.add(null, servedByPane);
          BButton btnMoveEquipment = new BButton(lex.getText("jciEquipmentManager.buttonDeleteLink"));        
          DeleteServedByCommand deleteServedByCmd = new DeleteServedByCommand( 
                                                                                    btnMoveEquipment,
                                                                                    selectedServedByList
                                                                                    ); 
          btnMoveEquipment.setCommand(deleteServedByCmd, false, false);
          BButton btnCancel = new BButton(lex.getText("jciEquipmentManager.buttonCancelEquipment"));
          CancelCommand cancelCmd = new CancelCommand(btnCancel);
          btnCancel.setCommand(cancelCmd, false, false);
          BGridPane btnPane = new BGridPane(2);
          btnPane.add("k", btnMoveEquipment);
          btnPane.add("l", btnCancel);
          BEdgePane mainPane = new BEdgePane();
          mainPane.setCenter(pane);
          mainPane.setBottom(new BBorderPane(btnPane,5,5,5,5));
          BDialog dialog = new BDialog(getWbShell(),
            lex.getText("jciEquipmentManager.dialogDeleteServedBy"),
            true,
            new BBorderPane(mainPane));
          dialog.setDefaultButton(btnMoveEquipment);
          dialog.setBoundsCenteredOnOwner();
          cancelCmd.SetDialog(dialog);
          dialog.open();                   
      } catch(Exception e) {
          tracemessage("Delete Served By EXCEPTION");
          e.printStackTrace();
      }
      getSpacesRootNode();
      doLoadValue(selectedNode, null);      
      return null;    
  }  
  
  // Links every selected table row to every selected equipment entry by adding a BJciSpaceServedBy
  // child to the space. With two spaces and three equipment entries selected, six children are
  // added. When no equipment is selected nothing is added, but the table reloads and the dialog
  // closes.
  class AddServedByCommand extends Command 
  {
      AddServedByCommand( BWidget owner, 
                          BList selectedSpaceList, 
                          BCheckList servedByEquipmentList) 
      {
          super(owner,"");
          dialogOwner = owner;
          spacesToBeServed = selectedSpaceList;
          spaceServedBy = servedByEquipmentList;
      }

      public CommandArtifact doInvoke() throws CannotSaveException, Exception
      { 
          try {  
              // The space rows come from the main table's current selection, not from the dialog's
              // list of space names.
              int[] rowNbrs = spacesTable.getSelection().getRows();
              int spaceCnt = spacesTable.getSelection().getRowCount();
              int servedCnt = spaceServedBy.getSelectedIndices().length;
              System.out.println("AddServedByCommand, spaceCnt = " +  spaceCnt + ", servedCnt = " + servedCnt);
              if(servedCnt > 0) {
                  for(int i=0;i<spaceCnt;i++) {
                      int spcRowIdx = rowNbrs[i];
                      Row spc = (Row)rows.get(spcRowIdx);
                      BJciSpaceNode spcNode = null;
                      BOrd spcNodeOrd = BOrd.make(spc.navOrd);
                      spcNode = (BJciSpaceNode)spcNodeOrd.resolve(base).get();  
                      System.out.println("AddServedByCommand, SpaceOrd = " +  spc.navOrd + ", spcNode: " + spcNode);
                      for(int j=0;j<servedCnt;j++) {
                          int svdRowIdx = spaceServedBy.getSelectedIndices()[j]; 
                          // An equipment index maps straight into equip because loadEquipmentList
                          // adds check list items and EquipRow entries in the same order.
                          EquipRow svd = (EquipRow)equip.get(svdRowIdx);
                          BJciEquipmentNode svdNode = null;
                          BOrd svdNodeOrd = BOrd.make(svd.navOrd);
                          svdNode = (BJciEquipmentNode)svdNodeOrd.resolve(base).get();
                          // The equipment node's slots are loaded before it is wrapped in the
                          // served-by child.
                          svdNode.loadSlots();
                          svdNode.getEquipmentType();
                          if(spcNode != null) {
                              BJciSpaceServedBy servedBy = new BJciSpaceServedBy(svdNode);
                              // The child's slot name is "servedBy" followed by the equipment
                              // component's slot name. A null space is skipped.
                              spcNode.add("servedBy" + svdNode.getName(), servedBy);
                          }
                      }
                  }
              }  
              // The table reloads before the dialog closes, so the new links appear in the detail
              // pane's served-by list.
              doLoadValue(selectedNode, null);
              CloseDialog(dialogOwner);                       
          } catch(Exception e) {
              e.printStackTrace();
              String msg = e.getMessage();
              BDialog.error(dialogOwner, "Add Served By Error! : " + msg);            
          }
          return null;
      }
      BWidget dialogOwner;
      BList spacesToBeServed;
      BCheckList spaceServedBy;
  }  
  
  // Removes the served-by children of selectedNode whose entries are selected in the dialog list.
  // Entries are matched by name, so removals do not shift the list indexes the loop walks.
  class DeleteServedByCommand extends Command 
  {
      DeleteServedByCommand(BWidget owner, BList servedByList) 
      {
          super(owner, "");
          dialogOwner = owner;
          spaceServedBy = servedByList;
      }
      public CommandArtifact doInvoke() throws CannotSaveException, Exception 
      { 
          try { 
              if(selectedNode != null) {
                  int servedByCnt = spaceServedBy.getItemCount();
                  for(int i=0;i<servedByCnt;i++) {
                      boolean deleteLink = spaceServedBy.isSelected(i);
                      String linkName = spaceServedBy.getItem(i).toString();
                      // The slot name is rebuilt as "servedBy" plus the listed text, then escaped.
                      // A child is removed only if one with exactly that name exists.
                      String synthName = SlotPath.escape("servedBy" + linkName);
                      BComponent linkNode = (BComponent)selectedNode.get(synthName);
                      // The instanceof check guards against a missing slot and against children of
                      // any other type under that name.
                      if(deleteLink && linkNode instanceof BJciSpaceServedBy) {
                          selectedNode.remove(synthName);
                      }
                  }      
              } 
              doLoadValue(selectedNode,null);
              CloseDialog(dialogOwner);
          } catch(Exception e) {
              e.printStackTrace();
              String msg = e.getMessage();
              BDialog.error(dialogOwner, "Delete Space Served By Equipment Error! : " + msg);
          }
          return null;     
      }
      BWidget dialogOwner;
      BList spaceServedBy;
  }  
  
  class Save extends Command {
      Save(BWidget owner) { 
          super(owner,lex.getText("jciSpacesManager.save")); 
      }

      public CommandArtifact doInvoke() throws Exception {
        return doSave(null);
      }
  } 
  
  // Writes the values held in the selected* fields back to the station and updates the cached rows
  // so the table shows the edits without a new query. With currentRow at -1 nothing is written.
  // One selected row gets name, type, path, description and image. Several selected rows get only
  // type and image, which is why the Controller makes name and description read-only in that case.
  public CommandArtifact doSave(BObject obj) throws Exception {     
      // The image is read again from its editor, so an image choice that did not fire
      // spaceImageChanged is still saved.
      spaceImageFE.saveValue();
      selectedSpaceImage = (BImage)spaceImageFE.getCurrentValue();                  
      System.out.println("SpacesManager doSave, Obj = " + obj + ", img = " + selectedSpaceImage);      
      if(currentRow != -1) {
          int selectCount = spacesTable.getSelection().getRowCount(); 
          if(selectCount == 1) {
              BJciSpaceNode node = (BJciSpaceNode)selectedComp;
              node.loadSlots();
              // The rename runs first because it changes the node's nav ord, and the path set just
              // after is computed from that ord.
              renameSpaceNode(node, selectedName);
              node.setSpaceType(selectedSpaceType);
              node.setNodePath(getSpacePathOnly(node.getNavOrd().toString()));
              node.setDescription(selectedDesc);
              node.setSpaceImage(selectedSpaceImage);
              node.loadSlots();  
              // Row currentRow is updated in memory from the node's new ord and values, so no BQL
              // query is needed to refresh the table.
              Row r = (Row)rows.get(currentRow);
              r.navOrd = node.getNavOrd().toString();
              r.spacePath = getSpacePathOnly(node.getNavOrd().toString());
              r.displayName = getIndentedDisplayName(selectedName,r.spacePath);
              r.spaceType = selectedSpaceType;
              r.spaceDescr = selectedDesc;
              if(selectedSpaceImage.isNull()) {
                  r.spaceImage = "";
              } else {
                  r.spaceImage = selectedSpaceImage.toString();
              }
          } else {
              for(int i=0;i<selectCount;i++) {
                  int rowIdx = spacesTable.getSelection().getRows()[i];
                  Row r = (Row)rows.get(rowIdx);
                  r.navOrd = TextUtil.replace(r.navOrd,"local:|","");
                  BJciSpaceNode selNode = null;
                  if (r.navOrd.length() > 0) {
                        selNode = (BJciSpaceNode)(BOrd.make(r.navOrd).resolve(base).get());
                        // For multi-row saves, the type comes straight from the detail type
                        // editor, not from selectedSpaceType.
                        selNode.setSpaceType(selectedNodeType.getSpaceTypeValue());
                        r.spaceType = selectedNodeType.getSpaceTypeValue();
                        selNode.setSpaceImage(selectedSpaceImage);
                        r.spaceImage = selectedSpaceImage.toString();
                        if(selectedSpaceImage.isNull()) {
                            r.spaceImage = "";
                        } else {
                            r.spaceImage = selectedSpaceImage.toString();
                        }
                        r.spacePath = getSpacePathOnly(selNode.getNavOrd().toString());
                        r.displayName = getIndentedDisplayName(selNode.getDisplayName(null),r.spacePath);
                  }
              }   
          }       
          // Clearing the modified flag after writing stops the view from treating the saved values
          // as pending edits.
          clearModified();
          spacesTable.repaint();   
      }
      return null;
  }
  
  class Cancel extends Command {
      Cancel(BWidget owner) { 
          super(owner,lex.getText("jciSpacesManager.cancel")); 
      }

      public CommandArtifact doInvoke() throws Exception {
        return doCancel();
      }
  } 
  
  // Throws away pending edits by clearing the modified state here and in the superclass, then
  // loading the view's current value again. That reload fills the detail editors back from the
  // station.
  public CommandArtifact doCancel() throws Exception {     
    // clear the modified state
    clearModified();
    super.clearModified();
    // reload the original value
    super.loadValue(getCurrentValue()); 
    return null;
  }    
  
  public void doLoadValue(BObject obj, Context cx) {  
      // Ensures base is set, since later ord resolves and the first selectedNode assignment rely
      // on it.
      getSpacesRootNode();
      // The selection defaults to base, cast to a space node, until the checks below match obj to
      // a root or a node.
      selectedNode = (BJciSpaceNode)base;
      final String bql = "station:|slot:/|bql:select displayName,slotPathOrd,parent.slotPathOrd," + 
                            "parent.displayName, spaceType, spaceImage, spaceDescription from jciSpaces:JciSpaceNode";
      // Loading a root sets isRootNode and takes the selection from the root. Loading a node
      // clears spacesRoot, so other commands treat the selected node as their target.
      if(obj instanceof BJciSpaceRoot) {
          spacesRoot = (BJciSpaceRoot)obj;
          spacesRoot.loadSlots();
          selectedNode = spacesRoot;  
          selectedName = spacesRoot.getName(); 
          selectedDesc = spacesRoot.getDescription();     
          isRootNode = true;
          selectedComp = spacesRoot; 
          selectedSpaceType = spacesRoot.getSpaceType();
          selectedSpaceImage = spacesRoot.getSpaceImage();
      } else if(obj instanceof BJciSpaceNode) {
          spacesRoot = null;  
          selectedNode = (BJciSpaceNode)obj;
          selectedNode.loadSlots();
          selectedName = selectedNode.getName();
          selectedDesc = selectedNode.getDescription();
          isRootNode = false;
          selectedComp = selectedNode;
          selectedSpaceType = selectedNode.getSpaceType();
          selectedSpaceImage = selectedNode.getSpaceImage();
      }
      
      String tableTitle = lex.getText("jciSpacesManager.spacesList");
      tableTitle +=  SlotPath.unescape(selectedName);
      titlePane.setTitle(tableTitle);
      BITable<?> result;
      // selectedOrdStr picks which query row becomes currentRow. For the root it is the ord found
      // by getSpacesRootNode, otherwise the node's slot path ord.
      if(isRootNode) {
          selectedOrdStr = spaceRootOrd;
      } else {
          selectedOrdStr = ((BJciSpaceNode)obj).getSlotPathOrd().toString();
      }  
      // The BQL runs from the station's slot root over all JciSpaceNode components. Column indexes
      // 0 to 6 below follow the select list order.
      result = (BITable<?>)BOrd.make(getWbShell().getActiveOrd(), bql).get();
      TableCursor c = result.cursor();
      // The slurped copy is used only for the row count held in spaceCount. The rows themselves
      // are read through the cursor.
      BIRandomAccessTable result2 = Tables.slurp(result);  
      Array rows = new Array(Row.class);   
      spaceCount = result2.size();
      Column colDisplayName = (Column)result.getColumns().get(0);
      Column colNavOrd = (Column)result.getColumns().get(1);
      Column colParOrd = (Column)result.getColumns().get(2);
      Column colParName = (Column)result.getColumns().get(3);
      Column colType = (Column)result.getColumns().get(4);
      Column colImage = (Column)result.getColumns().get(5);
      Column colDescr = (Column)result.getColumns().get(6);
      int j = -1;
      while (c.next()) {
        j++;
        String displayName = c.cell(colDisplayName).toString();
        String spaceType = c.cell(colType).toString();
        String parName = c.cell(colParName).toString();  
        String spaceImage = c.cell(colImage).toString();
        String spaceDescr = c.cell(colDescr).toString();
        String navOrd = c.cell(colNavOrd).toString();  
        String parOrd = c.cell(colParOrd).toString();    
        String spacePath = getSpacePathOnly(navOrd);
        // Stripping "local:|" makes each ord comparable with selectedOrdStr and lets it be
        // resolved against base later.
        navOrd = TextUtil.replace(navOrd,"local:|",""); 
        parOrd = TextUtil.replace(parOrd,"local:|",""); 
        // Removes the text "null" from the image value, so a missing image shows as an empty cell.
        spaceImage = TextUtil.replace(spaceImage,"null","");
        // The match ignores case. If no row matches, currentRow keeps its previous value.
        if(navOrd.equalsIgnoreCase(selectedOrdStr)) {
            currentRow = j;
        }
        Row arow = new Row(getIndentedDisplayName(displayName,spacePath), 
                            spaceType, 
                            parName, 
                            spacePath, 
                            spaceImage,
                            navOrd,
                            spaceDescr);
        rows.add(arow);   
      }
      c.close();
      // The new array replaces the field only after all rows are built, so the Model never reads a
      // half-filled list.
      this.rows = rows;
      spacesTable.getModel().updateTable(true);
      // Selecting currentRow in code does not run the Controller, so doLoadDetail is called
      // directly below.
      TableSelection ts = new TableSelection();
      ts.select(currentRow, true);
      spacesTable.setSelection(ts);
      // Scrolling to three rows above the current one keeps some context above it. For currentRow
      // 10, row 7 is made visible.
      if(currentRow > 3) {
          spacesTable.ensureRowIsVisible(currentRow - 3);
      }  
      doLoadDetail(selectedNode);
      BWbShell wbshell = this.getWbShell();
      // Ends the shell's busy state once the table and details are loaded.
      wbshell.exitBusy();        
  }   
  
  protected void loadSelectedSpacesList(BList field) {
    // Also refreshes selectedRowCount from the table selection.
    selectedRowCount = spacesTable.getSelection().getRowCount();
    int[] rowNbrs = spacesTable.getSelection().getRows();
    for(int i=0;i<rowNbrs.length;i++) {   
        Row r = (Row)rows.get(rowNbrs[i]);
        // Unescaping and trimming remove both slot-name escaping and the indentation spaces added
        // by getIndentedDisplayName.
        String name = SlotPath.unescape(r.displayName).trim();
        field.addItem(name); 
    }    
  }     
    
  // Clears and refills the check list and rebuilds equip from a BQL query over all
  // JciEquipmentNode components, adding one item per row. Column 2, the parent's slot path, is
  // selected but not read.
  protected void loadEquipmentList(BCheckList field)  {
    field.removeAllItems();
    final String bql = "station:|slot:/|bql:select displayName,slotPathOrd,parent.slotPathOrd," +
                    "parent.displayName, equipmentType, equipmentOrd, description from jciSpaces:JciEquipmentNode";  
    equip = new Array(EquipRow.class);  
    BITable<?> result = (BITable<?>)BOrd.make(getWbShell().getActiveOrd(), bql).get();
    TableCursor c = result.cursor();
    Column colDisplayName = (Column)result.getColumns().get(0);
    Column colNavOrd = (Column)result.getColumns().get(1);
    Column colParName = (Column)result.getColumns().get(3);
    Column colType = (Column)result.getColumns().get(4);
    Column colLinkOrd = (Column)result.getColumns().get(5);
    Column colDesc = (Column)result.getColumns().get(6);
    while (c.next()) {   
        String displayName = c.cell(colDisplayName).toString();
        String equipType = c.cell(colType).toString();
        String parName = c.cell(colParName).toString();
        String equipLinkOrd = c.cell(colLinkOrd).toString();  
        String equipDesc = c.cell(colDesc).toString();
        String navOrd = c.cell(colNavOrd).toString();    
        String equipPath = getSpacePathOnly(navOrd);
        boolean showLink = false;
        // showLink is true only when the equipment ord text still has characters after the text
        // "null" is removed.
        equipLinkOrd =  TextUtil.replace(equipLinkOrd, "null", "");
        showLink = equipLinkOrd.length() > 0;
        EquipRow arow = new EquipRow(displayName,equipDesc, equipType, parName, equipPath,showLink,equipLinkOrd,navOrd);
        equip.add(arow);
        String name = getIndentedDisplayName(displayName,equipPath);
        field.addItem(name);
    }
    c.close();
  }
  
  // Indents a name by three spaces for each slash in its path. "/Floor1/Room2" has 13 characters,
  // 11 once the slashes are removed, so 2 slashes give 6 spaces.
  public static String getIndentedDisplayName(String dispName, String nodePath)
  {   
      int slashCount = nodePath.length() - TextUtil.replace(nodePath,"/","").length();
      return TextUtil.getSpaces(slashCount * 3) + dispName;
  }
  
  public void getSpacesRootNode() {  
      // Does its work only while base is null, so the query runs once per view. If no JciSpaceRoot
      // is found, base stays null and the query runs again on the next call.
      if( base == null) {
          // Only the first JciSpaceRoot found is used, for spaceRootName and spaceRootOrd.
          final String bql = "station:|slot:/|bql:select displayName,slotPathOrd,spaceType from jciSpaces:JciSpaceRoot";
          BITable<?> result = (BITable<?>)BOrd.make(getWbShell().getActiveOrd(), bql).get();
          TableCursor c = result.cursor();
          Column colDisplayName = (Column)result.getColumns().get(0);
          Column colNavOrd = (Column)result.getColumns().get(1);
          if (c.next()) {
            String displayName = c.cell(colDisplayName).toString();
            String navOrd = c.cell(colNavOrd).toString();    
            spaceRootName = displayName;
            spaceRootOrd = navOrd;
            // base is set to the shell's active ord target, the component the view was opened on.
            // Later ords are resolved against it.
            base = (BComponent)((BWbShell)getWbShell()).getActiveOrdTarget().get();
            // Component events are registered on base here because the constructor switched off
            // automatic registration.
            registerForComponentEvents(base, 100);
          }
          c.close();
      }
  }
  
  // Builds the detail pane: read-only path, editable name, type editor, editable description,
  // image editor, and a disabled served-by list. The name, type, description and image editors are
  // linked to the hidden actions, so edits there update the selected* fields and enable Save and
  // Cancel.
  public BBorderPane buildSpaceDetailFieldEditors() {  
      BGridPane pane = new BGridPane(2);
      pane.setValign(BValign.top);
      pane.setHalign(BHalign.left);
      selectedNodePath = new BTextField("",80,false);
      pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectedNodePath")));
      pane.add(null, selectedNodePath);   
      
      selectedNodeName = new BTextField("",40,true);
      linkTo(selectedNodeName, BTextField.textModified, spaceNameChanged);
      pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectedNodeName")));
      pane.add(null, selectedNodeName);     
      
      // The type field editor receives the shell when it is created.
      selectedNodeType = new BJciSpaceTypeFE(getWbShell());
      linkTo(selectedNodeType, BJciSpaceTypeFE.setModified, spaceTypeChanged);
      // The type editor starts at "Space" until doLoadDetail loads a real node's type.
      selectedNodeType.loadValue(BString.make("Space"));
      pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectedNodeType")));
      pane.add(null, selectedNodeType);   
      
      selectedNodeDesc = new BTextField("",40,true);
      linkTo(selectedNodeDesc, BTextField.textModified, spaceDescriptionChanged);
      pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectedNodeDesc")));
      pane.add(null, selectedNodeDesc); 
      pane.setStretchColumn(2);  
      // The image editor is made for an ord, with the fieldEditor facet naming workbench:ImageFE,
      // and is then cast to BImageFE.
      spaceImageFE = (BImageFE)BWbFieldEditor.makeFor(BOrd.DEFAULT,BFacets.make("fieldEditor", "workbench:ImageFE"));
      pane.add(null, new BLabel(lex.getText("jciSpacesManager.spaceImage")));   
      linkTo(spaceImageFE, BImageFE.setModified, spaceImageChanged);
      pane.add(null, spaceImageFE);      
     
      // The served-by list is disabled because it only shows links. Adding and removing happen
      // through the dialogs.
      selectedServedBy = new BList();
      selectedServedBy.setEnabled(false);
      BScrollPane servedByScroll = new BScrollPane(selectedServedBy);
      servedByScroll.setBorderPolicy(BScrollBarPolicy.make(0));
      BConstrainedPane servedByPane = new BConstrainedPane(servedByScroll);
      servedByPane.setMinWidth(300.0);
      servedByPane.setMinHeight(55.0);
      pane.add(null, new BLabel(lex.getText("jciSpacesManager.selectedServedBy")));
      pane.add(null, servedByPane);
      return new BBorderPane(pane,10,10,10,10);
  }
  
  // Copies the given node's name, type, description, image and served-by children into the
  // selected* fields and the detail editors. A root also sets spacesRoot and isRootNode. Any other
  // node clears both, so commands then target selectedNode.
  public void doLoadDetail(BJciSpaceNode selNode) {
      String nodeName = "";
      String nodeDesc = "";
      String nodeType = "";
      BImage imageOrd;
      if(selNode instanceof BJciSpaceRoot) {
          spacesRoot =  (BJciSpaceRoot)selNode;
          spacesRoot.loadSlots();
          isRootNode = true;
          selectedNode = spacesRoot;
          selectedName = spacesRoot.getName();
          selectedSpaceType = spacesRoot.getSpaceType();
          selectedDesc = spacesRoot.getDescription();
          selectedSpaceImage = spacesRoot.getSpaceImage();
          loadSpaceServedBy(selectedServedBy, spacesRoot);
          nodeName = SlotPath.unescape(selectedName);
          nodeDesc = selectedDesc;
          nodeType = selectedSpaceType;
          imageOrd = selectedSpaceImage;
      } else {
          spacesRoot = null;
          isRootNode = false;
          selectedNode = selNode;
          selectedNode.loadSlots();  
          selectedName = selectedNode.getName();
          selectedSpaceType = selectedNode.getSpaceType();
          selectedDesc = selectedNode.getDescription();
          selectedSpaceImage = selectedNode.getSpaceImage();
          loadSpaceServedBy(selectedServedBy, selectedNode);
          nodeName = SlotPath.unescape(selectedName);
          nodeDesc = selectedDesc;
          nodeType = selectedSpaceType;
          imageOrd = selectedSpaceImage;
      }  
      // The path field shows the space path taken from the node's nav ord, not the slot ord.
      selectedNodePath.setText(getSpacePathOnly(selectedNode.getNavOrd().toString()));    
      selectedNodeName.setText(nodeName);      
      selectedNodeDesc.setText(nodeDesc);
      selectedNodeType.loadValue(BString.make(nodeType));
      selectedNodeType.setSpaceTypeValue(nodeType);      
      // The image editor is loaded with the view's current context.
      spaceImageFE.loadValue(imageOrd, getCurrentContext());
  }  
  
  // Lists the equipment description of each BJciSpaceServedBy child of space, in child order. For
  // a null space the list is left empty.
  protected void loadSpaceServedBy(BList field, BJciSpaceNode space) 
  {   
      field.removeAllItems();    
      if(space != null) {
          Object[] servers = space.getChildren(BJciSpaceServedBy.class);
          int cnt = servers.length;
          for (int i = 0; i < cnt; i++) {        
            BJciSpaceServedBy srvBy = (BJciSpaceServedBy)servers[i];
            String name = srvBy.getEquipmentDescription();
            field.addItem(name);
          }
      }
  }   
  
  public void renameSpaceNode(BComponent spaceNode, String newName) {  
    String currentName = spaceNode.getName(); 
    // The new name is escaped before comparing so it matches the form of slot names. An unchanged
    // name leads to no rename.
    newName = SlotPath.escape(newName);
    if(!currentName.equals(newName)) {
        BComponent parent = (BComponent) spaceNode.getParent();
        // The rename is done on the parent, through the property that holds the node.
        parent. rename(parent.getProperty(spaceNode.getName()), newName );
    }
  }  
  
  public String getSpacePathOnly(String ordStr) {
      return BJciSpaceNode.getSpacePathOnly(ordStr);
  }   
  
  // Keeps the default colors for normal cells and draws selected cells as white text on dark slate
  // blue.
  class CellRenderer extends TableCellRenderer
  {
    public BBrush getForeground(Cell cell)
    {
        BBrush fg = super.getForeground(cell);
        return fg;
    }
    public BBrush getBackground(Cell cell)
    {
        BBrush bg = super.getBackground(cell);
        return bg;
    }
    public BBrush getSelectionForeground(Cell cell)
    {     
      BColor c = BColor.white;
      if(c != null) {
          return c.toBrush(); 
      }
      return getForeground(cell); 
    }
    public BBrush getSelectionBackground(Cell cell)
    {
      BColor c = BColor.darkSlateBlue;
      if(c != null) {
          return c.toBrush(); 
      }
      return getBackground(cell);    
    }
  }      
  
  class Controller extends TableController
  {
    /**
     * On each press, Save and Cancel are enabled, and name and description become read-only when
     * more than one row is selected. The pressed row is resolved against base. The selected*
     * fields set from the row are then overwritten by doLoadDetail from the node itself.
     */
    public void cellPressed(BMouseEvent event, int row, int col) {
      super.cellPressed(event, row, col);
      BJciSpaceNode selNode = null;
      bSaveSpace.setEnabled(true);
      bCancelSpace.setEnabled(true);
      currentRow = row;
      selectedRowCount = spacesTable.getSelection().getRowCount();
      if(selectedRowCount > 1) {
          selectedNodeName.setEditable(false);
          selectedNodeDesc.setEditable(false);
      } else {
          selectedNodeName.setEditable(true);
          selectedNodeDesc.setEditable(true);
      }
      Row r = (Row)rows.get(row); 
      // A null row or an empty query result leaves selNode null, and it is passed on to
      // doLoadDetail.
      if (r != null && spaceCount > 0) { 
          // The stripped ord is written back into the row so later resolves and comparisons use
          // the same form.
          r.navOrd = TextUtil.replace(r.navOrd,"local:|","");
          if (r.navOrd.length() > 0) {
                selNode = (BJciSpaceNode)(BOrd.make(r.navOrd).resolve(base).get());
                selectedOrdStr = r.navOrd;
                selectedName = r.displayName;
                selectedSpaceType = r.spaceType;
                selectedDesc = r.spaceDescr;
                selectedSpaceImage = BImage.make(r.spaceImage);
          } else {
                // A row with an empty ord clears the selection fields, and selectedComp becomes
                // null below.
                selectedOrdStr = "";
                selectedName = "";
                selectedSpaceType = "";
                selectedDesc = "";
                selectedSpaceImage = BImage.NULL;
          }
          selectedComp = selNode;
      }
      doLoadDetail(selNode);
    }

    public void cellPopup(BMouseEvent event, int row, int col) {
        
    }
    
    /**
     * A double-click navigates the shell to the row's node, with the ord made relative to the
     * host.
     */
    public void cellDoubleClicked(BMouseEvent event, int row, int col) {
        Row r = (Row)rows.get(row); 
        BOrd comp = BOrd.make(r.navOrd);
        BWbShell shell = getWbShell();
        if (comp != null && shell != null) {
          shell.hyperlink(new HyperlinkInfo(comp.relativizeToHost(), event));
        }
    }    
    
    /**
     * Only the up and down arrows change the detail pane. The table's own handler runs first, so
     * the selection read below is already the row the key moved to.
     */
    public void keyPressed(BKeyEvent event) {
      super.keyPressed(event);
      BJciSpaceNode selNode = null;
      int code = event.getKeyCode();
      selectedRowCount = spacesTable.getSelection().getRowCount();
      // up or down arrow key
      if(code == BKeyEvent.VK_UP||code == BKeyEvent.VK_DOWN) {  
          // The same rule as cellPressed: name and description can only be edited when exactly one
          // row is selected.
          if(selectedRowCount > 1) {
              selectedNodeName.setEditable(false);
              selectedNodeDesc.setEditable(false);
          } else {
              selectedNodeName.setEditable(true);
              selectedNodeDesc.setEditable(true);
          }
          BTable table = getTable();
          TableSelection sel = table.getSelection();
          int row = sel.getRow();
          currentRow = row;
          // With no row selected, the handler stops after recording currentRow as negative, which
          // makes doSave write nothing.
          if (row < 0) return;
          Row r = (Row)rows.get(row); 
          r.navOrd = TextUtil.replace(r.navOrd,"local:|","");
          selNode = (BJciSpaceNode)(BOrd.make(r.navOrd).resolve(base).get());
          selectedComp = selNode;
          selectedOrdStr = r.navOrd;
          selectedName = r.displayName;
          selectedSpaceType = r.spaceType;
          selectedDesc = r.spaceDescr;
          selectedSpaceImage = BImage.make(r.spaceImage);
          doLoadDetail(selNode);
      }
    }
  }
    
  // Exposes the rows array as five columns and sorts by replacing rows with a sorted copy before
  // refreshing the table.
  class Model extends TableModel
  {    
    public int getRowCount() 
    { 
      int cnt = 0;
      if (rows != null)
      {
        cnt = rows.size(); 
      }
      return cnt;
    }   
    
    public int getColumnCount() 
    { 
      return SPACESCOLUMNCOUNT; 
    }
    
    public String getColumnName(int col) {
      switch(col)
      {
        case COL_SPACENAME:   return lex.getText("jciSpacesManager.columnName");  
        case COL_TYPE:        return lex.getText("jciSpacesManager.columnSpaceType");
        case COL_PARENTNAME:  return lex.getText("jciSpacesManager.columnParentName");
        case COL_SPACEPATH:   return lex.getText("jciSpacesManager.columnSpacePath");
        case COL_IMAGEORD:    return lex.getText("jciSpacesManager.columnSpaceImage");
        default:              return "???";
      }
    }
    
    /**
     * Reads cached Row values. The description and nav ord are kept in the row but are not among
     * the five columns.
     */
    public Object getValueAt(int row, int col) {
      Row r = (Row)rows.get(row);
      switch(col)
      {
        case COL_SPACENAME:   return r.displayName;
        case COL_TYPE:        return r.spaceType;
        case COL_PARENTNAME:  return r.parentName;
        case COL_SPACEPATH:   return r.spacePath;
        case COL_IMAGEORD:    return r.spaceImage;  
        default:              return "???";
      }
    }
     
    public boolean isColumnSortable(int col)
    {
      switch(col)
      {
        case COL_SPACENAME:   return true;
        case COL_TYPE:        return true;
        case COL_PARENTNAME:  return true;
        case COL_SPACEPATH:   return true;
        case COL_IMAGEORD:    return true; 
        default:              return false;
      }
    }

    public void sortByColumn(int col, boolean ascending)
    { 
      if (isColumnSortable(col))
      {
        switch(col)
        {
          // Sorting compares the indented names. Leading spaces sort before letters, so deeper
          // entries come first in ascending order.
          case COL_SPACENAME:   if (ascending) { rows = (Array)rows.sort(sortNameComparatorAscending); }
                                else           { rows = (Array)rows.sort(sortNameComparatorDecending); }
                                break;
          case COL_TYPE:        if (ascending) { rows = (Array)rows.sort(sortTypeComparatorAscending); }
                                else           { rows = (Array)rows.sort(sortTypeComparatorDecending); }
                                break;
          case COL_PARENTNAME:  if (ascending) { rows = (Array)rows.sort(sortParentNameAscending); }  
                                else           { rows = (Array)rows.sort(sortParentNameDecending); }
                                break; 
          case COL_SPACEPATH:   if (ascending) { rows = (Array)rows.sort(sortPathNameAscending); }  
                                else           { rows = (Array)rows.sort(sortPathNameDecending); }
                                break;    
          case COL_IMAGEORD:    if (ascending) { rows = (Array)rows.sort(sortImageOrdAscending); }  
                                else           { rows = (Array)rows.sort(sortImageOrdDecending); }
                                break;                                   
        }  
        // The model is updated after each sort because rows now holds a new array in a new order.
        spacesTable.getModel().updateTable(true);
        spacesTable.repaint();
      }
    }   
  }
     
  // Ascending comparators use case-sensitive String.compareTo on one Row field. Each descending
  // twin swaps the arguments.
  final static Comparator<Object> sortNameComparatorAscending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).displayName;
          String nameB = ((Row)pt_b).displayName;
          int comparevalue = nameA.compareTo(nameB);
          return comparevalue;
      }
  };
  
  final static  Comparator<Object> sortNameComparatorDecending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).displayName;
          String nameB = ((Row)pt_b).displayName;
          int comparevalue = nameB.compareTo(nameA);
          return comparevalue;
      }
  };  
  
  final static Comparator<Object> sortTypeComparatorAscending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).spaceType;
          String nameB = ((Row)pt_b).spaceType;
          int comparevalue = nameA.compareTo(nameB);
          return comparevalue;
      }
  };
  
  final static  Comparator<Object> sortTypeComparatorDecending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).spaceType;
          String nameB = ((Row)pt_b).spaceType;
          int comparevalue = nameB.compareTo(nameA);
          return comparevalue;
      }
  };    
  
  final static Comparator<Object> sortParentNameAscending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).parentName;
          String nameB = ((Row)pt_b).parentName;
          int comparevalue = nameA.compareTo(nameB);
          return comparevalue;
      }
  };
  
  final static  Comparator<Object> sortParentNameDecending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).parentName;
          String nameB = ((Row)pt_b).parentName;
          int comparevalue = nameB.compareTo(nameA);
          return comparevalue;
      }
  };  
  final static Comparator<Object> sortPathNameAscending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).spacePath;
          String nameB = ((Row)pt_b).spacePath;
          int comparevalue = nameA.compareTo(nameB);
          return comparevalue;
      }
  };
  
  final static  Comparator<Object> sortPathNameDecending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).spacePath;
          String nameB = ((Row)pt_b).spacePath;
          int comparevalue = nameB.compareTo(nameA);
          return comparevalue;
      }
  };
  
  final static  Comparator<Object> sortImageOrdAscending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).spaceImage;
          String nameB = ((Row)pt_b).spaceImage;
          int comparevalue = nameA.compareTo(nameB);
          return comparevalue;
      }
  };
  
  final static  Comparator<Object> sortImageOrdDecending = new Comparator<Object>() {
      public int compare(Object pt_a, Object pt_b) {
          String nameA = ((Row)pt_a).spaceImage;
          String nameB = ((Row)pt_b).spaceImage;
          int comparevalue = nameB.compareTo(nameA);
          return comparevalue;
      }
  };  
  
  // Column indexes used by the Model's switches. SPACESCOLUMNCOUNT must match how many of them
  // there are.
  final static int COL_SPACENAME                     = 0;
  final static int COL_TYPE                          = 1;
  final static int COL_PARENTNAME                    = 2;
  final static int COL_SPACEPATH                     = 3;
  final static int COL_IMAGEORD                      = 4;
  
  final static int SPACESCOLUMNCOUNT                 = 5;    
  
  // One table line built by doLoadValue. navOrd has no "local:|" prefix so it can be resolved
  // against base, and spaceImage is empty when a node has no image.
  class Row
  {
    Row(String displayName,
        String spaceType,
        String parentName,
        String spacePath,
        String spaceImage,
        String navOrd,
        String spaceDescr)
    {
      this.displayName = displayName;
      this.spaceType = spaceType;
      this.parentName = parentName;
      this.spacePath = spacePath;
      this.spaceImage = spaceImage;
      this.navOrd = navOrd;
      this.spaceDescr = spaceDescr;
    }
    String displayName;
    String spaceType;
    String parentName;
    String spacePath;
    String spaceImage;
    String navOrd;
    String spaceDescr; 
  }   
  
  // One equipment entry, at the same index as its item in the served-by check list.
  class EquipRow
  {
    EquipRow(String displayName,
        String equipDesc,
        String equipType,
        String parentName,
        String equipPath,
        boolean showLink,
        String equipLinkOrd,
        String navOrd)
    {
      this.displayName = displayName;
      this.equipDesc = equipDesc;
      this.equipType = equipType;
      this.parentName = parentName;
      this.equipPath = equipPath;
      this.showLink = showLink;
      this.equipLinkOrd = equipLinkOrd;
      this.navOrd = navOrd;
    }
    String displayName;
    String equipDesc;
    String equipType;
    String parentName;
    String equipPath;
    boolean showLink;
    String equipLinkOrd;
    String navOrd;
  }  
  
   public void tracemessage(String msg) {
    System.out.println(msg);
  } 
   
  // Returns the run of digits at the end of the text, or an empty string. "Room12" gives "12",
  // "123" gives "123", and "Room" or "" gives "".
  public String endsWithNumber(String textValue) {
       String retval = "";
       int len = textValue.length();
       int start = len;
       String numOnly = "";
       // The scan goes backwards and stops at the first non-digit, so digits earlier in the text
       // are ignored. "A1B2" gives "2".
       for (int i = (len-1); i >=0; i--) {
           char c = textValue.charAt(i);
           if ((c >= '0') && (c <= '9')) {
               start = i;
           } else {
               break;
           }
       }
       numOnly = textValue.substring(start,len);
       if(numOnly.length() > 0) {
           retval = numOnly;
       }    
       return retval;
  }

  // The component the view was opened on. Every row ord is resolved against it, and it stays null
  // until getSpacesRootNode finds a root.
  BComponent                       base = null;
  String                    spaceRootName,
                            spaceRootOrd;
  BJciSpaceRoot                spacesRoot = null;
  BJciSpaceNode                selectedNode = null; 
  BComponent                       selectedComp = null;
  boolean                          isRootNode;
  // Values held for doSave. Row selection and doLoadDetail fill them, and the editor change
  // actions overwrite them.
  String                    selectedName = "",
                            selectedDesc = "",
                            selectedSpaceType = "";   
  BImage                      selectedSpaceImage = BImage.NULL;
  String                    selectedOrdStr = "";  
  BTable                           spacesTable;
  int                              selectedRowCount = 0;
  BTitlePane                       titlePane;
  BBorderPane                      detailsPane;
  int                              spaceCount;
  // The table rows in display order. Table row indexes, currentRow and the selection index into
  // this array.
  Array rows = new Array(Row.class);
  // Index of the row the details belong to. doSave writes nothing while it is -1.
  int                              currentRow = 0;  
  // Built by loadEquipmentList in the same order as the served-by dialog's check list items.
  Array equip = new Array(EquipRow.class); 
  int                              currentEquip = -1;
  // Shared auto-increment toggle used by the add-space dialog's checkbox.
  CommandAutoIncr commandAutoIncr                  = new CommandAutoIncr(this);
  private Command                  newSpaceCmd,
                                   deleteSpaceCmd,
                                   addServedByCmd,
                                   deleteServedByCmd,
                                   saveSpaceCmd,
                                   cancelCmd;
  BAbstractButton                  bNewSpace,
                                   bDeleteSpace,
                                   bAddServedBy,
                                   bDeleteServedBy,
                                   bSaveSpace,                                   
                                   bCancelSpace;
  BTextField                       selectedNodePath,
                                   selectedNodeName;  
  BJciSpaceTypeFE                  selectedNodeType;  
  BTextField                       selectedNodeDesc;  
  BImageFE                         spaceImageFE;
  BTextField                       spaceImageField;
  BList                            selectedServedBy;      
  BButton                          spaceLinkCompButton,
                                   spaceLinkFileButton; 
  BTextField                       selecteNodeName,
                                   selectedTypeDisplay,
                                   newSpaceName;
  BWbFieldEditor                   quantityEditor;
  BListDropDown                    spaceTypeEditor;
  BCheckBox                        autoIncr;  
  // Space-type names cached by loadSpaceTypes after the first read.
  String[]                         spaceTypes;
  BWbShell                         shell;  
  // Lexicon for this class's module. It supplies the titles, labels and messages above.
  public static UiLexicon          lex        = UiLexicon.makeUiLexicon(BJciSpacesManager.class);  
}
