package com.rennovio.jciCoreParser.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is just like PCTAppPoint however, it also keeps the BACnet
 * props
 */
public class PCTBacnetPoint extends PCTAppPoint {

	boolean needShadow;
	boolean amShadow;
	PCTBacnetPoint shadow;
	private String ref;
	private String parentBacoid;
	private String attributeNumber;
	boolean isNetworkInput;
	boolean isNetworkOutput;
	private String grandparentBacoid;
	/**
	 * Each point owns its own map; copyFrom replaces it with a shallow copy of the source's map.
	 */
	public 	HashMap<String, String> BacNetProps = new HashMap<String, String>();		
	
	
	public  boolean isPeerToPeer() {
		return this.isPeerToPeer;
	}

	public  void setPeerToPeer(boolean isPeerToPeer) {
		this.isPeerToPeer = isPeerToPeer;
	}
	boolean isPeerToPeer;
	/**
	 * PV is the property a new point starts with; it replaces the 0 the base constructor sets.
	 */
	static final  int PV = 85;
	static final  int RD = 104;

	/**
	 * basic constructor only sets the names, all other items must be
	 * explicitly set later via setters
	 */
	public PCTBacnetPoint(String name)
	{
		// After super(name) sets bacNetProperty to 0, this constructor overrides it with PV.
		super(name);
		this.bacNetProperty = PV;
		this.needShadow     = false;
		this.amShadow       = false;
		this.shadow         = null;
		this.setRef(null);
		this.setParentBacoid(null);
		this.setGrandparentBacoid(null);
		this.setAttributeNumber(null);
		this.isNetworkInput = false;
		this.isNetworkOutput = false;
		this.isPeerToPeer = false;
	}

	/**
	 * Convert to a string, for debugging
	 */
	@Override
	public String toString()
	{
        // The text holds both super.toString() and super.toString(0), so some base details can
        // appear twice.
        String result = super.toString();

        result+=" "+super.toString(0);
        result+="name: "+this.currentname+" ,bacnet class id: "+this.bacNetClassId+" ,bacNet property: "+this.bacNetProperty+" ,read only: "+
                   this.readonly+" ,need shadow: "+this.needShadow+" ,network input: "+this.isNetworkInput+" ,network output: "+this.isNetworkOutput
                   +" ,peer to peer: "+ isPeerToPeer +" ,Bacnet props: "+ printProps();
        result+=" ,ref is: "+this.getRef() + " ,parent bacoid: "+this.getParentBacoid() 
        		+" ,grandparent bacoid: "+this.getGrandparentBacoid() +" ,attribute number: "+this.getAttributeNumber();

        return result;
	}
	
	
	/**
	 * @return the needShadow
	 */
	public boolean getNeedShadow() {
		return needShadow;
	}

	/**
	 * @param needShadow the needShadow to set
	 */
	public void setNeedShadow(boolean needShadow) {
		this.needShadow = needShadow;
	}

	/**
	 * @return the amShadow
	 */
	public boolean getAmShadow() {
		return amShadow;
	}

	/**
	 * @param amShadow the amShadow to set
	 */
	public void setAmShadow(boolean amShadow) {
		this.amShadow = amShadow;
	}

	/**
	 * @return the shadow
	 */
	public PCTBacnetPoint getShadow() {
		return shadow;
	}

	/**
	 * @param shadow the shadow to set
	 */
	public void setShadow(PCTBacnetPoint shadow) {
		this.shadow = shadow;
	}
	public boolean getIsNetworkInput() {
		return isNetworkInput;
	}

	public void setIsNetworkInput(boolean val) {
		this.isNetworkInput = val;
	}
	
	public boolean getIsNetworkOutput() {
		return isNetworkOutput;
	}

	public void setIsNetworkOutput(boolean val) {
		this.isNetworkOutput = val;
	}

	/**
	 * creates a copy of this point that uses the given BACnet property
	 * @param prop the BACnet property for the shadow
	 */
	public void createShadow(int prop)
	{
		// The shadow starts as a fresh point under this point's current name.
		shadow = new PCTBacnetPoint(currentname);
		// copyFrom must run before the assignments below: it overwrites bacNetProperty and
		// propertyFromLibrary with this point's values. ref, the parent and grandparent bacoids,
		// the attribute number and the network and peer-to-peer flags are not copied, so the
		// shadow keeps the constructor defaults for these.
		shadow.copyFrom(this);
		// The shadow's original name is set to its current name at the time of copying.
		shadow.originalname = shadow.currentname;
		// Only this point records the link; the shadow holds no reference back.
		this.needShadow     = true;
		shadow.amShadow     = true;
		shadow.bacNetProperty   = prop;
		shadow.propertyFromLibrary = false;
	}
	
	
	/**
	 * Single point copy, presumes parent classes are initialized
	 * @param x source
	 */
	public void copyFrom(PCTBacnetPoint x)
	{
		super.copyFrom(x);
		this.bacNetClassId = x.bacNetClassId;
		// A clone, so adding or removing props on either point does not affect the other; the key
		// and value strings are shared. The cast is needed because HashMap.clone returns Object.
		this.BacNetProps = (HashMap<String, String>) x.BacNetProps.clone();
	}
	
	/**
	 * print props
	 */
	public String printProps()
	{
		String res = "";
		Set<Map.Entry<String, String>> temp =  BacNetProps.entrySet();
		Iterator<Map.Entry<String, String>> it = temp.iterator();
		while(it.hasNext())
		{
			// Entries print as " key=value" in HashMap iteration order, which is not specified.
			res = res + " " +it.next().toString();
		}
		return res;
	}
	
	/**
	 * @param ref the ref to set
	 */
	public void setRef(String ref) {
		this.ref = ref;
	}

	/**
	 * @return the ref
	 */
	public String getRef() {
		return ref;
	}

	/**
	 * @param parentBacoid the parentBacoid to set
	 */
	public void setParentBacoid(String parentBacoid) {
		this.parentBacoid = parentBacoid;
	}

	/**
	 * @return the parentBacoid
	 */
	public String getParentBacoid() {
		return parentBacoid;
	}
	/**
	 * @param grandparentBacoid the grandparentBacoid to set
	 */
	public void setGrandparentBacoid(String grandparentBacoid) {
		this.grandparentBacoid = grandparentBacoid;
	}

	/**
	 * @return the GrandparentBacoid
	 */
	public String getGrandparentBacoid() {
		return grandparentBacoid;
	}

	public String getAttributeNumber() {
		return attributeNumber;
	}

	public void setAttributeNumber(String attributeNumber) {
		this.attributeNumber = attributeNumber;
	}




}
