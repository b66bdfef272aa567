// Stand-in for the host framework (not available here): the totalizer extension of a numeric point (the integrated value).
package javax.baja.control.ext;

import javax.baja.sys.*;

public class BNumericTotalizerExt extends javax.baja.control.BPointExtension
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericTotalizerExt.class);
}
