/*
 * Pairs a component with a name; both are fixed at construction and only read through getters.
 */
package com.rennovio.jciCoreParser.util;

import javax.baja.sys.BComponent;

public class PtSchPair {
	BComponent point;
	String ptName;
	public PtSchPair(BComponent pt, String nm){
		point=pt;
		ptName=nm;
	}
	public BComponent getPoint(){
		return point;
	}
	public String getName(){
		return ptName;
	}
}
