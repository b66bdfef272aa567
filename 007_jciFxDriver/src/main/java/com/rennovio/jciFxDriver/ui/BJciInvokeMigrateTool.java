/*
 * Builds a Workbench dialog that prepares and launches an n4mig migration of a station backup
 * (.dist) and reports progress in a status log. The user picks a .dist file with the folder
 * button, which fills the read-only path field and enables Migrate, and chooses JACE or PC with
 * radio buttons that set the shared static isJACEStation flag. Migrate writes a batch file under
 * the stations directory holding the n4mig command, a pause and an explorer call, then hands that
 * batch file to explorer.exe; StreamGobbler threads read the launched process's output. A remote
 * branch calls validRemoteAddress, validCredentials, validNiagaraVersion and backupRemoteStation
 * in that order, because each relies on the host or plat field set by the step before it. Every
 * step reports through notifyStatus.
 */
package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciSupport.ReflectUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.platform.BackupManager;
import javax.baja.platform.IPlatformOperationListener;
import javax.baja.platform.PlatformDaemon;
import javax.baja.platform.RemoteStation;
import javax.baja.platform.install.PlatformPart;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.text.PasswordRenderer;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

// Dialog that writes and launches a batch file running n4mig on a station backup (.dist).
public class BJciInvokeMigrateTool extends BDialog
{
	/**
	 * Builds the whole widget tree before setting it as content, so every field used by the
	 * commands exists once the dialog is shown.
	 */
	public BJciInvokeMigrateTool() {
		migcontent = new BEdgePane();
		buildFieldPane(migcontent);
		setContent(migcontent);
	}
	
