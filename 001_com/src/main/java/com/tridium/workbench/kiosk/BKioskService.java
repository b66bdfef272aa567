package com.tridium.workbench.kiosk;

import com.tridium.fox.sys.BFoxService;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.sys.Nre;
import com.tridium.ui.NullUiEnv;
import com.tridium.ui.UiEnv;
import com.tridium.workbench.shell.BGeneralOptions;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.BNiagaraWbShell;
import com.tridium.workbench.shell.BWbApplication;
import com.tridium.workbench.shell.WbMain;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.gx.BBrush;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuthenticationException;
import javax.baja.security.BICredentials;
import javax.baja.security.BPassword;
import javax.baja.security.BPasswordCache;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BajaException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.web.BWebService;
import javax.baja.workbench.kiosk.BKioskSplash;

/**
 * BKioskService is the system service for configuring this
 * station for use in a kiosk.
 *
 */

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "splash",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.make(\"workbench\", \"DefaultKioskSplash\")",
    facets = @Facet("BFacets.make(BFacets.TARGET_TYPE, BString.make(\"workbench:KioskSplash\"))")
  ),
  @NiagaraProperty(
    name = "splashImage",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    facets = @Facet("BFacets.make(BFacets.TARGET_TYPE, BString.make(\"file:ImageFile\"))")
  ),
  @NiagaraProperty(
    name = "splashFill",
    type = "BBrush",
    defaultValue = "BBrush.NULL"
  ),
  @NiagaraProperty(
    name = "autoLoginUsername",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "autoLoginPassword",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT"
  ),
  @NiagaraProperty(
    name = "autoLogoffEnabled",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "autoLogoffPeriod",
    type = "BRelTime",
    defaultValue = "BRelTime.make(15*60*1000L)"
  )
})
public class BKioskService
  extends BAbstractService
  implements BWbApplication.LogoffListener, BIRestrictedComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "splash"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property splash = newProperty(0, BTypeSpec.make("workbench", "DefaultKioskSplash"), BFacets.make(BFacets.TARGET_TYPE, BString.make("workbench:KioskSplash")));
  
  @Generated
  public BTypeSpec getSplash() { return (BTypeSpec)get(splash); }
  
  @Generated
  public void setSplash(BTypeSpec v) { set(splash,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "splashImage"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property splashImage = newProperty(0, BOrd.NULL, BFacets.make(BFacets.TARGET_TYPE, BString.make("file:ImageFile")));
  
  @Generated
  public BOrd getSplashImage() { return (BOrd)get(splashImage); }
  
  @Generated
  public void setSplashImage(BOrd v) { set(splashImage,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "splashFill"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property splashFill = newProperty(0, BBrush.NULL, null);
  
  @Generated
  public BBrush getSplashFill() { return (BBrush)get(splashFill); }
  
  @Generated
  public void setSplashFill(BBrush v) { set(splashFill,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "autoLoginUsername"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property autoLoginUsername = newProperty(0, "", null);
  
  @Generated
  public String getAutoLoginUsername() { return getString(autoLoginUsername); }
  
  @Generated
  public void setAutoLoginUsername(String v) { setString(autoLoginUsername,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "autoLoginPassword"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property autoLoginPassword = newProperty(0, BPassword.DEFAULT, null);
  
  @Generated
  public BPassword getAutoLoginPassword() { return (BPassword)get(autoLoginPassword); }
  
  @Generated
  public void setAutoLoginPassword(BPassword v) { set(autoLoginPassword,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "autoLogoffEnabled"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property autoLogoffEnabled = newProperty(0, true, null);
  
  @Generated
  public boolean getAutoLogoffEnabled() { return getBoolean(autoLogoffEnabled); }
  
  @Generated
  public void setAutoLogoffEnabled(boolean v) { setBoolean(autoLogoffEnabled,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "autoLogoffPeriod"
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Property autoLogoffPeriod = newProperty(0, BRelTime.make(15*60*1000L), null);
  
  @Generated
  public BRelTime getAutoLogoffPeriod() { return (BRelTime)get(autoLogoffPeriod); }
  
  @Generated
  public void setAutoLogoffPeriod(BRelTime v) { set(autoLogoffPeriod,v,null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BKioskService.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // BService 
  ////////////////////////////////////////////////////////////////  

  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  
  public void serviceStarted()
    throws Exception
  { 
    super.serviceStarted();
    
    if (!getComponentSpace().isProxyComponentSpace())
      getComponentSpace().enableMixIn(BKioskProfileConfig.TYPE);
  }
  
  public void serviceStopped()
    throws Exception
  {
    super.serviceStopped();
    
    if (!getComponentSpace().isProxyComponentSpace())
      getComponentSpace().disableMixIn(BKioskProfileConfig.TYPE);
  }
  
  
  ////////////////////////////////////////////////////////////////
  // BComponent 
  ////////////////////////////////////////////////////////////////
  
  
  public void stationStarted()
    throws Exception
  {
    try
    {
      super.stationStarted();
      if (!isOperational()) return;
    
      // check if valid for kiosk
      if (UiEnv.get() instanceof NullUiEnv)
      {
        configFatal(Lexicon.make(TYPE.getModule(), Sys.getLanguage()).getText("kioskInvalidUI"));
        return;
      }

      // start the application
      synchronized(UiEnv.appLock)
      {
        if (UiEnv.app == null)
        {
          UiEnv.app = new BWbApplication();
          UiEnv.app.start();        
        }
      }

      // setup wb
      WbMain.doCheckLicense();
      WbMain.boot();
  
      // try auto login
      new Thread() { public void run() { 
        
        BFoxService.waitUntilPortOpen(10000L);
        if (autoLogin()) return;
        openSplash();
        
      }}.start();
    }
    catch(Throwable e)
    {
      configFatal(e.toString());
    }
  }
  
  /**
   * Delegate to the standard restricted component parent check.
   */
  public final void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    BIRestrictedComponent.checkParentForRestrictedComponent(parent, this);
  }

  ////////////////////////////////////////////////////////////////
  // Implementation
  ////////////////////////////////////////////////////////////////
  
  /**
   * Open the splash.
   */
  void openSplash()
  {
    BKioskSplash splash = (BKioskSplash)getSplash().getResolvedType().getInstance();
    UiEnv.get().setKiosk(splash);
    splash.open();
    splash.relayout();
  }

  /**
   * Attempt to do an automatic login based on the config.
   */
  boolean autoLogin()
  {
    try
    {
      BUserService userService = (BUserService)Sys.getService(BUserService.TYPE);
      BUser user = userService.getUser(getAutoLoginUsername());
      if (user == null) return false;
      
      // general options
      BGeneralOptions.make().setAutoLogoffEnabled(false);
      
      // do login
      BNiagaraWbShell shell = doLogin(user, BPassword.make(AccessController.doPrivileged((PrivilegedAction<String>)getAutoLoginPassword()::getValue)));
      shell.commands.logoff.setEnabled(false);
      return true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return false;
    }
    
  }
  
  public boolean login(String username, String password)
    throws Exception
  {
    BUser user = null; 
    // validate
    try
    {
      BUserService userService = (BUserService)Sys.getService(BUserService.TYPE);
      user = (BUser)userService.get(username);
      
      if (user == null)
      {
        return false;
      }
      
      if (!userService.canLogin(user))
        return false; 
      
      BPasswordCache cache = (BPasswordCache) user.getAuthenticator(); 
      
      if (!cache.validate(password))
        return false; 
     
    }
    catch(AuthenticationException e)
    {
      return false;
    }
    

    
    // general options
    BGeneralOptions gopt = BGeneralOptions.make();
    gopt.setAutoLogoffEnabled(getAutoLogoffEnabled());
    gopt.setAutoLogoffPeriod(getAutoLogoffPeriod());
    
    // do login
    doLogin(user, BPassword.make(password));
    return true;
  }
  
  BNiagaraWbShell doLogin(BUser user, BPassword password)
    throws Exception
  {

    // set nre language to user's language
    String lang = user.getLanguage();
    if (lang.length() > 0)
      Nre.setDefaultLocale(lang);
    
    // save credentials
    
    BICredentials credentials = new BUsernameAndPassword(user.getUsername(), password);
    BFoxService foxService = (BFoxService)Sys.getService(BFoxService.TYPE);

    boolean foxwssEnabled = false;
    int websocketPort = -1;
    try
    {
      BWebService webService = (BWebService)Sys.getService(BWebService.TYPE);
      foxwssEnabled = webService.getHttpsEnabled() && foxService.getFoxOverWebsocketEnabled();
      websocketPort = webService.getHttpsPort().getBindingPort();
    }
    catch (Exception e)
    {
      //ignore
    }
    
    FoxConnectionTypeEnum foxConnectionType = null; 
    int port = -1; 
    if (foxService.getFoxEnabled())
    {
      port = foxService.getFoxPort().getBindingPort();
      foxConnectionType = foxwssEnabled ? FoxConnectionTypeEnum.FOX_OR_FOXWSS : FoxConnectionTypeEnum.FOX;
    }
    
    if (foxService.getFoxsEnabled())
    {
      port = foxService.getFoxsPort().getBindingPort();
      foxConnectionType = foxwssEnabled ? FoxConnectionTypeEnum.FOXS_OR_FOXWSS : FoxConnectionTypeEnum.FOXS;
    }
    
    if (port == -1 || foxConnectionType == null)
    {
      if (!foxwssEnabled)
         throw new BajaException("Fox not enabled.");
      
      foxConnectionType = FoxConnectionTypeEnum.FOXWSS;
    }
    
    // open up session
    BFoxSession session = BFoxSession.make(null, BLocalHost.INSTANCE, 
      port, foxConnectionType, websocketPort);
    session.disconnect();
    session.setCredentials(credentials);
    session = BFoxSession.connect(session);
    
    // open the wb
    BKioskProfileConfig profileConfig = BKioskProfileConfig.get(user);
    Type profileType = profileConfig.getTypeSpec().getResolvedType();
    WbMain.kioskCredentials = credentials;
    BWbApplication.logOffListener = this;
    BOrd home = BOrd.make(session.getNavOrd(), user.getHomePage());
    BNiagaraWbShell shell = WbMain.openFrame(null, home, profileType);
    return shell;
  }
  
  ////////////////////////////////////////////////////////////////
  // LogoffListener
  ////////////////////////////////////////////////////////////////
  
  public void logoff()
  {
    // credentials
    WbMain.kioskCredentials = null;
    BWbApplication.logOffListener = null;
    
    // open the splash
    openSplash();
    
    // close the wb's
    BWbApplication app = (BWbApplication) BWidget.getApplication();
    BWidgetShell[] shells = app.getShells();
    for(int i=0; i<shells.length; ++i)
    {
      BWidgetShell shell = shells[i];
      if (shell instanceof BNiagaraWbFrame)
        ((BNiagaraWbFrame)shell).close();
    }
  } 

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("workbench.png");
}
