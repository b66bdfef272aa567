package com.tridium.workbench.shell;

import com.tridium.sys.Nre;
import com.tridium.ui.BNiagaraWidgetApplication;
import com.tridium.util.CommandLineArguments;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

import javax.baja.naming.BHost;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.options.OptionsManager;

/**
 * WbApplication
 *
 */
@NiagaraType
public class BWbApplication extends BNiagaraWidgetApplication
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWbApplication.class);

  // +/- BEGIN MANUAL CODE HERE

  public boolean useAntiAlias() { return true; }

  public boolean isApplet() { return applet; }
  public boolean isWebStart() { return webstart; }

  /**
   * If the user's auto-logoff preferences are enabled, then check
   * if the application has received input within the configured
   * time period.  If there is no input for the logoff period, then
   * call {@link #autoLogoff}.
   */
  public void checkInputActivity(long inactivity)
  {
    super.checkInputActivity(inactivity);
    BGeneralOptions options = BGeneralOptions.make();
    boolean logoffEnabled = options.getAutoLogoffEnabled();
    long logoffPeriod = options.getAutoLogoffPeriod().getMillis();
    if (logoffEnabled && (inactivity > logoffPeriod))
    {
      if (needAutoLogoff)
      {
        LOGGER.info("Auto Logoff (" + (logoffPeriod / 1000) + "sec)");
        needAutoLogoff = false;
        autoLogoff();
      }
    }
    else needAutoLogoff = true;
  }

  /**
   * This method closes all hosts, and sends the auto-logoff
   * messages to the WB shells to close tabs as they see fit.
   */
  public static void autoLogoff()
  {
    // first check to see if someone is listening
    if (logOffListener != null)
    {
      logOffListener.logoff();
    }

    // close hosts
    BHost[] hosts = BHost.getAllHosts();
    for(int i=0; i<hosts.length; ++i)
    {
      hosts[i].disconnect();
    }

    // iterate through all shells and close thier views
    BWidgetShell[] shells = BWidget.getApplication().getShells();
    for(int i=0; i<shells.length; ++i)
    {
      if(shells[i] instanceof BNiagaraWbShell)
      {
        ((BNiagaraWbShell)shells[i]).autoLogoff();
      }
    }
  }

  static boolean needAutoLogoff = true;
  public static LogoffListener logOffListener;

  /**
   * Callback interface for when auto logoff occurs.
   */
  public static interface LogoffListener
  {
    public void logoff();
  }


  /**
   * Re-start the application
   */
  public void restart()
  {
    final BWidgetShell[] shells = getShells();
    StringBuilder paramStr = new StringBuilder();
    BViewTab[] tabs;
    int selectedIdx;
    int i;
    for(i=0; i<shells.length; ++i)
    {
      paramStr.append("\"");
      if(shells[i] instanceof BNiagaraWbShell)
      {
        tabs = ((BNiagaraWbShell)shells[i]).pane.views.getTabs();
        selectedIdx=0;
        for(int j=0; j<tabs.length; ++j)
        {
          if(j>0) { paramStr.append(';'); }
          paramStr.append(tabs[j].getOrd());
          if(tabs[j].isVisible()) { selectedIdx = j; }
        }
        if(selectedIdx > 0)
        {
          paramStr.append(";tab:").append(selectedIdx);
        }
      }
      paramStr.append("\" ");
    }
    this.restart(new String[0], paramStr.toString());
  }


  /**
   * Launch a new Workbench process.
   *
   * params is a space separated list of arguments placed after
   * the options, typically ord(s) of places to hyperlink.
   */
  public void restart(String[] options, String params)
  {
    if (HEADLESS)
    {
      throw new UnsupportedOperationException("Display required to launch external application");
    }

    try
    {
      int i;
      if ((params == null || params.isEmpty())
        && Nre.args.parameters.length > 0)
      {
        params = Nre.args.parameters[0];
      }
      if(params == null) { params = ""; }

      // copy the runtime options, replace any matching the passed in options, then add the extra
      // created by Workbench

      CommandLineArguments opts = new CommandLineArguments(options);
      Array<String> usedOpts = new Array<String>(String.class);

      // copy command line options if they don't match passed options
      StringBuilder newOptionsBuilder = new StringBuilder();
      String optValue;
      for(String cmdLineOpt : Nre.args.options)
      {
        optValue = opts.getOption(cmdLineOpt);
        if(optValue == null)
        {
          optValue = Nre.args.getOption(cmdLineOpt);
        }
        else
        {
          // if the option is set in the passed options, track it
          usedOpts.add(cmdLineOpt);
        }
        newOptionsBuilder.append(" -").append(cmdLineOpt).append(":").append(optValue);
      }

      // iterate through the passed options and use any not already applied
      for(i=0; i<opts.options.length; ++i)
      {
        if(!usedOpts.contains(opts.options[i]))
        {
          newOptionsBuilder.append(" -").append(opts.options[i])
            .append(":")
            .append(opts.getOption(opts.options[i]));
        }
      }

      String newOptions = newOptionsBuilder.toString().trim();
      params = params.trim();

      // create the array to be used to launch the command
      ArrayList<String> command = new ArrayList<String>();
      command.add("wb");
      // if no options, pass empty array, else split the string
      if(!newOptions.isEmpty()) { command.addAll(Arrays.asList(newOptions.split(" "))); }
      if(!params.isEmpty()) { command.addAll(Arrays.asList(params.split(" "))); }

      new ProcessBuilder(command.toArray(new String[0])).start();
    }
    catch (Exception e)
    {
      LOGGER.log(Level.SEVERE, "Exception occurred in WbApplication restart", e);
      return;
    }
    System.exit(0);

  }

  ////////////////////////////////////////////////////////////////
  // OBie
  ////////////////////////////////////////////////////////////////

  public OptionsManager getOptionsManager() { return optionsManager; }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  WbOptionsManager optionsManager = new WbOptionsManager(this);

  boolean applet;
  boolean webstart;

  private static final boolean HEADLESS = AccessController.doPrivileged((PrivilegedAction<Boolean>) () -> Boolean.getBoolean("java.awt.headless"));
}