	/**
	 * Passes the owner widget, title and flag to BDialog, then builds the same content as the
	 * no-argument constructor.
	 */
	public BJciInvokeMigrateTool(BWidget widget, String s, boolean flag){
		super(widget, s, flag);						
		migcontent = new BEdgePane();
		buildFieldPane(migcontent);
		setContent(migcontent);
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// buildFieldPane
	// ////////////////////////////////////////////////////////////////////////
	public void buildFieldPane(BEdgePane content){
		// Three-column grid that holds only the bordered field editors; the button pane is placed
		// separately at the bottom of the edge pane.
		BGridPane fieldEditPane = new BGridPane(3);			
		fieldEditPane.setValign(BValign.top);
		fieldEditPane.setHalign(BHalign.left);
		
		BWidget[] widgets = new BWidget[2];
		widgets[0] = buildFieldEditors();
						
		// Ten-unit padding on all four sides separates the editors from the dialog edge.
		BBorderPane fieldPane2 = new BBorderPane(widgets[0], 10.0, 10.0, 10.0, 10.0);
		fieldEditPane.add(null, fieldPane2);
		BGridPane buttonPane = makeButtonPane();
		
		// The solid border visually sets the Migrate and Close buttons apart from the editors
		// above.
		BBorderPane btnBorderPane = new BBorderPane(buttonPane, 5.0, 5.0, 5.0, 5.0);
		btnBorderPane.setBorder(BBorder.solid);
	
		// Assemble Content
		content.setTop(fieldEditPane);
		content.setBottom(btnBorderPane);
	}	
	
	// ////////////////////////////////////////////////////////////////////////
	// buildFieldEditors
	// ////////////////////////////////////////////////////////////////////////
	public BWidget buildFieldEditors() {
		// Single column, so the file row, station type row, status label, status field and log
		// stack vertically in the order they are added.
		BGridPane pane = new BGridPane(1);					
		pane.setValign(BValign.top);
		pane.setHalign(BHalign.left);
		
		// remotePane is given an empty grid here and is not added to the layout; DistRadioGroup
		// only toggles its enabled state.
		distPane = new BGridPane();		
		remotePane = new BGridPane();
		distPane = (BGridPane)buildDistFileEditor();
		pane.add(null, distPane);
		
		isJacePane = (BGridPane) buildIsJaceStation();
		pane.add(null, isJacePane);
		// Status Text Field
		BLabel descr = new BLabel(clockIcon, "Migration Status:");
		descr.setHalign(BHalign.left);
		pane.add(null, descr);
		
		// One-line field that notifyStatus overwrites with the latest message, while the editor
		// below keeps the full history.
		migStatus = new BTextField("",120,false);		
		pane.add(null, migStatus);
		
		// Ten rows by 120 columns, not editable; notifyStatus appends to its model, so status must
		// be assigned before any status message can appear.
		BTextEditorPane statusPane = new BTextEditorPane("", 10, 120, false);
		status = statusPane.getEditor();
		status.setLayout(BLayout.DEFAULT);
		
		pane.add(null, statusPane);
		return pane;
	}
	
	
	
	// ////////////////////////////////////////////////////////////////////////
	// buildDistFileEditor
	// ////////////////////////////////////////////////////////////////////////
	public BWidget buildDistFileEditor() {
		BGridPane pane = new BGridPane(3);					
		pane.setValign(BValign.top);
		pane.setHalign(BHalign.left);
		String srcFn = "";
		
		// Made read-only so the path can only come from the file chooser, which is also the only
		// place in this dialog that enables the Migrate button.
		distFileEdit = new BTextField("", 80, true);
		distFileEdit.setEditable(false);
		distFileEdit.setText(srcFn);
		
		pane.add(null, new BLabel(lex.getText("migrateStation.filenamelabel")));
		pane.add(null, distFileEdit);
		btnDistFile = new BButton();
		btnDistFile.setImage(folderIcon);
		
		// The command is owned by the button; clicking it opens the .dist chooser and writes the
		// chosen path back into distFileEdit.
		OpenDistFileCommand oDistCmd = new OpenDistFileCommand(btnDistFile);
		
		btnDistFile.setCommand(oDistCmd, true, true);
		
		pane.add(null, btnDistFile);
		// Empty label fills the grid's third column so the next row starts on a new line.
		pane.add(null, new BLabel(""));
		
		return pane;
	}
	
	public BWidget buildIsJaceStation()
	{		
		BGridPane pane = new BGridPane(3);		
		
		// The labels set here are what RadioGroup.selected compares against, so they must come
		// from the same lexicon keys checked there.
		rSelectIsJace = new ToggleCommand(this, lex.getText("migrateStation.selectIsJace"));
		rSelectIsPc = new ToggleCommand(this, lex.getText("migrateStation.selectIsPC"));
		
		// Adding both toggles to one group makes them mutually exclusive; its selected override
		// keeps isJACEStation in step with the choice.
		radioGroup = new RadioGroup();
		radioGroup.add(rSelectIsJace);
		radioGroup.add(rSelectIsPc);
		
		rSelectIsJace.setEnabled(true);
		
		radios = new BGridPane(1);
		BRadioButton rbSelectIsJace = new BRadioButton(rSelectIsJace);
		BRadioButton rbSelectIsPC = new BRadioButton(rSelectIsPc);
		radios.add(null, rbSelectIsJace);
		radios.add(null, rbSelectIsPC);
		radios.setEnabled(true);
		
		pane.add("a", new BLabel(lex.getText("migrateStation.stationType")));
		pane.add("b", radios);
		
		return pane;
	}

	//
	// Build Remote Station field editor
	//
	////////////////////////////////////////////////////////////////////////
	// buildRemoteStnEditor
	// ////////////////////////////////////////////////////////////////////////
	public BWidget buildRemoteStnEditor()
	{     
		// Host editor built from a FoxSession ord field editor; validRemoteAddress later reads its
		// saved value to resolve the remote host.
		hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));     
		setDefaultsForFoxSessionHostFE(hostFE);
		
		// The toggle's setSelected reads useAltPort, so it must only be called after useAltPort is
		// assigned below.
		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(this);
		
		user = new BTextField("", 20);
		pass = new BTextField("", 20);      
		pass.setRenderer(new PasswordRenderer());
		
		// Pre-filled with the default platform port and disabled until the alternate-port checkbox
		// is ticked.
		altPort = new BTextField(""+defaultPlatPort, 6);
		
