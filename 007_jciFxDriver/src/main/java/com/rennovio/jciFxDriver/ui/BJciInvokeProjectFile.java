package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.ReflectUtils;

import java.io.File;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.FileUtil;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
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
import javax.baja.ui.file.BDirectoryChooser;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * This class is a modal dialog used to launch the project file.
 */
@SuppressWarnings("serial")
public class BJciInvokeProjectFile extends BDialog
{
	//////////////////////////////////////////////////////////////////
	// Nav
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	/**
	 * Registers this class with the type system so getType() and component creation can find it.
	 */
	public static final Type TYPE = Sys.loadType(BJciInvokeProjectFile.class);

	/** Construct a project file dialog */
	public BJciInvokeProjectFile()
	{
		// This constructor leaves base unset; only the owner constructor assigns it.
		BEdgePane content = new BEdgePane();
		buildFieldPane(content);
		setContent(content);

	}
	public BJciInvokeProjectFile( BWidget owner, String title, boolean model)
	{
		super( owner, title, model );
		// The owner must be a BWbShell, or this cast throws before any widgets are built.
		base = (BWbShell)owner;
		// setup pane

		BEdgePane content = new BEdgePane();
		buildFieldPane(content);
		setContent(content);
	}

	//////////////////////////////////////////////////////////////////
	// Layout
	//////////////////////////////////////////////////////////////////

	/** Layout the fields pane. */
	public void buildFieldPane(BEdgePane content)
	{
		// A three-column grid, matching the label, field and button rows built by
		// buildFieldEditors.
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
		// Each row is label, text field, chooser button; the file-name row has only two cells, so
		// it ends the grid.
		BGridPane pane = new BGridPane(3);
		pane.setValign(BValign.top);
		pane.setHalign(BHalign.left);

		// get defaults for slot values from options
		BJCIOptions jciOpts = BJCIOptions.make();
		String optsProjFile = jciOpts.getMasterProjectFileLocation();
		String optsProjDir = jciOpts.getProjectFileDestinationFolder();

		String srcFn;
		// first case is no options so default to one in niagara home
		if (optsProjFile.length() == 0)
		{
			srcFn = SystemFiles.getNiagaraHomeDirectory().getPath() + "\\jciStandards\\projectFile.xlsm";
			srcFn = TextUtil.replace(srcFn, "\\", "/");
			// if it exists in niagara then fill in options so slot has default setting for project directory


			File projFile = new File(srcFn);
			// The option is stored only when that default file exists, but the field shows the
			// default path either way.
			if (projFile.exists())
			{
				jciOpts.setMasterProjectFileLocation(srcFn);
			}

		}
		else
		{
			srcFn = optsProjFile;
		}

		// Read-only, so the master path changes only through the chooser button.
		masterProjFileEdit = new BTextField("",80,true); //make label and edit visible
		masterProjFileEdit.setEditable(false);
		masterProjFileEdit.setText(srcFn);

		pane.add( null, new BLabel( lex.getText( "launchProjectFile.filenamelabel" ) ) );

		pane.add( null, masterProjFileEdit );

		btnMasterProjFile = new BButton();		//add button edit field
		btnMasterProjFile.setImage(excelIcon);	//give it the excel icon
		OpenProjectFileCommand oPFCmd = new OpenProjectFileCommand( btnMasterProjFile );	//create a command for this button
		btnMasterProjFile.setCommand( oPFCmd, true, true );									//set up the command for the button
		pane.add(null, btnMasterProjFile);											//add button to pane

		// End of master project file section

		String destFldr =  optsProjDir;
		// Backslashes become forward slashes here, the same form the folder chooser writes back.
		destFldr = TextUtil.replace(destFldr, "\\", "/");
		destFolderEdit = new BTextField("",80,true); //make label and edit visible
		destFolderEdit.setEditable(true);
		destFolderEdit.setText(destFldr);

		pane.add( null, new BLabel( lex.getText( "launchProjectFile.foldernamelabel" ) ) );
		pane.add( null, destFolderEdit );

		btnDestFolder = new BButton();		//add button edit field
		btnDestFolder.setImage(folderIcon);	//give it the folder icon
		OpenFolderCommand openFolderCmd = new OpenFolderCommand( btnDestFolder );	//create a command for this button
		btnDestFolder.setCommand( openFolderCmd, true, true );								//set up the command for the button
		pane.add(null, btnDestFolder);

		String projFileName =  "projectFile.xlsm";
		projectFileNameEdit = new BTextField("",40,true); //make label and edit visible
		projectFileNameEdit.setEditable(true);
		projectFileNameEdit.setText(projFileName);

		pane.add( null, new BLabel( lex.getText( "launchProjectFile.projectfilenamelabel" ) ) );
		pane.add( null, projectFileNameEdit );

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
		buttonPane.add("bSaveFile", bSaveFile);

		// cancel
		cancelCmd  = new CancelCommand(this);
		bCancel = BAbstractButton.make(cancelCmd);
		cancelCmd.setEnabled(true);
		buttonPane.add("bCancel", bCancel);

		// Two columns put Save and Cancel side by side.
		buttonPane.setColumnCount(2);

		return buttonPane;
	}

	// save file Command
	class SaveFileCommand extends Command
	{
		SaveFileCommand(BWidget owner)
		{
			super(owner, lex.getText( "launchProjectFile.buttonSave" ));
		}

		public CommandArtifact doInvoke()
				throws Exception
		{

			// The dialog closes whether or not the copy worked, because copyMasterFileToFolder
			// catches, prints and shows its own errors.
			copyMasterFileToFolder();

			doCancel();
			return null;
		}
	}

