package com.tridium.uxBuilder.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.BIWebOnly;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * Web-only UX Builder view, registered as an agent on Px files,
 * Px editors and components.
 */
@NiagaraType(
  agent = @AgentOn(
    requiredPermissions = "r",
    types = { "file:PxFile", "pxEditor:PxEditor", "baja:Component" }
  )
)
@NiagaraSingleton
public final class BUxBuilder extends BSingleton implements BIJavaScript, BIFormFactorMax, BIWebOnly {

  private BUxBuilder() { }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/* Generated Singleton Instance Field */
@Generated
public static final BUxBuilder INSTANCE = new BUxBuilder();

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BUxBuilder.class);

/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  
  private static final JsInfo JS_INFO = JsInfo.make(
    BOrd.make("module://uxBuilder/rc/ux/UxBuilder.js"),
    BUxBuilderJsBuild.TYPE
  );
}
