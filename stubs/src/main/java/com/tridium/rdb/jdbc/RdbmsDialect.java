// Stand-in for the host framework (not available here): the SQL dialect of a database (here H2's).
package com.tridium.rdb.jdbc;

import java.sql.*;

public class RdbmsDialect
{
  /** Write the database's changes to its files. */
  public void issueCheckpoint(Connection conn) throws SQLException
  {
    try (Statement s = conn.createStatement()) { s.execute("CHECKPOINT"); }
  }
}
