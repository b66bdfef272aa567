/*
 * Collects the integer codes the parser works with into one constant table: object kind numbers,
 * class numbers, attribute identifiers, enumeration set identifiers, status and result codes,
 * controller categories, command parameter numbers and class IDs. There is no state and no method,
 * so no call order applies. Each field is a static final int set from a literal, which Java treats
 * as a compile-time constant and copies into every class that reads it, so such classes keep an
 * old value until they are recompiled. Several names share one value, among them 144, 313, 425,
 * 509 and 0xFFFD, so code cannot tell those names apart by value.
 */
package com.rennovio.jciCoreParser.imports;

/**
 * Declares only public static fields and no constructor, so Java supplies a public no-argument
 * one; an instance would carry no data, and each field is read through the class name.
 */
public class ParserConstants {
	/**
	 * The object kind codes run from 0 to 19 with no gaps, one per kind, so a value v with 0 <= v
	 * <= 19 can index an array of 20 entries, and any value outside that range matches none of
	 * these names.
	 */
	public static final int BAC_AI_CLASS                              =  0;               /* Analog Input            */
	public static final int BAC_AO_CLASS                              =  1;               /* Analog Output           */
	public static final int BAC_AV_CLASS                              =  2;               /* Analog Value            */
	public static final int BAC_BI_CLASS                              =  3;               /* Binary Input            */
	public static final int BAC_BO_CLASS                              =  4;               /* Binary Output           */
	public static final int BAC_BV_CLASS                              =  5;               /* Binary Value            */
	public static final int BAC_CALENDAR_CLASS                        =  6;               /* BACnet Calendar Object  */
	public static final int BAC_COMMAND_CLASS                         =  7;               /* BACnet Command Object   */
	public static final int BACDEVICE_CLASS                           =  8;               /* BACnet Device           */
	public static final int BAC_EVNT_ENROL_CLASS                      =  9;               /* BACnet Event Enrollment */
	public static final int BAC_FILE_CLASS                            = 10;               /* BACnet File Object      */
	public static final int BAC_GROUP_CLASS                           = 11;               /* BACnet Group Object     */
	public static final int BAC_LOOP_CLASS                            = 12;               /* BACnet Loop Object      */
	public static final int BAC_MI_CLASS                              = 13;               /* Multistate Input        */
	public static final int BAC_MO_CLASS                              = 14;               /* Multistate Output       */
	public static final int BAC_NOTIFIC_CLASS                         = 15;               /* BACnet Notification Object   */
	public static final int BAC_PROGRAM_CLASS                         = 16;               /* BACnet Program Object   */
	public static final int BAC_SCHEDULE_CLASS                        = 17;               /* BACnet Schedule Object  */
	public static final int BAC_AVERAGING_CLASS                       = 18;              /* BACnet Averaging Object */
	public static final int BAC_MV_CLASS                              = 19;              /* Multistate Value        */
	
