// Stand-in for the host framework (not available here): the Orion object-relational layer: an object stored in an Orion database.
package com.tridium.orion;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public interface BIOrionObject extends BInterface
{
  OrionType getOrionType();
  BOrionSpace getOrionSpace();
  BOrionDatabase getOrionDatabase();
  void setOrionDatabase(BOrionDatabase db);
  Object getHandle();
  BOrd getNavOrd();
  BOrd getOrdInSpace();
  Index[] getIndexes();
  boolean isAuditable();
  boolean isSecurityAuditable();

  void init(Property p, BValue v);
  void set(Property p, BValue v);
  BValue get(Property p);
  BValue get(String name);
  BFacets getSlotFacets(Slot s);
  String getDisplayName(Slot s, Context cx);
  void copyFrom(BIOrionObject obj);
  void setModified(Property p, boolean value);
  boolean isModified();
  boolean isModified(Property p);
  void clearAllModified();
  boolean isNull(Property p);
  String toDisplayString(Context cx);
  Object fw(int id, Object a, Object b, Object c, Object d);

  boolean beforeInsert(OrionSession session);
  void afterInsert(OrionSession session);
  boolean beforeUpdate(OrionSession session);
  void afterUpdate(OrionSession session);
  boolean beforeDelete(OrionSession session);
  void afterDelete(OrionSession session);

  Type TYPE = Sys.loadType(BIOrionObject.class);
}
