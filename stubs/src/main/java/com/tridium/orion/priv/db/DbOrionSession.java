// Stand-in for the host framework (not available here): the Orion object-relational layer: a
// session on an Orion database kept in a relational database. Each Orion type is a table
// (module_Type) with a column per property; its objects are rows. Inserts, updates and deletes of
// auditable objects are handed to the Orion service's audit worker.
package com.tridium.orion.priv.db;

import java.sql.*;
import java.util.*;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import com.tridium.orion.*;
import com.tridium.orion.priv.audit.BOrionAuditWorker;

public class DbOrionSession implements OrionSession
{
  public DbOrionSession(BLocalOrionDatabase db, Connection conn, BUser user)
  {
    this.db = db;
    this.conn = conn;
    this.user = user;
  }

  public BOrionDatabase getOrionDatabase() { return db; }
  public BUser getUser() { return user; }
  public Connection getUnderylingConnection() { return conn; }

  public void close()
  {
    try { conn.close(); } catch (SQLException e) { throw new OrionException(e.getMessage(), e); }
  }

  public void insert(BIOrionObject obj)
  {
    if (!obj.beforeInsert(this)) return;
    OrionType t = obj.getOrionType();
    try
    {
      synchronized (db)
      {
        createTable(t);
        for (Property p : t.getKey())
          if (p.getDefaultValue() instanceof BInteger && ((BInteger)obj.get(p)).getInt() == 0)
            obj.init(p, BInteger.make(nextId(t, p)));
        Property[] ps = t.getProperties();
        StringJoiner cols = new StringJoiner(", "), qs = new StringJoiner(", ");
        for (Property p : ps) { cols.add(q(p.getName())); qs.add("?"); }
        try (PreparedStatement s = conn.prepareStatement("INSERT INTO " + q(t.getTableName()) + " (" + cols + ") VALUES (" + qs + ")"))
        {
          for (int i = 0; i < ps.length; i++) bind(s, i + 1, obj.get(ps[i]));
          s.executeUpdate();
        }
      }
    }
    catch (SQLException e) { throw new OrionException("Cannot insert " + t + ": " + e.getMessage(), e); }
    obj.setOrionDatabase(db);
    obj.clearAllModified();
    obj.afterInsert(this);
    if (obj.isAuditable()) BOrionAuditWorker.auditCreated(obj, this);
    if (obj.isSecurityAuditable()) BOrionAuditWorker.securityAuditCreated(obj, this);
  }

  /** Write the modified properties of the object to its row. */
  public void update(BIOrionObject obj)
  {
    if (!obj.beforeUpdate(this)) return;
    OrionType t = obj.getOrionType();
    List<Property> changed = new ArrayList<>();
    for (Property p : t.getProperties()) if (obj.isModified(p)) changed.add(p);
    if (changed.isEmpty()) return;
    StringJoiner set = new StringJoiner(", ");
    for (Property p : changed) set.add(q(p.getName()) + " = ?");
    try (PreparedStatement s = conn.prepareStatement("UPDATE " + q(t.getTableName()) + " SET " + set + " WHERE " + keyWhere(t)))
    {
      int i = 1;
      for (Property p : changed) bind(s, i++, obj.get(p));
      for (Property p : t.getKey()) bind(s, i++, obj.get(p));
      s.executeUpdate();
    }
    catch (SQLException e) { throw new OrionException("Cannot update " + t + ": " + e.getMessage(), e); }
    for (Property p : changed) obj.setModified(p, false);
    obj.afterUpdate(this);
    for (Property p : changed)
    {
      if (obj.isAuditable()) BOrionAuditWorker.auditModified(obj, p, this);
      if (obj.isSecurityAuditable()) BOrionAuditWorker.securityAuditModified(obj, p, this);
    }
  }

  public void delete(BIOrionObject obj)
  {
    if (!obj.beforeDelete(this)) return;
    OrionType t = obj.getOrionType();
    try (PreparedStatement s = conn.prepareStatement("DELETE FROM " + q(t.getTableName()) + " WHERE " + keyWhere(t)))
    {
      int i = 1;
      for (Property p : t.getKey()) bind(s, i++, obj.get(p));
      s.executeUpdate();
    }
    catch (SQLException e) { throw new OrionException("Cannot delete " + t + ": " + e.getMessage(), e); }
    obj.afterDelete(this);
    if (obj.isAuditable()) BOrionAuditWorker.auditDeleted(obj, this);
    if (obj.isSecurityAuditable()) BOrionAuditWorker.securityAuditDeleted(obj, this);
  }

  /** The object an encoded reference ("module:Type|key|...") names, or null. */
  public BIOrionObject find(String ref)
  {
    String[] parts = ref.split("\\|");
    OrionType t = (OrionType)Sys.getType(parts[0]);
    Property[] key = t.getKey();
    try (PreparedStatement s = conn.prepareStatement("SELECT * FROM " + q(t.getTableName()) + " WHERE " + keyWhere(t)))
    {
      for (int i = 0; i < key.length; i++) s.setString(i + 1, parts[i + 1]);
      try (ResultSet rs = s.executeQuery())
      {
        if (!rs.next()) return null;
        BIOrionObject o = (BIOrionObject)t.getInstance();
        for (Property p : t.getProperties())
        {
          BValue def = p.getDefaultValue();
          o.init(p, def instanceof BInteger ? BInteger.make(rs.getInt(p.getName())) : def instanceof BString ? BString.make(rs.getString(p.getName())) : (BValue)((BSimple)def).decodeFromString(rs.getString(p.getName())));
        }
        o.setOrionDatabase(db);
        return o;
      }
    }
    catch (Exception e) { return null; }
  }

  private void createTable(OrionType t) throws SQLException
  {
    StringJoiner cols = new StringJoiner(", ");
    for (Property p : t.getProperties())
    {
      BObject w = p.getFacets().get("width");
      cols.add(q(p.getName()) + (p.getDefaultValue() instanceof BInteger ? " INT" : " VARCHAR(" + (w == null ? "1024" : w.toString()) + ")"));
    }
    try (Statement s = conn.createStatement()) { s.execute("CREATE TABLE IF NOT EXISTS " + q(t.getTableName()) + " (" + cols + ")"); }
  }

  private int nextId(OrionType t, Property p) throws SQLException
  {
    try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("SELECT MAX(" + q(p.getName()) + ") FROM " + q(t.getTableName())))
    {
      return rs.next() ? rs.getInt(1) + 1 : 1;
    }
  }

  private static String keyWhere(OrionType t)
  {
    StringJoiner w = new StringJoiner(" AND ");
    for (Property p : t.getKey()) w.add(q(p.getName()) + " = ?");
    return w.toString();
  }

  private static void bind(PreparedStatement s, int i, BValue v) throws SQLException
  {
    if (v instanceof BInteger) s.setInt(i, ((BInteger)v).getInt());
    else if (v instanceof BString) s.setString(i, ((BString)v).getString());
    else try { s.setString(i, ((BSimple)v).encodeToString()); } catch (java.io.IOException e) { throw new SQLException(e); }
  }

  private static String q(String name) { return '"' + name + '"'; }

  private final BLocalOrionDatabase db;
  private final Connection conn;
  private final BUser user;
}