	/**
	 * These class numbers lie well above the 0..19 object kinds. Three of them equal class IDs
	 * further down: 144 is CLASS_ID_MCO, 313 is CLASS_ID_NOTIFICATION_CLASS and 425 is
	 * CLASS_ID_MAS. GROUP_CLASS at 191 differs from CLASS_ID_GROUP at 998, so the two group
	 * numbers cannot replace each other.
	 */
	public static final int MCO_CLASS                           = 144;
	public static final int EEO_CLASS                           = 190;
	public static final int GROUP_CLASS                         = 191;
	public static final int NOTIFICATION_CLASS                  = 313;
	public static final int ADS_CLASS                           = 425;
	
	
	/**
	 * Attribute identifiers from here down to HOST_DEVICE_ATTR appear in ascending order, from 28
	 * up to 0xFFFD, which is 65533. Values above 32767 do not fit a signed 16-bit short;
	 * CLASS_ID_ATTR at 50012 would become 50012 - 65536 = -15524 if cast to short.
	 */
	public static final int DESCRIPTION_ATTR = 28;               /* Description Attribute                 */
	public static final int EVENT_TYPE_ATTR = 37;               /* BACnet Event Type Attribute           */
	public static final int FILE_SIZE_ATTR = 42;               /* File Size                             */
	public static final int NUMBER_OF_STATES_ATTR = 74;               /* Number of States                      */
	public static final int OBJID_ATTR = 75;               /* Object Identifier                     */
	public static final int OBJECT_NAME_ATTR = 77;               /* Name of Object                        */
	public static final int BAC_OBJECT_TYPE_ATTR = 79;               /* BACnet Type for Object                */
	public static final int PRESENT_VALUE_ATTR = 85;               /* Present Value Attribute (writeable)   */
	public static final int RECIPIENTS_ATTR = 102;              /* Recipients List Attribute  (BACnet)   */
	public static final int RELINQUISH_DEFAULT_ATTR = 104;              /* Relinquish Dflt Attribute             */
	public static final int STATUS_FLAGS_ATTR = 111;              /* Status Flags (bitstring)              */
	public static final int INPUT_REF_ATTR = 132;              /* BACnet Object Input Reference (Objref)*/
	public static final int START_TIME_ATTR = 142;              /* Start Date & Time (BACnet)            */
	public static final int TREND_INPUT_REF_ATTR = 545;              /* Trend Study Input Reference           */
	public static final int TIME_ATTR = 547;              /* Time Object                           */
	public static final int DATE_ATTR = 548;              /* Date Object                           */
	public static final int TRUNK_NUMBER_ATTR = 549;              /* Trunk Number Object                   */
	public static final int DISPLAY_PRECISION_ATTR = 661;              /* Display Precision Attribute           */
	public static final int DEVICE_NUMBER_ATTR = 665;              /* Device Number Object                  */
	public static final int ENABLED_ATTR = 673;              /* Enabled Attribute                     */
	public static final int MCO_ACTION_TABLES_ATTR = 793;              /* MCO Action Tables Attr                */
	public static final int OBJECT_TYPE_ATTR = 797;              /* Object Type Attribute                 */
	public static final int NET_N2_ADDRESS_ATTR = 806;              /* Network N2 Address                    */
	public static final int NET_POINT_TYPE_ATTR = 807;              /* Network System Type                   */
	public static final int NET_POINT_ADDR_ATTR = 808;              /* Network System Point Address          */
	public static final int NETWORK_ADDRESS_ATTR = 875;              /* BACnet Network Adddr Attr             */
	public static final int VERSION_ATTR = 901;              /* Version attribute                     */
	public static final int FILE_NAME_ATTR = 902;              /* File Name Attribute                   */
	public static final int OBJECT_CATEGORY_ATTR = 908;              /* Obj Category Attribute                */
	public static final int STATES_TEXT_ATTR = 931;              /* BACnet States attribute               */
	public static final int COMMAND_PRIORITY_ATTR = 1020;             /* Command Priority DINT - read only     */
	public static final int IP_ADDRESSS_ATTR = 1135;             /* IP Address attribute                  */
	public static final int DHCP_ENABLED_ATTR = 1138;             /* DHCP Enabled atribute                 */
	public static final int CONTROLLER_TYPE_ATTR = 1357;             /* Defines the type of controller        */
	/**
	 * Written as final static rather than static final; Java gives the modifier order no meaning,
	 * so this field behaves like its neighbours.
	 */
	public final static int USERNAME_ATTR = 2390; 			/* Defines Username; to store all format	*/
	
	public static final int TITLE_ATTR                                 = 2531;           /* Title                                 */
	public static final int SUBTITLE_ATTR                              = 2532;           /* Subtitle                              */
	public static final int REFRESH_RATE_ATTR                          = 2533;           /* Refresh Rate                          */
	/**
	 * The start and end attributes follow the same indicator, time, offset order, so each end ID
	 * is its start ID plus 3, for example 2536 + 3 = 2539 for the indicators and 2538 + 3 = 2541
	 * for the offsets.
	 */
	public static final int RELATIVE_START_INDICATOR_ATTR              = 2536;           /* Relative Start Indicator              */
	public static final int RELATIVE_START_TIME_ATTR                   = 2537;           /* Relative Start Time                   */
	public static final int RELATIVE_START_OFFSET_ATTR                 = 2538;           /* Relative Start Offset                 */
	public static final int RELATIVE_END_INDICATOR_ATTR                = 2539;           /* Relative End Indicator                */
	public static final int RELATIVE_END_TIME_ATTR                     = 2540;           /* Relative End Time                     */
	public static final int RELATIVE_END_OFFSET_ATTR                   = 2541;           /* Relative End Offset                   */

	/**
	 * The two JCI attributes are consecutive, 2571 and 2572, and sit between the trend attributes
	 * above and the five-digit IDs below.
	 */
	public static final int JCI_EVENT_PARAMS_ATTR                     = 2571;          /* JCI Event Parameters                  */
	public static final int JCI_LIST_OF_GROUP_MEMBRS_ATTR              = 2572;          /* JCI List of Group Members             */
	
