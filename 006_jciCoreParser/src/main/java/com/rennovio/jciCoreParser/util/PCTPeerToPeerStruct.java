/*
 * Holds four strings describing a peer-to-peer link: a point object's BACoid, enum info,
 * unsigned-short info and a device's BACoid. Values come in through the four-argument constructor
 * or the setters.
 */
package com.rennovio.jciCoreParser.util;

public class PCTPeerToPeerStruct {
private String peerPointObjBACoid;
private String peerEnumInfo;
private String peerUnsignedShortInfo;
private String peerDeviceBACoid;
/**
 * Every field starts null until a setter is called.
 */
public PCTPeerToPeerStruct() {
	this.peerPointObjBACoid = null;
	this.peerEnumInfo = null;
	this.peerUnsignedShortInfo = null;
	this.peerDeviceBACoid = null;
}
/**
 * Arguments follow field order: point object BACoid, enum info, unsigned-short info, then device
 * BACoid.
 */
public PCTPeerToPeerStruct(String co, String en, String us,String dev) {
	this.peerPointObjBACoid=co;
	this.peerEnumInfo=en;
	this.peerUnsignedShortInfo=us;
	this.peerDeviceBACoid = dev;
}
public String getPeerPointObjBACoid() {
	return peerPointObjBACoid;
}
public void setPeerPointObjBACoid(String peerPointObjBACoid) {
	this.peerPointObjBACoid = peerPointObjBACoid;
}
public String getPeerEnumInfo() {
	return peerEnumInfo;
}
public void setPeerEnumInfo(String peerEnumInfo) {
	this.peerEnumInfo = peerEnumInfo;
}
public String getPeerUnsignedShortInfo() {
	return peerUnsignedShortInfo;
}
public void setPeerUnsignedShortInfo(String peerUnsignedShortInfo) {
	this.peerUnsignedShortInfo = peerUnsignedShortInfo;
}
public String getPeerDeviceBACoid() {
	return peerDeviceBACoid;
}
public void setPeerDeviceBACoid(String peerDeviceBACoid) {
	this.peerDeviceBACoid = peerDeviceBACoid;
}


}
