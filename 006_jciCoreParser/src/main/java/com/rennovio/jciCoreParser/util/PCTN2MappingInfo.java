package com.rennovio.jciCoreParser.util;

/**
 * Links a BACnet object, whose BACoid and property are both kept as strings, to an N2 region and
 * N2 point address.
 */
public class PCTN2MappingInfo {
	private String BACoid;
	private String BACnetProperty;
	private int N2Region;
	private int N2PtAddress;
	
	/**
	 * Constructor
	 */
	public PCTN2MappingInfo()
	{
		// null strings and -1 numbers mark a mapping that has not been filled in.
		this(null,null,-1,-1);
	}
	
	/**
	 * constructor
	 * @param x the BACoid
	 * @param y the BACnet property
	 * @param z the N2 region
	 * @param w the N2 point address
	 */
	public PCTN2MappingInfo(String x, String y,int z, int w)
	{
		BACoid        = x;
		BACnetProperty = y;
		N2Region      = z;
		N2PtAddress   = w;
	}

	/**
	 * @return the bACoid
	 */
	public String getBACoid() {
		return BACoid;
	}

	/**
	 * @param bACoid the bACoid to set
	 */
	public void setBACoid(String bACoid) {
		BACoid = bACoid;
	}

	/**
	 * @return the bACnetProperty
	 */
	public String getBACnetProperty() {
		return BACnetProperty;
	}

	/**
	 * @param bACnetProperty the bACnetProperty to set
	 */
	public void setBACnetProperty(String bACnetProperty) {
		BACnetProperty = bACnetProperty;
	}

	/**
	 * @return the n2Region
	 */
	public int getN2Region() {
		return N2Region;
	}

	/**
	 * @param n2Region the n2Region to set
	 */
	public void setN2Region(int n2Region) {
		N2Region = n2Region;
	}

	/**
	 * @return the n2PtAddress
	 */
	public int getN2PtAddress() {
		return N2PtAddress;
	}

	/**
	 * @param n2PtAddress the n2PtAddress to set
	 */
	public void setN2PtAddress(int n2PtAddress) {
		N2PtAddress = n2PtAddress;
	}
	


}
