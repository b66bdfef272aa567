/*
 * Workbench view that lists every JciEquipmentNode in the station as one flat table with indented
 * names, and shows a detail editor pane for the selected node above a bar of command buttons.
 * doLoadValue runs BQL queries, rebuilds rows, reselects currentRow and calls doLoadDetail, which
 * fills the editors and the selected* working fields. Edits in the detail editors fire the hidden
 * actions, whose do* handlers copy values into those fields; doSave writes them to the node and
 * patches the cached row. The add, move, served-by and located-in commands each open a modal
 * dialog whose inner Command changes the component tree and then reloads. Row ords are resolved
 * against base, so getEquipmentRootNode must run before any row is resolved.
 */
package com.rennovio.jciSpaces.ui;

import com.rennovio.jciSpaces.BJciEquipmentLocatedInSpace;
import com.rennovio.jciSpaces.BJciEquipmentNode;
import com.rennovio.jciSpaces.BJciEquipmentRoot;
import com.rennovio.jciSpaces.BJciEquipmentServedBy;
import com.rennovio.jciSpaces.BJciEquipmentTypeFE;
import com.rennovio.jciSpaces.BJciOrdFE;
import com.rennovio.jciSpaces.BJciSpaceNode;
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
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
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
 * Workbench view for managing the equipment tree below a JciEquipmentRoot.
 */
@NiagaraType(agent = @AgentOn(types = { "jciSpaces:JciEquipmentRoot",
										"jciSpaces:JciEquipmentNode" },
										requiredPermissions="r"))
@NiagaraActions({	@NiagaraAction(name = "equipmentTypeChanged",flags = 4),
					@NiagaraAction(name = "equipmentOrdChanged",flags = 4),
					@NiagaraAction(name = "equipmentImageChanged",flags = 4),
					@NiagaraAction(name = "equipmentDescriptionChanged",flags = 4),
					@NiagaraAction(name = "equipmentNameChanged",flags = 4)	})
public class BJciEquipmentManager extends BWbComponentView
{
	// Fired by setModified of the detail pane's type editor and by valueModified of the type
	// drop-down in the add dialog; invoking the action runs doEquipmentTypeChanged.
	public static final Action equipmentTypeChanged = newAction(4, null);
	/**
	 * equipment type changed
	 */
	public void equipmentTypeChanged() { invoke(equipmentTypeChanged, null, null); }
	// Linked to textModified of equipOrdFE, so each edit of the ORD text ends in
	// doEquipmentOrdChanged.
	public static final Action equipmentOrdChanged = newAction(4, null);
	/**
	 * equipment ORD changed
	 */
	public void equipmentOrdChanged() { invoke(equipmentOrdChanged, null, null); }
	// Linked to setModified of equipImageFE, so picking an image ends in doEquipmentImageChanged.
	public static final Action equipmentImageChanged = newAction(4, null);
	/**
	 * equipment image changed
	 */
	public void equipmentImageChanged() { invoke(equipmentImageChanged, null, null); }
	// Linked to textModified of selectedNodeDesc, so each keystroke in the description ends in
	// doEquipmentDescriptionChanged.
	public static final Action equipmentDescriptionChanged = newAction(4, null);
	/**
	 * equipment description changed
	 */
	public void equipmentDescriptionChanged() { invoke(equipmentDescriptionChanged, null, null); }
	// Linked to textModified of selectedNodeName, so each keystroke in the name ends in
	// doEquipmentNameChanged.
	public static final Action equipmentNameChanged = newAction(4, null);
	/**
	 * equipment name changed
	 */
	public void equipmentNameChanged() { invoke(equipmentNameChanged, null, null); }

	/**
	 * class type
	 */
	public Type getType() { return TYPE; }

	/**
	 * class type
	 */
	public static final Type TYPE = Sys.loadType(BJciEquipmentManager.class);
   	
	/**
	 * NULL constructor
	 */
	public BJciEquipmentManager()  
	{	
		// The view subscribes to component events itself, in getEquipmentRootNode, on the
		// equipment root found by query.
		autoRegisterForComponentEvents = false;
		
		// Model and Controller are inner classes that read the outer rows list, so the table shows
		// whatever rows holds after the last doLoadValue or sort.
		equipmentTable = new BTable(new Model(), new Controller());
		equipmentTable.setCellRenderer(new CellRenderer());
		
	    String tableTitle = lex.getText("jciEquipmentManager.equipmentList");
	    // selectedName is still empty at construction, so this first title ends in " for: ";
	    // doLoadValue replaces the title once a value is loaded.
	    tableTitle = tableTitle + " for: "+ selectedName;
	    
		titlePane = BTitlePane.makePane(tableTitle, equipmentTable);
		
		// Creates the detail editors and stores them in fields; doLoadDetail fills them later, and
		// their edits are linked to the change actions.
		detailsPane = buildEquipDetailFieldEditors();
		
		// makeButtonPane also sets bSaveEquipment and bCancelEquipment, which changed() and the
		// change handlers enable.
		BGridPane buttonPane = makeButtonPane();
		
		// The vertical split puts the equipment table above the detail editors.
		BSplitPane tableAndDetailsPane = new BSplitPane(titlePane, detailsPane);
		tableAndDetailsPane.setOrientation(BOrientation.vertical);
		
		BEdgePane content = new BEdgePane();
		content.setCenter(tableAndDetailsPane);
		content.setBottom(new BBorderPane(buttonPane, 5, 5, 5, 5));

		setContent(content);

		setCategoryMask(BCategoryMask.make("1"), Context.commit);
	}
	
	/**
	 * to string method
	 */
	@Override
	public String toString(Context cx)
	{
		// The view's display name comes from the lexicon rather than from the type name.
		return lex.getText("jciEquipmentManager.jciEquipmentManager");
	}
	
	/**
	 * equipment type has changed
	 */
	public void doEquipmentTypeChanged()
	{
		// Whichever editor fired the action, the value is read from the detail pane's type editor;
		// selectedEquipType is what doSave later writes.
		String equiptype = "";
		
		// Until the detail pane is built there is no type editor, and the Save and Cancel buttons
		// stay as they were.
		if (selectedNodeType != null)
		{
			equiptype = selectedNodeType.getEquipmentTypeValue();
			selectedEquipType = equiptype;
			
			bSaveEquipment.setEnabled(true);
			bCancelEquipment.setEnabled(true);
		}
	}
	
