package com.rennovio.jciFxDriver.appliance;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component that refers to one point by ord. pointOrd is BOrd.NULL until it is set, so readers
 * must handle an unset reference.
 */
@NiagaraType
@NiagaraProperty(
  name = "pointOrd",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
public class BJciPointGroupPoint
  extends BComponent
{

////////////////////////////////////////////////////////////////
// Point Ord
////////////////////////////////////////////////////////////////

  //region Property "pointOrd"

  /**
   * Slot for the {@code pointOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupPoint#getPointOrd
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupPoint#setPointOrd
   */
  public static final Property pointOrd = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code pointOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupPoint#pointOrd
   */
  public BOrd getPointOrd() { return (BOrd)get(pointOrd); }

  /**
   * Set the {@code pointOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciPointGroupPoint#pointOrd
   */
  public void setPointOrd(BOrd v) { set(pointOrd, v, null); }

//endregion Property "pointOrd"

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciPointGroupPoint.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  public BJciPointGroupPoint()
  {
    super();
  }

  /**
   * Convenience form used to create an entry that already points at a point.
   */
  public BJciPointGroupPoint(BOrd pointOrd)
  {
    // Runs the no-arg constructor first, so any setup added there also applies to instances built
    // here.
    this();
    setPointOrd(pointOrd);
  }
}
