package com.tridium.uxBuilder.ux.make;

import com.tridium.uxBuilder.ux.BUxBuilderJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 *  Interactions for files pxInclude'd from other pxFiles
 */
@NiagaraType(
  agent = @AgentOn( types = { "baja:Object" } )
)
@NiagaraSingleton
public final class BUxMwPxInclude
  extends BSingleton
  implements BIUxMwConfig, BIJavaScript
{
  private BUxMwPxInclude() { }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/* Generated Singleton Instance Field */
@Generated
public static final BUxMwPxInclude INSTANCE = new BUxMwPxInclude();

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BUxMwPxInclude.class);

/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// BIJavaScript
////////////////////////////////////////////////////////////////

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://uxBuilder/rc/ux/make/MwPxInclude.js"),
    BUxBuilderJsBuild.TYPE
  );
}
