// Stand-in for the host framework (not available here): how a LON data element is encoded: its
// element type and its length in bytes.
package javax.baja.lonworks.londata;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.sys.*;

public final class BLonElementQualifiers extends BSimple
{
  public static BLonElementQualifiers make(BLonElementType type, int length) { return new BLonElementQualifiers(type, length); }
  private BLonElementQualifiers(BLonElementType type, int length) { this.type = type; this.length = length; }
  public BLonElementType getElementType() { return type; }
  public int getLength() { return length; }
  public String encodeToString() { return type.getTag() + "," + length; }
  public BObject decodeFromString(String s)
  {
    int c = s.indexOf(',');
    return make((BLonElementType)BLonElementType.DEFAULT.getRange().get(s.substring(0, c)), Integer.parseInt(s.substring(c + 1)));
  }
  private final BLonElementType type;
  private final int length;
  public static final BLonElementQualifiers DEFAULT = new BLonElementQualifiers(BLonElementType.DEFAULT, 1);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonElementQualifiers.class);
}
