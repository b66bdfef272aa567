// Stand-in for the host framework (not available here): a relational database the station uses, reached
// through JDBC at its url (here an embedded H2 database, e.g. jdbc:h2:mem:SqlDb).
package javax.baja.rdb;

import java.sql.*;
import com.tridium.rdb.jdbc.RdbmsDialect;
import javax.baja.sys.*;

public class BRdbms extends BComponent
{
  public static final Property url = newProperty(0, "", null);
  public String getUrl() { return getString(url); }
  public void setUrl(String v) { setString(url, v); }

  public Connection getConnection() throws SQLException { return DriverManager.getConnection(getUrl()); }

  /** The SQL dialect of the database. */
  public Object getRdbmsContext() { return dialect; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbms.class);
  private final RdbmsDialect dialect = new RdbmsDialect();
}