	public static final int INFORMATION_ATTR                           = 30079;
	public static final int OBJREF_ATTR                                = 32527;
	public static final int LOCAL_SITE_SERVER_ATTR                     = 32557;
	public static final int DEV_TIME_SRVRS_ATTR                        = 32572;
	public static final int NATIVE_OBJECT_NAME_ATTR                    = 32590;
	public static final int FILE_FILTER_ATTR                           = 32597;
    public static final int CLASS_ID_ATTR                              = 50012;            /* Class ID Attribute (INT)              */
    /**
     * 0xFFFD is 65533, the same value as NON_CLASS_ATTR_FOR_UI_USE_ATTR below, so a comparison
     * cannot tell the two names apart, and a single switch cannot use both as case labels, since
     * Java rejects duplicate case constants.
     */
    public static final int HOST_DEVICE_ATTR                           = 0xFFFD;           /* Host Device ID                        */

    public static final int NON_CLASS_ATTR_FOR_UI_USE_ATTR             = 0xFFFD;

    /**
     * These two attribute IDs break the ascending order above: 1223 falls between 1138 and 1357,
     * and 32582 between 32572 and 32590.
     */
    public static final int BACNET_IP_PORT_ATTR                        = 1223;
    public static final int DEFAULT_LANGUAGE_ATTR                      = 32582;
    /**
     * 0x000C is 12; it sits among attribute IDs but is written in hex like the category and
     * controller values further down.
     */
    public static final int OBJECT_CATEGORY_SYSTEM                     = 0x000C;


    public static final int GET_AVAILABLE_DEV_ADDRS_CMD               = 136;
    public static final int GET_AVAILABLE_NETPT_ADDRS_CMD            = 137;
  
    /**
     * 0x0004 is 4, a value with only bit 2 set.
     */
    public static final int CLASSINFO_FILTER4                                      = 0x0004;
	/**
	 * ATTRIBUTE_ENUM_SET and HOST_DEVICE_ENUM_SET are both 509, so any lookup keyed by this number
	 * reaches the same set for either name, and a switch cannot list both.
	 */
	public static final int OBJECT_TYPE_ENUM_SET                       = 508;
	public static final int ATTRIBUTE_ENUM_SET                         = 509;
    public static final int HOST_DEVICE_ENUM_SET                       = 509;
	public static final int STATUS_ENUM_SET                            = 516;
	public static final int EXTENDED_STATUS_ENUM_SET                   = 799;
	public static final int NETWORK_POINT_TYPE_ENUM_SET                = 23;
	public static final int CONTROLLER_TYPE_ENUM_SET                   = 40;
	public static final int DISCOVERY_STATUS_ENUM_SET                  = 552; /* Discovery Status Enum Id       */
    public static final int TRENDSTUDY_RELATIVEINDICATOR_ENUM_SET      = 554;         /* Relative Start/End Indicator Enum Id */
    public static final int DISCOVERY_COLUMN_NAME_ENUM_SET             = 560; /* Discovery Column Names Enum Id */


	/**
	 * This second group of enum set IDs is not in numeric order and spans 1 to 850.
	 * COMMAND_PRIORITY_ENUM_SET at 1 equals COMMAND_PARM_PRIORITY further down, so only the
	 * context in which a number is read tells the two apart.
	 */
	public static final int FALSETRUE_ENUM_SET                         = 90;
	public static final int STATUS_FLAGS_ENUM_SET                      = 9;
	public static final int EVENT_TYPE_ENUM_SET                        = 167;
	public static final int STATES_TEXT_ENUM_SET                       = 802;
	public static final int COMMAND_PRIORITY_ENUM_SET                  = 1;
	public static final int OBJECT_CATEGORY_ENUM_SET                   = 33;
	public static final int NTLM_ID_SET                                = 850;
	public static final int UNITS_ENUM_SET                             = 507;

	/*  Status codes 										*/
	public static final int STATUS_DATA_PROCESSING_ERROR               = 0x00000206;
	/**
	 * Together with STATUS_DATA_PROCESSING_ERROR just above at 0x206, these status codes are 518,
	 * 520, 521 and 32793 in decimal. The last exceeds 32767, so narrowing it to a short gives
	 * 32793 - 65536 = -32743.
	 */
	public static final int STATUS_READ_WRITE_ERROR                    = 0x00000208;
	public static final int STATUS_COMMUNICATION_ERROR                 = 0x00000209;
	public static final int STATUS_OPERATIONAL_PROBLEM                 = 0x00008019;

	/*   Controller Categories                                        */
	public static final int ITEM_CATEGORY_LIFE_SAFETY                  =   0x0001;
	
