// Stand-in for the host framework (not available here): the Orion object-relational layer: the Orion database kept in one of the station's
// relational databases (BRdbms); open between boot and close.
package com.tridium.orion;

import java.sql.*;
import javax.baja.rdb.BRdbms;
import javax.baja.sys.*;
import com.tridium.orion.priv.db.DbOrionSession;

public class BLocalOrionDatabase extends BOrionDatabase
{
  public void init(BOrionService service, BRdbms rdbms)
  {
    this.service = service;
    this.rdbms = rdbms;
  }

  public String getId() { return rdbms.getName(); }
  public BRdbms getRdbms() { return rdbms; }
  public BOrionSpace getOrionSpace() { return service.getOrionSpace(); }
  public boolean isOpen() { return keeper != null; }

  /** Open the database; the connection held keeps it open until close. */
  public synchronized void boot()
  {
    if (keeper != null) return;
    try { keeper = rdbms.getConnection(); }
    catch (SQLException e) { throw new OrionException("Cannot open " + getId() + ": " + e.getMessage(), e); }
  }

  public void orionReady() {}

  public synchronized void close() throws SQLException
  {
    if (keeper != null) keeper.close();
    keeper = null;
  }

  public OrionSession createSession(Context cx)
  {
    if (keeper == null) boot();
    try { return new DbOrionSession(this, rdbms.getConnection(), cx == null ? null : cx.getUser()); }
    catch (SQLException e) { throw new OrionException("Cannot open a session on " + getId() + ": " + e.getMessage(), e); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalOrionDatabase.class);

  private BOrionService service;
  private BRdbms rdbms;
  private Connection keeper;
}
