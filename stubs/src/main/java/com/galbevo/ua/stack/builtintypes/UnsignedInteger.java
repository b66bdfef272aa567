// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the UInt32 built-in type.
package com.galbevo.ua.stack.builtintypes;

public final class UnsignedInteger extends Number
{
  public UnsignedInteger(long v) { value = v & 0xFFFFFFFFL; }
  public static UnsignedInteger valueOf(long v) { return new UnsignedInteger(v); }
  public int intValue() { return (int)value; }
  public long longValue() { return value; }
  public float floatValue() { return value; }
  public double doubleValue() { return value; }
  public boolean equals(Object o) { return o instanceof UnsignedInteger && ((UnsignedInteger)o).value == value; }
  public int hashCode() { return Long.hashCode(value); }
  public String toString() { return Long.toString(value); }
  private final long value;
}
