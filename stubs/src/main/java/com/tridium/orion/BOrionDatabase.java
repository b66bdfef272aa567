// Stand-in for the host framework (not available here): the Orion object-relational layer: an Orion database, under the Orion space's root.
package com.tridium.orion;

import javax.baja.category.BCategoryMask;
import javax.baja.security.BPermissions;
import javax.baja.sys.*;

public abstract class BOrionDatabase extends BComponent
{
  public abstract String getId();
  public abstract BOrionSpace getOrionSpace();
  /** A new session on the database, for the context's user. */
  public abstract OrionSession createSession(Context cx);

  public BCategoryMask getCategoryMask() { return categoryMask; }
  public void setCategoryMask(BCategoryMask mask, Context cx) { categoryMask = mask; }

  /** The user's permissions on the database: all for a context without user (the station itself). */
  public BPermissions getPermissions(Context cx) { return BPermissions.all; }

  public static final Type TYPE = Sys.loadType(BOrionDatabase.class);
  private BCategoryMask categoryMask = BCategoryMask.NULL;
}