		useAltPort = new BCheckBox(lex.getText("migrateStation.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd,false,false);
		// Forces the initial unchecked state, which through the override also disables altPort;
		// validCredentials uses altPort's enabled state to choose the port.
		enableAltPortCmd.setSelected(false);
		altPort.setEnabled(false);
		
		BGridPane content = new BGridPane(2);
		content.setHalign(BHalign.left);
		content.setValign(BValign.top);
		
		content.add(null, new BLabel(lex.getText("migrateStation.remote")));		
		content.add(null, hostFE);
		content.add(null, new BLabel(lex.getText("migrateStation.user")));
		content.add(null, user);
		content.add(null, new BLabel(lex.getText("migrateStation.password")));
		content.add(null, pass);    
		content.add("i", useAltPort);
		content.add("k", altPort);      
		content.add(null, new BLabel(""));
		return content;
	}
	
	public BWidget buildRemoteOrDistEditor() {
		BGridPane pane = new BGridPane(3);
		
		ToggleCommand rSelectDist = new ToggleCommand(this, lex.getText("migrateStation.selectDistFile"));
		ToggleCommand rSelectRemote = new ToggleCommand(this, lex.getText("migrateStation.doOnlineBackup"));
		
		// Local group whose override flips distFileSelected and enables either distPane or
		// remotePane according to the label of the chosen radio.
		DistRadioGroup radioGroup = new DistRadioGroup();
		radioGroup.add(rSelectDist);
		radioGroup.add(rSelectRemote);
		
		rSelectDist.setEnabled(true);
		
		distRadios = new BGridPane(1);
		
		BRadioButton rbSelectDist = new BRadioButton(rSelectDist);
		BRadioButton rbSelectRemote = new BRadioButton(rSelectRemote);
		
		distRadios.add(null, rbSelectDist);
		distRadios.add(null, rbSelectRemote);
		distRadios.setEnabled(true);
		
		pane.add("a", new BLabel(lex.getText("migrateStation.stationBackupDist")));
		pane.add("b", distRadios);
				
		return pane;
	}
	
	private BGridPane makeButtonPane() {
		BGridPane buttonPane = new BGridPane();
		
		migrateStationCmd = new MigrateStationCommand(this);
		bMigrateStation = BAbstractButton.make(migrateStationCmd);
		// Disabled until a .dist file is chosen in OpenDistFileCommand, and disabled again after
		// each migration run.
		bMigrateStation.setEnabled(false);
		
		buttonPane.add("bSaveFile", bMigrateStation);
								
		closeCmd = new CloseCommand(this);
		bClose = BAbstractButton.make(closeCmd);
		closeCmd.setEnabled(true);
		buttonPane.add("bClose", bClose);
		
	  // Two columns put Migrate and Close side by side.
	  buttonPane.setColumnCount(2);		
		return buttonPane;
	}

	// ************************************************************************************************
	// Command Classes
	// ************************************************************************************************	
	class RadioGroup extends ToggleCommandGroup
	{
		/**
		 * Calls super first so the group updates its toggle state, then maps the chosen label back
		 * to a station type by case-insensitive comparison with the lexicon text.
		 */
		protected void selected(ToggleCommand command)
		{
			super.selected(command);
			
			String radioLabel = command.getLabel();
			if(radioLabel.equalsIgnoreCase(lex.getText("migrateStation.selectIsJace")))
			{				
				// isJACEStation is static, so the choice is shared by every instance of this
				// dialog and survives reopening it.
				isJACEStation = true;
			}
			
			if(radioLabel.equalsIgnoreCase(lex.getText("migrateStation.selectIsPC")))
			{				
				isJACEStation = false;				
			}
		}
	}
	
	class DistRadioGroup extends ToggleCommandGroup
	{
		protected void selected(ToggleCommand command)
		{
			// After super updates the toggles, the label decides between backup-file mode and
			// online-backup mode; any other label leaves the mode unchanged.
			super.selected(command);
			
			String radioLabel = command.getLabel();
			if(radioLabel.equalsIgnoreCase(lex.getText("migrateStation.selectDistFile")))
			{
				distFileSelected = true;
				distPane.setEnabled(true);
				remotePane.setEnabled(false);
			}
			
			if(radioLabel.equalsIgnoreCase(lex.getText("migrateStation.doOnlineBackup"))) 
			{
				distFileSelected = false;
				distPane.setEnabled(false);
				remotePane.setEnabled(true);
			}
		}
	}			
	// ///////////////////////////////////////////////////
	// MigrateStation Command
	// ///////////////////////////////////////////////////
	class MigrateStationCommand extends Command
	{
		MigrateStationCommand(BWidget owningWidget)
		{
			super(owningWidget, lex.getText("migrateStation.buttonMigrate"));
		}

		/**
		 * Works out the backup path in one of two ways, then writes and launches the batch file;
		 * every exception from the launch step is shown in a dialog rather than thrown out of the
		 * command.
		 */
		public CommandArtifact doInvoke() throws Exception
		{					
			// distFileSelected starts true and only DistRadioGroup changes it, so the file-chooser
			// path is the default source.
			if(distFileSelected) 
			{
				// Take File name selected from dist File chooser
				fullBackupFileName = distFileEdit.getText();								
				notifyStatus("Migrating station to Niagara4 using backup file: \n    " + fullBackupFileName);
				System.out.println("Migrating station to Niagara4 using backup file: " + fullBackupFileName);
			}
			else 
			{
				notifyStatus("Migrating station to Niagara4 from a remote site.");		
				// Remote checks run in order because each depends on the previous one: the address
				// sets host, the credentials set plat, and the version check and backup use plat.
				if(! validRemoteAddress()) 
				{
					BDialog.message(getOwner(),				
						lex.getText("migrateStation.invalidRemoteAddr"), 
					  lex.getText("migrateStation.invalidRemoteAddrMsg"));
				}
				else 
				{
					if(! validCredentials()) 
					{
						BDialog.message(getOwner(),		
								lex.getText("updateSite.loginFailed"), 
								lex.getText("migrateStation.invalidCredentials"));
					}
					else 
					{
						if(! validNiagaraVersion(defaultNreVersion)) 
						{
							BDialog.message(getOwner(),				
									lex.getText("updateSite.invalidVersion"), 
									lex.getText("migrateStation.invalidVersionDescription"));
						}
						else 
						{
												
							System.out.println("MigrateStationCommand, backing up station: " + remoteStationName);
							backupRemoteStation();
							// Built from remoteStationName, which backupRemoteStation sets from
							// the first station on the platform; with no stations it stays at its
							// previous value.
							fullBackupFileName = Sys.getNiagaraUserHome().toString() + "\\backups\\" +
								remoteStationName  + "_MigrateBackup.dist";
						}		    		    
					}
				}
			}
			
			try
			{
				// n4mig is expected in the bin folder of the Niagara home directory.
				String exePath = SystemFiles.getNiagaraHomeDirectory() + "\\bin\\n4mig.exe";
				System.out.println("MigrateStationCommand, exePath = " + exePath);
				// -o overwrites the station directory; -t:2 marks a PC station and is replaced by
				// -t:1 for a JACE, as the batch header states.
				String params = "-o -t:2" ;
				if(isJACEStation) {
					params = "-o -t:1";
				}
				// This unquoted form is only logged and shown in the status; the batch file gets a
				// quoted copy of the backup path.
				String execCmdLine = exePath + " " + params + " " + fullBackupFileName;
       		
				// Only the part after the last forward slash becomes the name; a path with no '/'
				// leaves fileNameOnly empty.
				int lastSlash = fullBackupFileName.lastIndexOf("/");
				String fileNameOnly = "";
				if(lastSlash > -1) {
					fileNameOnly = fullBackupFileName.substring(lastSlash+1, fullBackupFileName.length());
				}
      	String migrateStationDir = Sys.getNiagaraUserHome().getPath() + "\\stations";
      	// A name ending in .dist in any case has its last five characters swapped for .bat, e.g.
      	// "site.DIST" becomes "site.bat"; other names fall back to replacing ".dist" text with
      	// ".bat".
      	String batFileName = fileNameOnly.toLowerCase().endsWith(".dist") ? fileNameOnly.substring(0, fileNameOnly.length() - 5) + ".bat" : TextUtil.replace(fileNameOnly, ".dist", ".bat");
      	String migrateBatchFile = Sys.getNiagaraUserHome().getPath() + "\\stations\\" + batFileName;
        				
				System.out.println("MigrateStationCommand, Migrate Batch File = " + migrateBatchFile);
				System.out.println("MigrateStationCommand, execCmdLine = " + execCmdLine);
				notifyStatus("MigrateStationCommand, execCmdLine = \n    " + execCmdLine);
        
        BFileSystem fs = BFileSystem.INSTANCE;
        // The batch file is written through the ~stations/ file path, while migrateBatchFile, the
        // path launched later, is built under the Niagara user home's stations folder.
        BIFile batchFile = fs.makeFile(new FilePath("~stations/" + batFileName), null);
        PrintWriter out = new PrintWriter(batchFile.getOutputStream());
        
        out.println(":: ");
        out.println(":: JCI AX to N4 Migration Batch Command ");
        out.println(":: ");
        out.println("::     Command line parameter options are: ");
        out.println("::        -o   is Overwrite station dir    ");
        out.println("::        -t:1 is JACE Controller station  ");
        out.println("::        -t:2 is PC Station               ");
        
        // Quoting keeps a backup path with spaces as one argument, and the doubled percent signs
        // stop cmd from treating them as variable references.
        out.println(exePath + " " + params + " " + quoteBatchArg(fullBackupFileName) + "\n");
        out.println(" ");
        // pause holds the console window open after n4mig ends so its output can be read before
        // explorer opens.
        out.println("pause ");
        out.println(" ");
        out.println(":: Open Explorer at the User's Station Home ");
        out.println(" ");
        out.println("explorer.exe " + quoteBatchArg(migrateStationDir));
        out.println(" ");  
        // Closing the writer flushes the content; the batch file must be complete before it is
        // launched on the next line.
        out.close();
        
        // Runs the batch file without waiting for it, so the dialog returns while the migration
        // continues in the background.
        runMigrate(migrateBatchFile);  		        
        
				notifyStatus("Migrate Station running in the Background. Processing can take several minutes.\n\nCheck Migration Log in the directory: \n    " +
					migrateStationDir);
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				BDialog.message(getOwner(),				
						lex.getText("migrateStation.upgradeFailed"), e.toString());
			}    
			
			// Runs after both success and failure, so another migration needs a new file selection
			// to re-enable the button.
			bMigrateStation.setEnabled(false);			
			return null;
		}
	}
	
	
	/**
	 * Reads one stream of the launched process on its own thread and echoes each line to standard
	 * output prefixed with the type, e.g. "ERROR>text".
	 */
	class StreamGobbler extends Thread
	{
		InputStream is;
		String type;
	
		StreamGobbler(InputStream is, String type)
		{
			this.is = is;
			this.type = type;
		}
	
		public void run()
		{
			try
			{
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line=null;
			// Loops until end of stream, which arrives when the process closes that stream.
			while ( (line = br.readLine()) != null)
					System.out.println(type + ">" + line);    
			}
			catch (IOException ioe)
			{
			ioe.printStackTrace();  
			}
		}
	}	
	
	// Wrap a value as a single double-quoted batch file argument
	private static String quoteBatchArg(String s)
	{
		// Example: the input C:\50%\a"b.dist becomes "C:\50%%\ab.dist", with the embedded quote
		// removed and the percent sign doubled.
		StringBuilder sb = new StringBuilder("\"");
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Quotes and line breaks are dropped because they would end the quoted argument or
			// split the batch command across lines.
			if(c == '"' || c == '\r' || c == '\n')
				continue;
			if(c == '%')
				sb.append("%%");
			else
				sb.append(c);
		}
		sb.append('"');
		return sb.toString();
	}
	
