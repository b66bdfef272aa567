// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the Byte (unsigned) built-in type.
package com.galbevo.ua.stack.builtintypes;

public final class UnsignedByte
{
  public UnsignedByte(int v) { value = v & 0xFF; }
  public int intValue() { return value; }
  public String toString() { return Integer.toString(value); }
  private final int value;
}
