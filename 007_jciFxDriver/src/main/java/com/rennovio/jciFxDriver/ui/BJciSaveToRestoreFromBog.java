/*
 * Builds a modal dialog that either writes a station component into a zipped bog file or restores
 * the top-level components of a bog file into a station component, the direction fixed by the mode
 * passed to the constructor. The constructors set the mode and a default target ord, then
 * buildFieldPane builds the field grid through buildFieldEditors and the button row through
 * makeButtonPane. The file button's command fills bogFileEdit with a chosen file ord, and the
 * target component comes from the testChooser editor's saved ord. Save and Restore each resolve
 * both ords, do the transfer, report any error in a dialog and then close.
 */
package com.rennovio.jciFxDriver.ui;

import com.tridium.file.types.bog.BBogFile;
import com.tridium.file.types.bog.BBogSpace;
import com.tridium.workbench.transfer.TransferUtil;

import javax.baja.file.BIFile;
import javax.baja.file.BIFileStore;
import javax.baja.gx.BImage;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * This class is a modal dialog used to save a component to, or restore it from, a bog file.
 */
@SuppressWarnings("serial")
public class BJciSaveToRestoreFromBog extends BDialog
{
	//////////////////////////////////////////////////////////////////
	// Nav
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }

	/** Construct a bog save/restore dialog */
	public BJciSaveToRestoreFromBog()
	{
		BEdgePane content = new BEdgePane();
		saveVal= BOrd.make("|station:|slot:/fxApp/pointExtensionDefaults");
		buildFieldPane(content);
		setContent(content);

	}
	// TOBOG = 0, FROMBOG = 1
	public BJciSaveToRestoreFromBog( BWidget owner, String title, boolean model, int toFromBog)
	{
		super( owner, title, model );
		// setup pane
		BEdgePane content = new BEdgePane();
		saveVal= BOrd.make("|station:|slot:/fxApp/pointExtensionDefaults");
		// openMode must be set before buildFieldPane, because buildFieldEditors and makeButtonPane
		// both branch on it to pick labels, the file command and the action button.
		openMode = toFromBog;
		buildFieldPane(content);
		setContent(content);
	}

	//////////////////////////////////////////////////////////////////
	// Layout
	//////////////////////////////////////////////////////////////////

	/** Layout the fields pane. */
	public void buildFieldPane(BEdgePane content)
	{
		BGridPane fieldEditPane = new BGridPane(3);
		fieldEditPane.setValign(BValign.top);
		fieldEditPane.setHalign(BHalign.left);
		fieldEditPane.add(null, new BBorderPane(buildFieldEditors(), 10, 10, 10, 10));

		BGridPane buttonPane = makeButtonPane();
		BBorderPane btnBorderPane = new BBorderPane(buttonPane, 5, 5, 5, 5);

		btnBorderPane.setBorder(BBorder.solid);


		content.setTop(fieldEditPane);
		content.setBottom(btnBorderPane);
	}

	/** Layout the field editors pane. */
	public BWidget buildFieldEditors()
	{
		BGridPane pane = new BGridPane(3);
		pane.setValign(BValign.top);
		pane.setHalign(BHalign.left);

		bogFileEdit = new BTextField("",80,true); //make label and edit visible
		bogFileEdit.setEditable(false);
		// Only TOBOG and FROMBOG add a label; any other mode value leaves this cell and the file
		// button's command unset.
		if (openMode == TOBOG)	pane.add( null, new BLabel( lex.getText( "bogSave.filenamelabel" ) ) );
		if (openMode == FROMBOG)pane.add( null, new BLabel( lex.getText( "bogRestore.filenamelabel" ) ) );
		pane.add( null, bogFileEdit );

		btnBogFile = new BButton();		//add button edit field
		btnBogFile.setImage(folderIcon);	//give it the folder icon
		if (openMode == FROMBOG)
		{
			OpenFileForReadCommand oBCmd = new OpenFileForReadCommand( btnBogFile );	//create a command for this button
			btnBogFile.setCommand( oBCmd, false, false );								//set up the command for the button
		}
		if (openMode == TOBOG)
		{
			OpenFileForWriteCommand oBCmd = new OpenFileForWriteCommand( btnBogFile );	//create a command for this button
			btnBogFile.setCommand( oBCmd, false, false );								//set up the command for the button
		}
		pane.add(null, btnBogFile);											//add button to pane

		if (openMode == TOBOG)	pane.add( null, new BLabel( lex.getText( "bogSave.foldernamelabel" ) ) );
		if (openMode == FROMBOG)pane.add( null, new BLabel( lex.getText( "bogRestore.foldernamelabel" ) ) );

		// testChooser gets the owner's workbench shell, and its saved ord is what
		// copyFromFolderToBog and copyFromBogToFolder later read as the target component.
		testChooser = new BLinkOrdFE();
		testChooser.setSavedShell(BWbShell.getWbShell(getOwner()));
		pane.add(null, testChooser);
		return pane;
	}

	//////////////////////////////////////////////////////////////////
	// Button Pane
	//////////////////////////////////////////////////////////////////

	private BGridPane makeButtonPane()
	{
		BGridPane buttonPane = new BGridPane();

		// save file
		saveFileCmd  = new SaveFileCommand(this);
		bSaveFile = BAbstractButton.make(saveFileCmd);
		bSaveFile.setEnabled(true);
		// Both action buttons and commands are built in every mode, but only the one matching
		// openMode is added to the pane.
		if (openMode == TOBOG)	buttonPane.add("bSaveFile", bSaveFile);

		// restore from file
		restoreFromFileCmd  = new RestoreFromFileCommand(this);
		bRestoreFromFile = BAbstractButton.make(restoreFromFileCmd);
		restoreFromFileCmd.setEnabled(true);
		if (openMode == FROMBOG)buttonPane.add("bRestoreFromFile", bRestoreFromFile);

		// cancel
		cancelCmd  = new CancelCommand(this);
		bCancel = BAbstractButton.make(cancelCmd);
		cancelCmd.setEnabled(true);
		buttonPane.add("bCancel", bCancel);

		// Two columns put the single action button and Cancel side by side in one row.
		buttonPane.setColumnCount(2);

		return buttonPane;
	}

	// save file Command
	class SaveFileCommand extends Command
	{
		SaveFileCommand(BWidget owner)
		{
			super(owner, lex.getText( "bogSaveRestore.buttonSave" ));
		}

		public CommandArtifact doInvoke()
				throws Exception
		{
			// No close call here, because copyFromFolderToBog closes the dialog in its own finally
			// block.
			copyFromFolderToBog();
			return null;
		}
	}

	// cancel Command
	class CancelCommand extends Command
	{
		CancelCommand(BWidget owner)
		{
			super(owner, lex.getText( "bogSaveRestore.buttonCancel" ));
		}

		public CommandArtifact doInvoke()
				throws Exception
		{
			return doCancel();
		}
	}

	public CommandArtifact doCancel()
			throws Exception
	{
		//don't care if there changes, just close
		close();

		return null;
	}

	// restore from file Command
	class RestoreFromFileCommand extends Command
	{
		RestoreFromFileCommand(BWidget owner)
		{
			super(owner, lex.getText( "bogSaveRestore.buttonRestore" ));
		}

		public CommandArtifact doInvoke()
		{
			copyFromBogToFolder();
			return null;
		}
	}

	class OpenFileForReadCommand extends Command
	{
		OpenFileForReadCommand(BWidget owner)
		{
			super(owner, "");
		}

		public CommandArtifact doInvoke()
		{
			chooserBogFile = BFileChooser.makeOpen(getOwner());
			chooserBogFile.addFilter( new ExtFileFilter( lex.getText( "bogSaveRestore.bogFileFilter" ), new String[] { "bog", "BOG"}));

			BOrd ord = chooserBogFile.show();

			//user may have canceled
			if(ord != null)
			{
				// The session-relative ord text is stored so the copy methods can rebuild it with
				// BOrd.make.
				bogFileEdit.setText(ord.relativizeToSession().toString());
			}

			return null;
		}
	}

	class OpenFileForWriteCommand extends Command
	{
		OpenFileForWriteCommand(BWidget owner)
		{
			super(owner, "");
		}

		public CommandArtifact doInvoke()
		{
			chooserBogFile = BFileChooser.makeSave(getOwner());
			chooserBogFile.addFilter( new ExtFileFilter( lex.getText( "bogSaveRestore.bogFileFilter" ), new String[] { "bog", "BOG"}));

			BOrd ord = chooserBogFile.show();

			//user may have canceled
			if(ord != null)
			{
				bogFileEdit.setText(ord.relativizeToSession().toString());
			}

			return null;
		}
	}

	class OpenFolderCommand extends Command

	{

		OpenFolderCommand(BWidget owner)
		{
			super(owner, "");
		}

		public CommandArtifact doInvoke()
		{
			try
			{
				// If reading the editor fails, the error is printed and saveVal keeps its earlier
				// value.
				saveVal = testChooser.getSavedOrd();
			}
			catch (Exception e){
				System.out.println("problem with choosing folder");
				e.printStackTrace();
			}
			return null;
		}
	}

	private void copyFromBogToFolder()
	{
		try{
			// The editor's ord replaces the default set in the constructor.
			saveVal = testChooser.getSavedOrd();
			String protosPath = bogFileEdit.getText();
			BOrd sfo = BOrd.make(protosPath);

			// A file ord that resolves to something other than a BIFile throws here and is
			// reported by the outer catch.
			BIFile protosFile =(BIFile) sfo.resolve().get();
			BIFileStore bogFileStore = protosFile.getStore();
			BBogFile x = new BBogFile(bogFileStore);
			// The opened bog space is closed by the inner finally even if the insert below fails
			// or returns early.
			BBogSpace z = (BBogSpace) x.open();
			try
			{
			// Combining with the shell's active ord lets the chosen ord resolve against the
			// station currently shown in the workbench.
			saveVal = BOrd.make(BWbShell.getWbShell(getOwner()).getActiveOrd(), saveVal);
			// This early return still runs both finally blocks, so the bog file and the dialog are
			// closed with no error shown.
			if (saveVal == null || saveVal.get() == null) return;
			BComponent proto = saveVal.get().asComponent();
			BComponent bRoot = z.getRootComponent();
			// Only BComponent children of the bog's root are collected, and together they form the
			// Mark handed to the insert.
			BObject kids[] = (BObject[])bRoot.getChildren(BComponent.class);
			Mark mark = new Mark(kids);

			// The marked bog components and the resolved target component are passed to
			// TransferUtil.insert, with this dialog as the owner widget.
			TransferUtil.insert(this, 16, mark, proto, null, null);
			}
			finally
			{
				x.close();
			}
		}
		catch (Exception e){
			System.out.println("couldnt open bog file");
			e.printStackTrace();
			// The error dialog appears before the outer finally closes this dialog.
			BDialog.error(this, "Could not restore from the bog file: " + e);
		}
		finally
		{
			// The dialog closes on success and on failure; a failure is also shown to the user.
			close();
		}


		return;
	}
	private void copyFromFolderToBog()
	{
		try
		{
			saveVal = testChooser.getSavedOrd();
			saveVal = BOrd.make(BWbShell.getWbShell(getOwner()).getActiveOrd(), saveVal);
			// Unlike the restore path there is no null check, so an ord that resolves to nothing
			// throws and is reported by the catch below.
			BComponent proto = saveVal.get().asComponent();
			String protosPath = bogFileEdit.getText();
			BOrd sfo = BOrd.make(protosPath);
			BIFile protosFile =(BIFile) sfo.resolve().get();

			// The encoder writes straight into the file's output stream and is closed in the inner
			// finally whether or not encoding succeeds.
			ValueDocEncoder ve = new ValueDocEncoder(protosFile.getOutputStream());
			try
			{

			// Zipping must be switched on before encodeDocument writes anything.
			ve.setZipped(true);
			// Every descendant's slots are loaded first so the encoded document holds the whole
			// subtree, not only the parts that were already loaded.
			recursiveLoadSlots(proto);
			ve.encodeDocument(proto);
			}
			finally
			{
				ve.close();
			}
		}
		catch (Exception e){
			System.out.println("couldnt open bog file");
			e.printStackTrace();
			BDialog.error(this, "Could not save the bog file: " + e);
		}
		finally
		{
			close();
		}
		return;
	}

	/**
	 * Walks depth-first, loading each component's slots before visiting its BComponent children; a
	 * null argument does nothing.
	 */
	private void recursiveLoadSlots(BComponent comp)
	{
		if (comp != null)
		{
			comp.loadSlots();
			BComponent kids[] = (BComponent[])comp.getChildren(BComponent.class);
			if (kids.length > 0)
			{
				for (int i = 0; i<kids.length; i++)
				{
					recursiveLoadSlots(kids[i]);
				}
			}
		}
	}

	/////////////////////////////////////////////////////////
	// Window Closing
	/////////////////////////////////////////////////////////

	public void windowClosing( BWindowEvent event )
	{
		// Closing the window discards any choices without saving or restoring.
		close();
	}

	/////////////////////////////////////////////////////////
	// Attributes
	/////////////////////////////////////////////////////////

	// general translation lexicon object
	static final Lexicon lex = Lexicon.make(BJciSaveToRestoreFromBog.class);

	static final BImage folderIcon = BImage.make("module://icons/x16/folder.png");
	public static final Type TYPE = Sys.loadType(BJciSaveToRestoreFromBog.class);

	/**
	 * Mode values passed to the four-argument constructor; the no-argument constructor leaves
	 * openMode at 0, which is TOBOG.
	 */
	public static final int TOBOG = 0;
	public static final int FROMBOG = 1;

	BAbstractButton bSaveFile;
	BAbstractButton bRestoreFromFile;
	BAbstractButton bCancel;

	// commands
	private Command restoreFromFileCmd;
	private Command cancelCmd;
	private Command saveFileCmd;


	BTextField bogFileEdit;
	BTextField folderEdit;

	BButton btnBogFile;
	BButton btnFolder;
	BFileChooser chooserBogFile;
	BLinkOrdFE testChooser;
	/**
	 * Target component ord, set to a default in each constructor and replaced by testChooser's
	 * saved ord before each transfer.
	 */
	BOrd saveVal;

	/**
	 * Read only while the layout is built, so changing it afterward does not change which controls
	 * are shown.
	 */
	int openMode;

}
