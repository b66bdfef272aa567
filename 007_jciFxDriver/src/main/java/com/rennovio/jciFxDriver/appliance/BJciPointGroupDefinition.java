package com.rennovio.jciFxDriver.appliance;

import javax.baja.category.BCategoryMask;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Folder holding a point-group definition: a query string and the ord it starts from. neqlString
 * is empty by default, so consumers must cope with an unset query.
 */
@NiagaraType
@NiagaraProperty(
  name = "neqlString",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "startOrd",
  type = "BOrd",
  defaultValue = "BOrd.make(\"station:|slot:\")"
)
public class BJciPointGroupDefinition
  extends BFolder
{

////////////////////////////////////////////////////////////////
// NEQL String
////////////////////////////////////////////////////////////////

  //region Property "neqlString"

  /**
   * Slot for the {@code neqlString} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#getNeqlString
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#setNeqlString
   */
  public static final Property neqlString = newProperty(0, "", null);

  /**
   * Get the {@code neqlString} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#neqlString
   */
  public String getNeqlString() { return getString(neqlString); }

  /**
   * Set the {@code neqlString} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#neqlString
   */
  public void setNeqlString(String v) { setString(neqlString, v, null); }

  //endregion Property "neqlString"

////////////////////////////////////////////////////////////////
// Start Ord
////////////////////////////////////////////////////////////////

  //region Property "startOrd"

  /**
   * Slot for the {@code startOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#getStartOrd
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#setStartOrd
   */
  public static final Property startOrd = newProperty(0, BOrd.make("station:|slot:"), null);

  /**
   * Get the {@code startOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#startOrd
   */
  public BOrd getStartOrd() { return (BOrd)get(startOrd); }

  /**
   * Set the {@code startOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition#startOrd
   */
  public void setStartOrd(BOrd v) { set(startOrd, v, null); }

//endregion Property "startOrd"


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /**
   * Declared after the static Property fields so they are already initialized when the type is
   * loaded.
   */
  public static final Type TYPE = Sys.loadType(BJciPointGroupDefinition.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  public BJciPointGroupDefinition()
  {
    super();

    // Every new instance is given this category mask at construction, in place of the inherited
    // one. BJciPointGroupFolder passes the same string, so change both together to keep the two
    // types in the same categories.
    setCategoryMask(BCategoryMask.make("2"), Context.commit);
  }

//////////////////////////////////////////////////////////////////////////
// Icon
//////////////////////////////////////////////////////////////////////////
  @Override public BIcon getIcon() { return icon; }
  /**
   * objectFolder, unlike the pointFolder icon used by BJciPointGroup and BJciPointGroupFolder, so
   * definitions look different from the groups in a tree.
   */
  private static final BIcon icon = BIcon.std("objectFolder.png");
}
