package com.rennovio.jciFxDriver.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * The appliance's workbench profile: the default workbench profile under this product's name,
 * which the appliance sidebar checks for to offer its site commands.
 */
public class BJciApplianceProfile extends BWbProfile
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciApplianceProfile.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public BJciApplianceProfile(BWbShell shell) { super(shell); }

  /**
   * Types need a public no-argument constructor. This one has no shell.
   */
  public BJciApplianceProfile() { super(null); }
}
