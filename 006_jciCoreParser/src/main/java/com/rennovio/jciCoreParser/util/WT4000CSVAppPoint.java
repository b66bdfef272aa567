/*
 * Extends the general application point with a register, byte and bit address, a device number and
 * type, and a new-device flag. Equality and hashing use only register, byte and bit, so two points
 * on different devices with the same address compare equal. copyFrom and toString both build on
 * the superclass versions before handling the fields declared here.
 */
package com.rennovio.jciCoreParser.util;

public class WT4000CSVAppPoint extends GeneralAppPoint {
	int modbusRegister;
	int byteNum;
	int bitNum;
	boolean newDevice;
	int deviceNum;
	int deviceType;
	public WT4000CSVAppPoint(String name) {
		super(name);
		// Byte, bit and device type start at -1, while register and device number start at 0.
		modbusRegister=0;
		byteNum =-1;
		bitNum = -1;
		newDevice =false;
		deviceNum=0;
		deviceType=-1;
	}
	public WT4000CSVAppPoint(String name, String desc) {
		super(name, desc);
		modbusRegister=0;
		byteNum =-1;
		bitNum =-1;
		newDevice=false;
		deviceNum=0;
		deviceType=-1;
	}

	public WT4000CSVAppPoint(String name, String desc, int mReg, int byten, int bitn, int dNum, int dType){
		super(name, desc);
		modbusRegister= mReg;
		byteNum = byten;
		bitNum = bitn;
		// The new-device flag starts false in every constructor and changes only through the
		// setter, copyFrom or direct field access.
		newDevice = false;
		deviceNum=dNum;
		deviceType=dType;
	}
	public void copyFrom(WT4000CSVAppPoint x){
		// Copies the base fields first, then every field declared here, including the flag and
		// deviceType.
		super.copyFrom(x);
		modbusRegister= x.modbusRegister;
		byteNum = x.byteNum;
		bitNum = x.bitNum;
		newDevice = x.newDevice;
		deviceNum=x.deviceNum;
		deviceType=x.deviceType;
	}
	public String toString(){
		// deviceType is not included in this text.
		String result =super.toString(0);
		result +=" modbus register is "+modbusRegister +" byteNum is "+byteNum+" bitNum is "+bitNum+" deviceNum is "+deviceNum;
		if(newDevice)result+=" is a new device";
		else result+=" is not a new device";
		return result;
	}
	public boolean equals(Object o){
		if(o !=null){
			if(o instanceof WT4000CSVAppPoint){
				WT4000CSVAppPoint p =(WT4000CSVAppPoint)o;
				return(modbusRegister==p.modbusRegister && byteNum==p.byteNum && bitNum==p.bitNum);
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	/**
	 * Combines the same three fields that equals compares; for example, register 5, byte 1 and bit
	 * 2 give (5*31+1)*31+2 = 4838.
	 */
	public int hashCode() {return (modbusRegister*31 + byteNum)*31 + bitNum;}

	public int getModbusRegister() {
		return modbusRegister;
	}
	public void setModbusRegister(int modbusRegister) {
		this.modbusRegister = modbusRegister;
	}
	public int getByteNum() {
		return byteNum;
	}
	public void setByteNum(int byteNum) {
		this.byteNum = byteNum;
	}
	public int getBitNum() {
		return bitNum;
	}
	public void setBitNum(int bitNum) {
		this.bitNum = bitNum;
	}
	public boolean isNewDevice() {
		return newDevice;
	}
	public void setNewDevice(boolean newDevice) {
		this.newDevice = newDevice;
	}
	public int getDeviceNum() {
		return deviceNum;
	}
	public void setDeviceNum(int deviceNum) {
		this.deviceNum = deviceNum;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
