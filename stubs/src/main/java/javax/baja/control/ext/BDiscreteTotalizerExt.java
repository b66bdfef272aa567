// Stand-in for the host framework (not available here): the totalizer extension of a boolean or enum point (change counts and active time).
package javax.baja.control.ext;

import javax.baja.sys.*;

public class BDiscreteTotalizerExt extends javax.baja.control.BPointExtension
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDiscreteTotalizerExt.class);
}
