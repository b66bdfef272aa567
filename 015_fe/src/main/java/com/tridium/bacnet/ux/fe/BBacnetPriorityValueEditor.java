package com.tridium.bacnet.ux.fe;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType  
 (
   agent = @AgentOn(types = {"bacnet:BacnetPriorityValue"})
 )
@NiagaraSingleton
@Deprecated
public final class BBacnetPriorityValueEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini
{

////////////////////////////////////////////////////////////////
//  Type
////////////////////////////////////////////////////////////////

/**
 * BBacnetPriorityValueEditor.INSTANCE
 */
@Generated
public static final BBacnetPriorityValueEditor INSTANCE = new BBacnetPriorityValueEditor();

@Generated
@Override
public Type getType() { return TYPE; }
/**
 * Slot for the <code>BBacnetPriorityValueEditor</code> type.
 */
@Generated
public static final Type TYPE = Sys.loadType(BBacnetPriorityValueEditor.class);

  /**
   * Constructor.
   */
  private BBacnetPriorityValueEditor()
  {
  }

////////////////////////////////////////////////////////////////
//  JavaScript
////////////////////////////////////////////////////////////////
  
  @Override
  public javax.baja.web.js.JsInfo getJsInfo(Context context)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://bacnet/rc/fe/BacnetPriorityValueEditor.js"),
      BBacnetJsBuild.TYPE);
}
