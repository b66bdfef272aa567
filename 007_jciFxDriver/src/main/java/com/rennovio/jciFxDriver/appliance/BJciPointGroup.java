/*
 * A folder type for grouping points that adds no properties or behavior to BFolder; it only
 * registers its own Type and shows the standard point-folder icon.
 */
package com.rennovio.jciFxDriver.appliance;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType

public class BJciPointGroup
  extends BFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /**
   * Loaded once from the class by Sys.loadType; getType returns this one shared instance for every
   * BJciPointGroup.
   */
  public static final Type TYPE = Sys.loadType(BJciPointGroup.class);

//////////////////////////////////////////////////////////////////////////
// Icon
//////////////////////////////////////////////////////////////////////////
  @Override public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("pointFolder.png");
}
