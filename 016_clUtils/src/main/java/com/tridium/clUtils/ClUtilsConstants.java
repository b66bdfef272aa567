/*
 * Shared constants for tags, map keys and a format version; each tag Id is built once at class
 * load from a namespaced string, so an Id and its string only agree when both come from the same
 * literal.
 */
package com.tridium.clUtils;

import com.tridium.util.EscUtil;

import javax.baja.tag.Id;

public final class ClUtilsConstants {
   /**
    * The private constructor blocks instances, since the class holds only static members.
    */
   private ClUtilsConstants(){}

   public static final Id ID_DISPLAY_NAME = Id.newId("n:displayName");
   public static final Id ID_HISTORY = Id.newId("n:history");

   public static final String ANALOG = "analog";
   public static final String ATTRS = "attrs";
   public static final String BOOLEAN = "Boolean";
   public static final String CLOUD_ID = "cloudId";
   public static final String CREATE = "create";
   public static final String DEVICE_NAME = "deviceName";
   public static final String DEVICE_TYPE_INFO = "type";
   
   public static final String DEVICES = "devices";
   public static final String DIGITAL = "digital";
   public static final String ENUM = "Enum";
   public static final String EXT_JSON = ".json";
   public static final String HISTORY = "history";
   public static final String HISTORIES = "histories";
   public static final String HISTORY_ID = "historyId";

   public static final String MULTISTATE = "multistate";
   /**
    * Same text that ID_DISPLAY_NAME is built from, but as a separate literal, so editing one does
    * not change the other.
    */
   public static final String N_DISPLAY_NAME = "n:displayName";
   public static final String NAME = "name";
   public static final String NETWORK_NAME = "networkName";
   public static final String NETWORKS = "networks";
   public static final String NULL = "NULL";
   public static final String NUMERIC = "Numeric";
   public static final String POINT = "point";
   public static final String POINT_REF = "pointRef";
   public static final String POINTS = "points";
   public static final String RECORD_TYPE = "recordType";
   public static final String SLOT_PATH = "slotpath";
   public static final String SOURCE = "source";
   public static final String SOURCE_HANDLE = "sourceHandle";
   public static final String SYSTEM_TAGS = "systemTags";
   public static final String VALUE = "value";
   public static final String VERSION = "version";

   public static final String CLOUD_TD_NAMESPACE = "nc";
   public static final String CLOUD_ID_TAG = "nc:cloudId";
   /**
    * Computed from CLOUD_ID_TAG at class load through the slot escaper, so it follows any change
    * to that string.
    */
   public static final String ESCAPED_CLOUD_ID_TAG = EscUtil.slot.escape(CLOUD_ID_TAG);
   /**
    * Also derived from CLOUD_ID_TAG, keeping the Id and the string form in step.
    */
   public static final Id ID_CLOUD_ID = Id.newId(CLOUD_ID_TAG);
   public static final String EXCLUDED_TAG = "nc:excluded";
   public static final Id EXCLUDED_TAG_ID = Id.newId(EXCLUDED_TAG);
   public static final String HISTORY_PATH_TAG = "nc:historyPath";
   public static final Character ZIP_PATH_SEPARATOR = '/' ;
   
   
   /**
    * BDeviceInfoHelper stores this number under the VERSION key in its default device data map.
    */
   public static final int VERSION_VALUE = 1;

}
