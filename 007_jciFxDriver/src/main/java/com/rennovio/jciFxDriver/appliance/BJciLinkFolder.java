package com.rennovio.jciFxDriver.appliance;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Folder of the appliance's links (fxApp/linkFolder); the link managers open on it.
 */
@NiagaraType

public class BJciLinkFolder
  extends BFolder
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLinkFolder.class);

  @Override public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("link.png");
}
