// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the StatusCode built-in type (severity in the top
// two bits, the code in bits 16-27, info bits below).
package com.galbevo.ua.stack.builtintypes;

import com.galbevo.ua.stack.core.StatusCodes;

public final class StatusCode
{
  public StatusCode(UnsignedInteger v) { bits = v.intValue(); }

  public static final StatusCode GOOD = new StatusCode(StatusCodes.Good);
  public static final StatusCode BAD = new StatusCode(StatusCodes.Bad_UnexpectedError);

  public int getValueAsIntBits() { return bits; }
  public UnsignedInteger getValue() { return UnsignedInteger.valueOf(bits & 0xFFFFFFFFL); }
  public boolean isGood() { return (bits & 0xC0000000) == 0; }
  public boolean isBad() { return (bits & 0x80000000) != 0; }
  public boolean equals(Object o) { return o instanceof StatusCode && ((StatusCode)o).bits == bits; }
  public int hashCode() { return bits; }
  public String toString()
  {
    String n = StatusCodes.nameOf(bits & 0xFFFF0000);
    return (n == null ? "0x" + Integer.toHexString(bits).toUpperCase() : n) + " (0x" + String.format("%08X", bits) + ")";
  }

  private final int bits;
}