	public void runMigrate(String migrateCommand) throws Exception
	{	
		try
		{      
			// The batch file path is passed as the argument to explorer.exe, which opens it
			// through the Windows shell instead of running cmd directly.
			String[] cmd = new String[2];
		  cmd[0] = "explorer.exe" ;
		  cmd[1] = ReflectUtils.trimSpecialCharacter(migrateCommand);
	
			// execute the command
			Runtime rt = Runtime.getRuntime();
			// The array form of exec passes the path as a single argument, so spaces in it are not
			// split.
			Process proc = rt.exec(cmd);
	
			// any error message?
			StreamGobbler errorGobbler = 
				new StreamGobbler(proc.getErrorStream(), "ERROR");
	
			// any output?
			StreamGobbler outputGobbler = 
				new StreamGobbler(proc.getInputStream(), "OUTPUT");
	
			// kick them off
			errorGobbler.start();
			// Both streams are read concurrently so neither pipe fills and blocks the child
			// process; errors from starting it are printed rather than thrown to the caller.
			outputGobbler.start();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}  		
	}	
	
	class CloseCommand extends Command
	{
		CloseCommand(BWidget owningWidget)
		{
			super(owningWidget, lex.getText("migrateStation.buttonClose"));
		}
		
		/**
		 * Delegates to doClose so the button and any other caller close the dialog the same way.
		 */
		public CommandArtifact doInvoke() throws Exception
		{
			return doClose();
		}
	}

