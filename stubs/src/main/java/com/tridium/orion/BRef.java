// Stand-in for the host framework (not available here): the Orion object-relational layer: a reference from one Orion object to another,
// by the target's type and key values ("module:Type|key").
package com.tridium.orion;

import javax.baja.sys.*;

public final class BRef extends BSimple
{
  public static BRef make(String s) { return s == null || s.isEmpty() ? NULL : new BRef(s); }
  private BRef(String s) { this.s = s; }

  /** The object referred to, read in the session's database; null if there is none. */
  public BIOrionObject getTarget(OrionSession session)
  {
    if (isNull()) return null;
    return ((com.tridium.orion.priv.db.DbOrionSession)session).find(s);
  }

  public boolean isNull() { return s.isEmpty(); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public String toString(Context cx) { return s; }
  public static final BRef NULL = new BRef("");
  public static final BRef DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRef.class);
  private final String s;
}
