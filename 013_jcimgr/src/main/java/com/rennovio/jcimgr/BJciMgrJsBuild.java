/*
 * Declares the jciMgr JavaScript build as one shared instance that lists a single minified bundle;
 * the point extension manager names this build's TYPE in its JsInfo.
 */
package com.rennovio.jcimgr;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public class BJciMgrJsBuild extends BJsBuild {

  /**
   * Created once at class load, passing the id and one-file list unchanged to BJsBuild.
   */
  public static final BJciMgrJsBuild INSTANCE = new BJciMgrJsBuild(
    "jciMgr",
    new BOrd[]
    {
      BOrd.make("module://jciMgr/rc/jciMgr.built.min.js"),

    });

  public Type getType() { return TYPE; }


  public static final Type TYPE = Sys.loadType(BJciMgrJsBuild.class);
  
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

/**
* Private constructor.
*/
private BJciMgrJsBuild(String id, BOrd[] files) {
  super(id, files);
}


}
