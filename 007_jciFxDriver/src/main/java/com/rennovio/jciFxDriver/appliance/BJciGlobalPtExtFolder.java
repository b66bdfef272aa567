/*
 * Niagara folder type for the appliance's global point extensions, shown with the standard
 * point-folder icon.
 */
package com.rennovio.jciFxDriver.appliance;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Folder of the appliance's global point extensions (fxApp/globalPtExtFolder).
 */
@NiagaraType

public class BJciGlobalPtExtFolder
  extends BFolder
{
  @Override
  public Type getType() { return TYPE; }
  /**
   * Loaded once for the class; getType hands back this single Type.
   */
  public static final Type TYPE = Sys.loadType(BJciGlobalPtExtFolder.class);

  @Override public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("pointFolder.png");
}
