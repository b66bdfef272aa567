/*
 * Alarm portal profile that trims the inherited Workbench menu bar and tool bar. It keeps only the
 * file and help menus, and help holds a single command that opens a help file found through the
 * lexicon. Both make methods first build the inherited bars through super and then remove entries
 * by name, checking for presence before each removal. The nested HelpCommand resolves the help
 * file's local path and opens it through the Windows shell. AddJciAlarmConsoleCommand forwards to
 * an existing add-console menu command.
 */
package com.rennovio.jciFxDriver.ui;

import com.tridium.alarm.ui.portal.BAlarmPortalProfile;

import java.io.IOException;

import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAccelerator;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.menu.BIMenuBar;
import javax.baja.ui.toolbar.BIToolBar;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * Alarm portal profile with a reduced menu bar and tool bar,
 * extends the BAlarmPortalProfile class
 */
public class BJciAlarmProfile extends BAlarmPortalProfile
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciAlarmProfile.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public BJciAlarmProfile(BWbShell shell) { super(shell); }

  /**
   * Passes a null shell to the superclass.
   */
  public BJciAlarmProfile() { super(null); }

  // keeps only the file and help menus; help holds just the help command
  public BIMenuBar makeMenuBar()
  {
    BIMenuBar menubar = super.makeMenuBar();
    BMenu file = (BMenu)menubar.getMenu("file");
    BMenu help = (BMenu)menubar.getMenu("help");

    // The recentOrds item is removed only when present, because the inherited file menu may lack
    // it.
    if (file.get("recentOrds") != null)
       file.remove("recentOrds");
    // Keeping an empty set of names strips every inherited help item before the single HelpCommand
    // is added.
    help.keep(new String[] {});
    help.add("help", new HelpCommand(getShell()));

    // Clearing all menus and re-adding only file and help drops every other inherited menu and
    // fixes their order.
    menubar.removeAllMenus();
    menubar.addMenu("file", file);
    menubar.addMenu("help", help);
    return menubar;
  }

  public BIToolBar makeToolBar()
  {
    BIToolBar toolbar = super.makeToolBar();

    // Each button is looked up before removal, so a tool bar without one of these buttons is left
    // unchanged.
    if (toolbar.getButton("recentOrds") != null)
       toolbar.removeButton("recentOrds");
    if (toolbar.getButton("open") != null)
       toolbar.removeButton("open");
    if (toolbar.getButton("export") != null)
       toolbar.removeButton("export");
    // Removing buttons can leave separators side by side, and this collapses them.
    toolbar.removeConsecutiveSeparators();
    return toolbar;
  }

  /**
   * Runs the command behind the addConsole item of the shell's merge0 menu. If either the menu or
   * the item is absent, it does nothing.
   */
  class AddJciAlarmConsoleCommand
    extends Command
  {
    AddJciAlarmConsoleCommand(BWbShell shell, String label, BImage icon, BAccelerator acc, String description) {super(shell, label, icon, acc, description); }


    public CommandArtifact doInvoke()
    {
      BMenu alm = (BMenu)getShell().getMenuBar().get("merge0");
      if (alm != null)
      {
        try
        {
        if (alm.get("addConsole") != null)
        {
          Command acc = ((BMenuItem)alm.get("addConsole")).getCommand();
          acc.doInvoke();
        }
        }
        catch(Exception e)
        {
          // Failures are reported to the user in a dialog as well as printed.
          BDialog.message(getOwner(), "Error executing Add Alarm Console", e.toString());
          System.out.println("Error executing Add Alarm Console \n msg = " + e.toString());
          e.printStackTrace();
        }
      }
      return null;
    }
  }

  // opens the help file named in the lexicon through the Windows shell
  class HelpCommand extends Command
  {
    HelpCommand(BWbShell shell) { super(shell, lex.getText("menuitem.help"), helpIcon, null, null); }

    public CommandArtifact doInvoke()
    {

      // The path is built from the Niagara home directory plus the directory and file names in the
      // lexicon; backslashes are then turned into forward slashes so the string can serve as a
      // file ORD.
      final String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
      final String helpdir = lex.get("menuitem.helpDirName");
      final String helpfilename = lex.get("menuitem.helpFileName");
      String helpfile = homeDir + "/" + helpdir + "/" + helpfilename;
      helpfile = TextUtil.replace(helpfile, "\\", "/");
      boolean helpFound = false;
      String fname = "";
      String hfn = "";
      try
      {
        // Resolving the path as a file ORD yields the local file path. If resolution fails, the
        // built path is used unchanged.
        fname = "file:/" + helpfile;
        BIFile bif = (BIFile)BOrd.make(fname).resolve().get();
        final BLocalFileStore blf = (BLocalFileStore)bif.getStore();
        hfn = blf.getLocalFile().toString();
        helpFound = true;
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }

      if (helpFound)
         helpfile = hfn;

      try
      {
        // With start, the first quoted argument is taken as the window title, so the empty ""
        // title lets the quoted help path be opened by its associated program.
        Runtime.getRuntime().exec(new String[] {"cmd.exe", "/C", "start", "\"\"", "\"" + helpfile + "\""});
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      return null;
    }
  }

  static Lexicon lex = Lexicon.make(BJciAlarmProfile.class);
  /**
   * helpIcon is used by HelpCommand; addIcon is declared alongside it.
   */
  final static BImage helpIcon = BImage.make("module://icons/x16/questionMark.png");
  final static BImage addIcon = BImage.make("module://icons/x16/add.png");

}
