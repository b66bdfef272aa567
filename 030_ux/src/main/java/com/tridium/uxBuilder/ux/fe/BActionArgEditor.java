package com.tridium.uxBuilder.ux.fe;

import com.tridium.uxBuilder.ux.BUxBuilderJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 *  Field editor for action arguments.
 */
@NiagaraType
@NiagaraSingleton
public final class BActionArgEditor
  extends BSingleton
  implements BIFormFactorMini, BIFormFactorCompact, BIJavaScript
{
  private BActionArgEditor() { }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/* Generated Singleton Instance Field */
@Generated
public static final BActionArgEditor INSTANCE = new BActionArgEditor();

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BActionArgEditor.class);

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
    BOrd.make("module://uxBuilder/rc/fe/ActionArgEditor.js"),
    BUxBuilderJsBuild.TYPE
  );
}
