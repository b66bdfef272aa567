package com.rennovio.jcimgr;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * Singleton that exposes the JavaScript point extension manager.
 */
public final class BJciPointExtensionManager
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{

  ////////////////////////////////////////////////////////////////
  // Singleton
  ////////////////////////////////////////////////////////////////

  /**
   * Private default constructor.
   */
  private BJciPointExtensionManager()
  {
    // The constructor is private, so INSTANCE stays the only instance of this singleton.
    super();
  }

  /**
   * The singleton instance of the manager.
   */
  public static final BJciPointExtensionManager INSTANCE = new BJciPointExtensionManager();

    public Type getType() { return TYPE; }

    public static final Type TYPE =   Sys.loadType(BJciPointExtensionManager.class);
    
////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) {
        // jsInfo is a static final set once at class load, so every call gets the same object
        // whatever the context; cx is never read.
        return jsInfo;
    }
    
    // Manager script, served as part of the jciMgr build.
    private static final JsInfo jsInfo = JsInfo.make(
        BOrd.make("module://jciMgr/rc/JciPointExtensionManager.js"),
        BJciMgrJsBuild.TYPE);
  
}
