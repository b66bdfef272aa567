/*
 * Starts with address -1, device type 145 and no name. Points are kept in an Array created with
 * WT4000CSVBacnetPoint as its element class, and both the public field and the setter let callers
 * swap in another list.
 */
package com.rennovio.jciCoreParser.util;

import javax.baja.nre.util.Array;

// holds a WT4000 device's modbus address, device type, name and its points.
public class WT4000StatDevice {

	/**
	 * Stays -1 until setModbusAddress is called.
	 */
	private int ModbusAddress;

	 private int DeviceType;

	 public Array pointList;
	 public String statName;
	 private static final int MFR=145;
	 public WT4000StatDevice(){
		 ModbusAddress=-1;
		 DeviceType =MFR;// should be set to 0x91;
		 pointList =new Array(WT4000CSVBacnetPoint.class);

		 statName=null;
	 }
	public int getModbusAddress() {
		return ModbusAddress;
	}
	public void setModbusAddress(int modbusAddress) {
		ModbusAddress = modbusAddress;
	}
	public int getDeviceType() {
		return DeviceType;
	}
	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}
	public Array getPointList() {
		return pointList;
	}
	public void setPointList(Array pointList) {
		this.pointList = pointList;
	}
	public void setStatName(String name){
		statName =name;
	}
	public String getStatName(){
		return statName;
	}


}
