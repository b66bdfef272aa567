/*
 * Runs Workbench dialogs that connect to a platform daemon on the local host or a remote one, and
 * then start, stop, install, back up, replace, update or reboot stations, or change the platform's
 * admin account. Each public action builds a form, reads the host, the credentials and an optional
 * alternate port, and assigns the resulting PlatformDaemon to the plat field. The
 * PlatformOperation subclasses read plat when their thread runs, so plat must be set before any of
 * them is executed. Each operation runs its platform call on its own thread while a modal progress
 * dialog with a Cancel button is shown. Users, passwords, remote host names and port text are kept
 * in static fields so that later dialogs in the same VM open prefilled.
 */
package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciFxDriver.BMyServlet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.naming.BHost;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.platform.BOverwritePolicy;
import javax.baja.platform.BStationStatus;
import javax.baja.platform.DaemonSecurityManager;
import javax.baja.platform.FileTransferOperation;
import javax.baja.platform.IPlatformOperationListener;
import javax.baja.platform.InstallOperation;
import javax.baja.platform.PlatformDaemon;
import javax.baja.platform.RemoteStation;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BFacets;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.text.PasswordRenderer;
import javax.baja.util.Lexicon;
import javax.baja.web.BWebServlet;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Platform utilities for opening, installing, updating and rebooting local and remote stations.
 */
public class JciPlatformUtils
{

	/**
	 * Keeps the shell that owns every dialog opened here and that receives the hyperlinks to
	 * opened stations.
	 */
	public JciPlatformUtils(BWbShell shell)
	{
		this.shell = shell;
	}
	