	// *************************************************************************
	// doClose
	// *************************************************************************
	public CommandArtifact doClose() throws Exception
	{
		// Returns no command artifact, so there is nothing to undo.
		close();
		return null;
	}
	
	class OpenDistFileCommand extends Command
	{
		OpenDistFileCommand(BWidget owningWidget)
		{
			super(owningWidget, "");   
		}
		
		public CommandArtifact doInvoke()
		{						
			// A new chooser is made on each click, so the added filter does not pile up across
			// invocations.
			chooserDistFile = BFileChooser.makeOpen(getOwner());
			// Starts browsing from the current path text; with an empty field the ord is just
			// "file:/".
			BOrd defOrd = BOrd.make("file:/" + distFileEdit.getText());
			chooserDistFile.setCurrentDirectory(defOrd);
			
			// Both lowercase and uppercase extensions are listed so either spelling of .dist is
			// shown.
			chooserDistFile.addFilter(new ExtFileFilter(lex.getText("migrateStation.distFileFilter"), new String[] {"dist", "DIST" }));
			
			// Display file chooser
			BOrd ord = chooserDistFile.show();		
			
			// A cancelled chooser returns null, leaving the path and the Migrate button unchanged.
			if(ord != null) 
			{
				String masterFile = ord.relativizeToSession().toString();
				// Strips the scheme so the field holds a plain path, e.g.
				// "file:/C:/backups/site.dist" becomes "C:/backups/site.dist", the form migrate
				// later splits on '/'.
				masterFile = TextUtil.replace(masterFile, "file:/", "");
				
				distFileEdit.setText(masterFile);
				bMigrateStation.setEnabled(true);
				System.out.println("Open Dist File, masterFile = " + masterFile);				
			}
						
			return null;
		}		
	}	
	
