package com.tridium.cloudLink.forge.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
public final class BDeviceRegistrationWidgetJsBuild
  extends BJsBuild
{

/*- Generated -*/
  @Generated
  public static final BDeviceRegistrationWidgetJsBuild INSTANCE = new BDeviceRegistrationWidgetJsBuild();

  ////////////////////////////////////////////////////////////////
// Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDeviceRegistrationWidgetJsBuild.class);

  ////////////////////////////////////////////////////////////////
// Constructor
  ////////////////////////////////////////////////////////////////

  /**
   * Private singleton constructor
   */
  private BDeviceRegistrationWidgetJsBuild()
  {
    super("devReg",
          new BOrd[] { BOrd.make("module://cloudLinkForge/rc/cloudLinkForge.built.min.js") });
  }
}
