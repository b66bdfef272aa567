// Stand-in for the host framework's BACnet driver (not available here): the BACnet object types of
// the standard (ids 0-30).
package javax.baja.bacnet.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

/**
 * Frozen enum of the BACnet object types with ids 0 to 30, one constant for each id built with
 * that ordinal. The static lookups isFixed and make(int) both read the range declared in the
 * annotation through the analogInput constant, and DEFAULT is that same analogInput constant.
 */
@NiagaraType
@NiagaraEnum(range = { @Range(value = "analogInput", ordinal = 0), @Range(value = "analogOutput", ordinal = 1), @Range(value = "analogValue", ordinal = 2), @Range(value = "binaryInput", ordinal = 3), @Range(value = "binaryOutput", ordinal = 4), @Range(value = "binaryValue", ordinal = 5), @Range(value = "calendar", ordinal = 6), @Range(value = "command", ordinal = 7), @Range(value = "device", ordinal = 8), @Range(value = "eventEnrollment", ordinal = 9), @Range(value = "file", ordinal = 10), @Range(value = "group", ordinal = 11), @Range(value = "loop", ordinal = 12), @Range(value = "multiStateInput", ordinal = 13), @Range(value = "multiStateOutput", ordinal = 14), @Range(value = "notificationClass", ordinal = 15), @Range(value = "program", ordinal = 16), @Range(value = "schedule", ordinal = 17), @Range(value = "averaging", ordinal = 18), @Range(value = "multiStateValue", ordinal = 19), @Range(value = "trendLog", ordinal = 20), @Range(value = "lifeSafetyPoint", ordinal = 21), @Range(value = "lifeSafetyZone", ordinal = 22), @Range(value = "accumulator", ordinal = 23), @Range(value = "pulseConverter", ordinal = 24), @Range(value = "eventLog", ordinal = 25), @Range(value = "globalGroup", ordinal = 26), @Range(value = "trendLogMultiple", ordinal = 27), @Range(value = "loadControl", ordinal = 28), @Range(value = "structuredView", ordinal = 29), @Range(value = "accessDoor", ordinal = 30) })
public final class BBacnetObjectType extends BFrozenEnum
{
  public static final BBacnetObjectType analogInput = new BBacnetObjectType(0);
  public static final BBacnetObjectType analogOutput = new BBacnetObjectType(1);
  public static final BBacnetObjectType analogValue = new BBacnetObjectType(2);
  public static final BBacnetObjectType binaryInput = new BBacnetObjectType(3);
  public static final BBacnetObjectType binaryOutput = new BBacnetObjectType(4);
  public static final BBacnetObjectType binaryValue = new BBacnetObjectType(5);
  public static final BBacnetObjectType calendar = new BBacnetObjectType(6);
  public static final BBacnetObjectType command = new BBacnetObjectType(7);
  public static final BBacnetObjectType device = new BBacnetObjectType(8);
  public static final BBacnetObjectType eventEnrollment = new BBacnetObjectType(9);
  public static final BBacnetObjectType file = new BBacnetObjectType(10);
  public static final BBacnetObjectType group = new BBacnetObjectType(11);
  public static final BBacnetObjectType loop = new BBacnetObjectType(12);
  public static final BBacnetObjectType multiStateInput = new BBacnetObjectType(13);
  public static final BBacnetObjectType multiStateOutput = new BBacnetObjectType(14);
  public static final BBacnetObjectType notificationClass = new BBacnetObjectType(15);
  public static final BBacnetObjectType program = new BBacnetObjectType(16);
  public static final BBacnetObjectType schedule = new BBacnetObjectType(17);
  public static final BBacnetObjectType averaging = new BBacnetObjectType(18);
  public static final BBacnetObjectType multiStateValue = new BBacnetObjectType(19);
  public static final BBacnetObjectType trendLog = new BBacnetObjectType(20);
  public static final BBacnetObjectType lifeSafetyPoint = new BBacnetObjectType(21);
  public static final BBacnetObjectType lifeSafetyZone = new BBacnetObjectType(22);
  public static final BBacnetObjectType accumulator = new BBacnetObjectType(23);
  public static final BBacnetObjectType pulseConverter = new BBacnetObjectType(24);
  public static final BBacnetObjectType eventLog = new BBacnetObjectType(25);
  public static final BBacnetObjectType globalGroup = new BBacnetObjectType(26);
  public static final BBacnetObjectType trendLogMultiple = new BBacnetObjectType(27);
  public static final BBacnetObjectType loadControl = new BBacnetObjectType(28);
  public static final BBacnetObjectType structuredView = new BBacnetObjectType(29);
  public static final BBacnetObjectType accessDoor = new BBacnetObjectType(30);

  /** True for an object type of the standard's range (not a proprietary one). */
  public static boolean isFixed(int id) { return analogInput.getRange().isOrdinal(id); }
  public static BBacnetObjectType make(int ordinal) { return (BBacnetObjectType)analogInput.getRange().get(ordinal); }
  private BBacnetObjectType(int ordinal) { super(ordinal); }
  public static final BBacnetObjectType DEFAULT = analogInput;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObjectType.class);
}