    /*  Controller Set:                                            */
    public static final int CC_STANDARD_OBJECT                         = 0x0000;                /* 0 = std foreign dev  (third party) */
    /**
     * With CC_STANDARD_OBJECT above at 0, the controller set codes run from 0 to 5 with no gaps,
     * so a range check of 0..5 covers every code listed here.
     */
    public static final int CC_SUPERVISORY_CONTROLLER                  = 0x0001;                /* 1 = supervisory controller (SCT,SCU) */
    public static final int CC_INTEGRATION_NODE                        = 0x0002;                /* 2 = integration node (MCN) */
    public static final int CC_FIELD_CONTROLLER                        = 0x0003;                /* 3 = field controller (MCF/FCN)  */
    public static final int CC_FIELD_POINT                             = 0x0004;                /* 4 = field point (eg N2)         */
    public static final int CC_SITE                                    = 0x0005;                /* 5 = site                        */
    /**
     * 0x8118 is 33048 and 0x01B4 is 436 in decimal. Like 0x8019, the first is above 32767 and
     * changes sign if stored in a short.
     */
    public static final int OBJECT_ALREADY_EXISTS                      = 0x8118;
    public static final int DELETE_FAILED_STATUS                       = 0x01B4;
    /**
     * The three TOSTRMODE values 0, 1 and 2 are distinct, so comparing a mode against them matches
     * at most one.
     */
    public static final int TOSTRMODE_NATIVE_NAME                      = 0;
    public static final int TOSTRMODE_CLASS_ID                         = 1;
    public static final int TOSTRMODE_OBJ_ID                           = 2;
    /**
     * The command parameter numbers are 1, 10, 11, 14 and 31, with gaps between them, so they
     * cannot index a packed array of five entries. The notes on the username, password and
     * destination lines give the form of each value.
     */
    public final static int COMMAND_PARM_PRIORITY                      =  1;
    public final static int COMMAND_PARM_USERNAME                      = 10; /* char[20] */
    public final static int COMMAND_PARM_PASSWORD                      = 11; /* char[20] */
    public final static int COMMAND_PARM_DESTINATION                   = 14; /* DOUBLE */
    public final static int COMMAND_PARM_ARCHIVE                       = 31; 
    public static final int    NTLM_ID_ELEMENT                         = 0;

	/**
	 * -1 lies below every class ID declared after it, all of which are positive, so it can never
	 * equal one of them.
	 */
	public static final int CLASS_ID_DEFAULT                            = -1;
	/**
	 * The class IDs are not declared in numeric order. The N2 input and output IDs are AI 147, BI
	 * 148, AO 149 and BO 150, so AO and BI sit in swapped positions relative to their declaration
	 * order.
	 */
	public static final int CLASS_ID_AV                                 = 165;
	public static final int CLASS_ID_BV                                 = 168;
	public static final int CLASS_ID_MSV                                = 141;
	public static final int CLASS_ID_MCO                                = 144;
	public static final int CLASS_ID_N2_AI                              = 147;
	public static final int CLASS_ID_N2_AO                              = 149;
	public static final int CLASS_ID_N2_BI                              = 148;
	public static final int CLASS_ID_N2_BO                              = 150;
	public static final int CLASS_ID_N2_MSI                             = 151;
	public static final int CLASS_ID_N2_MSO                             = 152;
	public static final int CLASS_ID_N2_PC                              = 153;
	public static final int CLASS_ID_AUTO_SHUTDOWN                      = 186;
	public static final int CLASS_ID_HEAVY_EQUIP_CONTROLLER             = 145;
	public static final int CLASS_ID_PULSE_METER                        = 181;
	public static final int CLASS_ID_OPTIMAL_START                      = 174;
	public static final int CLASS_ID_DATA_BROADCAST                     = 319;
	
	/**
	 * 313 equals NOTIFICATION_CLASS above, so the two names cannot be told apart by value.
	 */
	public static final int CLASS_ID_NOTIFICATION_CLASS                     = 313;

	/**
	 * 998 and 997 are the largest class IDs here. CLASS_ID_MAS below equals ADS_CLASS at 425, and
	 * CLASS_ID_USER_NAV_VIEW at 348 differs from CLASS_ID_NAV_VIEW.
	 */
	public static final int CLASS_ID_GROUP                          = 998;
	public static final int CLASS_ID_NAV_VIEW                       =  997;
	public static final int CLASS_ID_MAS                            =  425;
    public static final int CLASS_ID_USER_NAV_VIEW                  = 348;
 
}
