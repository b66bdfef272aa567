// Stand-in for the host framework (not available here): a Px view: a dynamic view of a component, shown from a px file.
package javax.baja.agent;

import javax.baja.sys.*;

public class BPxView extends BAbstractPxView
{
  public static final Property icon = newProperty(0, BIcon.NULL, null);
  public static final Property pxFile = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public static final Property requiredPermissions = newProperty(0, javax.baja.security.BPermissions.operatorRead, null);

  public BIcon getIcon() { return (BIcon)get(icon); }
  public void setIcon(BIcon v) { set(icon, v, null); }
  public javax.baja.naming.BOrd getPxFile() { return (javax.baja.naming.BOrd)get(pxFile); }
  public void setPxFile(javax.baja.naming.BOrd v) { set(pxFile, v, null); }
  public javax.baja.security.BPermissions getRequiredPermissions() { return (javax.baja.security.BPermissions)get(requiredPermissions); }
  public void setRequiredPermissions(javax.baja.security.BPermissions v) { set(requiredPermissions, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxView.class);
}