	class EnableAltPlatformPortToggle extends ToggleCommand
	{
		EnableAltPlatformPortToggle(BWidget owningWidget)
		{
			super(owningWidget, "Enable Alt Platform Port");
		}
		
		/**
		 * Calls super first so the checkbox reflects the new state, then enables the port field
		 * only while the box is ticked.
		 */
		public void setSelected(boolean s)
		{
			super.setSelected(s);
			boolean enablePortEntry = useAltPort.getSelected();
			altPort.setEnabled(enablePortEntry);
		}
	}
	
	// *************************************************************************
	// isValidJaceModel
	// *************************************************************************  
	public boolean isValidJaceModel(String hostID) {
		
		// indexOf must return more than zero, so a model code at the very start of the host id,
		// e.g. "NPM3-..." at index 0, does not count, while "Qnx-NPM3-..." at index 4 does.
		if(hostID.indexOf("NPM3") > 0) {			
			return true;
		}
		if(hostID.indexOf("NPM6") > 0) {			
			return true;
		}
		if(hostID.indexOf("NPM6E") > 0) {			
			return true;
		}	  
		if(hostID.indexOf("JVLN") > 0) {			
			return true;
		}	  
		return false;
	}
   

	
	// Select the first entry of each drop-down in the host editor's last child
	// and hide that child's last two widgets
	public void setDefaultsForFoxSessionHostFE(BWbFieldEditor hostFE){

	// Relies on the nested widget layout of the FoxSession field editor: only the last grandchild
	// of each top-level child is changed.
	BWidget[] editorChildren = hostFE.getChildWidgets();

	for (int i = 0; i < editorChildren.length; i++){
	  BWidget editorChild = editorChildren[i];
	  BWidget[] paneChildren = editorChild.getChildWidgets();

	  for (int y = 0; y < paneChildren.length; y++){
		BWidget paneChild = paneChildren[y];

		if (y == paneChildren.length-1) {
		  BWidget[] lastChildren = paneChild.getChildWidgets();
		  
		  for (int x = 0; x < lastChildren.length; x++) {
			BWidget lastChild = lastChildren[x];

			if(lastChild instanceof BListDropDown)
				((BListDropDown)lastChild).setSelectedIndex(0);

			// Hides the last two widgets; with fewer than two children the limit drops to zero or
			// below, so all of them are hidden.
			if(x >= lastChildren.length-2)
				lastChild.setVisible(false);
		  }
		  
		}
	  }
	}


	
	}

