// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the attribute ids of the OPC UA specification.
package com.galbevo.ua.stack.core;

import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public final class Attributes
{
  public static final UnsignedInteger Value = UnsignedInteger.valueOf(13);
}
