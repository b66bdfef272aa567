/*
 * Bundles a library FXLonPoint, a proxy point name and a BControlPoint into one holder filled by
 * the constructor.
 */
package com.rennovio.jciCoreParser.util;

import javax.baja.control.BControlPoint;

public class FXLonProxyPtInfo
{
	public FXLonPoint libPtInfo;
	public String proxyPtName;
	public BControlPoint cp;
	
	public FXLonProxyPtInfo(FXLonPoint lp, String nm, BControlPoint c)
	{
		libPtInfo = lp;
		proxyPtName = nm; 
		cp = c;
	}

}
