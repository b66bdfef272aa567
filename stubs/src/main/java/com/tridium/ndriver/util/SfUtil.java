// Stand-in for the host framework (not available here): slot facet helpers of the network driver framework.
package com.tridium.ndriver.util;

import javax.baja.sys.*;

public final class SfUtil
{
  /** Facet: the slot is read-only in the manager's edit dialog. */
  public static final String MGR_EDIT_READONLY = "mgrEditReadonly";

  /** Facets with each named flag set. */
  public static BFacets incl(String... names)
  {
    BFacets f = BFacets.NULL;
    for (String n : names) f = BFacets.make(f, BFacets.make(n, true));
    return f;
  }
}
