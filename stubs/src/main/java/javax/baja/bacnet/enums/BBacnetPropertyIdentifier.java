// Stand-in for the host framework's BACnet driver (not available here): the BACnet property
// identifiers of the standard (ids 0-123); ids from 512 up are proprietary and valid as well.
package javax.baja.bacnet.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

/**
 * Frozen enum of standard BACnet property identifiers, one constant for each ordinal of the
 * annotation's range, with presentValue (85) as its default. The ordinals skip 18, 51, 55, 95 and
 * 101, and the range ends at 123. Every static lookup goes through the presentValue constant's
 * range. isValid accepts an id of that range or one from 512 to 4194303, so 18 and 200 give false
 * while 512 gives true. make(int) returns the frozen constant for an id of the range and a dynamic
 * enum of the number for any other id, the skipped ones included.
 */
@NiagaraType
@NiagaraEnum(range = { @Range(value = "ackedTransitions", ordinal = 0), @Range(value = "ackRequired", ordinal = 1), @Range(value = "action", ordinal = 2), @Range(value = "actionText", ordinal = 3), @Range(value = "activeText", ordinal = 4), @Range(value = "activeVtSessions", ordinal = 5), @Range(value = "alarmValue", ordinal = 6), @Range(value = "alarmValues", ordinal = 7), @Range(value = "all", ordinal = 8), @Range(value = "allWritesSuccessful", ordinal = 9), @Range(value = "apduSegmentTimeout", ordinal = 10), @Range(value = "apduTimeout", ordinal = 11), @Range(value = "applicationSoftwareVersion", ordinal = 12), @Range(value = "archive", ordinal = 13), @Range(value = "bias", ordinal = 14), @Range(value = "changeOfStateCount", ordinal = 15), @Range(value = "changeOfStateTime", ordinal = 16), @Range(value = "notificationClass", ordinal = 17), @Range(value = "controlledVariableReference", ordinal = 19), @Range(value = "controlledVariableUnits", ordinal = 20), @Range(value = "controlledVariableValue", ordinal = 21), @Range(value = "covIncrement", ordinal = 22), @Range(value = "dateList", ordinal = 23), @Range(value = "daylightSavingsStatus", ordinal = 24), @Range(value = "deadband", ordinal = 25), @Range(value = "derivativeConstant", ordinal = 26), @Range(value = "derivativeConstantUnits", ordinal = 27), @Range(value = "description", ordinal = 28), @Range(value = "descriptionOfHalt", ordinal = 29), @Range(value = "deviceAddressBinding", ordinal = 30), @Range(value = "deviceType", ordinal = 31), @Range(value = "effectivePeriod", ordinal = 32), @Range(value = "elapsedActiveTime", ordinal = 33), @Range(value = "errorLimit", ordinal = 34), @Range(value = "eventEnable", ordinal = 35), @Range(value = "eventState", ordinal = 36), @Range(value = "eventType", ordinal = 37), @Range(value = "exceptionSchedule", ordinal = 38), @Range(value = "faultValues", ordinal = 39), @Range(value = "feedbackValue", ordinal = 40), @Range(value = "fileAccessMethod", ordinal = 41), @Range(value = "fileSize", ordinal = 42), @Range(value = "fileType", ordinal = 43), @Range(value = "firmwareRevision", ordinal = 44), @Range(value = "highLimit", ordinal = 45), @Range(value = "inactiveText", ordinal = 46), @Range(value = "inProcess", ordinal = 47), @Range(value = "instanceOf", ordinal = 48), @Range(value = "integralConstant", ordinal = 49), @Range(value = "integralConstantUnits", ordinal = 50), @Range(value = "limitEnable", ordinal = 52), @Range(value = "listOfGroupMembers", ordinal = 53), @Range(value = "listOfObjectPropertyReferences", ordinal = 54), @Range(value = "localDate", ordinal = 56), @Range(value = "localTime", ordinal = 57), @Range(value = "location", ordinal = 58), @Range(value = "lowLimit", ordinal = 59), @Range(value = "manipulatedVariableReference", ordinal = 60), @Range(value = "maximumOutput", ordinal = 61), @Range(value = "maxApduLengthAccepted", ordinal = 62), @Range(value = "maxInfoFrames", ordinal = 63), @Range(value = "maxMaster", ordinal = 64), @Range(value = "maxPresValue", ordinal = 65), @Range(value = "minimumOffTime", ordinal = 66), @Range(value = "minimumOnTime", ordinal = 67), @Range(value = "minimumOutput", ordinal = 68), @Range(value = "minPresValue", ordinal = 69), @Range(value = "modelName", ordinal = 70), @Range(value = "modificationDate", ordinal = 71), @Range(value = "notifyType", ordinal = 72), @Range(value = "numberOfApduRetries", ordinal = 73), @Range(value = "numberOfStates", ordinal = 74), @Range(value = "objectIdentifier", ordinal = 75), @Range(value = "objectList", ordinal = 76), @Range(value = "objectName", ordinal = 77), @Range(value = "objectPropertyReference", ordinal = 78), @Range(value = "objectType", ordinal = 79), @Range(value = "optional", ordinal = 80), @Range(value = "outOfService", ordinal = 81), @Range(value = "outputUnits", ordinal = 82), @Range(value = "eventParameters", ordinal = 83), @Range(value = "polarity", ordinal = 84), @Range(value = "presentValue", ordinal = 85), @Range(value = "priority", ordinal = 86), @Range(value = "priorityArray", ordinal = 87), @Range(value = "priorityForWriting", ordinal = 88), @Range(value = "processIdentifier", ordinal = 89), @Range(value = "programChange", ordinal = 90), @Range(value = "programLocation", ordinal = 91), @Range(value = "programState", ordinal = 92), @Range(value = "proportionalConstant", ordinal = 93), @Range(value = "proportionalConstantUnits", ordinal = 94), @Range(value = "protocolObjectTypesSupported", ordinal = 96), @Range(value = "protocolServicesSupported", ordinal = 97), @Range(value = "protocolVersion", ordinal = 98), @Range(value = "readOnly", ordinal = 99), @Range(value = "reasonForHalt", ordinal = 100), @Range(value = "recipientList", ordinal = 102), @Range(value = "reliability", ordinal = 103), @Range(value = "relinquishDefault", ordinal = 104), @Range(value = "required", ordinal = 105), @Range(value = "resolution", ordinal = 106), @Range(value = "segmentationSupported", ordinal = 107), @Range(value = "setpoint", ordinal = 108), @Range(value = "setpointReference", ordinal = 109), @Range(value = "stateText", ordinal = 110), @Range(value = "statusFlags", ordinal = 111), @Range(value = "systemStatus", ordinal = 112), @Range(value = "timeDelay", ordinal = 113), @Range(value = "timeOfActiveTimeReset", ordinal = 114), @Range(value = "timeOfStateCountReset", ordinal = 115), @Range(value = "timeSynchronizationRecipients", ordinal = 116), @Range(value = "units", ordinal = 117), @Range(value = "updateInterval", ordinal = 118), @Range(value = "utcOffset", ordinal = 119), @Range(value = "vendorIdentifier", ordinal = 120), @Range(value = "vendorName", ordinal = 121), @Range(value = "vtClassesSupported", ordinal = 122), @Range(value = "weeklySchedule", ordinal = 123) }, defaultValue = "presentValue")
public final class BBacnetPropertyIdentifier extends BFrozenEnum
{
  public static final BBacnetPropertyIdentifier ackedTransitions = new BBacnetPropertyIdentifier(0);
  public static final BBacnetPropertyIdentifier ackRequired = new BBacnetPropertyIdentifier(1);
  public static final BBacnetPropertyIdentifier action = new BBacnetPropertyIdentifier(2);
  public static final BBacnetPropertyIdentifier actionText = new BBacnetPropertyIdentifier(3);
  public static final BBacnetPropertyIdentifier activeText = new BBacnetPropertyIdentifier(4);
  public static final BBacnetPropertyIdentifier activeVtSessions = new BBacnetPropertyIdentifier(5);
  public static final BBacnetPropertyIdentifier alarmValue = new BBacnetPropertyIdentifier(6);
  public static final BBacnetPropertyIdentifier alarmValues = new BBacnetPropertyIdentifier(7);
  public static final BBacnetPropertyIdentifier all = new BBacnetPropertyIdentifier(8);
  public static final BBacnetPropertyIdentifier allWritesSuccessful = new BBacnetPropertyIdentifier(9);
  public static final BBacnetPropertyIdentifier apduSegmentTimeout = new BBacnetPropertyIdentifier(10);
  public static final BBacnetPropertyIdentifier apduTimeout = new BBacnetPropertyIdentifier(11);
  public static final BBacnetPropertyIdentifier applicationSoftwareVersion = new BBacnetPropertyIdentifier(12);
  public static final BBacnetPropertyIdentifier archive = new BBacnetPropertyIdentifier(13);
  public static final BBacnetPropertyIdentifier bias = new BBacnetPropertyIdentifier(14);
  public static final BBacnetPropertyIdentifier changeOfStateCount = new BBacnetPropertyIdentifier(15);
  public static final BBacnetPropertyIdentifier changeOfStateTime = new BBacnetPropertyIdentifier(16);
  public static final BBacnetPropertyIdentifier notificationClass = new BBacnetPropertyIdentifier(17);
  public static final BBacnetPropertyIdentifier controlledVariableReference = new BBacnetPropertyIdentifier(19);
  public static final BBacnetPropertyIdentifier controlledVariableUnits = new BBacnetPropertyIdentifier(20);
  public static final BBacnetPropertyIdentifier controlledVariableValue = new BBacnetPropertyIdentifier(21);
  public static final BBacnetPropertyIdentifier covIncrement = new BBacnetPropertyIdentifier(22);
  public static final BBacnetPropertyIdentifier dateList = new BBacnetPropertyIdentifier(23);
  public static final BBacnetPropertyIdentifier daylightSavingsStatus = new BBacnetPropertyIdentifier(24);
  public static final BBacnetPropertyIdentifier deadband = new BBacnetPropertyIdentifier(25);
  public static final BBacnetPropertyIdentifier derivativeConstant = new BBacnetPropertyIdentifier(26);
  public static final BBacnetPropertyIdentifier derivativeConstantUnits = new BBacnetPropertyIdentifier(27);
  public static final BBacnetPropertyIdentifier description = new BBacnetPropertyIdentifier(28);
  public static final BBacnetPropertyIdentifier descriptionOfHalt = new BBacnetPropertyIdentifier(29);
  public static final BBacnetPropertyIdentifier deviceAddressBinding = new BBacnetPropertyIdentifier(30);
  public static final BBacnetPropertyIdentifier deviceType = new BBacnetPropertyIdentifier(31);
  public static final BBacnetPropertyIdentifier effectivePeriod = new BBacnetPropertyIdentifier(32);
  public static final BBacnetPropertyIdentifier elapsedActiveTime = new BBacnetPropertyIdentifier(33);
  public static final BBacnetPropertyIdentifier errorLimit = new BBacnetPropertyIdentifier(34);
  public static final BBacnetPropertyIdentifier eventEnable = new BBacnetPropertyIdentifier(35);
  public static final BBacnetPropertyIdentifier eventState = new BBacnetPropertyIdentifier(36);
  public static final BBacnetPropertyIdentifier eventType = new BBacnetPropertyIdentifier(37);
  public static final BBacnetPropertyIdentifier exceptionSchedule = new BBacnetPropertyIdentifier(38);
  public static final BBacnetPropertyIdentifier faultValues = new BBacnetPropertyIdentifier(39);
  public static final BBacnetPropertyIdentifier feedbackValue = new BBacnetPropertyIdentifier(40);
  public static final BBacnetPropertyIdentifier fileAccessMethod = new BBacnetPropertyIdentifier(41);
  public static final BBacnetPropertyIdentifier fileSize = new BBacnetPropertyIdentifier(42);
  public static final BBacnetPropertyIdentifier fileType = new BBacnetPropertyIdentifier(43);
  public static final BBacnetPropertyIdentifier firmwareRevision = new BBacnetPropertyIdentifier(44);
  public static final BBacnetPropertyIdentifier highLimit = new BBacnetPropertyIdentifier(45);
  public static final BBacnetPropertyIdentifier inactiveText = new BBacnetPropertyIdentifier(46);
  public static final BBacnetPropertyIdentifier inProcess = new BBacnetPropertyIdentifier(47);
  public static final BBacnetPropertyIdentifier instanceOf = new BBacnetPropertyIdentifier(48);
  public static final BBacnetPropertyIdentifier integralConstant = new BBacnetPropertyIdentifier(49);
  public static final BBacnetPropertyIdentifier integralConstantUnits = new BBacnetPropertyIdentifier(50);
  public static final BBacnetPropertyIdentifier limitEnable = new BBacnetPropertyIdentifier(52);
  public static final BBacnetPropertyIdentifier listOfGroupMembers = new BBacnetPropertyIdentifier(53);
  public static final BBacnetPropertyIdentifier listOfObjectPropertyReferences = new BBacnetPropertyIdentifier(54);
  public static final BBacnetPropertyIdentifier localDate = new BBacnetPropertyIdentifier(56);
  public static final BBacnetPropertyIdentifier localTime = new BBacnetPropertyIdentifier(57);
  public static final BBacnetPropertyIdentifier location = new BBacnetPropertyIdentifier(58);
  public static final BBacnetPropertyIdentifier lowLimit = new BBacnetPropertyIdentifier(59);
  public static final BBacnetPropertyIdentifier manipulatedVariableReference = new BBacnetPropertyIdentifier(60);
  public static final BBacnetPropertyIdentifier maximumOutput = new BBacnetPropertyIdentifier(61);
  public static final BBacnetPropertyIdentifier maxApduLengthAccepted = new BBacnetPropertyIdentifier(62);
  public static final BBacnetPropertyIdentifier maxInfoFrames = new BBacnetPropertyIdentifier(63);
  public static final BBacnetPropertyIdentifier maxMaster = new BBacnetPropertyIdentifier(64);
  public static final BBacnetPropertyIdentifier maxPresValue = new BBacnetPropertyIdentifier(65);
  public static final BBacnetPropertyIdentifier minimumOffTime = new BBacnetPropertyIdentifier(66);
  public static final BBacnetPropertyIdentifier minimumOnTime = new BBacnetPropertyIdentifier(67);
  public static final BBacnetPropertyIdentifier minimumOutput = new BBacnetPropertyIdentifier(68);
  public static final BBacnetPropertyIdentifier minPresValue = new BBacnetPropertyIdentifier(69);
  public static final BBacnetPropertyIdentifier modelName = new BBacnetPropertyIdentifier(70);
  public static final BBacnetPropertyIdentifier modificationDate = new BBacnetPropertyIdentifier(71);
  public static final BBacnetPropertyIdentifier notifyType = new BBacnetPropertyIdentifier(72);
  public static final BBacnetPropertyIdentifier numberOfApduRetries = new BBacnetPropertyIdentifier(73);
  public static final BBacnetPropertyIdentifier numberOfStates = new BBacnetPropertyIdentifier(74);
  public static final BBacnetPropertyIdentifier objectIdentifier = new BBacnetPropertyIdentifier(75);
  public static final BBacnetPropertyIdentifier objectList = new BBacnetPropertyIdentifier(76);
  public static final BBacnetPropertyIdentifier objectName = new BBacnetPropertyIdentifier(77);
  public static final BBacnetPropertyIdentifier objectPropertyReference = new BBacnetPropertyIdentifier(78);
  public static final BBacnetPropertyIdentifier objectType = new BBacnetPropertyIdentifier(79);
  public static final BBacnetPropertyIdentifier optional = new BBacnetPropertyIdentifier(80);
  public static final BBacnetPropertyIdentifier outOfService = new BBacnetPropertyIdentifier(81);
  public static final BBacnetPropertyIdentifier outputUnits = new BBacnetPropertyIdentifier(82);
  public static final BBacnetPropertyIdentifier eventParameters = new BBacnetPropertyIdentifier(83);
  public static final BBacnetPropertyIdentifier polarity = new BBacnetPropertyIdentifier(84);
  public static final BBacnetPropertyIdentifier presentValue = new BBacnetPropertyIdentifier(85);
  public static final BBacnetPropertyIdentifier priority = new BBacnetPropertyIdentifier(86);
  public static final BBacnetPropertyIdentifier priorityArray = new BBacnetPropertyIdentifier(87);
  public static final BBacnetPropertyIdentifier priorityForWriting = new BBacnetPropertyIdentifier(88);
  public static final BBacnetPropertyIdentifier processIdentifier = new BBacnetPropertyIdentifier(89);
  public static final BBacnetPropertyIdentifier programChange = new BBacnetPropertyIdentifier(90);
  public static final BBacnetPropertyIdentifier programLocation = new BBacnetPropertyIdentifier(91);
  public static final BBacnetPropertyIdentifier programState = new BBacnetPropertyIdentifier(92);
  public static final BBacnetPropertyIdentifier proportionalConstant = new BBacnetPropertyIdentifier(93);
  public static final BBacnetPropertyIdentifier proportionalConstantUnits = new BBacnetPropertyIdentifier(94);
  public static final BBacnetPropertyIdentifier protocolObjectTypesSupported = new BBacnetPropertyIdentifier(96);
  public static final BBacnetPropertyIdentifier protocolServicesSupported = new BBacnetPropertyIdentifier(97);
  public static final BBacnetPropertyIdentifier protocolVersion = new BBacnetPropertyIdentifier(98);
  public static final BBacnetPropertyIdentifier readOnly = new BBacnetPropertyIdentifier(99);
  public static final BBacnetPropertyIdentifier reasonForHalt = new BBacnetPropertyIdentifier(100);
  public static final BBacnetPropertyIdentifier recipientList = new BBacnetPropertyIdentifier(102);
  public static final BBacnetPropertyIdentifier reliability = new BBacnetPropertyIdentifier(103);
  public static final BBacnetPropertyIdentifier relinquishDefault = new BBacnetPropertyIdentifier(104);
  public static final BBacnetPropertyIdentifier required = new BBacnetPropertyIdentifier(105);
  public static final BBacnetPropertyIdentifier resolution = new BBacnetPropertyIdentifier(106);
  public static final BBacnetPropertyIdentifier segmentationSupported = new BBacnetPropertyIdentifier(107);
  public static final BBacnetPropertyIdentifier setpoint = new BBacnetPropertyIdentifier(108);
  public static final BBacnetPropertyIdentifier setpointReference = new BBacnetPropertyIdentifier(109);
  public static final BBacnetPropertyIdentifier stateText = new BBacnetPropertyIdentifier(110);
  public static final BBacnetPropertyIdentifier statusFlags = new BBacnetPropertyIdentifier(111);
  public static final BBacnetPropertyIdentifier systemStatus = new BBacnetPropertyIdentifier(112);
  public static final BBacnetPropertyIdentifier timeDelay = new BBacnetPropertyIdentifier(113);
  public static final BBacnetPropertyIdentifier timeOfActiveTimeReset = new BBacnetPropertyIdentifier(114);
  public static final BBacnetPropertyIdentifier timeOfStateCountReset = new BBacnetPropertyIdentifier(115);
  public static final BBacnetPropertyIdentifier timeSynchronizationRecipients = new BBacnetPropertyIdentifier(116);
  public static final BBacnetPropertyIdentifier units = new BBacnetPropertyIdentifier(117);
  public static final BBacnetPropertyIdentifier updateInterval = new BBacnetPropertyIdentifier(118);
  public static final BBacnetPropertyIdentifier utcOffset = new BBacnetPropertyIdentifier(119);
  public static final BBacnetPropertyIdentifier vendorIdentifier = new BBacnetPropertyIdentifier(120);
  public static final BBacnetPropertyIdentifier vendorName = new BBacnetPropertyIdentifier(121);
  public static final BBacnetPropertyIdentifier vtClassesSupported = new BBacnetPropertyIdentifier(122);
  public static final BBacnetPropertyIdentifier weeklySchedule = new BBacnetPropertyIdentifier(123);

  /** A standard id of the range, or a proprietary id (512 up to the largest BACnet id). */
  public static boolean isValid(int id) { return presentValue.getRange().isOrdinal(id) || (id >= 512 && id <= 4194303); }
  /** The enum of the id: the standard identifier, or a dynamic enum of a proprietary id. */
  public static BEnum make(int id) { return presentValue.getRange().isOrdinal(id) ? presentValue.getRange().get(id) : BDynamicEnum.make(id); }
  public static BBacnetPropertyIdentifier make(String tag) { return (BBacnetPropertyIdentifier)presentValue.getRange().get(tag); }
  private BBacnetPropertyIdentifier(int ordinal) { super(ordinal); }
  public static final BBacnetPropertyIdentifier DEFAULT = presentValue;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPropertyIdentifier.class);
}
