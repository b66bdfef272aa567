package com.tridium.cloudLink.forge.ux;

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
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType(
  agent = @AgentOn(types = { "cloudLinkForge:RpkAuthenticator" })
)
@NiagaraSingleton
public final class BDeviceRegistrationWidget
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
  public JsInfo getJsInfo( Context cx )
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo = JsInfo.make( BOrd.make("module://cloudLinkForge/rc/DeviceRegistrationWidget.js" ),
                                                    BDeviceRegistrationWidgetJsBuild.TYPE);

/*- Generated -*/
  @Generated
  public static final BDeviceRegistrationWidget INSTANCE = new BDeviceRegistrationWidget();

  ////////////////////////////////////////////////////////////////
// Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDeviceRegistrationWidget.class);

  ////////////////////////////////////////////////////////////////
// Constructor
  ////////////////////////////////////////////////////////////////

  /**
   * Private singleton constructor
   */
  private BDeviceRegistrationWidget()
  { }
}
