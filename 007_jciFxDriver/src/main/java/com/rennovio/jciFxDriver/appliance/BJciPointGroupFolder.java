/*
 * A point folder that adds no properties to BFolder; it registers its own Type, shows the standard
 * point-folder icon, and applies a fixed category mask in its constructor, the same mask that
 * BJciPointGroupDefinition sets.
 */
package com.rennovio.jciFxDriver.appliance;

import javax.baja.category.BCategoryMask;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
public class BJciPointGroupFolder
  extends BFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciPointGroupFolder.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  public BJciPointGroupFolder()
  {
    super();

    // Each new instance starts with the mask made from the string "2" rather than the inherited
    // one, applied with Context.commit.
    setCategoryMask(BCategoryMask.make("2"), Context.commit);
  }

//////////////////////////////////////////////////////////////////////////
// Icon
//////////////////////////////////////////////////////////////////////////
  @Override public BIcon getIcon() { return icon; }
  /**
   * Same standard icon as BJciPointGroup, so the two types look alike in the tree.
   */
  private static final BIcon icon = BIcon.std("pointFolder.png");
}
