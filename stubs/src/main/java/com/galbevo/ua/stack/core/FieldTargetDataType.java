// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the FieldTargetDataType structure.
package com.galbevo.ua.stack.core;

public class FieldTargetDataType
{
}