	public void openOffline()
		throws Exception
	{
		// An empty array means no folder under ~stations holds a config.bog, so the error is shown
		// and nothing is opened.
		LocalStation[] locals = getLocalStations();
		if (locals.length == 0)
		{
			BDialog.error(shell, lex.getText("openOffline.noStationsFound") );
			return;
		}

		// The toggle reads the altPort and useAltPort fields each time its state is set, so both
		// are assigned below before setSelected is called.
		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		// build form for user
		BListDropDown localField = new BListDropDown();
		// Each LocalStation is added as the list item itself. The list therefore shows its
		// toString, the folder name, and getSelectedItem later returns the same object.
		for (int i=0; i<locals.length; ++i)
			localField.getList().addItem(JciPlatformUtils.stationIcon, locals[i]);
		localField.setSelectedIndex(0);
		BTextField user = new BTextField(lastLocalUser, 20);
		BTextField pass = new BTextField(lastLocalPass, 20);

		altPort = new BTextField(lastLocalAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("openOffline.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		// The saved port text always parses, because it starts as 3011 and is only replaced
		// through portText. Text equal to the default port starts the dialog with the box
		// unchecked and the field disabled. Any other number, such as 3012, starts it with the box
		// checked and the field enabled.
		if(Integer.parseInt(lastLocalAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pass.setRenderer(new PasswordRenderer());

		BGridPane descPane = new BGridPane(1);
			descPane.add("a", new BLabel( lex.getText("openOffline.instruction")));
			descPane.add("b", new BLabel(""));

		BGridPane pane = new BGridPane(2);

    	pane.add("c", new BLabel(lex.getText("openOffline.select")));
    	pane.add("d", localField);
    	pane.add("e", new BLabel(lex.getText("openOffline.user")));
    	pane.add("f", user);
    	pane.add("g", new BLabel(lex.getText("openOffline.password")));
    	pane.add("h", pass);
    	pane.add("i", useAltPort);
    	pane.add("k", altPort);

		BEdgePane mainPane = new BEdgePane();
	    	mainPane.setTop(descPane);
	    	mainPane.setCenter(pane);

		// prompt user for input
		int r = BDialog.open(shell,
							 lex.getText("openOffline.label"),
							 new BBorderPane(mainPane),
							 3,
							 BDialog.QUESTION_ICON);
		// Only a dialog result of 1 goes on. Any other result returns before anything is saved or
		// connected.
		if (r != 1) return;

		// extract selection
		LocalStation local = (LocalStation)localField.getSelectedItem();

		// save for next time
		lastLocalUser = user.getText();
		lastLocalPass = pass.getText();
		// Port text that parses as an integer is saved even when the field is disabled. If a user
		// enters 3012 and then unchecks the box, this connection uses 3011, but the next dialog
		// opens with the box checked and 3012 filled in.
		lastLocalAltPort = portText(altPort.getText(), lastLocalAltPort);

		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
		// The field's enabled state follows the checkbox and decides the port. A disabled field
		// means the default port. An enabled field means the typed text, and text that is not a
		// number throws NumberFormatException out of this method.
		if(altPort.getEnabled() == false)
		{
			plat = PlatformDaemon.make(BLocalHost.INSTANCE, defaultPlatPort, credentials);

		}
		else
		{

			int platPort = Integer.parseInt(altPort.getText());
			plat = PlatformDaemon.make(BLocalHost.INSTANCE, platPort, credentials);
		}

		// start the station if it is not running
		RemoteStation station = plat.getStationManager().getStation(local.name);
		// The chosen station is started only after every station has been asked to stop. Each
		// execute blocks until its progress dialog closes and rethrows the operation's failure, so
		// a failed stop prevents the start.
		if (station.getStatus() != BStationStatus.running)
		{
			System.out.println("station not running about to call stopallstations");
			new StopAllStations().execute();
			new StartStation(local.name).execute();
		}

		// attach to station
		station = plat.getStationManager().getStation(local.name);
		// The station's fox ord is extended with the station scheme and the /fxApp slot path, and
		// the shell navigates to that ord.
		BOrd lnk = BOrd.make(station.getFoxOrd().toString() + "|station:|slot:/fxApp");
		shell.hyperlink(lnk);


	}


	// this starts a station withthe given name
	public RemoteStation startStation(String stationName)
				throws Exception
	{
		// build form for user
		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		// Uses the same form and connection steps as openOffline, but without a station list,
		// because the name comes from the caller. It returns null when the dialog is not
		// confirmed. Otherwise it returns the station object looked up after any start.
		BTextField user = new BTextField(lastLocalUser, 20);
		BTextField pass = new BTextField(lastLocalPass, 20);

		altPort = new BTextField(lastLocalAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("startStation.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		if(Integer.parseInt(lastLocalAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pass.setRenderer(new PasswordRenderer());

		BGridPane descPane = new BGridPane(1);
			descPane.add("a", new BLabel( lex.getText("startStation.instruction")));
			descPane.add("b", new BLabel(""));

		BGridPane pane = new BGridPane(2);

    	pane.add("c", new BLabel(lex.getText("startStation.user")));
    	pane.add("d", user);
    	pane.add("e", new BLabel(lex.getText("startStation.password")));
    	pane.add("f", pass);
    	pane.add("i", useAltPort);
    	pane.add("k", altPort);

		BEdgePane mainPane = new BEdgePane();
	    	mainPane.setTop(descPane);
	    	mainPane.setCenter(pane);

		// prompt user for input
		int r = BDialog.open(shell,
							 lex.getText("startStation.label"),
							 new BBorderPane(mainPane),
							 3,
							 BDialog.QUESTION_ICON);
		if (r != 1) return null;

		// save for next time
		lastLocalUser = user.getText();
		lastLocalPass = pass.getText();
		lastLocalAltPort = portText(altPort.getText(), lastLocalAltPort);

		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
		if(altPort.getEnabled() == false)
		{
			plat = PlatformDaemon.make(BLocalHost.INSTANCE, defaultPlatPort, credentials);

		}
		else
		{

			int platPort = Integer.parseInt(altPort.getText());
			plat = PlatformDaemon.make(BLocalHost.INSTANCE, platPort, credentials);
		}

		// start the station if it is not running
		RemoteStation station = plat.getStationManager().getStation(stationName);
		if (station.getStatus() != BStationStatus.running)
		{
			new StopAllStations().execute();
			new StartStation(stationName).execute();
		}

		// attach to station
		station = plat.getStationManager().getStation(stationName);
		BOrd lnk = BOrd.make(station.getFoxOrd().toString() + "|station:|slot:/fxApp");
		shell.hyperlink(lnk);

		return station;
	}


	// this stops a station withthe given name
	public void stopStation(String stationName)
				throws Exception
	{
		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(lastLocalUser, lastLocalPass);
		// No form is shown here. The saved local user, password and port text are reused, so the
		// connection goes to the port text the last local dialog saved, whatever the state of that
		// dialog's checkbox. A station that is not running is left as it is.
		int platport = Integer.parseInt(lastLocalAltPort);
		plat = PlatformDaemon.make(BLocalHost.INSTANCE, platport, credentials);

		// stop the station
		RemoteStation station = plat.getStationManager().getStation(stationName);
		if (station.getStatus() == BStationStatus.running)
			new StopStation(stationName).execute();

	}

	/**
	 * Connects to a remote platform on the default port only and opens the first station listed.
	 * It then prepares a servlet inside that station. The remote host name and credentials are
	 * saved for the next dialog.
	 */
	public void accessWebService()
		throws Exception
	{
		// build user form
		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);

		pass.setRenderer(new PasswordRenderer());

		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));
		setDefaultsForFoxSessionHostFE(hostFE);

		BGridPane pane = new BGridPane(2);
		pane.add("c", new BLabel("host id"));
		pane.add("d", hostFE);
		pane.add("e", new BLabel("user"));
		pane.add("f", user);
		pane.add("g", new BLabel("password"));
		pane.add("h", pass);

		int r = BDialog.open(shell,
				"Access Remote Web Server",
				new BBorderPane(pane),
				3,
				BDialog.QUESTION_ICON);
		if (r != 1) return;

		// extract selections
		String hostString = hostFE.saveValue().toString(); // returns null:hostname(address)
		// Every "null:" in the editor's saved value is replaced by "ip:", and resolving the
		// resulting ord yields the BHost the connection uses. The other remote dialogs below read
		// the host in the same way.
		hostString = TextUtil.replace(hostString,"null:", "ip:");
		BOrd hostOrd = null;
		hostOrd = BOrd.make(hostString);
		BHost host = (BHost)hostOrd.get();

		// save for next time
		lastRemoteAddr = host.getHostname();
		lastRemoteUser = user.getText();
		lastRemotePass = pass.getText();

		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
		try
		{
			plat = PlatformDaemon.make(host, defaultPlatPort, credentials);
		}
		catch(Exception e)
		{
			BDialog.error(shell, 
						  lex.getText("openOnline.connectError"),
						  lex.getText("openOnline.connectError")+"\n"+e.toString() );
			e.printStackTrace();
			return;
		}

		RemoteStation[] existing = null;
		existing = plat.getStationManager().getAllStations();
		// When the host lists no station, the method ends here without a message.
		if (existing.length > 0) {
			// open 1st station
			RemoteStation station = existing[0];
			String foxLink = station.getFoxOrd().toString();
			// Every "-1" substring is removed from the fox ord text before that text is used for
			// both ords below.
			foxLink = TextUtil.replace(foxLink, "-1", "");
			BOrd lnk = BOrd.make(foxLink + "|station:|slot:/fxApp|");
			shell.hyperlink(lnk);

			// Instantiate the protocol server
			try
			{
				// The MyServlet slot is resolved in the same station. Only a BMyServlet instance
				// has its slots loaded, a lease taken and setOsPartName called. Any failure here
				// is printed and leaves the hyperlink already opened.
				BOrd serv3 = BOrd.make(foxLink + "|station:|slot:/MyServlet");
				BWebServlet servlet = (BWebServlet)serv3.get();
				if (servlet != null && servlet instanceof BMyServlet)
				{
					servlet.loadSlots();
					servlet.lease();
					((BMyServlet)servlet).setOsPartName("x");
				}
			}
			catch(Exception e) {
				System.out.println("...web service ERROR ");
				e.printStackTrace();
			}

		}

	}

	/**
	 * Fills its owner, which must be a BTextField because of the cast below, with a file ord
	 * picked in the file chooser.
	 */
	class OpenFileCommand extends Command 
	{
		OpenFileCommand(BWidget owner)
		{
			super(owner, "");
		}
		
		public CommandArtifact doInvoke() 
		{
			try 
			{
				BOrd myOrd = BFileChooser.showOpen(getOwner());
				// for now, I want to only extract a relative ord.
				String sFile = (myOrd != null) ? myOrd.toString() : "";
				// A null ord from the chooser leaves sFile empty, which clears the owner field.
				if(sFile.length() > 0)
				{
					// The ord is made relative to its host and then cut before the first "|zip:",
					// found without regard to case. Picking an entry inside an archive therefore
					// keeps only the archive's own ord: the text "file:^a/b.jar|zip:/x" becomes
					// "file:^a/b.jar". A match at index 0 is not cut.
					BOrd rOrd = myOrd.relativizeToHost();
					sFile = rOrd.toString();
					//shorten sFile to ignore the internal zip wrapper
					int indx = sFile.toLowerCase().indexOf("|zip:");
					if(indx > 0)
					{
						sFile = sFile.substring(0,indx);
					}
				}
				((BTextField)getOwner()).setText(sFile);
			}	
			catch (Exception e)
			{
				e.printStackTrace();
				BDialog.message(shell, lex.getText("updateSite.fileChooserFailed"), e.toString());
			}
			
			return null;
		}
	}

	/**
	 * Copies one local file to a remote platform each time its button is pressed. It reads the
	 * host, credentials, port and file from the widgets of the update dialog at that moment.
	 * bSucceeded is reset on each press and decides which outcome message is shown.
	 */
	class TransferFileCommand extends Command
	{
		boolean bSucceeded = true;
		BWbFieldEditor remAddress;
		BTextField userName;
		BTextField userPwd;
		BTextField fileName;
		BTextField platformPort;
		
		TransferFileCommand(BWidget owner, BWbFieldEditor remAddr, BTextField user, BTextField pwd, BTextField localFile, BTextField altPort)    	
		{
			super(owner, "");
			
			remAddress = remAddr;
			userName = user;
			userPwd = pwd;
			fileName = localFile;
			platformPort = altPort;
	 	}

		public CommandArtifact doInvoke() 
		{
			String sFile = "", errMsg = "";
			bSucceeded = true;
			
			try
			{
				// extract user entries
				String hostString = remAddress.saveValue().toString(); // returns null:hostname(address)
				hostString = TextUtil.replace(hostString,"null:", "ip:");
				BOrd hostOrd = null;
				hostOrd = BOrd.make(hostString);
				BHost host = (BHost)hostOrd.get();
		
				// save for next time
				lastRemoteAddr = host.getHostname();
				lastRemoteUser = userName.getText();
				lastRemotePass = userPwd.getText();
				// The connection port always comes from the text of the alternate port field,
				// whatever the checkbox shows. Text that does not parse throws inside the try
				// below and is reported as a connect error.
				lastRemoteAltPort = portText(platformPort.getText(), lastRemoteAltPort);
		
				// create connection
				BUsernameAndPassword credentials = new BUsernameAndPassword(userName.getText(), userPwd.getText());
				try
				{
					plat = PlatformDaemon.make(host, Integer.parseInt(platformPort.getText()), credentials);
				}
				catch(Exception e)
				{
					BDialog.error(shell, 
							  lex.getText("openOnline.connectError"),
							  lex.getText("openOnline.connectError") + lastRemoteAddr + "\n" + e.toString() );
					e.printStackTrace();
					bSucceeded = false;
					// A failed connection returns here after its own error dialog, so the
					// transfer-failed message below is not shown as well.
					return null;
				}
		
				// get local file path
				sFile = fileName.getText();
				// The text is resolved as an ord to a file whose store must be a BLocalFileStore;
				// otherwise the cast throws and the outer catch reports a failure. The remote
				// target is the entry that the remote file space finds at the path of the local
				// file's parent folder.
				BIFile bif = (BIFile)BOrd.make(sFile).resolve().get();
				BLocalFileStore blf = (BLocalFileStore)bif.getStore();
				FilePath lPath = blf.getFilePath();

				// get remote file path
				BFileSpace rFileSpace = plat.getFileManager().getFileSpace();		
				BIFile rFile = rFileSpace.findFile(lPath.getParent() )			;	
				FilePath rPath = rFile.getFilePath();
		
				// if we are transferring a new jar file, then assume we have to stop all stations
				if(sFile.toLowerCase().endsWith(".jar"))
					new StopAllStations().execute();

				// transfer file
				new RemoteTransfer(lPath, rPath).execute();
			}

			catch(Exception e)
			{
				errMsg = e.toString();
				System.out.println("Transfer Local File ERROR, msg = "+errMsg);
				e.printStackTrace();
				bSucceeded = false;
			}
			
			// advise user of outcome
			if(bSucceeded)
			{
				// Each successful .jar copy adds one to jarFilesTransferred, which
				// updateRemoteSite reads after its dialog closes. Clearing the file field readies
				// the form for the next file.
				if(sFile.toLowerCase().endsWith(".jar"))
                {
					jarFilesTransferred ++;
                }
				BDialog.message(shell, lex.getText("updateSite.transferSucceeded"));
				fileName.setText("");
			}
			else
			{
				BDialog.message(shell, lex.getText("updateSite.transferFailed"), lex.getText("updateSite.transferFailedMsg"));
			}
			
			return null;
		}
	}

	/**
	 * Closes the dialog handed over through SetDialog. Without one, it climbs three parents up
	 * from the owner button and casts that widget to BDialog. Any exception is only printed.
	 */
	class CloseCommand extends Command 
	{
		CloseCommand(BWidget owner)
		{
			super(owner, "");
		}
		
		public CommandArtifact doInvoke() 
		{
			try
			{
				if(dialog != null)
				{
					dialog.close();
				}
				else
				{
					((BDialog)getOwner().getParent().getParent().getParent()).close();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return null;
		}
		
		public void SetDialog(BDialog aDialog)
		{
			this.dialog = aDialog;
		}
		
		BDialog dialog = null;
	}

	/**
	 * Connects to a remote platform, with the host editor prefilled from hostName, and opens its
	 * first station. An empty hostName leaves the editor as setDefaultsForFoxSessionHostFE set it.
	 */
	public void openDialupOnline(String hostName)
		throws Exception
	{
		BGridPane pane = new BGridPane(2);

		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));
		setDefaultsForFoxSessionHostFE(hostFE);

		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		setDefaultHostName(hostName, hostFE);
		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);

		pass.setRenderer(new PasswordRenderer());

		altPort = new BTextField(lastRemoteAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("openOnline.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		// Follows the same checkbox rule as the local dialogs, applied to the saved remote port
		// text.
		if(Integer.parseInt(lastRemoteAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pane.add("a", new BLabel(lex.getText("openOnline.remote")));
		pane.add("b", hostFE);
		pane.add("c", new BLabel(lex.getText("openOnline.user")));
		pane.add("d", user);
		pane.add("e", new BLabel(lex.getText("openOnline.password")));
		pane.add("f", pass);
		pane.add("m", useAltPort);
		pane.add("p", altPort);

		// prompt user for input
		int ret = BDialog.open(shell,
							   lex.getText("openOnline.label"),
							   new BBorderPane(pane),
							   3,
							   BDialog.QUESTION_ICON);
		if (ret != 1) return;

		// extract selections
		String hostString = hostFE.saveValue().toString(); // returns null:hostname(address)
		hostString = TextUtil.replace(hostString,"null:", "ip:");
		BOrd hostOrd = null;
		hostOrd = BOrd.make(hostString);
		BHost host = (BHost)hostOrd.get();

		// save for next time
		String remoteDial = lastRemoteAddr = host.getHostname();
		lastRemoteUser = user.getText();
		lastRemotePass = pass.getText();
		lastRemoteAltPort = portText(altPort.getText(), lastRemoteAltPort);

		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
		try
		{
			// Port text that does not parse also throws inside this try, so it is reported as a
			// connect error and the method returns.
			if(altPort.getEnabled() == false)
			{
				plat = PlatformDaemon.make(host, defaultPlatPort, credentials);

			}
			else
			{
				int platPort = Integer.parseInt(altPort.getText());
				plat = PlatformDaemon.make(host, platPort, credentials);
			}
		}
		catch(Exception e)
		{
			BDialog.error(shell, 
						  lex.getText("openOnline.connectError"),
						  lex.getText("openOnline.connectError") + remoteDial + "\n" + e.toString() );
			e.printStackTrace();
			return;
		}

		RemoteStation[] existing = null;
        {
			existing = plat.getStationManager().getAllStations();
		}
		if (existing.length > 0)
		{
			// open 1st station
			RemoteStation station = existing[0];
			String foxLink = station.getFoxOrd().toString();
			foxLink = TextUtil.replace(foxLink, "-1", "");
			BOrd lnk = BOrd.make(foxLink + "|station:|slot:/fxApp");
			shell.hyperlink(lnk);
		}
		else
		{


			// With no station on the host, the method throws an exception carrying the lexicon
			// message with the host name, and the caller reports it.
			Object[] args = {remoteDial};
			throw new Exception( lex.getText("openOnline.openError", args) );
		}
	}

	/**
	 * Install the selected local station on a remote host, replacing any existing station.
	 */
	public void installSite(String localStation)
		throws Exception
	{
		// get list of local stations
		LocalStation[] locals = getLocalStations();
		// Replaces the first station on a remote host with a chosen local station. All remote
		// stations are stopped, the old one is optionally backed up and then deleted, and a new
		// station is created from the local folder and started.
		if (locals.length == 0)
		{
			BDialog.error(shell, "No stations found on local machine");
			return;
		}

		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		// build user form
		int indx = -1;
		BListDropDown localField = new BListDropDown();
		for (int i=0; i<locals.length; ++i)
		{
			localField.getList().addItem(JciPlatformUtils.stationIcon, locals[i]);
			// A non-empty localStation that equals a station's folder name preselects that
			// station. When nothing matches, the first station is selected.
			if( (localStation.length() > 0) && (locals[i].toString().equals(localStation)) )
				indx = i;
		}
		if(indx != -1)
			localField.setSelectedIndex(indx);
		else
			localField.setSelectedIndex(0);
		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);
		altPort = new BTextField(lastRemoteAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("installSite.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		if(Integer.parseInt(lastRemoteAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pass.setRenderer(new PasswordRenderer());

		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));
		setDefaultsForFoxSessionHostFE(hostFE);

		BGridPane pane = new BGridPane(2);
		pane.add("a", new BLabel(lex.getText("installSite.local")));
		pane.add("b", localField);
    	pane.add("c", new BLabel(lex.getText("installSite.remote")));
    	pane.add("d", hostFE);
    	pane.add("e", new BLabel(lex.getText("installSite.user")));
    	pane.add("f", user);
    	pane.add("g", new BLabel(lex.getText("installSite.password")));
    	pane.add("h", pass);
    	pane.add("i", useAltPort);
    	pane.add("k", altPort);


		// prompt user for input
		int r = BDialog.open(shell,
							 lex.getText("installSite.label"),
							 new BBorderPane(pane),
							 3,
							 BDialog.QUESTION_ICON);
		if (r != 1) return;

		// extract user entries
		LocalStation local = (LocalStation)localField.getSelectedItem();
		String hostString = hostFE.saveValue().toString(); // returns null:hostname(address)
		hostString = TextUtil.replace(hostString,"null:", "ip:");
		BOrd hostOrd = null;
		hostOrd = BOrd.make(hostString);
		System.out.println("Station installSite hostOrd = "+hostOrd+", from hostString = "+hostString);
		BHost host = (BHost)hostOrd.get();

		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
		
		try
		{
			if(altPort.getEnabled() == false)
			{
				plat = PlatformDaemon.make(host, defaultPlatPort, credentials);

			}
			else
			{
				int platPort = Integer.parseInt(altPort.getText());
				plat = PlatformDaemon.make(host, platPort,credentials);
			}
		}
		catch(Exception e)
		{
			BDialog.error(shell, 
						  lex.getText("openOnline.connectError"),
						  lex.getText("installSite.connectError") + hostString + "\n" + e.toString() );
			e.printStackTrace();
			return;
		}

		// depending on the remote host id, trim the local station's config backup files first
		String hostID = plat.getLicenseManager().getHostId();
		// The license host id is searched for the text "403" at an index past 0. When it is found,
		// JciUpgradeUtils trims the local station's files before the install. An id that starts
		// with that text does not count.
		if(hostID.indexOf("403") > 0)
		{
			JciUpgradeUtils util = new JciUpgradeUtils(shell);
			util.trimFilesLocal(local.name);
		}
			
		// save entries for next time
		lastRemoteAddr = host.getHostname();
		lastRemoteUser = user.getText();
		lastRemotePass = pass.getText();
		lastRemoteAltPort = portText(altPort.getText(), lastRemoteAltPort);

		// stop all then delete any existing stations
		new StopAllStations().execute();
		// Only the first station in the list is backed up and deleted. Any other stations stay on
		// the host, stopped.
		RemoteStation[] existing = plat.getStationManager().getAllStations();
		if (existing.length > 0)
		{
			// backup
			RemoteStation old = existing[0];
			// The backup folder sits under !backups/ in the local file system and is named from
			// the station name plus a timestamp: two-digit year, month and day, an underscore,
			// then hour and minute, in the default time zone. Only a confirm result of 4 makes the
			// backup, and the old station is deleted whatever the answer.
			SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmm");
			format.setTimeZone(TimeZone.getDefault());
			String ts = format.format(new Date());
			String dir = "!backups/" + old.getName() + "_" + ts;
		    String msg = "Backup existing station: " + old.getName() + " to\n" + dir + "?";
		    r = BDialog.confirm(shell, msg);
		    if (r == 4)
		    {
			    BDirectory d = (BDirectory)BFileSystem.INSTANCE.makeDir(new FilePath(dir));
			    new BackupStation(old, d).execute();
		    }

		    // delete
			new DeleteStation(old).execute();
		}

		// create new station
		new CreateStation(local.dir, local.name).execute();
		// When the new station cannot start, the host is rebooted instead of the station being
		// started.
		if(plat.getStationManager().getStation(local.name).canStart() != true)
			new RebootHost().execute();
		else
			new StartStation(local.name).execute();

	}

	
	/**
	 * Install a backup dist file to new or existing station.
	 */
	public void installBackupStation()
		throws Exception
	{
		// build user form
		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));

		// Installs a chosen .dist file on a remote host after stopping its stations and deleting
		// the first one. It offers the same optional backup as installSite, but under ~backups/.
		setDefaultsForFoxSessionHostFE(hostFE);

		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);

		pass.setRenderer(new PasswordRenderer());

		altPort = new BTextField(lastRemoteAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("installBackupStation.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		if(Integer.parseInt(lastRemoteAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		BTextField localFile = new BTextField("", 50);
		// invisible buttons reserve space in the grid layout
		BButton btn1 = new BButton();
		btn1.setVisible(false);
		BButton btn2 = new BButton();
		btn2.setVisible(false);
		BButton btn3 = new BButton();
		btn3.setVisible(false);
		BButton btn4 = new BButton();
		btn4.setVisible(false);
		BButton btn5 = new BButton();
		btn5.setVisible(false);
		BButton btnFileOpen = new BButton();
		btnFileOpen.setImage(JciPlatformUtils.folderIcon);

		// The folder button fills localFile through OpenFileCommand, and the field can also be
		// typed into directly.
		OpenFileCommand ofCmd = new OpenFileCommand(localFile);
		btnFileOpen.setCommand(ofCmd, false, false);
		useAltPort.setCommand(enableAltPortCmd, false, false);

		BGridPane pane = new BGridPane(3);
		pane.add("a", new BLabel(lex.getText("updateSite.remote")));
		pane.add("b", hostFE);
		pane.add("c", btn1);
		pane.add("d", new BLabel(lex.getText("updateSite.user")));
		pane.add("e", user);
		pane.add("f", btn2);
		pane.add("g", new BLabel(lex.getText("updateSite.password")));
		pane.add("h", pass);
		pane.add("i", btn3);
		pane.add("j", new BLabel(lex.getText("updateSite.stationDistFile")));
		pane.add("k", localFile);
		pane.add("l", btnFileOpen);
		pane.add("m", useAltPort);
		pane.add("p", altPort);
		pane.add("qq", btn5);
		pane.add("nn", btn4);
		
		BBorderPane borderPane = new BBorderPane(pane);
		
		
		// extract user entries after we successfully log into the Remote host
		int r;
		int distIndex = -1;
		boolean validFileSelected = false;
		boolean successfulLogin = false;
		BIFile sBIF = null;
		String stationDistName = "";
		
		// The same border pane is reopened on each pass, so the entries stay in place. The loop
		// ends only when a login succeeds and the file name is accepted in the same pass. If the
		// host, user, password or file field is empty, the login is skipped and a message is
		// shown.
		while((successfulLogin==false) || (validFileSelected==false))
		{
			// prompt user for input
			r = BDialog.open(shell,
				lex.getText("installBackupStation.label"),
				borderPane,
				3,
				BDialog.QUESTION_ICON);
			if (r != 1) return;

			String hostString = hostFE.saveValue().toString(); // returns null:hostname(address)
			hostString = TextUtil.replace(hostString,"null:", "ip:");
			BOrd hostOrd = null;
			hostOrd = BOrd.make(hostString);
			BHost host = (BHost)hostOrd.get();

			// save entries for next time
			String remoteAddr = lastRemoteAddr = host.getHostname();
			lastRemoteUser = user.getText();
			lastRemotePass = pass.getText();
			lastRemoteAltPort = portText(altPort.getText(), lastRemoteAltPort);
			

			if((remoteAddr.length() != 0) && (user.getText().length() != 0) && (pass.getText().length() != 0) && (localFile.getText().length() != 0))
			{

				// Log into the Remote host
				BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
				try
				{
					if(altPort.getEnabled() == false)
					{
						plat = PlatformDaemon.make(host, defaultPlatPort, credentials);
					}
					else
					{
						int platPort = Integer.parseInt(altPort.getText());
						plat = PlatformDaemon.make(host, platPort,credentials);
					}
					// Listing the stations is what checks the credentials. An exception from this
					// call or from make shows the login failure and starts the next pass.
					plat.getStationManager().getAllStations();
					successfulLogin = true;
				}
				catch(Exception e)
				{
					successfulLogin = false;
					BDialog.message(shell, lex.getText("updateSite.loginFailed"), e.toString());
					continue;
				}

				// Sort out files that were selected wrong.
				stationDistName = localFile.getText();
				// The name is accepted when ".dist" appears anywhere past index 0. For example,
				// "site.dist" matches at index 4, while ".dist" alone gives 0 and is refused.
				distIndex = stationDistName.indexOf(".dist");
				if(distIndex > 0)
				{
					// File name should be good.
					validFileSelected = true;
				}
				else
				{
					validFileSelected = false;
					BDialog.message(shell, lex.getText("installBackupStation.invalidFileSelected"),
								lex.getText("installBackupStation.invalidFileMsg"));
				}
			}
			else
			{
				// some of input fields not set.
				BDialog.message(shell, lex.getText("installBackupStation.invalidFieldEntry"),
							lex.getText("installBackupStation.invalidFieldsMsg"));
			}
		}

		// stop all then delete any existing stations
		new StopAllStations().execute();
		RemoteStation[] existing = plat.getStationManager().getAllStations();
		if (existing.length > 0)
		{
			// backup existing station
			RemoteStation old = existing[0];
			SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmm");
			format.setTimeZone(TimeZone.getDefault());
			String ts = format.format(new Date());
		    String dir = "~backups/" + old.getName() + "_" + ts;
		    String msg = "Backup existing station: " + old.getName() + " to\n" + dir + "?";
		    r = BDialog.confirm(shell, msg);
		    if (r == 4)
		    {
			    BDirectory d = (BDirectory)BFileSystem.INSTANCE.makeDir(new FilePath(dir));
			    new BackupStation(old, d).execute();
		    }

		    // delete existing station
			new DeleteStation(old).execute();
		}

		// Install dist file here
		try
		{
			// The file ord text is resolved again and wrapped in a new InstallOperation. A fresh
			// JciPlatformUtils holding the same shell and connection then installs it. Failures
			// are shown in a message rather than thrown.
			sBIF = (BIFile)BOrd.make(stationDistName).resolve().get();

			InstallOperation installOp = InstallOperation.make();
			installOp.installDistribution(sBIF);
			
			// create new station
			JciPlatformUtils util = new JciPlatformUtils(shell);
			util.installDistFile(installOp, plat);

		}
		catch(Exception e)
		{
			e.printStackTrace();
			BDialog.message(shell, lex.getText("installBackupStation.installFailed"), e.toString());
		}
		
	}

	/**
	 * Walks three levels of the editor's widget tree. At the second level only the last child is
	 * opened. Among that child's own children, each BListDropDown is set to index 0 and the last
	 * two widgets are hidden: with five widgets, indexes 3 and 4 are hidden, and with a single
	 * widget that one is hidden. A shallower tree is left unchanged.
	 */
	public void setDefaultsForFoxSessionHostFE(BWbFieldEditor hostFE)
		{
	  	BWidget[] few = hostFE.getChildWidgets();
			for(int i = 0; i < few.length; i++)
			{
				BWidget widget = few[i];
				BWidget[] gpw = widget.getChildWidgets();
				for(int j = 0; j < gpw.length; j++)
				{
					BWidget widget2 = gpw[j];
					if(j == (gpw.length - 1))
					{
						BWidget[] acw = widget2.getChildWidgets();
						for(int k = 0; k < acw.length; k++)
						{
							BWidget widget3 = acw[k];
							if(widget3 instanceof BListDropDown)
							{
								((BListDropDown)widget3).setSelectedIndex(0);
							}
							if(k >= (acw.length -2))
							{
								widget3.setVisible(false);
							}

						}
					}
				}
			}
		}

	public void setDefaultHostName(String hostname, BWbFieldEditor hostFE)
	{
		if(hostname.length() > 0)
		{
			BWidget[] few = hostFE.getChildWidgets();
			for(int i = 0; i < few.length; i++)
			{
				BWidget widget = few[i];
				BWidget[] gpw = widget.getChildWidgets();
				for(int j = 0; j < gpw.length; j++)
				{
					BWidget widget2 = gpw[j];
					if(widget2 instanceof BListDropDown)
					{
						if(hostname.indexOf(".") > 0)
						{
							((BListDropDown)widget2).setSelectedIndex(0);
						}
						else
						{
							((BListDropDown)widget2).setSelectedIndex(1);
						}
					}
					if(widget2 instanceof BTextField)
					{
						((BTextField)widget2).setText(hostname);
						return;
					}
				}
			}
		}
	}
	/**
	 * Shows a form in which the Transfer button copies one file per press and the Close button
	 * ends the form. After the dialog closes, any count of copied .jar files above zero brings a
	 * notice and then a reboot of the host connected last.
	 */
	public void updateRemoteSite()
		throws Exception
	{
		// build user form
		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));

		setDefaultsForFoxSessionHostFE(hostFE);

		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);

		altPort = new BTextField(lastRemoteAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("updateSite.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		if(Integer.parseInt(lastRemoteAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pass.setRenderer(new PasswordRenderer());

		BTextField localFile = new BTextField("", 50);
		// invisible buttons reserve space in the grid layout
		BButton btn1 = new BButton();
		btn1.setVisible(false);
		BButton btn2 = new BButton();
		btn2.setVisible(false);
		BButton btn3 = new BButton();
		btn3.setVisible(false);
		BButton btn4 = new BButton();
		btn4.setVisible(false);
		BButton btn5 = new BButton();
		btn5.setVisible(false);
		BButton btnFileOpen = new BButton();
		btnFileOpen.setImage(JciPlatformUtils.folderIcon);

		OpenFileCommand ofCmd = new OpenFileCommand(localFile);
		btnFileOpen.setCommand(ofCmd, false, false);

		BGridPane pane = new BGridPane(3);
		pane.add("a", new BLabel(lex.getText("updateSite.remote")));
		pane.add("b", hostFE);
		pane.add("c", btn1);
		pane.add("d", new BLabel(lex.getText("updateSite.user")));
		pane.add("e", user);
		pane.add("f", btn2);
		pane.add("g", new BLabel(lex.getText("updateSite.password")));
		pane.add("h", pass);
		pane.add("i", btn3);
		pane.add("j", new BLabel(lex.getText("updateSite.file")));
		pane.add("k", localFile);
		pane.add("l", btnFileOpen);
		pane.add("mm", useAltPort);
		pane.add("p", altPort);
		pane.add("qq", btn5);
		pane.add("nn", btn4);
		

		BButton btnFileTransfer = new BButton(lex.getText("updateSite.transfer"));
		// The command keeps these widgets and reads their values on each press, not at this point.
		TransferFileCommand tfCmd = new TransferFileCommand(btnFileTransfer, hostFE, user, pass, localFile, altPort);
		btnFileTransfer.setCommand(tfCmd, false, false);

		BButton btnClose = new BButton(lex.getText("updateSite.close"));
		CloseCommand closeCmd = new CloseCommand(btnClose);
		btnClose.setCommand(closeCmd, false, false);

		BGridPane btnPane = new BGridPane(2);
		btnPane.add("m", btnFileTransfer);
		btnPane.add("n", btnClose);

		BEdgePane mainPane = new BEdgePane();
		    mainPane.setCenter(pane);
		    mainPane.setBottom(btnPane);

		
		// The dialog is made here so that it can be given to the Close command through SetDialog
		// before open is called.
		BDialog dialog = new BDialog(shell,
				lex.getText("updateSite.label"),
				true,
				new BBorderPane(mainPane));
		dialog.setBoundsCenteredOnOwner();
		closeCmd.SetDialog(dialog);
		
		dialog.open();
		// The reboot uses plat as the last transfer's connection left it. The count is cleared on
		// every path out, including a failed reboot, so a later update dialog starts from zero.
		if(jarFilesTransferred > 0)
		{
			BGridPane msgPane = new BGridPane(1);
			msgPane.add("q",new BLabel(lex.getText("updateSite.transferConfirmation")));
	
	
			BDialog.open(shell,
				BDialog.TITLE_INFO,
				new BBorderPane(msgPane),
				1);
	
			try
			{
				new RebootHost().execute();
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				BDialog.message(shell, lex.getText("updateSite.rebootRemotesiteFailed"),
					e.toString());
				jarFilesTransferred = 0;
				return;
			}
		}
		jarFilesTransferred = 0;
		return;
	}

	/**
	 * Remote station Reboot.
	 */
	public void rebootRemoteSite()
		throws Exception
	{
		// build user form
		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));

		// Connects with the form's host, credentials and port, then reboots the host. A failed
		// connection shows an error and returns before the reboot.
		setDefaultsForFoxSessionHostFE(hostFE);

		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);
		altPort = new BTextField(lastRemoteAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("rebootRemote.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		if(Integer.parseInt(lastRemoteAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pass.setRenderer(new PasswordRenderer());

		BGridPane pane = new BGridPane(2);
		pane.add("a", new BLabel(lex.getText("rebootRemote.remote")));
		pane.add("b", hostFE);
    	pane.add("c", new BLabel(lex.getText("rebootRemote.user")));
    	pane.add("d", user);
    	pane.add("e", new BLabel(lex.getText("rebootRemote.password")));
    	pane.add("f", pass);
    	pane.add("m", useAltPort);
    	pane.add("p", altPort);

		// prompt user for input
		int r = BDialog.open(shell,
				lex.getText("rebootRemote.label"),
				new BBorderPane(pane),
				3,
				BDialog.QUESTION_ICON);
		if (r != 1) return;

		String hostString = hostFE.saveValue().toString(); // returns null:hostname(address)
		hostString = TextUtil.replace(hostString,"null:", "ip:");
		BOrd hostOrd = null;
		hostOrd = BOrd.make(hostString);
		BHost host = (BHost)hostOrd.get();

		// save entries for next time
		String remoteAddr = lastRemoteAddr = host.getHostname();
		lastRemoteUser = user.getText();
		lastRemotePass = pass.getText();
		lastRemoteAltPort = portText(altPort.getText(), lastRemoteAltPort);

		// create connection
		BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
		try
		{
			if(altPort.getEnabled() == false)
			{
				plat = PlatformDaemon.make(host, defaultPlatPort, credentials);
			}
			else
			{
				int platPort = Integer.parseInt(altPort.getText());
				plat = PlatformDaemon.make(host, platPort,credentials);
			}
		}
		catch(Exception e)
		{
			BDialog.error(shell, 
						  lex.getText("openOnline.connectError"),
						  lex.getText("openOnline.connectError") + remoteAddr + "\n" + e.toString() );
			e.printStackTrace();
			return;
		}

		// Reboot Host
		new RebootHost().execute();
		return;

	}

	/**
	 * Change the admin username and password of a remote platform.
	 */
	public void updateRemoteCredentials()
			throws Exception {
		// build user form
		BWbFieldEditor hostFE = BWbFieldEditor.makeFor(BOrd.DEFAULT, BFacets.make("fieldEditor", "workbench:FoxSessionOrdFE"));

		// Shows two forms in turn. The first repeats until a login on the remote platform works,
		// and the second until a new user name and a matching password are entered. The platform
		// is then set to use that single admin account.
		setDefaultsForFoxSessionHostFE(hostFE);

		EnableAltPlatformPortToggle enableAltPortCmd = new EnableAltPlatformPortToggle(shell);

		BTextField user = new BTextField(lastRemoteUser, 20);
		BTextField pass = new BTextField(lastRemotePass, 20);

		altPort = new BTextField(lastRemoteAltPort, 6);
		useAltPort = new BCheckBox(lex.getText("remoteCredentials.useAltPort"));
		useAltPort.setCommand(enableAltPortCmd, false, false);
		if(Integer.parseInt(lastRemoteAltPort) == defaultPlatPort)
		{
			enableAltPortCmd.setSelected(false);
			altPort.setEnabled(false);
		}
		else
		{
			enableAltPortCmd.setSelected(true);
			altPort.setEnabled(true);
		}

		pass.setRenderer(new PasswordRenderer());

		BGridPane pane = new BGridPane(2);
		pane.add("a", new BLabel(lex.getText("remoteCredentials.remote")));
		pane.add("b", hostFE);
		pane.add("c", new BLabel(lex.getText("remoteCredentials.user")));
		pane.add("d", user);
		pane.add("e", new BLabel(lex.getText("remoteCredentials.password")));
		pane.add("f", pass);
		pane.add("m", useAltPort);
		pane.add("p", altPort);

		BBorderPane loginPane = new BBorderPane(pane);
		String remoteAddr = "";
		boolean successfulLogin = false;

		// extract credentials, host and saved user information
		while (successfulLogin == false) {
			// prompt user for input
			int r = BDialog.open(shell,
					lex.getText("remoteCredentials.label"),
					loginPane,
					3,
					BDialog.QUESTION_ICON);
			if (r != 1) return;

			String hostString = hostFE.saveValue().toString(); // returns null:hostname(address)
			hostString = TextUtil.replace(hostString, "null:", "ip:");
			BOrd hostOrd = null;
			hostOrd = BOrd.make(hostString);
			BHost host = (BHost) hostOrd.get();

			// save entries for next time
			remoteAddr = lastRemoteAddr = host.getHostname();
			lastRemoteUser = user.getText();
			lastRemotePass = pass.getText();
			lastRemoteAltPort = portText(altPort.getText(), lastRemoteAltPort);


			// Log into the Remote host
			BUsernameAndPassword credentials = new BUsernameAndPassword(user.getText(), pass.getText());
			try {
				if (altPort.getEnabled() == false) {
					plat = PlatformDaemon.make(host, defaultPlatPort, credentials);
				} else {
					int platPort = Integer.parseInt(altPort.getText());
					plat = PlatformDaemon.make(host, platPort, credentials);
				}
				// Listing the stations proves the login. Any exception shows the failure and
				// reopens the same login pane.
				plat.getStationManager().getAllStations();
				successfulLogin = true;
			} catch (Exception e) {
				e.printStackTrace();
				BDialog.message(shell, lex.getText("updateSite.loginFailed"), e.toString());
			}
		}

		// get new username and password
		BTextField newUser = new BTextField("", 20);
		BTextField newPass = new BTextField("", 20);

		newPass.setRenderer(new PasswordRenderer());

		BTextField confirmPass = new BTextField("", 20);
		confirmPass.setRenderer(new PasswordRenderer());

		BGridPane descPane = new BGridPane(1);
		descPane.add("g", new BLabel(lex.getText("remoteCredentials2.description")));
		descPane.add("h", new BLabel(""));

		BGridPane newPane = new BGridPane(2);
		newPane.add("i", new BLabel(lex.getText("remoteCredentials2.user")));
		newPane.add("j", newUser);
		newPane.add("k", new BLabel(lex.getText("remoteCredentials2.password")));
		newPane.add("l", newPass);
		newPane.add("m", new BLabel(lex.getText("remoteCredentials2.confirmPwd")));
		newPane.add("n", confirmPass);


		BEdgePane mainPane = new BEdgePane();
		mainPane.setTop(descPane);
		mainPane.setCenter(newPane);

		BBorderPane changePane = new BBorderPane(mainPane);

		// set prompt string
		Object[] args = {remoteAddr};


		// prompt user for input
		boolean valid = false;
		String newRemoteUser = "";
		String newRemotePass = "";
		String confirmRemotePass = "";
		while (valid == false) {
			int r = BDialog.open(shell,
					lex.getText("remoteCredentials2.label", args),
					changePane,
					3,
					BDialog.QUESTION_ICON);
			if (r != 1) return;

			newRemoteUser = newUser.getText();
			newRemotePass = newPass.getText();
			confirmRemotePass = confirmPass.getText();

			// The checks run in order: empty user name, then empty password, then mismatch. Each
			// failure shows its message and reopens the same pane with the entries kept.
			if (newRemoteUser.length() > 0) {
				if (newRemotePass.length() > 0) {
					if (newRemotePass.equals(confirmRemotePass)) {
						valid = true;
					} else {
						// password mismatch
						BDialog.message(shell, lex.getText("remoteCredentials2.invalidCredentials"),
								lex.getText("remoteCredentials2.passwordMismatchErr"));
					}
				} else {
					// blank password
					BDialog.message(shell, lex.getText("remoteCredentials2.invalidCredentials"),
							lex.getText("remoteCredentials2.blankPasswordErr"));
				}
			} else {
				// blank username
				BDialog.message(shell, lex.getText("remoteCredentials2.invalidCredentials"),
						lex.getText("remoteCredentials2.blankUsernameErr"));
			}
		}

		// change single admin account
		DaemonSecurityManager secMgr = plat.getSecurityManager();
		// The new password is passed as a char array built from the typed text.
		secMgr.useSingleAdminAccount(newRemoteUser, newRemotePass.toCharArray());

		return;

	}

	/**
	 * Points this instance at the given connection, then runs the install under a progress dialog.
	 * execute rethrows any failure of the install.
	 */
	public void installDistFile(InstallOperation op, PlatformDaemon platD)
		throws Exception
    {
		this.plat = platD;
		new InstallDistFile(op).execute();
	}
	
	//////////////////////////////////////////////////////////////////////////
	// Platform Operation
	//////////////////////////////////////////////////////////////////////////

	abstract class PlatformOperation extends Thread implements IPlatformOperationListener
    {
		/**
		 * Builds the progress dialog with the description and a status area, starts this thread,
		 * and then blocks in the modal open until run closes the dialog. An exception stored by
		 * run is thrown here. Each operation is a Thread and so can be started only once, which is
		 * why every caller creates a new object.
		 */
		public void execute()
			throws Exception
        {
			BTextEditorPane statusPane = new BTextEditorPane("", 10, 80, false);
			// The status editor is assigned before start, so status messages sent while the work
			// runs have somewhere to go.
			status = (BTextEditor)statusPane.getEditor();
			
			BLabel descr = new BLabel(clockIcon, description());
			descr.setHalign(BHalign.left);
			BEdgePane displayPane = new BEdgePane();
			    displayPane.setTop(new BBorderPane(descr, 0, 0, 10, 0));
			    displayPane.setCenter(statusPane);
			
			BGridPane buttonPane = new BGridPane(1);
			    buttonPane.add(null, new BButton(new CancelCommand(this)));
			
			BEdgePane edge = new BEdgePane();
			    edge.setCenter(displayPane);
			    edge.setBottom(new BBorderPane(buttonPane, 10, 0, 0, 0));

			dialog = new BDialog(shell, "Please Wait", true, new BBorderPane(edge));
			start();
			dialog.setBoundsCenteredOnOwner();
			dialog.open();
			if (exception != null) throw exception;
		}
		
		abstract String description();
		abstract void doRun() throws Exception;
		/**
		 * Returns the flag that CancelCommand sets. Pressing Cancel does nothing more: it neither
		 * stops doRun nor closes the dialog.
		 */
		public boolean isCanceled() { return canceled; }
		
		/**
		 * Appends each message as a line at the end, moves the caret there so the view follows the
		 * text, and lays the editor out at once. Messages that arrive before the editor exists are
		 * dropped.
		 */
		public void notifyStatus(String msg)
        {
			if (status == null) return;
			status.getModel().insert(status.getModel().getEndPosition(), msg + "\n");
			status.moveCaretPosition(status.getModel().getEndPosition());
			status.relayoutSync();
		}

		public void run()
        {
			// run cannot throw checked exceptions, so the failure is kept for execute. The dialog
			// is closed on success and on failure alike. The work waits until execute has opened
			// the dialog: a close before the open is lost, and the modal open would never return.
			try { while (!dialog.isOpen()) Thread.sleep(10); doRun(); } catch(Exception e) { exception = e; }
			dialog.close();
		}
		
		Exception exception;
		BDialog dialog;
		BTextEditor status;
		boolean canceled;
	}
	
	class CancelCommand extends Command
    {
	    /**
	     * Built with the shell as owner and the text "Cancel", and bound to the operation whose
	     * flag it sets.
	     */
	    CancelCommand(PlatformOperation op) { super(shell, "Cancel"); this.op=op;}
		public CommandArtifact doInvoke() { op.canceled = true; return null; }
		PlatformOperation op;
	}
	
	/**
	 * Passes itself to the install as the listener, so progress lines show in the status area.
	 */
	class InstallDistFile extends PlatformOperation
    {
		InstallDistFile(InstallOperation op) { this.installOp = op; }
		String description() { return "Installing Distribution file(s)..."; }
		void doRun() throws Exception
        { plat.getInstallManager().install(installOp, this); }
		
		InstallOperation installOp;
	}
	
	/**
	 * Stops every station on the platform held in plat at the time the thread runs.
	 */
	class StopAllStations extends PlatformOperation
    {
		String description() { return "Ensuring all stations are stopped..."; }
		void doRun() throws Exception
        { plat.getStationManager().stopAllStations(this); }
	}
	
	/**
	 * Looks the station up by name on plat when the thread runs, not when the operation is
	 * constructed.
	 */
	class StartStation extends PlatformOperation
    {
		StartStation(String name) { this.name = name; }
		String description() { return "Starting station \""+name+"\"..."; }
		void doRun() throws Exception
        { plat.getStationManager().getStation(name).start(this); }
		String name;
	}

	/**
	 * Only calls rebootAsync, so the progress dialog closes as soon as that call returns.
	 */
	class RebootHost extends PlatformOperation
    {
		RebootHost() { }
		String description() { return "Rebooting host..."; }
		void doRun() throws Exception
        { plat.getStationManager().rebootAsync(); }
		String name;
	}

	class RemoteTransfer extends PlatformOperation
    {
		RemoteTransfer(FilePath lFile, FilePath rFile) { this.lFile = lFile;  this.rFile = rFile; }
		String description() { return "Transferring file \""+lFile.toString()+"\"..."; }
		void doRun() throws Exception
		{
			// A put from the local path to the remote path, with the overwrite policy set to all.
			FileTransferOperation xferOp = FileTransferOperation.makePut(lFile, rFile, true, BOverwritePolicy.all);
			plat.getFileManager().transfer(xferOp, this);
		}
		
		FilePath lFile;
		FilePath rFile;
	}
	
	class StopStation extends PlatformOperation
    {
		StopStation(String name) { this.name = name; }
		String description() { return "Stopping station \""+name+"\"..."; }
		void doRun() throws Exception
        { plat.getStationManager().getStation(name).stop(this); }
		String name;
	}
	
	class BackupStation extends PlatformOperation
    {
		/**
		 * Copies the remote station into the given local directory.
		 */
		BackupStation(RemoteStation station, BDirectory dir) { this.station = station; this.dir = dir; }
		String description() { return "Backing up station \"" + station.getName() + "\"..."; }
		void doRun() throws Exception
        { station.makeLocalCopy(dir, this); }
		
		RemoteStation station;
		BDirectory dir;
	}
	
	class DeleteStation extends PlatformOperation
    {
		DeleteStation(RemoteStation station) { this.station=station; }
		String description() { return "Deleting existing station \"" + station.getName() + "\"..."; }
		void doRun() throws Exception
        { station.delete(this); }
		RemoteStation station;
	}
	
	/**
	 * Creates a station on plat from a local station directory under the given name.
	 */
	class CreateStation extends PlatformOperation
    {
		CreateStation(BDirectory dir, String name) { this.dir=dir; this.name=name; }
		String description() { return "Creating station \"" + name + "\"..."; }
		void doRun() throws Exception
        { plat.getStationManager().createStation(dir, name, this); }
		BDirectory dir;
		String name;
	}
	
	/**
	 * Lists the folders directly under ~stations and keeps each one that holds a config.bog file.
	 * Plain files are skipped. The result is empty, not null, when nothing qualifies.
	 */
	LocalStation[] getLocalStations()
    {
		Array acc = new Array(LocalStation.class);
		BFileSystem fs = BFileSystem.INSTANCE;
		BDirectory stationsDir = (BDirectory)fs.resolveFile(new FilePath("~stations"));
		BIFile[] dirs = stationsDir.listFiles();
		
		for (int i=0; i<dirs.length; ++i)
        {
			if (!dirs[i].isDirectory()) continue;
			BDirectory dir = (BDirectory)dirs[i];
			BIFile config = fs.findFile(dir.getFilePath().merge("config.bog"));
			if (config != null)
				acc.add(new LocalStation(dir, config));
		}
		return (LocalStation[])acc.trim();
	}
	
	static class LocalStation
    {
		/**
		 * The name is the folder name; it is what toString returns and what installSite matches
		 * against.
		 */
		LocalStation(BDirectory dir, BIFile config)
        {
			this.name = dir.getFileName();
			this.dir = dir;
			this.config = config;
		}
		public String toString() { return name; }
		String name;
		BDirectory dir;
		BIFile config;
	}

	//////////////////////////////////////////////////////////////////////////
	// Attributes
	//////////////////////////////////////////////////////////////////////////

	static final Lexicon lex = Lexicon.make(JciPlatformUtils.class);

	/**
	 * Icons loaded from module ords for the station list, the progress dialog and the file button.
	 */
	static final BImage stationIcon = BImage.make("module://icons/x16/database.png");
	static final BImage clockIcon   = BImage.make("module://icons/x32/clock.png");
	static final BImage folderIcon = BImage.make("module://icons/x16/folder.png");
	static final BImage dblArrowIcon = BImage.make("module://icons/x16/doubleArrowRight.png");
	static final BImage dialupIcon = BImage.make("module://icons/x16/phoneRing.png");

	/**
	 * Static, so every instance in the VM shares these and prefills its forms from the last
	 * entries.
	 */
	static String lastLocalUser = "", lastLocalPass = "";
	static String lastRemoteAddr = "", lastRemoteUser = "", lastRemotePass = "";

	BWbShell shell;
	/**
	 * Replaced by every action that connects. The operations read it at run time.
	 */
	PlatformDaemon plat;
	/**
	 * Counts .jar copies made while one update dialog is open. updateRemoteSite clears it.
	 */
	int jarFilesTransferred = 0;
	/**
	 * Port text as typed. It is only ever replaced through portText, so Integer.parseInt on it
	 * does not throw.
	 */
	static String lastLocalAltPort = "3011";
	static String lastRemoteAltPort = "3011";

	/** The typed port text when it parses as an integer, else the port text kept before. */
	static String portText(String typed, String kept)
	{
		// For example, "3012" is returned as typed, while "" or "30 12" gives back the kept text.
		// Any text that Integer.parseInt accepts is returned as typed, including "-5" and "99999".
		try { Integer.parseInt(typed); return typed; }
		catch (NumberFormatException e) { return kept; }
	}
	/**
	 * Compared with the saved port text to choose the starting checkbox state, and used when the
	 * alternate port field is disabled.
	 */
	static final int defaultPlatPort = 3011;
	/**
	 * Each dialog with a port row assigns these. The toggle reads them at call time, so it acts on
	 * the widgets of the dialog built last.
	 */
	BCheckBox useAltPort;
	BTextField altPort;

	class EnableAltPlatformPortToggle extends ToggleCommand
    {
		EnableAltPlatformPortToggle(BWidget owner) { super(owner, "Enable Alt Platform Port"); }

		public void setSelected(boolean s)
        {
        	// After the command's state is set, the port field's enabled state is copied from the
        	// checkbox, not from s.
        	super.setSelected(s);
    		boolean enablePortEntry = useAltPort.getSelected();
    		altPort.setEnabled(enablePortEntry);
		}
	}

}