	/**
	 * equipment ORD has changed
	 */
	public void doEquipmentOrdChanged()
	{
		// If committing or reading the editor throws, the stack trace is printed and
		// selectedEquipOrd falls back to BOrd.NULL.
		BOrd equipOrd = BOrd.NULL;
    	
		try
		{
			// saveValue commits the typed text into the editor's value; without it getOrdValue
			// would return the previously loaded ORD.
			equipOrdFE.saveValue();
			equipOrd = equipOrdFE.getOrdValue();	
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		
		selectedEquipOrd = equipOrd;
	}
	
	/**
	 * equipment IMAGE has changed
	 */
	public void doEquipmentImageChanged()
	{
		// On any failure the image falls back to BImage.NULL, which doSave would then write to the
		// node.
		BImage image = BImage.NULL;
    	
		try
		{
			// The editor's value is committed before it is read, for the same reason as in
			// doEquipmentOrdChanged.
			equipImageFE.saveValue();
			image = (BImage)equipImageFE.getCurrentValue();
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		
		selectedEquipImage = image;
	}
	
	/**
	 * equipment description has changed
	 */
	public void doEquipmentDescriptionChanged()
	{
		// The raw text is kept as typed; doSave passes it unchanged to setDescription.
		String equipdesc = selectedNodeDesc.getText();
		selectedDesc = equipdesc;
		
		bSaveEquipment.setEnabled(true);
		bCancelEquipment.setEnabled(true);
	}
	
	/**
	 * equipment name has changed
	 */
	public void doEquipmentNameChanged()
	{
		// The name is held unescaped; renameEquipNode escapes it when doSave renames the slot.
		String equipname = selectedNodeName.getText();
		selectedName = equipname;
		
		bSaveEquipment.setEnabled(true);
		bCancelEquipment.setEnabled(true);
	}
	
	/**
	 * Equipment manager button pane
	 */
	private BGridPane makeButtonPane()
	{
		// One insets value gives every button the same 5-pixel padding on each side.
		BInsets insets = BInsets.make(5, 5, 5, 5);
		
		BGridPane buttonPane = new BGridPane();
		buttonPane.setUniformColumnWidth(true);
		buttonPane.setColumnAlign(BHalign.center);
		
		// Each Command takes this view as owner, and its doInvoke delegates to the matching public
		// do* method of the view.
		newEquipmentCmd = new NewEquipment(this);
		deleteEquipmentCmd		= new DeleteEquipment(this);
		changeParentCmd = new ChangeParent(this);
		addServedByCmd = new AddServedBy(this);
		deleteServedByCmd = new DeleteServedBy(this);
		addLocatedInCmd = new AddLocatedIn(this);
		
		saveEquipmentCmd = new Save(this);
		cancelCmd = new Cancel(this);
		
		// BAbstractButton.make builds a button whose label and enabled state come from the given
		// Command.
		bNewEquipment = BAbstractButton.make(newEquipmentCmd);
		bDeleteEquipment		= BAbstractButton.make(deleteEquipmentCmd);
		bChangeParent = BAbstractButton.make(changeParentCmd);
		bAddServedBy = BAbstractButton.make(addServedByCmd);
		bDeleteServedBy = BAbstractButton.make(deleteServedByCmd);
		bLocatedInSpace = BAbstractButton.make(addLocatedInCmd);
		
		bSaveEquipment = BAbstractButton.make(saveEquipmentCmd);
		bCancelEquipment = BAbstractButton.make(cancelCmd);
		
		bNewEquipment.setPadding(insets);
		bDeleteEquipment.setPadding(insets);
		bChangeParent.setPadding(insets);
		bAddServedBy.setPadding(insets);
		bDeleteServedBy.setPadding(insets);
		bLocatedInSpace.setPadding(insets);
		
		bSaveEquipment.setPadding(insets);
		bCancelEquipment.setPadding(insets);
		
		buttonPane.add("bNewEquip", bNewEquipment);
		buttonPane.add("bDeleteEquip", bDeleteEquipment);
		buttonPane.add("bChangeParent", bChangeParent);
		buttonPane.add("bAddServedBy", bAddServedBy);
		buttonPane.add("bDeleteServedBy", bDeleteServedBy);
		buttonPane.add("bLocatedInSpace", bLocatedInSpace);
		
		buttonPane.add("bSaveEquip", bSaveEquipment);
		buttonPane.add("bCancel", bCancelEquipment);
		
		// Three columns give three rows for the eight buttons, the last row holding Save and
		// Cancel.
		buttonPane.setColumnCount(3);
		
		return buttonPane;
	}
		   
	/**
	 * create NEW EQUIPMENT
	 */
	class NewEquipment extends Command
	{
		/**
		 * The button label comes from the lexicon key jciEquipmentManager.buttonNewEquipment.
		 */
		NewEquipment(BWidget owner)
		{ 
			super(owner, lex.getText("jciEquipmentManager.buttonNewEquipment")); 
		}
	  
		/**
		 * Opens the add-equipment dialog; the nodes are created later by NewEquipmentCommand when
		 * its button is pressed.
		 */
		public CommandArtifact doInvoke()  throws Exception
		{
			return doNew();
		}
	}
	
	/**
	 * create NEW EQUIPMENT
	 */
	public CommandArtifact doNew() throws Exception
	{
		// The two read-only fields at the top of the dialog show where the new nodes will be
		// added, which is the root or the selected node.
		String nodeName = "";
		String nodeType = "";
		
		// isRootNode is set by doLoadValue and doLoadDetail, so it reflects the node that was last
		// loaded or clicked.
		if (isRootNode)
		{
			nodeName = SlotPath.unescape(equipRoot.getName());
			nodeType = "Root";
		}
		else
		{
			nodeName = SlotPath.unescape(selectedNode.getName());
			nodeType = selectedNode.getEquipmentType();	
		}
		
		try
		{
			BGridPane pane = new BGridPane(2);
			
			// A dialog-only, non-editable field, separate from the detail pane's selectedNodeName.
			selecteNodeName = new BTextField(nodeName, 40, false);
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNodeName")));
			pane.add(null, selecteNodeName);
			
			selectedTypeDisplay = new BTextField(nodeType, 30, false);
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNodeType")));
			pane.add(null, selectedTypeDisplay);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.newEquipmentType")));
			// The empty label fills the second column, so the heading takes a whole row of the
			// two-column grid.
			pane.add(null, new BLabel(""));
			
			equipTypeEditor = new BListDropDown(); 
			// If the types list contains "VavBox" it is preselected and the view is marked
			// modified; otherwise no match is made.
			loadEquipmentTypes(equipTypeEditor, "VavBox");
			// Changing the type drop-down fires equipmentTypeChanged, which reads the detail
			// pane's type editor, not this drop-down.
			linkTo(equipTypeEditor,BListDropDown.valueModified, equipmentTypeChanged); 
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.equipmentType")));
			pane.add(null, equipTypeEditor);
			
			newEquipName = new BTextField("", 40, true);
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.equipmentName")));
			pane.add(null, newEquipName);
			
			// The quantity editor starts at 1 and its min and max facets limit entries to 1
			// through 100.
			BInteger qty = BInteger.make(1);
			BInteger min = BInteger.make(1);
			BInteger max = BInteger.make(100);
			BFacets facets = BFacets.make("min", min, "max", max);
			quantityEditor = BWbFieldEditor.makeFor(qty);
			quantityEditor.loadValue(qty, facets);	
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.quantity")));
			pane.add(null, quantityEditor);
			
			// The check box is bound to the view's shared commandAutoIncr toggle and is checked
			// again each time the dialog opens.
			autoIncr = new BCheckBox(commandAutoIncr);
			autoIncr.setSelected(true);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.autoIncrement")));
			pane.add(null, autoIncr);
			
			BButton btnAddEquipment = new BButton(lex.getText("jciEquipmentManager.buttonAddEquipment"));
			// NewEquipmentCommand keeps references to these widgets and reads their values only
			// when Add is pressed.
			NewEquipmentCommand newEquipmentCmd = new NewEquipmentCommand(btnAddEquipment, equipTypeEditor,
					newEquipName, quantityEditor, autoIncr);
			btnAddEquipment.setCommand(newEquipmentCmd, false, false);
	    
			BButton btnCancel = new BButton(lex.getText("jciEquipmentManager.buttonCancelEquipment"));
			CancelCommand cancelCmd = new CancelCommand(btnCancel);
			btnCancel.setCommand(cancelCmd, false, false);
			
			BGridPane btnPane = new BGridPane(2);
			btnPane.add("k",btnAddEquipment);
			btnPane.add("l",btnCancel);
			
			BEdgePane mainPane = new BEdgePane();
			mainPane.setCenter(pane);
			mainPane.setBottom(new BBorderPane(btnPane, 5, 5, 5, 5));
			 
			// The dialog is built with the shell as owner; the reload after open runs with the
			// node that the dialog added to.
			BDialog dialog = new BDialog(getWbShell(), lex.getText("jciEquipmentManager.dialogAddEquipment"), true,
										 new BBorderPane(mainPane));	
			dialog.setDefaultButton(btnAddEquipment);
			dialog.setBoundsCenteredOnOwner();
			// CancelCommand is given the dialog, but it closes by walking up from its own button.
			cancelCmd.SetDialog(dialog);
			dialog.open();

		}
	    catch(Exception e)	
	    {
	    	// A failure while building the dialog is printed and the view still reloads below.
	    	tracemessage("addEquipmentNode EXCEPTION");
	    	e.printStackTrace();
	    }
	    
	    BComponent addToNode = null;
		
		if (isRootNode)
			addToNode = equipRoot;
		else	
			addToNode = selectedNode;
		
		// loadEquipmentTypes may have marked the view modified; that flag is cleared before
		// reloading from the target node.
		clearModified();
		doLoadValue(addToNode, null);
		
		// No artifact is returned, so nothing is recorded for undo.
		return null;
	}
	
	/**
	 * change parent EQUIPMENT
	 */
	class ChangeParent extends Command
	{
		ChangeParent(BWidget owner)
		{ 
			// The button label comes from the lexicon key jciEquipmentManager.buttonChangeParent.
			super(owner, lex.getText("jciEquipmentManager.buttonChangeParent")); 
		}
	  
		public CommandArtifact doInvoke()  throws Exception
		{
			// Opens the move dialog; the move itself happens in ChangeParentCommand.
			return doChangeParent();
		}
	}
	
	/**
	 * change parent EQUIPMENT
	 */
	public CommandArtifact doChangeParent() throws Exception
	{
		// When the first table row is part of the selection, an error is shown and no dialog
		// opens.
		if (equipmentTable.getSelection().isSelected(0))
		{
			BDialog.error(this, lex.getText("jciEquipmentManager.errorChangeRootParent"));
			return null;
		}
		
		try
		{
			BGridPane pane = new BGridPane(2);
			
			// Stored in a field so the dialog's list stays reachable after this method returns; it
			// only displays the rows to be moved.
			moveEquipmentList = new BList();
			moveEquipmentList.setMultipleSelection(true);
			
			// Fills the list with the trimmed names of the rows selected in the table, in
			// selection order.
			loadSelectedEquipmentList(moveEquipmentList);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedEquipment")));
			pane.add(null, moveEquipmentList);
			
			allEquipmentList = new BListDropDown(); 
			// Every table row becomes a candidate parent; the drop-down index equals the index
			// into rows, which ChangeParentCommand uses to find the new parent.
			loadEquipmentList(allEquipmentList);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNewParent")));
			pane.add(null, allEquipmentList);
			
			BButton btnMoveEquipment = new BButton(lex.getText("jciEquipmentManager.buttonMove"));
			// The command receives both lists, but it takes the rows to move from the table's
			// current selection.
			ChangeParentCommand changeParentCmd = new ChangeParentCommand(btnMoveEquipment, moveEquipmentList, allEquipmentList);
			btnMoveEquipment.setCommand(changeParentCmd, false, false);
	    
			BButton btnCancel = new BButton(lex.getText("jciEquipmentManager.buttonCancelEquipment"));
			CancelCommand cancelCmd = new CancelCommand(btnCancel);
			btnCancel.setCommand(cancelCmd, false, false);
			
			BGridPane btnPane = new BGridPane(2);
			btnPane.add("k",btnMoveEquipment);
			btnPane.add("l",btnCancel);
				
			BEdgePane mainPane = new BEdgePane();
			mainPane.setCenter(pane);
			mainPane.setBottom(new BBorderPane(btnPane, 5, 5, 5, 5));
			 
			// The Move button is the default, so Enter in the dialog runs the move.
			BDialog dialog = new BDialog(getWbShell(), lex.getText("jciEquipmentManager.dialogChangeEquipmentParent"), true,
					new BBorderPane(mainPane));
			dialog.setDefaultButton(btnMoveEquipment);
			dialog.setBoundsCenteredOnOwner();

			cancelCmd.SetDialog(dialog);
			dialog.open();
		}
	    catch(Exception e)	
	    {
	    	tracemessage("Change Equipment Parent EXCEPTION");
	    	e.printStackTrace();
	    }
	    
		return null;
	}
	
	/**
	 * Add Equipment Served By
	 */
	class AddServedBy extends Command
	{
		AddServedBy(BWidget owner) 
		{ 
			super(owner, lex.getText("jciEquipmentManager.buttonAddServedBy")); 
		}
	  
		public CommandArtifact doInvoke()  throws Exception
		{
			return doAddServedBy();
		}
	}
	
	/**
	 * Add Equipment Served By
	 */
	public CommandArtifact doAddServedBy() throws Exception
	{
		// Builds a one-column dialog: the selected equipment on top, then a check list of every
		// equipment row to choose as servers.
		try
		{
			BGridPane pane = new BGridPane(1);
			
			BList selectedEquipment = new BList();
			selectedEquipment.setMultipleSelection(true);
			
			// Lists the table's selected rows; AddServedByCommand reads the same table selection
			// rather than this list.
			loadSelectedEquipmentList(selectedEquipment);
			
			BScrollPane selectedScroll = new BScrollPane(selectedEquipment);
			selectedScroll.setBorderPolicy(BScrollBarPolicy.make(0));
			BConstrainedPane selectedPane = new BConstrainedPane(selectedScroll);
			// The selection list is at least 300 pixels wide and at most 100 high; longer lists
			// scroll.
			selectedPane.setMinWidth(300);
			selectedPane.setMaxHeight(100);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedEquipment")));
			pane.add(null, selectedPane);
			
			BCheckList selectedServedByList = new BCheckList(); 
			selectedServedByList.setMultipleSelection(true);
			// Check list item i stands for rows entry i, so checked indices map straight to rows
			// in AddServedByCommand.
			loadEquipmentList(selectedServedByList);
			
			BScrollPane equipScroll = new BScrollPane(selectedServedByList);
			equipScroll.setBorderPolicy(BScrollBarPolicy.make(0));
			BConstrainedPane eqpmtPane = new BConstrainedPane(equipScroll);
			eqpmtPane.setMinWidth(300);
			// The server list stays between 200 and 300 pixels high and scrolls beyond that.
			eqpmtPane.setMinHeight(200);
			eqpmtPane.setMaxHeight(300);
				
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectServedBy")));
			pane.add(null, eqpmtPane);
			
			BButton btnAddServedBy = new BButton(lex.getText("jciEquipmentManager.buttonAdd"));
			AddServedByCommand addServedByCmd = new AddServedByCommand(btnAddServedBy, selectedEquipment, selectedServedByList);
			btnAddServedBy.setCommand(addServedByCmd, false, false);
	    
			BButton btnCancel = new BButton(lex.getText("jciEquipmentManager.buttonCancelEquipment"));
			CancelCommand cancelCmd = new CancelCommand(btnCancel);
			btnCancel.setCommand(cancelCmd, false, false);
			
			BGridPane btnPane = new BGridPane(2);
			btnPane.add("k",btnAddServedBy);
			btnPane.add("l",btnCancel);
			
			BEdgePane mainPane = new BEdgePane();
			mainPane.setCenter(pane);
			mainPane.setBottom(new BBorderPane(btnPane, 5, 5, 5, 5));
			 
			BDialog dialog = new BDialog(getWbShell(), lex.getText("jciEquipmentManager.dialogAddServedBy"), true,
					new BBorderPane(mainPane));
			// The dialog keeps its laid-out size and cannot be resized.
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
	    
		return null;
	}

	/**
	 * Add Equipment Located IN Space
	 */
	class AddLocatedIn extends Command
	{
		AddLocatedIn(BWidget owner) 
		{ 
			super(owner, lex.getText("jciEquipmentManager.buttonAddLocatedIn")); 
		}
	  
		public CommandArtifact doInvoke()  throws Exception
		{
			return doAddLocatedIn();
		}
	}
	
	/**
	 * Add Equipment Located IN Space
	 */
	public CommandArtifact doAddLocatedIn() throws Exception
	{
		// Builds a dialog with the selected equipment, a single-choice list of spaces and Add,
		// Remove and Cancel buttons.
		try
		{
			BGridPane pane = new BGridPane(1);
			
			BList selectedEquipment = new BList();
			selectedEquipment.setMultipleSelection(true);
			
			loadSelectedEquipmentList(selectedEquipment);
			
			BScrollPane selectedScroll = new BScrollPane(selectedEquipment);
			selectedScroll.setBorderPolicy(BScrollBarPolicy.make(0));
			BConstrainedPane selectedPane = new BConstrainedPane(selectedScroll);
			selectedPane.setMinWidth(300);
			selectedPane.setMaxHeight(100);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedEquipment")));
			pane.add(null, selectedPane);
			
			BList selectedLocatedInList = new BList(); 
			// Only one space can be chosen, so AddLocatedInCommand sees at most one selected
			// index.
			selectedLocatedInList.setMultipleSelection(false);
			// loadSpaceList rebuilds the static spaces list in the same order as the list items
			// and preselects the space whose ord matches selectedNodeLocatedInOrd.
			loadSpaceList(selectedLocatedInList);
			
			BScrollPane locatedInScroll = new BScrollPane(selectedLocatedInList);
			locatedInScroll.setBorderPolicy(BScrollBarPolicy.make(0));
			BConstrainedPane locPane = new BConstrainedPane(locatedInScroll);
			locPane.setMinWidth(300);
			locPane.setMinHeight(200);
			locPane.setMaxHeight(300);
				
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectLocatedInSpace")));
			pane.add(null, locPane);
			
			BButton btnAddLocatedIn = new BButton(lex.getText("jciEquipmentManager.buttonAdd"));
			// The command maps the chosen list index into spaces to get the space's ord and name.
			AddLocatedInCommand addLocatedInCmd = new AddLocatedInCommand(btnAddLocatedIn, selectedEquipment, selectedLocatedInList);
			btnAddLocatedIn.setCommand(addLocatedInCmd, false, false);
	    
			BButton btnDeleteLocatedIn = new BButton(lex.getText("jciEquipmentManager.buttonRemoveLocatedIn"));
			// Remove takes out every locatedIn child of each selected table row, whatever is
			// chosen in the space list.
			DeleteLocatedInCommand deleteLocatedInCmd = new DeleteLocatedInCommand(btnDeleteLocatedIn, selectedEquipment, selectedLocatedInList);
			btnDeleteLocatedIn.setCommand(deleteLocatedInCmd, false, false);
			
			BButton btnCancel = new BButton(lex.getText("jciEquipmentManager.buttonCancelEquipment"));
			CancelCommand cancelCmd = new CancelCommand(btnCancel);
			btnCancel.setCommand(cancelCmd, false, false);
			
			// Three columns hold the Add, Remove and Cancel buttons in one row.
			BGridPane btnPane = new BGridPane(3);
			btnPane.add("k",btnAddLocatedIn);
			btnPane.add("l",btnDeleteLocatedIn);
			btnPane.add("m",btnCancel);
			
			BEdgePane mainPane = new BEdgePane();
			mainPane.setCenter(pane);
			mainPane.setBottom(new BBorderPane(btnPane, 5, 5, 5, 5));
			 
			BDialog dialog = new BDialog(getWbShell(), lex.getText("jciEquipmentManager.dialogAddLocatedIn"), true,
					new BBorderPane(mainPane));
			dialog.setResizable(false);
			dialog.setDefaultButton(btnAddLocatedIn);
			dialog.setBoundsCenteredOnOwner();

			cancelCmd.SetDialog(dialog);
			dialog.open();
		}
	    catch(Exception e)	
	    {
	    	tracemessage("Add Located In EXCEPTION");
	    	e.printStackTrace();
	    }
	    
		return null;
	}

	/**
	 * Delete Equipment Served By
	 */
	class DeleteServedBy extends Command
	{
		DeleteServedBy(BWidget owner) 
		{ 
			super(owner, lex.getText("jciEquipmentManager.buttonDeleteServedBy")); 
		}
	  
		public CommandArtifact doInvoke()  throws Exception
		{
			return doDeleteServedBy();
		}
	}
	
	/**
	 * Delete Equipment Served By
	 */
	public CommandArtifact doDeleteServedBy() throws Exception
	{
		try
		{
			BGridPane pane = new BGridPane(1);
			
			// Works only on selectedNode, the last node loaded or clicked, not on the whole table
			// selection.
			BTextField selectedEquipName = new BTextField(selectedNode.getDisplayName(null), 40, false);
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.forSelectedNodeName")));
			pane.add(null, selectedEquipName);
			
			BList selectedServedByList = new BList();
			selectedServedByList.setMultipleSelection(true);
			
			// DeleteServedByCommand turns each item's text back into a slot name, so an item is
			// removed only where that text equals the part of the slot name after "servedBy".
			loadEquipmentServedBy(selectedServedByList, selectedNode);
			
			BScrollPane servedByScroll = new BScrollPane(selectedServedByList);
			servedByScroll.setBorderPolicy(BScrollBarPolicy.make(0));
			BConstrainedPane servedByPane = new BConstrainedPane(servedByScroll);
			servedByPane.setMinWidth(300);
			// The served-by list is at least 300 wide and 55 high.
			servedByPane.setMinHeight(55);
			
			pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectServedByRemove")));
			pane.add(null, servedByPane);
			
			// The button label comes from jciEquipmentManager.buttonDeleteLink; the command
			// removes the checked links.
			BButton btnMoveEquipment = new BButton(lex.getText("jciEquipmentManager.buttonDeleteLink"));
			DeleteServedByCommand deleteServedByCmd = new DeleteServedByCommand(btnMoveEquipment, selectedServedByList);
			btnMoveEquipment.setCommand(deleteServedByCmd, false, false);
	    
			BButton btnCancel = new BButton(lex.getText("jciEquipmentManager.buttonCancelEquipment"));
			CancelCommand cancelCmd = new CancelCommand(btnCancel);
			btnCancel.setCommand(cancelCmd, false, false);
			
			BGridPane btnPane = new BGridPane(2);
			btnPane.add("k",btnMoveEquipment);
			btnPane.add("l",btnCancel);
			
			BEdgePane mainPane = new BEdgePane();
			mainPane.setCenter(pane);
			mainPane.setBottom(new BBorderPane(btnPane, 5, 5, 5, 5));
			 
			BDialog dialog = new BDialog(getWbShell(), lex.getText("jciEquipmentManager.dialogDeleteServedBy"), true,
					new BBorderPane(mainPane));
			dialog.setDefaultButton(btnMoveEquipment);
			dialog.setBoundsCenteredOnOwner();

			cancelCmd.SetDialog(dialog);
			dialog.open();
		}
	    catch(Exception e)	
	    {
	    	tracemessage("Delete Served By EXCEPTION");
	    	e.printStackTrace();
	    }
	    
		return null;
	}
	
	/**
	 * Load a list with available equipment types
	 * @param value - equipment type to select 
	 */	
	protected void loadEquipmentTypes(BListDropDown field, String value)
	{
		String name;
		String spType = value;
		
		// The list is cleared first, so each call leaves exactly the types from the file.
		field.getList().removeAllItems();
		
		try
		{
			// The types are read once per view and cached in equipTypes; later dialogs reuse the
			// cache, so the file is not read again by this view.
			if (equipTypes == null)
				equipTypes = getEquipmentTypesList("");
			
			field.getList().setSelectedIndex(0);
			
			for (int i = 0; i < equipTypes.length; i++)
			{
				// Each line is unescaped before display, so escaped lines show in plain text.
				name = SlotPath.unescape(equipTypes[i]);
				field.getList().addItem(name);
				
				// The match is exact and case sensitive. Example: lines "Ahu" and "VavBox" with
				// value "VavBox" select index 1 and mark the view modified.
				if (name.equals(spType))
				{
					field.setSelectedIndex(i);
					setModified();	
				}
			}
							
		}
		catch(Exception e)
		{ }
		
	}
	
	/**
	 * Load a list with selected equipment list items
	 */	
	protected void loadSelectedEquipmentList(BList field)
	{
		Row r;
		String name;
		
		// Records how many rows are selected as a side effect, for code that reads
		// selectedRowCount.
		selectedRowCount = equipmentTable.getSelection().getRowCount();
		int[] rowNbrs = equipmentTable.getSelection().getRows();
		
		for (int i = 0; i < rowNbrs.length; i++)
		{
			// Table row numbers index rows directly, because Model reads rows in the same order,
			// including after a sort.
			r = (Row)rows.get(rowNbrs[i]);	
			// trim strips surrounding whitespace from the stored display name before it is listed.
			name = SlotPath.unescape(r.displayName).trim();
			field.addItem(name);
		}
	}
	
	/**
	 * Fill a list with the descriptions of what this equipment is servedBy
	 */	
	protected void loadEquipmentServedBy(BList field, BJciEquipmentNode equip)
	{
		// Cleared first, so a null node leaves the list empty.
		field.removeAllItems();
		
		if (equip != null)
		{
			// Only children of type BJciEquipmentServedBy are listed, each by its stored equipment
			// description.
			Object[] servers = equip.getChildren(BJciEquipmentServedBy.class);
			int cnt = servers.length;
			
			for (int i = 0; i < cnt; i++)
			{
				BJciEquipmentServedBy srvBy = (BJciEquipmentServedBy)servers[i];
				String name = srvBy.getEquipmentDescription();
				field.addItem(name);
			}
		}
	}
	
	/**
	 * Show the space this equipment is located in
	 */	
	protected void loadEquipmentLocatedIn(BTextField field, BJciEquipmentNode equip)
	{
		// Empty when the node is null or has no locatedIn child.
		field.setText("");
		
		if (equip != null)
		{
			Object[] spaces = equip.getChildren(BJciEquipmentLocatedInSpace.class);
			int cnt = spaces.length;
			
			if (cnt > 0)
			{
				// Only the first locatedIn child is shown, even if a node has several.
				BJciEquipmentLocatedInSpace spc = (BJciEquipmentLocatedInSpace)spaces[0];
				field.setText(spc.getSpaceDescription());
			}
		}
	}
	
	/**
	 * Load a list with equipment list
	 */	
	protected void loadEquipmentList(BListDropDown field)
	{
		Row r;
		String name;
		int i = 0;
		
		// Item i stands for rows entry i; ChangeParentCommand relies on that alignment.
		field.getList().removeAllItems();
		
		try
		{
			for (i = 0; i < rows.size(); i++)
			{
				r = (Row)rows.get(i);
				name = SlotPath.unescape(r.displayName);
				field.getList().addItem(name);
			}
		}
		catch(Exception e)
		{ }
		
	}
	
	/**
	 * Load a list with equipment list
	 */	
	protected void loadEquipmentList(BCheckList field)
	{
		Row r;
		String name;
		int i = 0;
		
		// Same as the drop-down version, with item i standing for rows entry i for
		// AddServedByCommand.
		field.removeAllItems();
		
		try
		{
			for (i = 0; i < rows.size(); i++)
			{
				r = (Row)rows.get(i);
				name = SlotPath.unescape(r.displayName);
				field.addItem(name);
			}
		}
		catch(Exception e)
		{ }
		
	}
	
	/**
	 * Load a list with spaces
	 */	
	protected void loadSpaceList(BList field)
	{
		// Cleared first; afterwards list item j and spaces entry j describe the same space.
		field.removeAllItems();
		
		// Selects seven columns for every JciSpaceNode in the station; the column reads below go
		// by position.
		String bql = "station:|slot:/|bql:select displayName,navOrd,parent.navOrd,parent.displayName, spaceType, spaceImage, spaceDescription from jciSpaces:JciSpaceNode";
		
		// spaces is static and shared by all instances of this view; getSpacePathOnly reads its
		// first entry.
		spaces = new Array(SpaceRow.class);
		String name;
		
		// The ord string begins with station:, so the query is resolved against the shell's active
		// ord.
		BITable<?> result = (BITable<?>) BOrd.make(getWbShell().getActiveOrd(), bql).get();
		// The slurped copy only supplies the row count; the cells are read through the cursor of
		// the original result.
		BIRandomAccessTable<?> resultRat = Tables.slurp(result);
		TableCursor<?> cursor = result.cursor();
		
		Column colDisplayName = result.getColumns().get(0);
		Column colNavOrd = result.getColumns().get(1);
		Column colParName = result.getColumns().get(3);
		Column colType = result.getColumns().get(4);
		Column colImage = result.getColumns().get(5);
		Column colDescr = result.getColumns().get(6);
		
		for(int j=0; j< resultRat.size(); j++)
		{
			cursor.next();
				
			String displayName = cursor.cell(colDisplayName).toString();
			
			// The first result row's display name is stored as spaceRootName.
			if (j == 0)
				spaceRootName = displayName;
			
			String spaceType = cursor.cell(colType).toString();
			String parName = cursor.cell(colParName).toString();
			String spaceImage = cursor.cell(colImage).toString();
			String spaceDescr = cursor.cell(colDescr).toString();
			String navOrd = cursor.cell(colNavOrd).toString();
			
			// For the first row spaces is still empty, so getSpacePathOnly keeps the whole
			// unescaped ord; later rows are cut at the first row's display name.
			String spacePath = getSpacePathOnly(navOrd);
			
			// Dropping "local:|" gives the same form as the located-in ord it is compared with
			// below.
			navOrd = TextUtil.replace(navOrd, "local:|", "");
			// Every occurrence of the text "null" in the image string is removed, so a null image
			// shows as blank.
			spaceImage = TextUtil.replace(spaceImage, "null", "");
	
			SpaceRow arow = new SpaceRow(displayName, spaceType, parName, spacePath, spaceImage, navOrd, spaceDescr);
			spaces.add(arow);
			
			name = BJciSpacesManager.getIndentedDisplayName(displayName, spacePath);
			
			field.addItem(name);
			
			// The comparison ignores case; with single selection, a later match replaces an
			// earlier one.
			if (navOrd.equalsIgnoreCase(selectedNodeLocatedInOrd))
				field.setSelectedIndex(j);
			
		}
		cursor.close();
	}
	
	/**
	 * this method creates a list of equipment types
	 * @param ordString - ORD of the equipment types file, "" for the default
	 * @return String[] - list of equipment types 
	 */	
	public String[] getEquipmentTypesList(String ordString)
	{
		// Returns the lines of a types file, trying the given ord first and a module file when
		// that one is missing or empty.
		boolean hasFile = false;
		
		BOrd spOrd = null;
		BIFile equipFile = null;
		String sl[] = new String[0];
		long sz = 0;
		
		// open equipment types file and get as an array
		// Example ORD       ===  file:^Properties/PxEquipmentTypes.txt
		// OR example ORD    === file:/install/Properties/PxEquipmentTypes.txt
		// fallback module ORD = module://jciSpaces/com/rennovio/jciSpaces/PxEquipmentTypes.txt

		if (ordString == "")
			ordString = "file:^Properties/PxEquipmentTypes.txt";
		
		// The shell is looked up once and cached for later calls.
		if (shell == null)
			shell = getWbShell();
		
		// With no shell an empty array is returned, so the drop-down stays empty.
		if (shell != null)
		{	
			try
			{	
				// Problems opening the first file are printed and leave hasFile false, which
				// selects the fallback.
				try
				{ 
					spOrd = BOrd.make(shell.getActiveOrd(), ordString);  
					equipFile = (BIFile)spOrd.resolve().get(); 
					
					sz = equipFile.getSize();
					
					// A file of size 0 counts as missing.
					if (sz > 0)
						hasFile = true;
				}
				catch(Exception e1)
				{ e1.printStackTrace(); }

				if (!hasFile)
				{
					// The fallback file is packaged in the jciSpaces module and resolved through
					// the same active ord.
					spOrd = BOrd.make(shell.getActiveOrd(),  "module://jciSpaces/com/rennovio/jciSpaces/PxEquipmentTypes.txt");  
					equipFile = (BIFile)spOrd.resolve().get(); 	
					
					sl = new String[50];
			
					sz = equipFile.getSize();
	
					// est # lines -- line ~ 40 chars long
					int lns = (int)Math.round((sz /40L) * .10);  
						
					if (lns > 50)
						sl = new String[lns]; 
				}
				
				// On a read failure the array holds one entry, the first ord followed by " NOT
				// Found", which then appears as a choice in the drop-down.
				try
				{ sl = BajaFileUtil.readLines(equipFile); } 
				catch(Exception e)
				{ sl = new String[1]; 
				  sl[0] = (ordString + " NOT Found");
				  
				  e.printStackTrace(); }
			}
			catch(Exception e)
			{ System.out.println("Equipment TYPES FILE ERROR = " + e.getMessage()); }
		}
	
		return sl;
	}
	
	// Any property change on the view enables Save and Cancel before the base class handles it.
	@Override
	public void changed(Property prop, Context context)
	{
		bSaveEquipment.setEnabled(true);
		bCancelEquipment.setEnabled(true);
		
		super.changed(prop, context);
	}
	
	class CommandAutoIncr extends ToggleCommand
	{
		CommandAutoIncr(BWidget owner)
		{ 
			// The toggle's label and state key come from the lexicon entry commandAutoIncr.
			super(owner, lex, "commandAutoIncr"); 
		}
		
	    /**
	     * Delegates to the base class; the check box reads the state through getSelected.
	     */
	    public void setSelected(boolean sel)
	    {
	    	super.setSelected( sel);
	    }
	}
	
	class NewEquipmentCommand extends Command
	{
		NewEquipmentCommand(BWidget owner, BListDropDown equipTypeEditor, BTextField equipName, BWbFieldEditor qtyEditor, BCheckBox autoIncr) 
		{
			// The empty label is not shown, since the Add button already has its own text.
			super(owner, "");   
			// The owner is the Add button; CloseDialog walks up from it to find and close the
			// dialog.
			dialogOwner = owner;
			equipType = equipTypeEditor;
			this.equipName = equipName;
			quantity = qtyEditor;
			autoinc = autoIncr;
		}
		
		public CommandArtifact doInvoke()	throws CannotSaveException, Exception
		{
			try	  
			{
				quantity.saveValue();   // commit the field editor's value
										// so we can read it below
				
				String eqpname = equipName.getText();
				String  eqptype = equipType.getSelectedItem().toString();
				// The editor's committed value is turned to text and parsed back into an int.
				int qty = BInteger.make(quantity.getCurrentValue().toString()).getInt();
				boolean incr = autoinc.getSelected();
				
				// The trailing digits of the typed name, if any, set the first number used for
				// auto-increment.
				String numOnly = endsWithNumber(eqpname);
				
				int startIndex = 1;
				
				// Example: "AHU07" gives numOnly "07", startIndex 7 and rootName "AHU"; without
				// trailing digits numbering starts at 1.
				if (numOnly.length() > 0)
					startIndex = BInteger.make(numOnly).getInt();
				
				// New nodes go under the root when it is loaded, or else under the selected node.
				BComponent addToNode = null;
				
				if (isRootNode)
					addToNode = equipRoot;
				else	
					addToNode = selectedNode;
				
				int numOnlyLen = numOnly.length();
				// rootName is the typed name minus its trailing digits, such as "AHU" for "AHU07".
				String rootName = eqpname.substring(0, (eqpname.length() - numOnlyLen));
				
				for (int i = 0; i < qty; i++)
				{
					String newName = eqpname;
					
					// Numbering applies only when auto-increment is checked and more than one node
					// is requested. Otherwise passes after the first append their index, as in the
					// spaces manager. The slot name is the escaped form, while the node itself is
					// given the unescaped name.
					if (incr && qty > 1)
					{
						// Example with auto-increment: "AHU07" and quantity 3 give AHU7, AHU8 and
						// AHU9, the leading zero being lost in the int; "VAV" and quantity 2 give
						// VAV1 and VAV2.
						if (numOnly.length() > 0)
							newName = rootName + (startIndex + i);
						else
							newName = eqpname + (startIndex + i);
						
						// Adding a slot name that already exists under the parent throws; the
						// error dialog then shows and any nodes added earlier in the loop stay.
						addToNode.add(SlotPath.escape(newName), new BJciEquipmentNode(newName, eqptype));		
					}
					else
					{
						// Example without auto-increment: "VAV" and quantity 3 give VAV, VAV1 and
						// VAV2.
						if (i > 0)
							newName = eqpname + i;
						addToNode.add(SlotPath.escape(newName), new BJciEquipmentNode(newName, eqptype));
					}
				}	
				
				// The dialog closes only after every node was added; on an error it stays open
				// behind the error message.
				CloseDialog(dialogOwner);
			}
			catch(Exception e)
			{
				String msg = e.getMessage();
				// The error dialog is owned by the Add button, so it appears over the add dialog.
				BDialog.error(dialogOwner, "Equipment Add Error! : " + msg);
			}	

			return null;
		}
		
		BWidget dialogOwner;
		BListDropDown equipType;
		BTextField equipName;
		BWbFieldEditor quantity;
		BCheckBox autoinc;
	}	// class NewEquipmentCommand
   	
	class ChangeParentCommand extends Command
	{
		ChangeParentCommand(BWidget owner, BList moveEquipmentList, BListDropDown allEquipmentList) 
		{
			super(owner, "");   
			dialogOwner = owner;
			equipToMove = moveEquipmentList;
			equipParent = allEquipmentList;
		}
		
		public CommandArtifact doInvoke()	throws CannotSaveException, Exception
		{
			try	  
			{
				// The drop-down index equals the rows index, because loadEquipmentList filled it
				// in rows order.
				int newParentIndex = equipParent.getSelectedIndex();
				
				if (newParentIndex > -1)
				{
					Row parentRow = (Row)rows.get(newParentIndex);
					
					BJciEquipmentNode newParent = null;
					// Row ords are resolved against base, which getEquipmentRootNode set to the
					// equipment root.
					BOrd newParentOrd = BOrd.make(parentRow.navOrd); 
					newParent = (BJciEquipmentNode)newParentOrd.resolve(base).get();
					
					Row r;
					
					// The rows to move are the table's current selection; the dialog's list only
					// displayed them.
					selectedRowCount = equipmentTable.getSelection().getRowCount();
					
					int[] rowNbrs = equipmentTable.getSelection().getRows();
	
					for (int i = 0; i < rowNbrs.length; i++) 
					{
						r = (Row)rows.get(rowNbrs[i]); 
						
						// we need to move what this row is referencing
						// we want to delete the node but add a copy of it to the new parent.
						// This way the orignal is deleted but the ord to its copy is created
						
						BJciEquipmentNode nodeToMove = null;
						BOrd nodeToMoveOrd = BOrd.make(r.navOrd);
						nodeToMove = (BJciEquipmentNode)nodeToMoveOrd.resolve(base).get();
						
						String nodeName = nodeToMove.getName();
						// parentName is the name of the component reached through
						// getParent().getParentComponent() from the node being moved.
						String parentName = nodeToMove.getParent().getParentComponent().getName();
						String servedByName = "servedBy" + parentName;
						
						// The servedBy slot that names the old parent is removed first, so the
						// copy does not carry it.
						if (nodeToMove.get("servedBy" + parentName) != null)
						{
							System.out.println("ChangeParentCommand, nodeToMove parent = " + parentName + ", remove ServedBy");
							nodeToMove.remove("servedBy" + parentName);
							nodeToMove.loadSlots();
						}
						
						// The copy is added under the same slot name before the original is
						// removed; if that name already exists under the new parent, add throws
						// and the original stays.
						BJciEquipmentNode movedNode = (BJciEquipmentNode)nodeToMove.newCopy();
						
						newParent.add(nodeName, movedNode);
						
						// remove the old one now
						BComponent nodeToMoveParent = nodeToMove.getParent().getParentComponent();
						
						// Only after the copy is in place is the original removed from its old
						// parent.
						nodeToMoveParent.remove(nodeName);
						
						newParent.loadSlots();
						
						// make sure servedBy is set to the new parent
						
						BJciEquipmentNode newChild = (BJciEquipmentNode)newParent.get(nodeName);
						
						if (newChild != null)
						{
							// The new servedBy link stores the new parent's nav ord and is named
							// "servedBy" plus the parent's slot name.
							BOrd parentNodeOrd = newParent.getNavOrd();
							BJciEquipmentServedBy servedBy = new BJciEquipmentServedBy(parentNodeOrd);
							newChild.add("servedBy" + newParent.getName(), servedBy);
						}
						else
						{	
							BJciEquipmentServedBy servedBy = new BJciEquipmentServedBy();
							newChild.add("servedBy" + newParent.getName(), servedBy);
						}
					}
				}	
				
				// reload parent system display
				getEquipmentRootNode();
				// The table is reloaded from the root, so the moved nodes appear under their new
				// parents.
				doLoadValue(equipRoot, null);
				
				CloseDialog(dialogOwner);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				String msg = e.getMessage();
				// The error is shown over the move dialog, which stays open.
				BDialog.error(dialogOwner, "Move Equipment Error! : " + msg);
			}	

			return null;
		}
		
		BWidget dialogOwner;
		BList equipToMove;
		BListDropDown equipParent;
	}	// class ChangeParentCommand

	class AddServedByCommand extends Command
	{
		AddServedByCommand(BWidget owner, BList selectedEquipmentList, BCheckList servesEquipmentList) 
		{
			super(owner, "");   
			dialogOwner = owner;
			equipToBeServed = selectedEquipmentList;
			equipToServe = servesEquipmentList;
		}
		
		public CommandArtifact doInvoke()	throws CannotSaveException, Exception
		{
			try	  
			{
				// The equipment to be served comes from the table's selection, not from the
				// dialog's list.
				int[] rowNbrs = equipmentTable.getSelection().getRows();
				int equipCnt = equipmentTable.getSelection().getRowCount();
				// Checked indices in the check list stand for rows entries, because
				// loadEquipmentList filled it in rows order.
				int servedCnt = equipToServe.getSelectedIndices().length;
							
				if (servedCnt > 0)
				{
					// Each selected table row gets one servedBy link per checked item. Example: 2
					// rows and 3 checked items add 6 links.
					for (int i = 0; i < equipCnt; i++) 
					{
						// this returns just the table row number not the actual list and we need the latter
						int eqpRowIdx = rowNbrs[i];
						
						Row eqp = (Row)rows.get(eqpRowIdx);
						
						BJciEquipmentNode eqpNode = null;
						BOrd eqpNodeOrd = BOrd.make(eqp.navOrd);
						eqpNode = (BJciEquipmentNode)eqpNodeOrd.resolve(base).get();
													
						for (int j = 0; j < servedCnt; j++)
						{
							// this returns just the table row number not the actual list and we need the latter
							int svdRowIdx  = equipToServe.getSelectedIndices()[j];
							
							// here we are adding a new servedBy property to the current selectedNode
							
							Row svd = (Row)rows.get(svdRowIdx); 
							
							BJciEquipmentNode svdNode = null;
							BOrd svdNodeOrd = BOrd.make(svd.navOrd);
							svdNode = (BJciEquipmentNode)svdNodeOrd.resolve(base).get();
								
							String svdType = svdNode.getEquipmentType();
								
							// Server nodes whose equipment type is empty are not linked.
							if ((eqpNode != null) && !"".equals(svdType))
							{
								BJciEquipmentServedBy servedBy = new BJciEquipmentServedBy(svdNode);
								
								// here we are adding a new modeled property to the current selectedNode							
								eqpNode.add("servedBy" + svdNode.getName(), servedBy);
							}
						}
					}	
				}
					
				// doLoadValue resets the table selection to currentRow, so the selection is saved
				// first and restored after the reload.
				TableSelection ts = equipmentTable.getController().getTable().getSelection();
			 	doLoadValue(equipRoot, null);
			 	equipmentTable.getController().getTable().setSelection(ts);
				
				CloseDialog(dialogOwner);	
			}
			catch(Exception e)
			{
				e.printStackTrace();
				String msg = e.getMessage();
				BDialog.error(dialogOwner, "Add Served By Error! : " + msg);
			}	

			return null;
		}
		
		BWidget dialogOwner;
		BList equipToBeServed;
		BCheckList equipToServe;
	}	// class AddServedByCommand 
	
	class AddLocatedInCommand extends Command
	{
		AddLocatedInCommand(BWidget owner, BList selectedEquipmentList, BList locatedInSpaceList) 
		{
			super(owner, "");   
			dialogOwner = owner;
			equipToBeLocated = selectedEquipmentList;
			spaceLocForEquip = locatedInSpaceList;
		}
		
		public CommandArtifact doInvoke()	throws CannotSaveException, Exception
		{
			try	  
			{
				int[] rowNbrs = equipmentTable.getSelection().getRows();
				int equipCnt = equipmentTable.getSelection().getRowCount();
				// The space list allows only one choice, so spaceCnt is 0 or 1 and the inner loop
				// runs at most once.
				int spaceCnt = spaceLocForEquip.getSelectedIndices().length;
							
				if (spaceCnt > 0)
				{
					for (int i = 0; i < equipCnt; i++) 
					{
						// this returns just the table row number not the actual list and we need the latter
						int eqpRowIdx = rowNbrs[i];
						
						Row eqp = (Row)rows.get(eqpRowIdx);
						
						BJciEquipmentNode eqpNode = null;
						BOrd eqpNodeOrd = BOrd.make(eqp.navOrd);
						eqpNode = (BJciEquipmentNode)eqpNodeOrd.resolve(base).get();
													
						for (int j = 0; j < spaceCnt; j++)
						{
							// this returns just the table row number not the actual list and we need the latter
							int spcRowIdx  = spaceLocForEquip.getSelectedIndices()[j];
							
							// here we are adding a new locatedIn property to the current selectedNode
							
							SpaceRow spcRow = (SpaceRow)spaces.get(spcRowIdx); 
							
							BOrd spcNodeOrd = BOrd.make(spcRow.navOrd);
								
							if (eqpNode != null)
							{
								// This local array of locatedIn children hides the static spaces
								// field inside the block.
								Object[] spaces  = eqpNode.getChildren(BJciEquipmentLocatedInSpace.class);
								int existCnt = spaces.length;
									
								// update an existing locatedIn property or add a new one	
								
								if (existCnt > 0)
								{
									BJciEquipmentLocatedInSpace spc = (BJciEquipmentLocatedInSpace)spaces[j];
									
									spc.setSpaceOrd(spcNodeOrd);
									
									// The description is the space's path as cut by
									// getSpacePathOnly.
									String spName = getSpacePathOnly(spcNodeOrd.toString());
									
									spc.setSpaceDescription(spName);

									// Example: space display name "Room 1" gives the name
									// "locatedInRoom$201" before renameEquipNode escapes it.
									renameEquipNode(spc, "locatedIn" +  SlotPath.escape(spcRow.displayName));
								}
								else
								{
									// A node without a locatedIn child gets a new one, built from
									// base and the space's ord.
									BJciEquipmentLocatedInSpace locatedIn = new BJciEquipmentLocatedInSpace(base, spcNodeOrd);
										
									eqpNode.add("locatedIn" + SlotPath.escape(spcRow.displayName), locatedIn);
								}
							}
						}
					}	
				}
					
				// The selection is saved and restored around the reload, as in AddServedByCommand.
				TableSelection ts = equipmentTable.getController().getTable().getSelection();
			 	doLoadValue(equipRoot, null);
			 	equipmentTable.getController().getTable().setSelection(ts);
				
				CloseDialog(dialogOwner);	
			}
			catch(Exception e)
			{
				e.printStackTrace();
				String msg = e.getMessage();
				BDialog.error(dialogOwner, "Add Located In Error! : " + msg);
			}	

			return null;
		}
		
		BWidget dialogOwner;
		BList equipToBeLocated;
		BList spaceLocForEquip;
	}	// class AddLocatedInCommand

	class DeleteLocatedInCommand extends Command
	{
		DeleteLocatedInCommand(BWidget owner, BList selectedEquipmentList, BList locatedInSpaceList) 
		{
			super(owner, "");   
			dialogOwner = owner;
			equipToBeLocated = selectedEquipmentList;
			spaceLocForEquip = locatedInSpaceList;
		}
		
		public CommandArtifact doInvoke()	throws CannotSaveException, Exception
		{
			try	  
			{
				int[] rowNbrs = equipmentTable.getSelection().getRows();
				int equipCnt = equipmentTable.getSelection().getRowCount();
				
				// Every selected table row is handled; the dialog's space list is not read.
				for (int i = 0; i < equipCnt; i++) 
				{
					// this returns just the table row number not the actual list and we need the latter
					int eqpRowIdx = rowNbrs[i];
					
					Row eqp = (Row)rows.get(eqpRowIdx);
					
					BJciEquipmentNode eqpNode = null;
					BOrd eqpNodeOrd = BOrd.make(eqp.navOrd);
					eqpNode = (BJciEquipmentNode)eqpNodeOrd.resolve(base).get();
												
					if (eqpNode != null)
					{	
						Object[] spaces  = eqpNode.getChildren(BJciEquipmentLocatedInSpace.class);
						 				
						int spaceCnt = spaces.length;
						
						if (spaceCnt > 0)
						{
							// All locatedIn children are removed, so a node with several loses
							// each of them.
							for (int j = 0; j < spaceCnt; j++)
							{
								BJciEquipmentLocatedInSpace spc = (BJciEquipmentLocatedInSpace)spaces[j];
								String spcname = spc.getName();
								eqpNode.remove(spcname);
							}
						}
					}
				}	
					
				// The selection is saved and restored around the reload, as in the other dialog
				// commands.
				TableSelection ts = equipmentTable.getController().getTable().getSelection();
			 	doLoadValue(equipRoot, null);
			 	equipmentTable.getController().getTable().setSelection(ts);
				
				CloseDialog(dialogOwner);	
			}
			catch(Exception e)
			{
				e.printStackTrace();
				String msg = e.getMessage();
				BDialog.error(dialogOwner, "Add Located In Error! : " + msg);
			}	

			return null;
		}
		
		BWidget dialogOwner;
		BList equipToBeLocated;
		BList spaceLocForEquip;
	}	// class DeleteLocatedInCommand
   
	class DeleteServedByCommand extends Command
	{
		DeleteServedByCommand(BWidget owner, BList servedByList) 
		{
			super(owner, "");   
			dialogOwner = owner;
			equipServedBy = servedByList;
		}
		
		public CommandArtifact doInvoke()	throws CannotSaveException, Exception
		{
			try	  
			{
				// Nothing is removed when no node is selected, but the view still reloads and the
				// dialog closes.
				if (selectedNode != null)
				{
					// Every list item is visited and only the selected ones are removed.
					int servedByCnt = equipServedBy.getItemCount();
					
					for (int i = 0; i < servedByCnt; i++)
					{
						boolean deleteLink = equipServedBy.isSelected(i);
						String linkName = equipServedBy.getItem(i).toString();
						// The whole name is escaped; example: item "AHU 1" gives the slot name
						// "servedByAHU$201".
						String synthName = SlotPath.escape("servedBy" + linkName);
						
						BComponent linkNode = (BComponent)selectedNode.get(synthName);
						
						if (deleteLink)
						{
							// When no such slot exists get yields null and the instanceof test
							// fails, so the item is skipped.
							if (linkNode instanceof BJciEquipmentServedBy)	
								selectedNode.remove(synthName);
						}
					}
				}

				// The selection is saved and restored around the reload.
				TableSelection ts = equipmentTable.getController().getTable().getSelection();
			 	doLoadValue(equipRoot, null);
			 	equipmentTable.getController().getTable().setSelection(ts);
			 	
				CloseDialog(dialogOwner);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				String msg = e.getMessage();
				BDialog.error(dialogOwner, "Delete Equipment ServedBy Error! : " + msg);
			}	

			return null;
		}
		
		BWidget dialogOwner;
		BList equipServedBy;
	}	// class DeleteServedByCommand
	
	class CancelCommand extends Command
	{
		CancelCommand(BWidget owner) { super(owner, ""); }
		
		public CommandArtifact doInvoke() 
		{
			// Closes the dialog by walking up from the Cancel button; nothing in the station is
			// changed.
			CloseDialog(getOwner());
			return null;
		}
		
		public void SetDialog(BDialog aDialog) {dialog = aDialog;};
		
		BDialog dialog = null;
	}
	
	public void CloseDialog(BComplex comp)
	{
	   	// Every BDialog among the ancestors is closed; the walk ends at the top, where getParent
	   	// gives null.
	   	BComplex parent = comp.getParent();
	   	
	   		while(parent != null)
	   		{
	   			if (parent instanceof BDialog)
					((BDialog)parent).close();
				parent = parent.getParent();
	   		}
		}
	
	
	class DeleteEquipment extends Command
	{
		DeleteEquipment(BWidget owner)
		{ 
			// The button label comes from the lexicon key
			// jciEquipmentManager.buttonDeleteEquipment.
			super(owner, lex.getText("jciEquipmentManager.buttonDeleteEquipment")); 
		}
	  
		public CommandArtifact doInvoke()  throws Exception
		{
			// Asks for confirmation and then removes the selected component from its parent.
			return doDeleteEquipment();
		}
	}
	
	/**
	 * Delete EQUIPMENT
	 */
	public CommandArtifact doDeleteEquipment() throws Exception
	{
	   	// With no selected component the command does nothing.
	   	if (selectedComp != null)
	   	{
	   		BComponent parentComp = (BComponent)selectedComp.getParent().getParentComponent();
	   		
	   		if (parentComp != null)
	   		{
	   			// The confirmation text joins three lexicon fragments with the unescaped names of
	   			// the node and its parent.
	   			int reply = BDialog.confirm (null, lex.getText("jciEquipmentManager.dialogConfirmTitle"),
	   					lex.getText("jciEquipmentManager.dialogConfirmMessage1") + " " +
	   					SlotPath.unescape(selectedComp.getName()) + " " +
	   					lex.getText("jciEquipmentManager.dialogConfirmMessage2") + " " +
	   					SlotPath.unescape(parentComp.getName()) +
	   					lex.getText("jciEquipmentManager.dialogConfirmMessage3"), 12);
	   			if (reply == 4)
	   			{
	   				// After removal the view reloads from the former parent, which becomes the
	   				// loaded node.
	   				parentComp.remove(selectedComp);
	   				selectedComp = null;
	   				doLoadValue(parentComp, null);
	   			}
	   		}
	   	}
		
		return null;
   	}
	
   	class Save extends Command
   	{
	   	Save(BWidget owner) 
	   	{ 
	   		super(owner, lex.getText("jciEquipmentManager.save")); 
	   	}
	  	/**
	  	 * Save runs doSave with no object; the argument is only printed.
	  	 */
	  	public CommandArtifact doInvoke()  throws Exception { return doSave(null); }
   	}
   	
   	public CommandArtifact doSave(BObject obj) throws Exception
   	{
   		// The image and ORD editors are committed and read again here, since their change handlers
   		// may not have run for the last edit.
   		equipImageFE.saveValue();
   		
   		selectedEquipImage = (BImage)equipImageFE.getCurrentValue();
   		
   		equipOrdFE.saveValue();
   		selectedEquipOrd = equipOrdFE.getOrdValue();
   		
   		System.out.println("EquipmentsManager doSave, Obj = " + obj + ", img = " + selectedEquipImage);
   		
   		// Works on selectedComp, the node last loaded or clicked.
   		BJciEquipmentNode node = (BJciEquipmentNode)selectedComp;
   		node.loadSlots();
   		
   		// renameEquipNode escapes selectedName and renames the slot only when the result differs
   		// from the current slot name.
   		renameEquipNode(node, selectedName);
   		
   		node.setEquipmentType(selectedEquipType);
   		
   		node.setDescription(selectedDesc);
   		
   		// The stored node path is computed after the rename, from the node's current nav ord.
   		node.setNodePath(getEquipPathOnly(node.getNavOrd().toString()));
   		
   		node.setEquipmentOrd(selectedEquipOrd);
   		
   		node.setEquipmentImage(selectedEquipImage);	
  		
   		node.loadSlots();
   		
   		// The cached row at currentRow is patched so the table shows the edits without running the
   		// query again.
   		if (currentRow != -1)
		{
   			Row r = (Row)rows.get(currentRow);
			
			// The shown name is indented again from the row's existing equipPath.
			String indentname = BJciSpacesManager.getIndentedDisplayName(selectedName, r.equipPath);
			
			r.displayName = indentname;
			r.equipType = selectedEquipType;
			r.equipDesc = selectedDesc;
			// The image is kept in the row as text, as the table and its image sort use it.
			r.equipImage = selectedEquipImage.toString();
	
			clearModified();
			
			equipmentTable.repaint();
		}
 		
		return null; 
   	}

   	class Cancel extends Command
   	{
	   	Cancel(BWidget owner) { super(owner, lex.getText("jciEquipmentManager.cancel")); }
		public CommandArtifact doInvoke()  throws Exception { return doCancel(); }
   	}

   	public CommandArtifact doCancel() throws Exception
   	{
   		// Both this view's and the base class's modified flags are cleared before the reload.
   		clearModified();
   		super.clearModified();
   		// Reloading the current value runs doLoadValue again, so the selected* working fields
   		// return to what the station holds.
   		super.loadValue(getCurrentValue());
   		
   		return null;
   	}

	public void doLoadValue(BObject obj, Context cx)
	{
		// Ensures base, equipRoot and spaceRootName are known before any row ord is resolved.
		getEquipmentRootNode();
		getSpaceRootNode();
		
		// The query returns slotPathOrd in the second column, which is stored as each row's
		// navOrd.
		String bql = "station:|slot:/|bql:select displayName,slotPathOrd,parent.slotPathOrd,parent.displayName, equipmentType, equipmentImage, description from jciSpaces:JciEquipmentNode";
		
		if (obj instanceof BJciEquipmentRoot)
		{
			equipRoot.loadSlots(); 
			// The root is also cast to BJciEquipmentNode, so selectedNode can hold the root.
			selectedNode = (BJciEquipmentNode)obj;
			
			selectedName = equipRoot.getName();
			selectedDesc = equipRoot.getDescription();
			isRootNode = true;
			selectedComp = equipRoot;
			selectedEquipType = "Root";	
			// The image is set later by doLoadDetail from the node itself.
			selectedEquipImage = null;
		}
		else if (obj instanceof BJciEquipmentNode)
		{
			selectedNode = (BJciEquipmentNode)obj;
			selectedNode.loadSlots();
			selectedName = selectedNode.getName();
			selectedDesc = selectedNode.getDescription();
			isRootNode = false;
			selectedComp = selectedNode;
			selectedEquipType = selectedNode.getEquipmentType();
			selectedEquipImage = null;
		}
		
		// The first locatedIn ord of the node is kept so loadSpaceList can preselect that space.
		selectedNodeLocatedInOrd = getLocatedInSpaceOrd(selectedNode);
		
		String tableTitle = lex.getText("jciEquipmentManager.equipmentList");
	    tableTitle = tableTitle + SlotPath.unescape(selectedName);
	    
	    titlePane.setTitle(tableTitle);
	    
	    // for the root or no object, default the selected ord to the equipment root
	    
	    if (isRootNode)
	    	selectedOrdStr = equipRootOrd;
	    else if (obj == null)
	    	selectedOrdStr = equipRootOrd;
	    else
	    	selectedOrdStr = ((BJciEquipmentNode)obj).getSlotPathOrd().toString();
	    
		// Resolved against the shell's active ord, as in loadSpaceList.
		BITable<?> result = (BITable<?>) BOrd.make(getWbShell().getActiveOrd(), bql).get();
		BIRandomAccessTable<?> resultRat = Tables.slurp(result);
		TableCursor<?> cursor = result.cursor();
		
		// Rows are built in a local list and assigned at the end, so the table keeps showing the
		// old rows until the new list is complete.
		Array rows =  new Array(Row.class);
		// equipmentCount is the number of rows returned; cellPressed resolves a row only when it
		// is above zero.
		equipmentCount = resultRat.size();
		
		Column colDisplayName = result.getColumns().get(0);
		Column colNavOrd = result.getColumns().get(1);
		Column colParName = result.getColumns().get(3);
		Column colType = result.getColumns().get(4);
		Column colImage = result.getColumns().get(5);
		Column colDesc = result.getColumns().get(6);
		
		for(int j=0; j< resultRat.size(); j++)
		{
			cursor.next();
				
			String displayName = cursor.cell(colDisplayName).toString();
			
			String equipType = cursor.cell(colType).toString();
			String parName = cursor.cell(colParName).toString();
			String equipImage = cursor.cell(colImage).toString();
			String equipDesc = cursor.cell(colDesc).toString();
			String navOrd = cursor.cell(colNavOrd).toString();
			String equipPath = getEquipPathOnly(navOrd);
			
			// currentRow is set only on a match; with no match it keeps its earlier value, -1 at
			// first.
			if (navOrd.equalsIgnoreCase(selectedOrdStr))
				currentRow = j;
			
			Row arow = new Row(BJciSpacesManager.getIndentedDisplayName(displayName, equipPath), equipDesc, equipType, parName, equipPath, equipImage, navOrd);
			rows.add(arow);
		}
		cursor.close();
		
		this.rows = rows;

		equipmentTable.getModel().updateTable(true);
		
		// set when a new row is selected
		TableSelection ts = new TableSelection();
		// The table selection is set to the row of the loaded node.
		ts.select(currentRow, true);
		equipmentTable.setSelection(ts);	
			
		// Example: currentRow 10 scrolls so row 7 is visible, leaving three rows of context above;
		// rows 0 to 3 need no scroll.
		if (currentRow > 3)
			equipmentTable.ensureRowIsVisible(currentRow - 3);
		
		// The detail pane is filled from selectedNode, which keeps its earlier value if obj was
		// neither a root nor a node.
		doLoadDetail(selectedNode);
		
		// clean up busy symbol
		getWbShell().exitBusy();
	}
	
	public String getLocatedInSpaceOrd(BJciEquipmentNode equip)
	{
		// Returns "" when the node is null or has no locatedIn child; otherwise the first child's
		// space ord as text.
		String locatedInOrdStr = "";
		
		if (equip != null)
		{
			Object[] spaces = equip.getChildren(BJciEquipmentLocatedInSpace.class);
			int cnt = spaces.length;
			
			if (cnt > 0)
			{
				BJciEquipmentLocatedInSpace spc = (BJciEquipmentLocatedInSpace)spaces[0];
				locatedInOrdStr = spc.getSpaceOrd().toString();
			}
		}
		
		return locatedInOrdStr;
	}
	
	public void getEquipmentRootNode()
	{
		// The query runs only while base or equipRoot is unset; doLoadDetail clears equipRoot for
		// non-root nodes, so the query can run again.
		if ((base == null) || (equipRoot == null))
		{
			String bql = "station:|slot:/|bql:select displayName,slotPathOrd,equipmentType from jciSpaces:JciEquipmentRoot";
	
			BITable<?> result = (BITable<?>) BOrd.make(getWbShell().getActiveOrd(), bql).get();
			BIRandomAccessTable<?> resultRat = Tables.slurp(result);
			TableCursor<?> cursor = result.cursor();
			
			equipmentCount = resultRat.size();
			
			Column colDisplayName = result.getColumns().get(0);
			Column colNavOrd = result.getColumns().get(1);
			
			// Only the first root returned by the query is used.
			cursor.next();
				
			String displayName = cursor.cell(colDisplayName).toString();
			
			String navOrd = cursor.cell(colNavOrd).toString();
			cursor.close();
			
			equipRootName = displayName;
			equipRootOrd = navOrd;
	
			// base is first the shell's active target, so the root's slot ord resolves; it then
			// becomes the root, and later row ords are resolved against it.
			base = (BComponent)getWbShell().getActiveOrdTarget().get();
			equipRoot = (BJciEquipmentRoot)BOrd.make(navOrd).resolve(base).get();
	
			base = (BComponent) equipRoot;
			
			// Registers for events from the equipment root.
			registerForComponentEvents(base, 100);
		}
	}
	
	public void getSpaceRootNode()
	{    
		// spaceRootName is static, so once any view has set it the query is skipped for all views.
		if (spaceRootName == "")
		{
			String bql = "station:|slot:/|bql:select displayName,slotPathOrd,spaceType from jciSpaces:JciSpaceRoot";
	
			BITable<?> result = (BITable<?>) BOrd.make(getWbShell().getActiveOrd(), bql).get();
			TableCursor<?> cursor = result.cursor();
			
			Column colDisplayName = result.getColumns().get(0);
			
			// With no space root the name stays empty and the query runs again on the next load.
			if (cursor.next())
			{				
				String displayName = cursor.cell(colDisplayName).toString();
				
				spaceRootName = displayName;
			}
			cursor.close();
		}
	}
	
	/**
	 * build the equipment detail field editors pane
	 */
	public BBorderPane buildEquipDetailFieldEditors()
	{
		// Two columns, label on the left and editor on the right, aligned to the top left.
		BGridPane pane = new BGridPane(2);
		pane.setValign(BValign.top);
		pane.setHalign(BHalign.left);
		
		// The path field is display only.
		selectedNodePath = new BTextField("", 80, false);
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNodePath")));
		pane.add(null, selectedNodePath);
		
		selectedNodeName = new BTextField("", 40, true);
		linkTo(selectedNodeName,BTextField.textModified, equipmentNameChanged); 
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNodeName")));
		pane.add(null, selectedNodeName);
		
		// The facet names the JciOrdFE editor, and the result is cast to BJciOrdFE so getOrdValue
		// can be called.
		equipOrdFE = (BJciOrdFE)BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "jciSpaces:JciOrdFE"));
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.equipmentOrd")));
		linkTo(equipOrdFE,BJciOrdFE.textModified, equipmentOrdChanged);
		pane.add(null, equipOrdFE);
		
		selectedNodeType = new BJciEquipmentTypeFE();
		linkTo(selectedNodeType,BJciEquipmentTypeFE.setModified, equipmentTypeChanged);
		// The type editor starts empty until doLoadDetail loads a node.
		selectedNodeType.loadValue(BString.make(""));
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNodeType")));
		pane.add(null, selectedNodeType);
		
		selectedNodeDesc = new BTextField("", 40, true);
		linkTo(selectedNodeDesc,BTextField.textModified, equipmentDescriptionChanged);
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedNodeDesc")));
		pane.add(null, selectedNodeDesc);
		
		pane.setStretchColumn(2);
		
		// The facet names the workbench image editor, and the result is cast to BImageFE.
		equipImageFE = (BImageFE)(BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:ImageFE")));
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.equipmentImage")));
		linkTo(equipImageFE, BImageFE.setModified, equipmentImageChanged);
		pane.add(null, equipImageFE);
				
		selectedServedBy = new BList();
		// The served-by list is disabled; links are changed through the dialogs.
		selectedServedBy.setEnabled(false);
		
		BScrollPane servedByScroll = new BScrollPane(selectedServedBy);
		servedByScroll.setBorderPolicy(BScrollBarPolicy.make(0));
		BConstrainedPane servedByPane = new BConstrainedPane(servedByScroll);
		servedByPane.setMinWidth(300);
		servedByPane.setMinHeight(55);
		
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedServedBy")));
		pane.add(null, servedByPane);
		
		// The located-in field is display only and shows the first locatedIn description.
		equipLocatedInSpace = new BTextField("", 80, false);
		pane.add(null, new BLabel(lex.getText("jciEquipmentManager.selectedEquipLocatedIn")));
		pane.add(null, equipLocatedInSpace);

		
		return new BBorderPane(pane, 10, 10, 10, 10);
	}
	
	public void doLoadDetail(BJciEquipmentNode equipNode)
	{
		// The caller passes selectedNode; selectedComp is set to the same node first.
		BComponent selNode = (BComponent)equipNode;
		String nodeName = "";
		String nodeDesc = "";
		String nodeType = "";
		BImage imageOrd;
		
		selectedComp = selNode;
		
		// For the root the type editor stays empty, since nodeType stays "".
		if (selNode instanceof BJciEquipmentRoot)	
   		{
   			equipRoot = (BJciEquipmentRoot)selNode;
   			equipRoot.loadSlots();
   			isRootNode = true;
			selectedNode = equipRoot;
			selectedName = equipRoot.getName();
			selectedEquipType = "Root";
			selectedDesc = equipRoot.getDescription();
			selectedEquipImage = equipRoot.getEquipmentImage();
			equipOrdFE.loadValue(equipRoot.getEquipmentOrd(), getCurrentContext());
			loadEquipmentServedBy(selectedServedBy, equipRoot);
			nodeName = SlotPath.unescape(selectedName);
			nodeDesc = selectedDesc;
			imageOrd = selectedEquipImage;
   		}
		else
		{
			// Clearing equipRoot makes the next getEquipmentRootNode call query and register
			// again.
			equipRoot = null;
			isRootNode = false;
			selectedNode = (BJciEquipmentNode)selNode;
			selectedNode.loadSlots();
			selectedName = selectedNode.getName();
			selectedEquipType = selectedNode.getEquipmentType();
			selectedDesc = selectedNode.getDescription();
			selectedEquipImage = selectedNode.getEquipmentImage();
			equipOrdFE.loadValue(selectedNode.getEquipmentOrd(), getCurrentContext());
			loadEquipmentServedBy(selectedServedBy, selectedNode);
			nodeName = SlotPath.unescape(selectedName);
			nodeDesc = selectedDesc;
			nodeType = selectedEquipType;
			imageOrd = selectedEquipImage;
		}
	
		// Every editor is reloaded, replacing any unsaved edits in the detail pane.
		selectedNodePath.setText(getEquipPathOnly(selectedNode.getNavOrd().toString()));
		selectedNodeName.setText(nodeName);
		selectedNodeDesc.setText(nodeDesc);
		selectedNodeType.loadValue(BString.make(nodeType));
		// The type is both loaded as the editor's value and set as its current selection.
		selectedNodeType.setEquipmentTypeValue(nodeType);
		equipImageFE.loadValue(imageOrd, getCurrentContext());
		
		// Shows the first locatedIn description, or empty text if there is none.
		loadEquipmentLocatedIn(equipLocatedInSpace, selectedNode);
	}
	
	/**
	 * Rename an existing equip node with new or existing naming
	 * @param BComponent spaceNode - node to get renamed
	 * @param String newName - new name
	 */	
	public void renameEquipNode(BComponent spaceNode, String newName)
	{
		// Works for any component with a parent, despite the parameter name.
		String currentName = spaceNode.getName();
		// Example: "AHU 1" becomes "AHU$201"; a slot already named that is left alone.
		newName = SlotPath.escape(newName);
		
		if (!currentName.equals(newName))
		{
			BComponent parent = (BComponent)spaceNode.getParent(); 
   			// Renaming goes through the parent's property for the current slot name.
   			parent.rename(parent.getProperty(spaceNode.getName()), newName);
		}
	}
	
	/**
	 * Convert an ord path to a native path
	 * @param String ordStr - ord path to convert
	 * @return String parentPath - equivalent native path
	 */	
	public String getEquipPathOnly(String ordStr)
	{
		// Delegates to BJciSpaceNode.getSpacePathOnly.
		return BJciSpaceNode.getSpacePathOnly(ordStr);
	}
	
	/**
	 * Convert an ord path to a native path
	 * @param String ordStr - ord path to convert
	 * @return String parentPath - equivalent native path
	 */	
	public static String getSpacePathOnly(String ordStr)
	{
		// Example: with the first space row named "Spaces", "slot:/Spaces/Floor1" becomes
		// "Spaces/Floor1"; with spaces empty the whole unescaped ord is kept.
		String spacePathOnly = SlotPath.unescape(ordStr);
		String spacesRoot = "";
		
		if (spaces.size() > 0)
		{
			SpaceRow spcRow = (SpaceRow)spaces.get(0);
			spacesRoot = spcRow.displayName;
		}
		
		// indexOf finds the first occurrence of the root name, even inside a longer word.
		int idx = spacePathOnly.indexOf(spacesRoot);
		
		if (idx > -1)
			spacePathOnly = spacePathOnly.substring(idx);
		
		spacePathOnly = SlotPath.unescape(spacePathOnly);

		return spacePathOnly;
	}
	
	@Override
	public BObject doSaveValue(BObject obj, Context cx) throws Exception
	{
		// Node edits are written by doSave; this returns the object unchanged after the base class
		// saves.
		super.doSaveValue(obj, cx);

		return obj;
	}
	
	class CellRenderer extends TableCellRenderer
	{
	    public BBrush getForeground(Cell cell)
	    {
	    	// Normal cells keep the table's default colors.
	    	BBrush fg = super.getForeground(cell);
	  
	    	return fg;
	    }

	    public BBrush getBackground(Cell cell)
	    {
	    	BBrush bg = super.getBackground(cell);
	    	
	    	return bg;
	    }
	    
	    /**
	     * Selected cells use white text on dark slate blue.
	     */
	    public BBrush getSelectionForeground(Cell cell)
	    {
	        BColor c = BColor.white;
	        
	        if (c != null) return c.toBrush();
	        return getForeground(cell);
	    }
	    
	    public BBrush getSelectionBackground(Cell cell)
	    {
	    	BColor c = BColor.darkSlateBlue;
	    
	    	if (c != null) return c.toBrush();
	    	return getBackground(cell);
	    }
 	  
	}	// class CellRenderer
	
	public void cellPopup(BMouseEvent event, int i, int j) {	}
	
	class Controller extends TableController
	{
		public void cellPressed(BMouseEvent event, int row, int column)
		{
			// The base handling runs first, so the selection count read below includes this press.
			super.cellPressed(event, row, column);
			bSaveEquipment.setEnabled(true);
			bCancelEquipment.setEnabled(true);
			// currentRow is the row doSave patches.
			currentRow = row;
			
			selectedRowCount = equipmentTable.getSelection().getRowCount();
			
			// With several rows selected, name and description cannot be edited; the detail pane
			// shows the pressed row.
			if (selectedRowCount > 1)
			{
				selectedNodeName.setEditable(false);
				selectedNodeDesc.setEditable(false);
			}
			else
			{
				selectedNodeName.setEditable(true);
				selectedNodeDesc.setEditable(true);
			}

			Row r = (Row)rows.get(row);
			
			if ((r != null) && (equipmentCount > 0))
			{
				// "local:|" is removed from the stored ord so it resolves against base.
				r.navOrd = TextUtil.replace(r.navOrd, "local:|", "");
				
				BJciEquipmentNode selNode = null;
				
				if (r.navOrd.length() > 0)
				{
					selNode = (BJciEquipmentNode)BOrd.make(r.navOrd).resolve(base).get();
				
					selectedOrdStr = r.navOrd;
					// selectedName briefly holds the shown name; doLoadDetail then sets it to the
					// node's slot name.
					selectedName = r.displayName;
					selectedEquipType = r.equipType;
					selectedDesc = r.equipDesc;
					selectedEquipImage = BImage.make(r.equipImage);
				}
				else
				{
					selectedOrdStr = "";
					selectedName = "";
					selectedEquipType = "";
					selectedDesc = "";
					selectedEquipImage = BImage.NULL;
				}
					
				selectedComp = selNode;
				selectedNode = selNode;
				selectedNodeLocatedInOrd = getLocatedInSpaceOrd(selectedNode);
			}
			
			// Refills the detail pane and the selected* fields from the node.
			doLoadDetail(selectedNode);
		}

		public void cellDoubleClicked(BMouseEvent event, int row, int column)
		{
			// Double-clicking navigates the workbench to the row's node through its host-relative
			// ord.
			Row r = (Row)rows.get(row);
			BOrd comp = BOrd.make(r.navOrd);
			BWbShell shell = getWbShell();
			
			if (comp != null && shell != null)
				shell.hyperlink(new HyperlinkInfo(comp.relativizeToHost(), event));
		}
		
		public void keyPressed(BKeyEvent event)
		{
			// The base handling runs first, so the selection has already moved when it is read.
			super.keyPressed(event);
			
			int code = event.getKeyCode();

			selectedRowCount = equipmentTable.getSelection().getRowCount();
			
			// up / down arrow keys
			if ((code == BKeyEvent.VK_UP) || (code == BKeyEvent.VK_DOWN))
			{
				if (selectedRowCount > 1)
				{
					selectedNodeName.setEditable(false);
					selectedNodeDesc.setEditable(false);
				}
				else
				{
					selectedNodeName.setEditable(true);
					selectedNodeDesc.setEditable(true);
				}
				

				BTable table = (BTable)getTable();
				TableSelection sel = table.getSelection();
				int row = sel.getRow();
				currentRow = row;
				// With no selected row currentRow is -1 and nothing else changes.
				if (row < 0) return;

				Row r = (Row)rows.get(row);
				r.navOrd = TextUtil.replace(r.navOrd, "local:|", "");
				
				BJciEquipmentNode selNode = null;
				// The new row's node is resolved against base, as in cellPressed.
				selNode = (BJciEquipmentNode)BOrd.make(r.navOrd).resolve(base).get();
			
				selectedComp = selNode;
				selectedNode = selNode;
				selectedNodeLocatedInOrd = getLocatedInSpaceOrd(selectedNode);
				selectedOrdStr = r.navOrd;
				selectedName = r.displayName;
				selectedEquipType = r.equipType;
				selectedDesc = r.equipDesc;
				selectedEquipImage = BImage.make(r.equipImage);
			
				doLoadDetail(selectedNode);
			}	
		}
		
	}	// class Controller
	
	public void cellDoubleClicked(BMouseEvent event, int row, int column)
	{
		// Same navigation as the Controller's double-click handling.
		Row r = (Row)rows.get(row);
		BOrd comp = BOrd.make(r.navOrd);
		BWbShell shell = getWbShell();

		if (comp != null && shell != null)
			shell.hyperlink(new HyperlinkInfo(comp.relativizeToHost(), event));
	}
	
	public void tracemessage(String msg)
	{
		// Trace output goes to standard output.
		System.out.println(msg);
	}
	
	public String endsWithNumber(String textValue)
	{
	    String retval = "";
	    int len = textValue.length();
	    int start = len;
	    String numOnly = "";
	    
	    // Scans backwards over ASCII digits; start ends at the first digit of the trailing run.
	    // Example: "VAV12" gives "12", "12A" and "" give "".
	    for (int i = len-1; i >= 0; i--)
	    {
	        if (textValue.charAt(i) >= 0x30 && textValue.charAt(i) <= 0x39)
	            start = i;
	        else
	            break;
	    }
	    
	    numOnly = textValue.substring(start, len);
	    
	    if (numOnly.length() > 0)
	    	retval = numOnly;
	    
	    System.out.println("EndsWithNumber value = " + retval);
	    
	    return  retval;
	}
	
	// Events from the root registration are not acted on; the table changes only when a command or
	// selection reloads it.
	public void handleComponentEvent(BComponentEvent e)	{ }
	
	class Model extends TableModel
	{  
		public int getRowCount() 
		{ 
			// Zero when rows is null.
			int cnt = 0;
			
			if (rows != null) 
				cnt = rows.size();
			
			return cnt; 
		}

		public int getColumnCount() 
		{ 
			return EQUIPCOLUMNCOUNT; 
		}
	  
		/**
		 * Headers come from the lexicon; an unknown column index shows "???".
		 */
		public String getColumnName(int col) 
		{ 
			switch (col) 
			{
				case COL_EQUIPNAME: return lex.getText("jciEquipmentManager.columnName");
				case COL_DESCRIPTION: return lex.getText("jciEquipmentManager.columnDescription");
				case COL_TYPE: return lex.getText("jciEquipmentManager.columnEquipmentType");
				case COL_PARENTNAME: return lex.getText("jciEquipmentManager.columnParentName");
				case COL_EQUIPPATH: return lex.getText("jciEquipmentManager.columnEquipmentPath");
				case COL_IMAGE: return lex.getText("jciEquipmentManager.columnEquipmentImage");
				default: return "???";
			}
		}
	  
		/**
		 * The row index goes straight into rows, which doLoadValue and sorting keep in table
		 * order.
		 */
		public Object getValueAt(int row, int col) 
		{
			Row r = (Row)rows.get(row);
			
			switch (col) 
			{
				case COL_EQUIPNAME: return r.displayName;
				case COL_DESCRIPTION: return r.equipDesc;
				case COL_TYPE: return r.equipType;
				case COL_PARENTNAME: return r.parentName;
				case COL_EQUIPPATH: return r.equipPath;
				case COL_IMAGE: return r.equipImage;
				default: return "???";
			}
	    }
	  
		/**
		 * All six columns can be sorted.
		 */
		public boolean isColumnSortable(int col) 
		{
			switch(col) 
			{
				case COL_EQUIPNAME:  return true;
				case COL_DESCRIPTION:  return true;
				case COL_TYPE:  return true;
				case COL_PARENTNAME:  return true;
				case COL_EQUIPPATH:  return true;
				case COL_IMAGE:  return true;
				default: return false;
			}
		}
   	  
		/**
		 * Sorting replaces rows with a sorted list, so table row numbers and the lists built from
		 * rows afterwards follow the new order.
		 */
		public void sortByColumn(int col, boolean ascending) 
		{
			if (!isColumnSortable(col)) return;
			
	      	switch(col)
	      	{
	      		case COL_EQUIPNAME:
	      			if (ascending)
	      				rows = rows.sort(sortNameComparatorAscending);
	      			else
	      				rows = rows.sort(sortNameComparatorDecending);
	      			break;
	      		case COL_DESCRIPTION:
	      			if (ascending)
	      				rows = rows.sort(sortDescriptionComparatorAscending);
	      			else
	      				rows = rows.sort(sortDescriptionComparatorDecending);
	      			break;
 				case COL_TYPE:
 					if (ascending)
 						rows = rows.sort(sortTypeComparatorAscending);
 					else
 						rows = rows.sort(sortTypeComparatorDecending);
	      		break;
	      		case COL_PARENTNAME:
	      			if (ascending)
	      				rows = rows.sort(sortParentNameAscending);
	      			else
	      				rows = rows.sort(sortParentNameDecending);
	     		break;
	      		case COL_EQUIPPATH:
	      			if (ascending)
	      				rows = rows.sort(sortPathNameAscending);  
	      			else
	      				rows = rows.sort(sortPathNameDecending);
	      		break;
	      		case COL_IMAGE:
	      			if (ascending)
	      				rows = rows.sort(sortImageAscending);  	     		
	      			else
	      				rows = rows.sort(sortImageDecending);
 	      		break;   	  
	      	}
			
	      	equipmentTable.getModel().updateTable(true);
	      	equipmentTable.repaint();
	      
		}
	 }	// class Model
	
	// Compares the stored display names with String.compareTo, which is case sensitive, so "Zone"
	// sorts before "ahu".
	static final Comparator<Object> sortNameComparatorAscending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).displayName;
				String nameB = ((Row)second).displayName;
				int comparevalue = nameA.compareTo(nameB);
				return comparevalue;
			}
	    };
	
	// Descending order swaps the arguments of the same comparison.
	static final Comparator<Object> sortNameComparatorDecending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).displayName;
				String nameB = ((Row)second).displayName;
				int comparevalue = nameB.compareTo(nameA);
					return comparevalue;
			}
	    };
	
	// Sorts by description text, case sensitive.
	static final Comparator<Object> sortDescriptionComparatorAscending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).equipDesc;
				String nameB = ((Row)second).equipDesc;
				int comparevalue = nameA.compareTo(nameB);
					return comparevalue;
			}
	    };
	
	// Descending description order swaps the arguments.
	static final Comparator<Object> sortDescriptionComparatorDecending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).equipDesc;
				String nameB = ((Row)second).equipDesc;
				int comparevalue = nameB.compareTo(nameA);
					return comparevalue;
			}
	    };
	
    // Sorts by equipment type text, case sensitive.
    static final Comparator<Object> sortTypeComparatorAscending =
	    new Comparator<Object>()
	    {
	        public int compare(Object first, Object second)
	        {
	        	String nameA = ((Row)first).equipType;
			String nameB = ((Row)second).equipType;
			int comparevalue = nameA.compareTo(nameB);
			return comparevalue;
		}
    };
    
    // Descending type order swaps the arguments.
    static final Comparator<Object> sortTypeComparatorDecending =
	    new Comparator<Object>()
	    {
	        public int compare(Object first, Object second)
	        {
	        	String nameA = ((Row)first).equipType;
			String nameB = ((Row)second).equipType;
			int comparevalue = nameB.compareTo(nameA);
				return comparevalue;
		}
    };
    
   	// Sorts by parent display name, case sensitive.
   	static final Comparator<Object> sortParentNameAscending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).parentName;
				String nameB = ((Row)second).parentName;
				int comparevalue = nameA.compareTo(nameB);
					return comparevalue;
			}
	    };
	
	// Descending parent order swaps the arguments.
	static final Comparator<Object> sortParentNameDecending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).parentName;
				String nameB = ((Row)second).parentName;
				int comparevalue = nameB.compareTo(nameA);
				return comparevalue;
			}
	    };  
	
	// Sorts by the path from getEquipPathOnly, case sensitive.
	static final Comparator<Object> sortPathNameAscending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).equipPath;
				String nameB = ((Row)second).equipPath;
				int comparevalue = nameA.compareTo(nameB);
				return comparevalue;
			}
		};
	
	// Descending path order swaps the arguments.
	static final Comparator<Object> sortPathNameDecending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).equipPath;
				String nameB = ((Row)second).equipPath;
				int comparevalue = nameB.compareTo(nameA);
					return comparevalue;
			}
	    };

	// Sorts by the image text stored in the row.
	static final Comparator<Object> sortImageAscending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).equipImage;
				String nameB = ((Row)second).equipImage;
				int comparevalue = nameA.compareTo(nameB);
				return comparevalue;
			}
		};
	
	// Descending image order swaps the arguments.
	static final Comparator<Object> sortImageDecending =
		    new Comparator<Object>()
		    {
		        public int compare(Object first, Object second)
		        {
		        	String nameA = ((Row)first).equipImage;
				String nameB = ((Row)second).equipImage;
				int comparevalue = nameB.compareTo(nameA);
					return comparevalue;
			}
	    };
 
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	// TABLE CLASSES
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
    static final int COL_EQUIPNAME                  = 0;
    // These indices fix the table's column order; Model's switches and EQUIPCOLUMNCOUNT must match
    // them.
    static final int COL_DESCRIPTION               = 1; 
    static final int COL_TYPE                          = 2;  
    static final int COL_PARENTNAME    = 3; 
    static final int COL_EQUIPPATH             = 4;
    static final int COL_IMAGE                         = 5; 
    static final int EQUIPCOLUMNCOUNT  = 6; 
    
	// The component that row ords are resolved against; the equipment root once
	// getEquipmentRootNode has run.
	BComponent base;
	String equipRootName;
	// The root's slotPathOrd text, compared with row ords to find currentRow when the root is
	// loaded.
	String equipRootOrd;
	// The first locatedIn ord of the selected node, used by loadSpaceList to preselect a space.
	String selectedNodeLocatedInOrd;
	
	class Row 
	{
		/**
		 * One row per JciEquipmentNode from the query; navOrd holds the slotPathOrd, later
		 * stripped of "local:|" when the row is clicked.
		 */
		Row(String displayName, String equipDesc, String equipType, String parentName, String equipPath, String equipImage, String navOrd)
		{
			this.displayName = displayName;
			this.equipDesc = equipDesc;
			this.equipType = equipType;
			this.parentName = parentName;
			this.equipPath = equipPath;
			this.equipImage = equipImage;
			this.navOrd = navOrd;
		}
		
		String displayName;
		String equipDesc;
		String equipType;
		String parentName;
		String equipPath;	
		String equipImage;
		String navOrd;
	}
	
	class SpaceRow
	{
		/**
		 * One row per JciSpaceNode from loadSpaceList; navOrd is stored already stripped of
		 * "local:|".
		 */
		SpaceRow(String displayName, String spaceType, String parentName, String spacePath, String spaceImage, String navOrd, String spaceDescr)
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
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	// MEMBER VARIABLES
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	BJciEquipmentRoot equipRoot = null;
	// The node shown in the detail pane; it can hold the root.
	BJciEquipmentNode selectedNode = null;
	// The node doSave and doDeleteEquipment act on, set together with selectedNode.
	BComponent selectedComp = null;
	boolean isRootNode;
	// Working copies of the detail pane's values; doSave writes them to the node.
	String selectedName = "";
	String selectedDesc = "";
	String selectedEquipType = "";
	BImage selectedEquipImage = BImage.NULL;
	BOrd selectedEquipOrd = BOrd.NULL;
	String selectedLocatedIn = "";
	String selectedOrdStr = "";
   	BTable equipmentTable;
   	// Number of rows selected when last counted.
   	int selectedRowCount = 0;
	BTitlePane titlePane;
	BBorderPane detailsPane;
	int equipmentCount;
   	// Cached query result in table order; replaced by doLoadValue and by sorting.
   	Array rows =  new Array(Row.class);
   	// Index of the row last loaded or clicked, or -1 when none.
   	int currentRow = -1;
   	// Static, so every instance of this view shares the space rows loaded by the latest
   	// loadSpaceList.
   	static Array spaces =  new Array(SpaceRow.class);
   	static int currentSpace = -1;
   	static String spaceRootName = "";
   	// A single toggle shared by every add dialog's auto-increment check box.
   	CommandAutoIncr commandAutoIncr = new CommandAutoIncr(this);
   	
   	private Command newEquipmentCmd;
   	private Command deleteEquipmentCmd;
   	private Command changeParentCmd;
   	private Command addServedByCmd;
   	private Command deleteServedByCmd;
	private Command addLocatedInCmd;
   	private Command saveEquipmentCmd;
   	private Command cancelCmd;
   	
   	BAbstractButton bNewEquipment;
   	BAbstractButton bDeleteEquipment;
   	BAbstractButton bChangeParent;
   	BAbstractButton bAddServedBy;
   	BAbstractButton bDeleteServedBy;
   	BAbstractButton bLocatedInSpace;
   	BAbstractButton bSaveEquipment;
   	BAbstractButton bCancelEquipment;
   	
	// equipment detail pane and dialog controls
    BTextField selectedNodePath;
    BTextField selectedNodeName;
    BJciEquipmentTypeFE selectedNodeType;
    BTextField selectedNodeDesc;
    BImageFE equipImageFE;
    BJciOrdFE equipOrdFE;
    BTextField equipLinkToField;
    BList selectedServedBy;
    BTextField equipLocatedInSpace;
    BButton equipLinkCompButton;
    BButton equipLinkFileButton;
    BList moveEquipmentList;
    BListDropDown allEquipmentList;
    BCheckList multiEquipmentList;
    BTextField selecteNodeName;
    BTextField selectedTypeDisplay;
    BTextField newEquipName;
    BWbFieldEditor quantityEditor;
    BListDropDown equipTypeEditor;
    BCheckBox autoIncr;
    int maxServedByCount = 4;
	// Types file lines cached by loadEquipmentTypes after the first read.
	String[] equipTypes;
	// Shell cached by getEquipmentTypesList.
	BWbShell shell;
	
	// Lexicon of this class's module; every label and message here is read by a
	// "jciEquipmentManager." key.
	public static UiLexicon lex = UiLexicon.makeUiLexicon(BJciEquipmentManager.class);

}
