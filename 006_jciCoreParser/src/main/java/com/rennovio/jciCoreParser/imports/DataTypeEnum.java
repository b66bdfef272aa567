/*
 * Holds one enum reference for the core parser: the enum set number, the value within that set,
 * its name, and two flags for two-state handling. clone makes a field-by-field copy of all of
 * these.
 */
package com.rennovio.jciCoreParser.imports;

/**
 * 
 * Enum data type used by the core parser
 */
public class DataTypeEnum implements Cloneable
{
  public boolean useHiTwoState;
  public boolean useDefaultTwoState;
  public DataTypeEnum()
  {
    useHiTwoState = false;
    useDefaultTwoState = false;
  }

  public DataTypeEnum(int enumSetIn, int enumIn, String sEnumIn)
  {
    this.enumSet = enumSetIn;
    this.enumVal = enumIn;
    this.sEnum = sEnumIn;
    useHiTwoState = false;
    useDefaultTwoState = false;
  }

  /**
   * Leaves enumVal untouched, so after reset only the set (now -1), the name and both flags are
   * cleared.
   */
  public void reset()
  {
    sEnum = "";
    enumSet = -1;
    useDefaultTwoState = false;
    useHiTwoState = false;
  }

  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

  public String toString()
  {
    String res = "enum name " + sEnum + " enum set " + enumSet + " enum val " + enumVal;
    return res;
  }

  public String sEnum;
  public int enumSet;
  public int enumVal;

}
