/*
 * Workbench helper that acts on the station open in the shell. It collects log text, removes
 * listed files and backup files from the station or from a local station folder, and adds up file
 * sizes. The shell given to the constructor supplies the active ORD that each station-side method
 * resolves against. Log text builds up in logMessages until saveLogMessages writes it out.
 * getTrimFileList supplies the trim list to both removeTrimFiles and trimFilesLocal, and the size
 * methods recurse through getFileSizes.
 */
package com.rennovio.jciFxDriver.ui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.baja.file.BFileSpace;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.FileUtil;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class JciUpgradeUtils
{

	public JciUpgradeUtils(BWbShell myShell) 
{ 
	shell = myShell; 
	}

public void addLogMessage(String message)
{
	// Each message ends with CRLF; the shown code only ever appends to this buffer.
	logMessages += (message + "\r\n");
	System.out.println(message);

}

public void saveLogMessages()
{
	try
	{
		// NavFile.nav is resolved only to reach the station's file space; if it does not resolve,
		// the catch reports the error and the log is not written.
		BOrd sfo = BOrd.make(shell.getActiveOrd(), "file:^NavFile.nav");
		javax.baja.file.BIFile bif = (javax.baja.file.BIFile)sfo.resolve().get();
		BFileSpace bfs = bif.getFileSpace();
		
		String logMsgFileName = "^upgradeLog.txt";
		FilePath nfp = new FilePath(logMsgFileName);

		// The log file is named with a leading caret, which marks it as relative to the station
		// file root.
		BIFile logFile = bfs.makeFile(nfp);

		// The whole buffer is written on every call, so each save writes the full log gathered
		// since construction; getBytes uses the platform default charset.
		logFile.write(logMessages.getBytes());
	}
	catch (Exception ex)
	{
		System.out.println("saveLogMessages, ERROR in MakeFile");
		ex.printStackTrace();
	}

}

/**
*  Put the host name into the field editor's text field and pick the matching
*  drop down entry (index 0 when the name contains a dot, otherwise index 1).
*/
public void setDefaultHostName(String hostname, BWbFieldEditor hostFE)
{
	// An empty host name leaves the editor unchanged.
	if (hostname.length() > 0)
	{
		BWidget fw;
		BWidget fw2;
		BWidget[] gpw; 
		// The search only goes two levels deep: the editor's children and their children.
		BWidget[] few = hostFE.getChildWidgets();
		for (int i = 0; i < few.length; i++)
		{
			fw = few[i];
			gpw = fw.getChildWidgets();
			for (int j = 0; j < gpw.length; j++)
			{
				fw2 = gpw[j];
				if (fw2 instanceof BListDropDown)
				{
					// indexOf greater than zero requires a dot after the first character, so
					// "plant.local" selects 0, while "plant" and ".local" select 1.
					if (hostname.indexOf(".") > 0)
						((BListDropDown)fw2).setSelectedIndex(0);
					else
						((BListDropDown)fw2).setSelectedIndex(1);
				}
				if (fw2 instanceof BTextField)
				{
					((BTextField)fw2).setText(hostname);
					// The search stops at the first text field, so a drop down reached after it is
					// not set.
					return;
				}
			}
		}
	}
}
/**
 *  Need to delete the backup files so they aren't deployed to the controller
 */
public void removeBackupFiles()
{
	// Only the top level of the station file root is listed; subdirectories are not searched.
	BOrd root = BOrd.make(shell.getActiveOrd(), "file:^");
	javax.baja.file.BIDirectory dir = (javax.baja.file.BIDirectory)root.resolve().get();
	javax.baja.file.BIFile[] files = dir.listFiles();
	addLogMessage("Searching for Backup files to remove.");
	for (int i = 0; i < files.length; i++)
	{
		javax.baja.file.BIFile file = files[i];
		String filename = "";
		try
		{
			filename = file.getFileName();
			// Matching is by name prefix, so config_backup1.bog and config_backup_old.bog are both
			// removed.
			if (filename.startsWith("config_backup"))
			{
				addLogMessage("...removing: " + filename);
				file.delete();
			}
			if (filename.startsWith("console.backup"))
			{
				addLogMessage("...removing: " + filename);
				file.delete();
			}
		}
		catch (Exception ex)
		{
			// A failure on one file is reported, and the loop moves on to the next file.
			System.out.println("removeBackupFiles ERROR: " + ex.getMessage());
			ex.printStackTrace();
		}
	}
}

/**
 *  Trim files from the controller
 */
public void removeTrimFiles()
{
	String[] fileList = null;
	fileList = getTrimFileList();
	addLogMessage("Trimming files from Station");
	boolean removedBackups = false;
	String filename = "";
	for (int i = 0; i < fileList.length; i++)
	{
		try
		{
			filename = fileList[i];
			if (filename.length() > 0)
			{
				// Backup entries such as config_backup*.bog are patterns, not literal paths, so
				// the first one triggers a single prefix sweep and the flag stops the second from
				// repeating it.
				if ((filename.startsWith("config_backup")) || (filename.startsWith("console.backup")))
				{
					if (removedBackups == false)
					{
						removeBackupFiles();
						removedBackups = true;
					}
				}
				else
				{
					// config.bog is resolved only to reach the station's file space, and this is
					// done again for each entry.
					BOrd sfo = BOrd.make(shell.getActiveOrd(), "file:^config.bog");
					javax.baja.file.BIFile bif = (javax.baja.file.BIFile)sfo.resolve().get();
					BFileSpace bfs = bif.getFileSpace();
					// convert \ to /
					filename = TextUtil.replace(filename, "\\", "/");
					filename = "^" + filename;

					FilePath nfp = new FilePath(filename);

					// Entries that are not present on the station are skipped without a log line.
					if (bfs.findFile(nfp) != null) 
					{
						addLogMessage("...removing: " + nfp);
						bfs.delete(nfp);
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Per-entry failures are printed but not added to the upgrade log.
			System.out.println("removeTrimFiles ERROR: " + ex.getMessage());
		}
	}
}


public String[] getTrimFileList()
{
	String[] fileList = null;
	// The path is built with backslash separators under the Niagara home directory.
	String trimFn = SystemFiles.getNiagaraHomeDirectory().getPath() + "\\jciStandards\\Properties\\TrimFileList.txt";
	File trimFile = new File(trimFn);

	if (trimFile.exists())
	{
		String[] sLines;
		try
		{
			sLines = FileUtil.readLines(trimFile);
			// The array is sized to the total line count, so with 5 lines of which 2 are blank,
			// the last 2 slots remain null.
			fileList = new String[sLines.length];
			String sCurLine = "";
			int cnt = 0;
			for (int i = 0; i < sLines.length; i++) 
			{
				sCurLine = sLines[i];
				// All spaces are removed, not just leading and trailing ones, and lines of one
				// character or fewer are dropped.
				sCurLine = TextUtil.replace(sCurLine, " ", ""); 
				if ( sCurLine.length() > 1)
				{
					fileList[cnt] = sCurLine;
					cnt++;
				}
			}
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	} 
	else
	{
		// When no list file exists, the built-in defaults are returned and also written out, so
		// later runs read, and may be edited through, that file.
		fileList = new String[defaultTrimFileList.length];
		FileWriter outputStream = null;
		try 
		{
			outputStream = new FileWriter(trimFn);
			for (int i = 0; i < defaultTrimFileList.length; i++)
			{
				fileList[i] = defaultTrimFileList[i];
				outputStream.write(defaultTrimFileList[i] + "\r\n");
			}
			outputStream.close();
		}
		catch (Exception ex) 
		{
			// If writing fails, the entries copied so far are still returned.
			addLogMessage("   getFilesToTrimList, ERROR making ORD for Trim File");
		}
	}

	return fileList;
}

/**
 *  Trim files from a Local station.
 *
 */
public void trimFilesLocal(String stationName)
{
	System.out.println("Trim Files Local Station: " + stationName);
	String stnFn = Sys.getNiagaraUserHome().getPath();

	// The local station folder is <user home>\stations\<stationName>\.
	stnFn += "\\stations\\" + stationName + "\\";

	String[] fileList = null;
	fileList = getTrimFileList();

	String delFileName = "";
	for (int i = 0; i < fileList.length; i++)
	{
		// Entries are joined as-is, so wildcard entries are checked as literal file names.
		delFileName = stnFn + fileList[i];
		System.out.println("Looking for: " + delFileName);
		File delFile = new File(delFileName);
		if (delFile.exists())
		{
			delFile.delete();
			System.out.println("...deleting: " + delFileName);
		}
	}
}





/**
 * Get the file space and determine the amount of space that is used currently.
 *
 */
public long getRootFileSizes()
{
	// The total is the sum of recursive sizes of the top-level entries; an entry that throws adds
	// nothing.
	BOrd root = BOrd.make(shell.getActiveOrd(), "file:^");
	javax.baja.file.BIDirectory dir = (javax.baja.file.BIDirectory)root.resolve().get();
	javax.baja.file.BIFile[] files = dir.listFiles();
	long totSize = 0;
	for (int i = 0; i < files.length; i++)
	{
		javax.baja.file.BIFile file = files[i];
		try
		{
			file.getFileName();
			long sz = getFileSizes(file);
			totSize += sz;
		}
		catch (Exception ex)
		{
			System.out.println("getRootFileSizes ERROR: " + ex.getMessage());
			ex.printStackTrace();
		}

	}
	return totSize;
}

/**
 * Recursive method to get file sizes of a directory
 *
 */
public long getFileSizes(BIFile fileOrDir)
{
	long totalSize = 0;

	// A directory counts only the sizes of the files beneath it, e.g. a folder holding files of
	// 100 and 250 bytes gives 350.
	if (fileOrDir.isDirectory())
	{
		BIDirectory dir = (BIDirectory)fileOrDir;
		javax.baja.file.BIFile[] files = dir.listFiles();

		// A failing child is reported and left out, so the total can undercount without an error
		// reaching the caller.
		for (int i = 0; i < files.length; i++)
		{
			javax.baja.file.BIFile file = files[i];
			try
			{
				file.getFileName();
				long sz = getFileSizes(file);
				totalSize += sz;
			}
			catch (Exception ex)
			{
				System.out.println("getFileSizes ERROR: " + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
	else
	{
		totalSize += fileOrDir.getSize();
	}
	return totalSize;
}

/**
 *   Return a CSV file sizes of the file system
 */
public String getRootFileSizesCSV()
{

	// Produces one row per top-level entry, with a quoted type and name and then the recursive
	// size, e.g. "DIR:sysPxFile",5120.
	String fileCSV = "";
	BOrd root = BOrd.make(shell.getActiveOrd(), "file:^");
	javax.baja.file.BIDirectory dir = (javax.baja.file.BIDirectory)root.resolve().get();
	javax.baja.file.BIFile[] files = dir.listFiles();
	long totSize = 0;
	for (int i = 0; i < files.length; i++)
	{
		javax.baja.file.BIFile file = files[i];
		String filename = "";
		String dirStr = "";

		try
		{
			filename = file.getFileName();
			long sz = getFileSizes(file);
			totSize += sz;

			if (file.isDirectory())
				dirStr = "DIR";
			else
				dirStr = "File";
			getFileSizesCSV(file);
			fileCSV += ("\"" + dirStr + ":" + filename + "\"," + sz + "\n");

		}
		catch (Exception ex)
		{
			System.out.println("getRootFileSizes ERROR: " + ex.getMessage());
			ex.printStackTrace();
		}

	}
	return fileCSV;
}

/**
 * Recursive method to get  CSV file sizes of a directory
 */
public String getFileSizesCSV(BIFile fileOrDir)
{
	// For a directory, this gives one row per direct child with that child's recursive size; for a
	// plain file, it gives a single File row.
	String fileCSV = "";
	long totalSize = 0;

	if (fileOrDir.isDirectory())
	{
		BIDirectory dir = (BIDirectory)fileOrDir;
		javax.baja.file.BIFile[] files = dir.listFiles();

		for (int i = 0; i < files.length; i++)
		{
			javax.baja.file.BIFile file = files[i];
			String filename = "";
			String dirStr = "";

			try
			{
				filename = file.getFileName();
				long sz = getFileSizes(file);
				totalSize += sz;

				getFileSizesCSV(file);

				if (file.isDirectory())
					dirStr = "DIR";
				else
					dirStr = "File";
				fileCSV += ("\"" + dirStr + ":" + filename + "\"," + sz + "\n");
			}
			catch (Exception ex)
			{
				System.out.println("getFileSizesCSV ERROR: " + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
	else
	{
		totalSize += fileOrDir.getSize();
		// The file case always labels the row File and uses the file's own size.
		fileCSV += ("\"File:" + fileOrDir.getFileName() + "\"," + fileOrDir.getSize() + "\n");
	}
	return fileCSV;
}

/** Put the default trim file lists here.
 */
static final String defaultTrimFileList[] = 
{
	"config_backup*.bog",
	"console.backup*.txt",

	"Graphics\\tquill.png",
	"sysPxFile\\100PctOADualDuctConfig.px",
	"sysPxFile\\100PctOASingleDuctConfig.px",
	"sysPxFile\\FanCoilConfig.px",
	"sysPxFile\\FcuRtuTECConfig.px",
	"sysPxFile\\HeatPumpConfig.px",
	"sysPxFile\\MixedAirDualDuctConfig.px",
	"sysPxFile\\MixedAirSingleDuctConfig.px",
	"sysPxFile\\OtherConfig.px",
	"sysPxFile\\RoofTopConfig.px",
	"sysPxFile\\TCFanCoilConfig.px",
	"sysPxFile\\UnitVentilatorConfig.px",
	"sysPxFile\\VavDualDuctConfig.px",
	"sysPxFile\\VavSingleDuctConfig.px",
	"sysPxFile\\VavSingleDuctCZPConfig.px",
	"sysPxFile\\VavSingleDuctFanConfig.px",

	"sysPxFile\\VmaDualDuctConfig.px",
	"sysPxFile\\VmaSingleDuctConfig.px",
	"sysPxFile\\VmaSingleDuctCZPConfig.px",
	"sysPxFile\\VmaSingleDuctFanConfig.px",
			
	"sysPxFile\\FXFanCoilUnitGraphic.px",
	"sysPxFile\\FXGraphicTemplate.px",
	"sysPxFile\\FXHeatingSystemGraphic.px",
	"sysPxFile\\FXHeatPumpGraphic.px",
	"sysPxFile\\FXMADDGraphic.px",
	"sysPxFile\\FXMASDGraphic.px",
	"sysPxFile\\FXOADDGraphic.px",
	"sysPxFile\\FXOASDGraphic.px",
	"sysPxFile\\FXRooftopGraphic.px",
	"sysPxFile\\FXSecPumpGraphic.px",
	"sysPxFile\\FXUnitVentilatorGraphic.px",
	"sysPxFile\\FXVMASingleDuctGraphic.px",
	"sysPxFile\\FXZoningGraphic.px",
	"sysPxFile\\VSSeriesVSDGraphic.px",
};

/**
 * Set by the constructor; every station-side method resolves against its active ORD, so a shell
 * with no active ORD makes them fail.
 */
BWbShell shell;
/**
 * Shared log buffer that addLogMessage fills and saveLogMessages writes.
 */
String logMessages = "";


}
