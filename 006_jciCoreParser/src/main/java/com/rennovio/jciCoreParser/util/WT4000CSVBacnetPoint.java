package com.rennovio.jciCoreParser.util;

/**
 * Both constructors set bacnetProperty to PV and readonly to false. bacnetUnits stays 0 unless it
 * is set.
 */
public class WT4000CSVBacnetPoint extends WT4000CSVAppPoint {
    private int bacnetProperty;

    private String classid;
    // this is a string when we populate up until we resolve the string.
    private String objectid;

    private int bacnetUnits;
    boolean readonly;
    static final int PV=85;
    static final int RD=104;
	public WT4000CSVBacnetPoint(String name) {
		super(name);
		readonly=false;
		// set the default value to the present value property
		setBacnetProperty(PV);	}
	/**
	 * classid and objectid are stored as given, without any check.
	 */
	public WT4000CSVBacnetPoint(String name, String classid, String objectid){
		super(name);
		// set the default value to the present value property
		setBacnetProperty(PV);
		setClassid(classid);
		setObjectid(objectid);
		readonly=false;
	}
	public int getBacnetProperty() {
		return bacnetProperty;
	}
	public void setBacnetProperty(int bacnetProperty) {
		this.bacnetProperty = bacnetProperty;
	}
	public boolean isReadonly() {
		return readonly;
	}
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}
	/**
	 * Appends to the parent's text. bacnetUnits is not included.
	 */
	public String toString(){
		String result =super.toString()+" ";
		result +="bacnetProperty is "+bacnetProperty+" classid "+classid+" read only is "+readonly+" objectid "+objectid;
		return result;
	}
	public String getClassid() {
		return classid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public int getBacnetUnits() {
		return bacnetUnits;
	}
	public void setBacnetUnits(int bacnetUnits) {
		this.bacnetUnits = bacnetUnits;
	}
	public String getObjectid() {
		return objectid;
	}
	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}
}
