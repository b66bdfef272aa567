package com.rennovio.jciTools;

import com.tridium.kitControl.BKitNumericPoint;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNumericCovFilter allows the user to propagate a value change only when the
 * absolute difference is at least a specified amount
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "saveValue",
        type = "BStatusNumeric",
        defaultValue = "new BStatusNumeric()",
        flags = 4
    ),
    @NiagaraProperty(
        name = "inValue",
        type = "BStatusNumeric",
        defaultValue = "new BStatusNumeric()",
        flags = 8
    ),
    @NiagaraProperty(
        name = "filterValue",
        type = "BStatusNumeric",
        defaultValue = "new BStatusNumeric(1.0)",
        flags = 8
    )
})
public class BNumericCovFilter extends BKitNumericPoint
{

	//region Property "saveValue"

	/**
	 * Slot for the {@code saveValue} property.
	 * @see #getSaveValue
	 * @see #setSaveValue
	 */
	public static final Property saveValue = newProperty(4, new BStatusNumeric(), null);

	/**
	 * Get the {@code saveValue} property.
	 * @see #saveValue
	 */
	public BStatusNumeric getSaveValue() { return (BStatusNumeric)get(saveValue); }

	/**
	 * Set the {@code saveValue} property.
	 * @see #saveValue
	 */
	public void setSaveValue(BStatusNumeric v) { set(saveValue, v, null); }

	//endregion Property "saveValue"

    //region Property "inValue"

	/**
	 * Slot for the {@code inValue} property.
	 * @see #getInValue
	 * @see #setInValue
	 */
	public static final Property inValue = newProperty(8, new BStatusNumeric(), null);

	/**
	 * Get the {@code inValue} property.
	 * @see #inValue
	 */
	public BStatusNumeric getInValue() { return (BStatusNumeric)get(inValue); }

	/**
	 * Set the {@code inValue} property.
	 * @see #inValue
	 */
	public void setInValue(BStatusNumeric v) { set(inValue, v, null); }

	//endregion Property "inValue"

	//region Property "filterValue"

	/**
	 * Slot for the {@code filterValue} property.
	 * @see #getFilterValue
	 * @see #setFilterValue
	 */
	public static final Property filterValue = newProperty(8, new BStatusNumeric(1.0), null);

	/**
	 * Get the {@code filterValue} property.
	 * @see #filterValue
	 */
	public BStatusNumeric getFilterValue() { return (BStatusNumeric)get(filterValue); }

	/**
	 * Set the {@code filterValue} property.
	 * @see #filterValue
	 */
	public void setFilterValue(BStatusNumeric v) { set(filterValue, v, null); }

	//endregion Property "filterValue"

    //region Type

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNumericCovFilter.class);

	//endregion Type

	@Override
	public void onExecute(BStatusValue out, Context cx)
	{
		try
		{		
			// Starting from the current output means a held change keeps the last passed value
			// while still taking the input's status.
			workingValue.copyFrom(getOut());
			workingValue.setStatus(propagate(getInValue().getStatus()));
			if (getInValue().getStatus().isValid())
			{
				double inVal = getInValue().getValue();
				// The filter's own status is not checked. Only its numeric value is used.
				double fltVal = getFilterValue().getValue();
				double savVal;
				double difVal;
				if (getSaveValue().getStatus().isValid())
				{
					savVal = getSaveValue().getValue();
				}
				else
				{
					// With no valid saved value, the input is compared against itself plus twice the
					// filter, so the difference always reaches the filter and the input passes.
					savVal = inVal + fltVal + fltVal;
				}
				difVal = Math.abs(inVal - savVal);
				// The threshold is inclusive. Example: saved 20.0, filter 1.0. Input 20.9 is held,
				// and 21.0 passes and becomes the new saved value. A filter of zero or less lets
				// every valid input through.
				if (difVal >= fltVal)
				{
					workingValue.copyFrom(getInValue());
					workingValue.setStatus(propagate(getInValue().getStatus()));
					getSaveValue().copyFrom(getInValue());
					getSaveValue().setStatus(propagate(getInValue().getStatus()));
				}
			}
			else
			{
				// An invalid input is copied into saveValue, making it invalid. The next valid
				// input then passes, as above.
				getSaveValue().copyFrom(getInValue());
				getSaveValue().setStatus(propagate(getInValue().getStatus()));
			}
			out.copyFrom(workingValue);
			out.setStatus(propagate(workingValue.getStatus()));			
		}
		catch (RuntimeException e)
		{
			// On a runtime exception, out is left as it was.
			System.out.println("NumericCovFilter Exception: msg = " + e.getMessage());
			e.printStackTrace();
		}
	}

    //region Icon

	public BIcon getIcon() { return icon; }
	private static final BIcon icon = BIcon.std("filter.png");

	//endregion Icon

    //region Fields

	BStatusNumeric workingValue = new BStatusNumeric();
	
	//endregion Fields

}