	// *************************************************************************
	// validRemoteAddress
	// *************************************************************************  
	protected boolean validRemoteAddress()
	{    
		// Stays false on any exception or an empty hostname, so the caller shows the
		// invalid-address message.
		boolean valid = false;
		
		try {
			hostString = hostFE.saveValue().toString();
			// Replaces a "null:" prefix in the saved ord text with "ip:" so BOrd.make can resolve
			// it to a host.
			hostString = TextUtil.replace(hostString, "null:", "ip:");
			
			BOrd hostOrd = null;    			    
			hostOrd = BOrd.make(hostString);
			// Stores the resolved host in a field because validCredentials builds the platform
			// connection from it.
			host = (BHost)hostOrd.get();
			remoteAddr = host.getHostname();
			
			// An empty hostname leaves valid false even though resolving succeeded.
			if(remoteAddr.length() > 0) {
				valid = true;
			}
			
			notifyStatus("Migrating station to Niagara4 from a remote site address: " + remoteAddr);	
		}
		catch(CannotSaveException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)          
		{
			e.printStackTrace();
		}

		return valid;
	}
	
	// *************************************************************************
	// validCredentials
	// ************************************************************************* 
	protected boolean validCredentials()
	{
		// Starts true and becomes false only when creating the platform connection or parsing the
		// port throws.
		boolean valid = true;
		int platPort;
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());

		try
		{
			// The port field's enabled state, set by the alternate-port toggle, decides between
			// the default port and the typed one.
			if(! altPort.getEnabled()) {
				plat = PlatformDaemon.make(host, defaultPlatPort, credentials);       
				notifyStatus("Open Platform at default port for host: " + host);
			}
			else {
				// A non-numeric port throws NumberFormatException, which the catch turns into a
				// false result.
				platPort = Integer.parseInt(altPort.getText());
				plat = PlatformDaemon.make(host, platPort, credentials);
				notifyStatus("Open Platform uning port: " + platPort + " for host: " + host);
			}
		}
		catch(Exception e)          
		{    	
			System.out.println("validCredentials EXCEPTION: " + e.getMessage());
			e.printStackTrace();
			valid = false;
		}

