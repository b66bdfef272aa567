// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the ByteString built-in type.
package com.galbevo.ua.stack.builtintypes;

public final class ByteString
{
  public ByteString(byte[] b) { bytes = b.clone(); }
  public byte[] getValue() { return bytes.clone(); }
  private final byte[] bytes;
}
