package com.rennovio.jciCoreParser.util;

import javax.baja.xml.XElem;

/**
 * Describes one link from an attribute of a source block to an attribute of a destination block,
 * both identified by index.
 */
public class PCTConnectionStruct {
	private int sourceBlockIndex;
	private int sourceAttribute;
	private int destinationBlockIndex;
	private int destinationAttribute;
	

	public PCTConnectionStruct()
	{
		// -1 in every field marks an unset connection, so it matches no comparison with an index
		// or attribute of 0 or above.
		this(-1,-1,-1,-1);
	}

	public PCTConnectionStruct(int si,int sa,int di,int da)
	{
		this.setSourceBlockIndex(si);
		this.setSourceAttribute(sa);
		this.setDestinationBlockIndex(di);
		this.setDestinationAttribute(da);
	}

	/**
	 * does not read the given element; all fields keep their defaults
	 * @param data connection element
	 */
	public PCTConnectionStruct(XElem data) {
	}

	/**
	 * @param sourceBlockIndex the sourceBlockIndex to set
	 */
	public void setSourceBlockIndex(int sourceBlockIndex) {
		this.sourceBlockIndex = sourceBlockIndex;
	}

	/**
	 * @return the sourceBlockIndex
	 */
	public int getSourceBlockIndex() {
		return sourceBlockIndex;
	}

	/**
	 * @param sourceAttribute the sourceAttribute to set
	 */
	public void setSourceAttribute(int sourceAttribute) {
		this.sourceAttribute = sourceAttribute;
	}

	/**
	 * @return the sourceAttribute
	 */
	public int getSourceAttribute() {
		return sourceAttribute;
	}

	/**
	 * @param destinationBlockIndex the destinationBlockIndex to set
	 */
	public void setDestinationBlockIndex(int destinationBlockIndex) {
		this.destinationBlockIndex = destinationBlockIndex;
	}

	/**
	 * @return the destinationBlockIndex
	 */
	public int getDestinationBlockIndex() {
		return destinationBlockIndex;
	}

	/**
	 * @param destinationAttribute the destinationAttribute to set
	 */
	public void setDestinationAttribute(int destinationAttribute) {
		this.destinationAttribute = destinationAttribute;
	}

	/**
	 * @return the destinationAttribute
	 */
	public int getDestinationAttribute() {
		return destinationAttribute;
	}
         
	/**
	 * @param index source index
	 * @param attr source attribute
	 * @return boolean true if both compare
	 */
	public boolean compareSource(int index, int attr) {
		boolean res = false;
		// The block index and the attribute must both match; a matching index with a different
		// attribute counts as no match.
		if((this.sourceBlockIndex == index) && (this.sourceAttribute == attr))
		{
			res = true;
		}
		return res;
	}
	
	/**
	 * @param index destination index
	 * @param attr destination attribute
	 * @return boolean true if both compare
	 */
	public boolean compareDestination(int index, int attr) {
		boolean res = false;
		// Same rule as compareSource, applied to the destination pair.
		if((this.destinationBlockIndex == index) && (this.destinationAttribute == attr))
		{
			res = true;
		}
		return res;
	}

	


}