		return valid;
	}              
	
	// *************************************************************************
	// validNiagaraVersion
	// ************************************************************************* 
	protected boolean validNiagaraVersion(String versionNbr)
	{    
		// An empty version argument falls back to the default NRE version.
		if(versionNbr.length() == 0) {
			versionNbr = defaultNreVersion;
		}
		
		boolean valid = false;
		
		try
		{			
			// Uses plat from validCredentials; the remote license host id determines the station
			// type, overriding the radio choice made by the user.
			String remoteHostId = plat.getLicenseManager().getHostId();
			isJACEStation = isValidJaceModel(remoteHostId);
			
			if(isJACEStation) {
				// Calling the group's selected updates both the radio display and isJACEStation
				// through the RadioGroup override.
				radioGroup.selected(rSelectIsJace);			
			}                
			else {				
				radioGroup.selected(rSelectIsPc);
				
			}
			
			radios.repaint();
			
			IPlatformOperationListener platlisten = null;
			// Scans the installed platform parts and returns true at the first NRE part whose
			// version string equals versionNbr, ignoring case.
			PlatformPart parts[] = plat.getInstallManager().getPlatformParts(platlisten);
			
			for(int i = 0; i < parts.length; i++)
			{
				String ptype = parts[i].getPartType().toString();
				
				// Parts with no version are reported as "n/a", which never equals a real version
				// number.
				String pver = "n/a";
				if(parts[i].getPartVersion() != null)
					pver = parts[i].getPartVersion().toString();
				
				if( ptype.equalsIgnoreCase("nre"))
				{            
					notifyStatus("Check NRE version: " + pver);
					if(versionNbr.equalsIgnoreCase(pver)) {
						return true;
					}
				}
			}
		}
		catch(Exception e)          
		{
			System.out.println("validNiagaraVersion EXCEPTION: " + e.getMessage());
			e.printStackTrace();
			valid = false;
		}
		return valid;
	}	
	
	protected boolean backupRemoteStation() 
	{
		notifyStatus("Starting Station backup for: " + remoteAddr);
		boolean valid = true;
		
		try {
			String remName = "";
			// Only the first station reported by the platform is backed up; with none, remName
			// stays empty and the file becomes "_MigrateBackup.dist".
			RemoteStation[] stations = plat.getStationManager().getAllStations();    	
			if(stations.length > 0)
			{
				// The station name is kept in a static field because doInvoke rebuilds the backup
				// path from it after this method returns.
				station = stations[0];
				remName = station.getName();
				remoteStationName = remName;
			}
		
			BFileSystem fs = BFileSystem.INSTANCE;
			BIFile file = fs.makeFile(new FilePath("~backups/" + remName + "_MigrateBackup.dist"), null);		
			backupFile = file.getFilePath().toString();
			notifyStatus("Starting Backup for file name: " + file.getFilePath().toString());
			
			// The offline backup manager writes the station backup into the file made above; any
			// failure is logged and turns the result to false.
			BackupManager mgr = plat.getOfflineBackupManager();
			mgr.backup(file, null);		
			
			notifyStatus("Backup for file name: " + file.getFilePath().toString() + " complete!");
		}
		catch(Exception e) {
			System.out.println("backupRemoteStation EXCEPTION: " + e.getMessage());
			e.printStackTrace();
			valid = false;
		}
		
		return valid;
	}
	
	public void notifyStatus(String msg) {
		// Returns early until buildFieldEditors has run; status is assigned after migStatus, so a
		// non-null status also means migStatus exists.
		if(status == null)
			return;
		
		// Appends each message plus a newline at the end of the log and moves the caret there so
		// the newest line stays in view.
		status.getModel().insert(status.getModel().getEndPosition(), msg + "\n"); 
		status.moveCaretPosition(status.getModel().getEndPosition());
		status.relayoutSync();
		status.repaint();		
		// Set Text in Field
		migStatus.setText(msg);
		migcontent.repaint();
		migcontent.relayoutSync();		
	}	
	
  /**
   * Closes the dialog when the window is closed, the same action as the Close button.
   */
  public void windowClosing(BWindowEvent event)
  {
    close();
  }	
	
	public Type getType()  { return TYPE; }
  /**
   * Registers this class with the Baja type system; getType returns it for every instance.
   */
  public static final Type TYPE = Sys.loadType(BJciInvokeMigrateTool.class);
	
  BEdgePane migcontent;
	BGridPane distPane;
	BGridPane remotePane;
	BGridPane isJacePane;
	BTextEditor status;		
	BTextField migStatus;
	RadioGroup radioGroup;
	ToggleCommand rSelectIsJace;
	ToggleCommand rSelectIsPc;
	BAbstractButton bMigrateStation;
	BAbstractButton bClose;
	private Command closeCmd;
	private Command migrateStationCmd;
	// Distribution File Info
	BTextField distFileEdit;
	BButton btnDistFile;
	BButton btnDestFolder;
	BFileChooser chooserDistFile;
	/**
	 * These static fields are shared across all instances of the dialog and keep their values
	 * between openings.
	 */
	static String lastRemoteAddr = "";
	static String backupFile = "";
	static String remoteStationName = "";
  static boolean isJACEStation = false;
  BGridPane radios;
  BGridPane distRadios;
  boolean distFileSelected = true;
  String fullBackupFileName = "";
  String step1BuiltForIP = "";
  
  BTextField user;
  BTextField pass;
  String remoteAddr;
  BHost host;  
  BWbFieldEditor hostFE;  
  PlatformDaemon plat = null;
  RemoteStation station = null;
  String hostString;
  /**
   * Port used when the alternate-port box is unticked, and the initial text of the port field.
   */
  static final int defaultPlatPort = 3011;
  /**
   * NRE version that validNiagaraVersion requires the remote platform to report before a remote
   * backup is taken.
   */
  static final String defaultNreVersion = "3.8.38";
  BCheckBox useAltPort;
  BTextField altPort;
	
	/**
	 * Lexicon for this class's module; every lex.getText key in the dialog is looked up through
	 * it.
	 */
	static final Lexicon lex = Lexicon.make(BJciInvokeMigrateTool.class);
	static final BImage folderIcon = BImage.make("module://icons/x16/folder.png");
	static final BImage excelIcon = BImage.make("module://icons/x16/files/excel.png");
	static final BImage clockIcon = BImage.make("module://icons/x32/clock.png");	
}
