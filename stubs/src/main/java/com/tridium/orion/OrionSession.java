// Stand-in for the host framework (not available here): the Orion object-relational layer: a session on one Orion database, for a user;
// it is the context of the calls made in it.
package com.tridium.orion;

import javax.baja.sys.Context;
import javax.baja.user.BUser;

public interface OrionSession extends Context, AutoCloseable
{
  BOrionDatabase getOrionDatabase();
  BUser getUser();
  /** Insert the object as a new row of its type's table. */
  void insert(BIOrionObject obj);
  void close();
}
