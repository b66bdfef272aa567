// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the standard status code values of the OPC UA
// specification (Part 6, StatusCode list) that the callers name.
package com.galbevo.ua.stack.core;

import java.lang.reflect.Field;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

/**
 * Only the codes listed here are defined, unlike the SDK's class, which carries the full list of
 * the specification; so nameOf returns null for any other code, and StatusCode.toString then
 * prints only hex.
 */
public final class StatusCodes
{
  public static final UnsignedInteger Good = UnsignedInteger.valueOf(0x00000000L);
  public static final UnsignedInteger Bad_UnexpectedError = UnsignedInteger.valueOf(0x80010000L);
  public static final UnsignedInteger Bad_CommunicationError = UnsignedInteger.valueOf(0x80050000L);
  public static final UnsignedInteger Bad_Timeout = UnsignedInteger.valueOf(0x800A0000L);
  public static final UnsignedInteger Bad_UserAccessDenied = UnsignedInteger.valueOf(0x801F0000L);
  public static final UnsignedInteger Bad_NodeIdInvalid = UnsignedInteger.valueOf(0x80330000L);
  public static final UnsignedInteger Bad_NodeIdUnknown = UnsignedInteger.valueOf(0x80340000L);
  public static final UnsignedInteger Bad_AttributeIdInvalid = UnsignedInteger.valueOf(0x80350000L);
  public static final UnsignedInteger Bad_IndexRangeInvalid = UnsignedInteger.valueOf(0x80360000L);
  public static final UnsignedInteger Bad_IndexRangeNoData = UnsignedInteger.valueOf(0x80370000L);
  public static final UnsignedInteger Bad_DataEncodingInvalid = UnsignedInteger.valueOf(0x80380000L);
  public static final UnsignedInteger Bad_DataEncodingUnsupported = UnsignedInteger.valueOf(0x80390000L);
  public static final UnsignedInteger Bad_NotReadable = UnsignedInteger.valueOf(0x803A0000L);
  public static final UnsignedInteger Bad_NotSupported = UnsignedInteger.valueOf(0x803D0000L);
  public static final UnsignedInteger Bad_NotImplemented = UnsignedInteger.valueOf(0x80400000L);
  public static final UnsignedInteger Bad_MonitoringModeInvalid = UnsignedInteger.valueOf(0x80410000L);
  public static final UnsignedInteger Bad_MonitoredItemFilterInvalid = UnsignedInteger.valueOf(0x80430000L);
  public static final UnsignedInteger Bad_MonitoredItemFilterUnsupported = UnsignedInteger.valueOf(0x80440000L);
  public static final UnsignedInteger Bad_FilterNotAllowed = UnsignedInteger.valueOf(0x80450000L);
  public static final UnsignedInteger Bad_StructureMissing = UnsignedInteger.valueOf(0x80460000L);
  public static final UnsignedInteger Bad_EventFilterInvalid = UnsignedInteger.valueOf(0x80470000L);
  public static final UnsignedInteger Bad_NodeIdRejected = UnsignedInteger.valueOf(0x805D0000L);
  public static final UnsignedInteger Bad_NodeClassInvalid = UnsignedInteger.valueOf(0x805F0000L);
  public static final UnsignedInteger Bad_NodeAttributesInvalid = UnsignedInteger.valueOf(0x80620000L);
  public static final UnsignedInteger Bad_TypeMismatch = UnsignedInteger.valueOf(0x80740000L);
  public static final UnsignedInteger Bad_ArgumentsMissing = UnsignedInteger.valueOf(0x80760000L);
  public static final UnsignedInteger Bad_DeadbandFilterInvalid = UnsignedInteger.valueOf(0x808E0000L);
  public static final UnsignedInteger Bad_InvalidArgument = UnsignedInteger.valueOf(0x80AB0000L);
  public static final UnsignedInteger Bad_TooManyMonitoredItems = UnsignedInteger.valueOf(0x80DB0000L);
  public static final UnsignedInteger Bad_IndexRangeDataMismatch = UnsignedInteger.valueOf(0x80EA0000L);

  /** The constant's name for a code (info bits cleared), or null. */
  public static String nameOf(int code)
  {
    for (Field f : StatusCodes.class.getFields())
    {
      try { if (((UnsignedInteger)f.get(null)).intValue() == code) return f.getName(); }
      catch (IllegalAccessException e) { /* next */ }
    }
    return null;
  }
}
