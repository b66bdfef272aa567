// Stand-in for the host framework (not available here): an image, by the ord of its file (nothing is painted).
package javax.baja.gx;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BImage extends BSimple
{
  public static BImage make(String ord) { return ord == null || ord.isEmpty() ? NULL : new BImage(ord); }
  public static BImage make(BOrd ord) { return make(ord == null ? null : ord.toString()); }
  public static BImage make(javax.baja.naming.BOrdList ords) { return make(ords.size() == 0 ? null : ords.get(0).toString()); }
  public static BImage make(BIcon icon) { return icon == null ? NULL : make(icon.getImageOrd()); }
  private BImage(String ord) { this.ord = ord; }
  public BImage getDisabledImage() { return this; }
  public boolean isNull() { return ord.isEmpty(); }
  public BOrd getOrd() { return BOrd.make(ord); }
  /**
   * Always 0 here because no image is loaded, while the framework's BImage reports the loaded
   * image's size.
   */
  public double getWidth() { return 0; }
  public double getHeight() { return 0; }
  public String encodeToString() { return ord; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BImage NULL = new BImage("");
  public static final BImage DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);
  private final String ord;
}
