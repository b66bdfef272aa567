// Stand-in for the host framework (not available here): a block of an ACE application: its object
// id in the device (the execution order) and its ACE type, kit and path names.
package com.tridium.ace.component;

import javax.baja.sys.*;

public abstract class BAceComponent extends BComponent
{
  public static final Property objectId = newProperty(Flags.READONLY, 0, null);

  public int getObjectId() { return getInt(objectId); }
  public void setObjectId(int v) { setInt(objectId, v, null); }

  public abstract String getAceTypeName();
  public abstract String getAceKitName();
  public String getAceComponentName() { return getName(); }
  public boolean isAceApp() { return false; }

  /** The path of the block below its app ("a/b"), the app itself being ".". */
  public String getAceFullPathName()
  {
    BComplex p = getParent();
    if (p instanceof BAceComponent && ((BAceComponent)p).isAceApp()) return getName();
    return p instanceof BAceComponent ? ((BAceComponent)p).getAceFullPathName() + "/" + getName() : getName();
  }

  public static final Type TYPE = Sys.loadType(BAceComponent.class);
}
