// Stand-in for the host framework's BACnet driver (not available here): a BACnet object identifier,
// object type and instance number, encoded "type:instance" (numbers), shown "analogInput:3".
package javax.baja.bacnet.datatypes;

import javax.baja.sys.*;

public final class BBacnetObjectIdentifier extends BSimple
{
  public static BBacnetObjectIdentifier make(int objectType, int instanceNumber) { return new BBacnetObjectIdentifier(objectType, instanceNumber); }
  private BBacnetObjectIdentifier(int objectType, int instanceNumber) { this.objectType = objectType; this.instanceNumber = instanceNumber; }
  public int getObjectType() { return objectType; }
  public int getInstanceNumber() { return instanceNumber; }
  public String encodeToString() { return objectType + ":" + instanceNumber; }
  public String toString(Context cx)
  {
    boolean named = javax.baja.bacnet.enums.BBacnetObjectType.analogInput.getRange().isOrdinal(objectType);
    return (named ? javax.baja.bacnet.enums.BBacnetObjectType.make(objectType).getTag() : String.valueOf(objectType)) + ":" + instanceNumber;
  }
  public BObject decodeFromString(String s)
  {
    String[] p = s.trim().split(":");
    return make(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
  }
  public static final BBacnetObjectIdentifier DEFAULT = new BBacnetObjectIdentifier(8, 4194303);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObjectIdentifier.class);
  private final int objectType, instanceNumber;
}