	// cancel Command
	class CancelCommand extends Command
	{
		CancelCommand(BWidget owner)
		{
			super(owner, lex.getText( "launchProjectFile.buttonCancel" ));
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


	class OpenProjectFileCommand extends Command

	{

		OpenProjectFileCommand(BWidget owner)
		{
			super(owner, "");
		}

		public CommandArtifact doInvoke()
		{

			chooserProjectFile = BFileChooser.makeOpen(getOwner());
			// The field holds a plain path, so "file:/" is put back to open the chooser at the
			// current master file.
			BOrd defOrd = BOrd.make("file:/" + masterProjFileEdit.getText());
			chooserProjectFile.setCurrentDirectory(defOrd);

			chooserProjectFile.addFilter( new ExtFileFilter( lex.getText( "launchProjectFile.xlsmFileFilter" ), new String[] { "xlsm", "XLSM"}));

			BOrd ord = chooserProjectFile.show();

			//user may have canceled
			if(ord != null)
			{
				String masterFile =  ord.relativizeToSession().toString();
				// Strips the "file:/" prefix so the field keeps a plain path; a session form such
				// as "file:!" is left as is and expanded when copying.
				masterFile = TextUtil.replace(masterFile, "file:/", "");
				masterProjFileEdit.setText(masterFile);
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
				destProjectDirectory =  BDirectoryChooser.make(getOwner());

				BOrd defOrd;
				// The folder text may carry "file:/" or not, and the prefix is added only when it
				// is missing.
				if (destFolderEdit.getText().indexOf("file:/") >= 0)
				{
					defOrd = BOrd.make(destFolderEdit.getText());
				}
				else
				{
					defOrd = BOrd.make("file:/" + destFolderEdit.getText());
				}

				destProjectDirectory.setCurrentDirectory(defOrd);

				BOrd ord = destProjectDirectory.show();

				//user may have canceled
				if(ord != null)
				{

					String destDir =  ord.relativizeToSession().toString();
					destDir = TextUtil.replace(destDir, "file:/", "");
					destFolderEdit.setText(destDir);
				}


			}

			catch (Exception e){
				System.out.println("OpenFolderCommand, problem with choosing folder");
				e.printStackTrace();
			}
			return null;
		}
	}

	private void copyMasterFileToFolder()
	{
		String masterFile = masterProjFileEdit.getText();
		// "file:!" expands to the Niagara home before backslashes are converted, so the home's
		// separators are normalised too. Example: "file:!jciStandards/a.xlsm" with home
		// "C:\niagara" becomes "C:/niagara/jciStandards/a.xlsm".
		masterFile = TextUtil.replace(masterFile, "file:!", SystemFiles.getNiagaraHomeDirectory().getPath() + "\\");
		masterFile = TextUtil.replace(masterFile, "\\", "/");
		masterFile = TextUtil.replace(masterFile, "file:/", "");

		String destFolder = destFolderEdit.getText();
		String destFile = projectFileNameEdit.getText();
		String newFile = "";

		// Only "file:!" is expanded here; backslashes in the folder are converted later, once the
		// full path is joined.
		destFolder = TextUtil.replace(destFolder, "file:!", SystemFiles.getNiagaraHomeDirectory().getPath() + "\\");

		// An empty name falls back to the default file name.
		if (destFile.length() == 0)
		{
			destFile = "projectFile.xlsm";
		}
		// The check is case-sensitive, so "a.XLSM" becomes "a.XLSM.xlsm".
		if (destFile.endsWith(".xlsm") == false)
		{
			destFile = destFile + ".xlsm";
		}

		// Example: folder "C:/proj" and name "a.xlsm" give "C:/proj\a.xlsm", then "C:/proj/a.xlsm"
		// after the next replace.
		newFile = destFolder + "\\" +destFile;
		newFile = TextUtil.replace(newFile, "\\", "/");
		newFile = TextUtil.replace(newFile, "file:/", "");

		File srcFile = new File(masterFile);
		File dstFile = new File(newFile);

		try{
			// The launch runs only if the copy does not throw. Any failure is printed and shown
			// to the user.
			FileUtil.copyFile(srcFile,dstFile);

			// invoke the file after copying
			newFile = ReflectUtils.trimSpecialCharacter(newFile);
			String[] cmd = {"cmd.exe", "/C", "start", "\"\"", "\"" + newFile + "\""};
			Runtime.getRuntime().exec(cmd);

		}
		catch (Exception e){
			e.printStackTrace();
			System.out.println("Copy Project File Failed for file: " + newFile);
			BDialog.error(this, "Copy Project File Failed for file: " + newFile);
		}

	}


	/////////////////////////////////////////////////////////
	// Window Closing
	/////////////////////////////////////////////////////////

	public void windowClosing( BWindowEvent event )
	{
		close();
	}

	/////////////////////////////////////////////////////////
	// Attributes
	/////////////////////////////////////////////////////////

	BWbShell base;

	BAbstractButton bSaveFile;
	BAbstractButton bCancel;


	// cancel command
	private Command cancelCmd;
	private Command saveFileCmd;


	BTextField masterProjFileEdit;
	BTextField destFolderEdit;
	BTextField projectFileNameEdit;
	BButton btnMasterProjFile;
	BButton btnDestFolder;
	BFileChooser chooserProjectFile;
	BDirectoryChooser destProjectDirectory;

	BJCIOptions jciOpts;

	// general translation lexicon object
	static final Lexicon lex = Lexicon.make(BJciInvokeProjectFile.class);

	static final BImage folderIcon = BImage.make("module://icons/x16/folder.png");
	static final BImage excelIcon = BImage.make("module://icons/x16/files/excel.png");

}
