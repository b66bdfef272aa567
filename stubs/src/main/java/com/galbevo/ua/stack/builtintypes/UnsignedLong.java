// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the UInt64 built-in type.
package com.galbevo.ua.stack.builtintypes;

public final class UnsignedLong
{
  public UnsignedLong(long v) { value = v; }
  public long longValue() { return value; }
  public String toString() { return Long.toUnsignedString(value); }
  private final long value;
}
